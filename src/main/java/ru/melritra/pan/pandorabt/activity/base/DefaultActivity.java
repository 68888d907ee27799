/*
 * Base activity that applies theme and locale, builds the Dagger activity component, binds views
 * and hosts a fragment back stack in a frame layout. onCreate sets the theme, builds the component
 * and calls injectDependencies before super.onCreate, then sets the layout from getLayoutId.
 * setContentView triggers onContentChanged, which binds views and calls setupViews with the bundle
 * stored just before. Fragments added by showFragment go on the back stack. The back button, the
 * toolbar home item and up navigation pop it, taking the title from the fragment below.
 */
package ru.melritra.pan.pandorabt.activity.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import es.dmoral.toasty.Toasty;

import icepick.Icepick;

import java.util.List;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.di.components.ActivityComponent;
import ru.melritra.pan.pandorabt.di.components.DaggerActivityComponent;
import ru.melritra.pan.pandorabt.di.module.ActivityModule;
import ru.melritra.pan.pandorabt.helper.LocaleManager;
import ru.melritra.pan.pandorabt.helper.SettingManager;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.navigator.Navigator;
import ru.melritra.pan.pandorabt.view.sweetDialog.SweetAlertDialog;

public abstract class DefaultActivity extends AppCompatActivity implements OnFragmentInteractionListener,
        FragmentManager.OnBackStackChangedListener {
    Toolbar toolbar;
    Navigator navigator;
    SettingManager settingManager;

    /**
     * Kept from onCreate so that onContentChanged, which has no bundle parameter, can pass it to
     * setupViews.
     */
    private Bundle savedInstanceState;

    /**
     * Built in onCreate and returned by both getActivityComponent and getInjectionComponent; null
     * before onCreate.
     */
    private ActivityComponent activityComponent;

    protected SweetAlertDialog sweetAlertDialog;

    /**
     * Uses the activity's manifest label as the title when one is set. A labelRes of 0 means there
     * is none, and the current title stays.
     */
    private void updateTitleFromManifest() {
        try {
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            if (info.labelRes != 0) {
                setTitle(info.labelRes);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set the toolbar title.
     *
     * @param title The title.
     */
    public void setToolbarTitle(final int title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the saved locale, so this activity's resources use the
        // chosen language.
        super.attachBaseContext(LocaleManager.applySavedLocale(newBase));
    }

    /**
     * Set the toolbar Home button enable/disable (back arrow).
     *
     * @param enabled True if enabled False otherwise.
     */
    protected void setHomeButtonEnabled(final boolean enabled) {
        if (toolbar != null) {
            // setSupportActionBar makes the toolbar the action bar, so the up arrow reaches
            // onOptionsItemSelected. Without a toolbar nothing changes.
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBackRequested() {
        onBackPressed();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBackPressed() {
        // Example: with 3 entries, the title is taken from the fragment below and the top one is
        // popped. With 1 entry the activity finishes rather than popping. With 0 the default back
        // handling runs.
        final int stackCount = getSupportFragmentManager().getBackStackEntryCount();
        if (stackCount > 0) {
            if (stackCount == 1) {
                finish();
            } else {
                updateTitleFromPreviousFragment();
                getSupportFragmentManager().popBackStack();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBackStackChanged() {
        // Shows the up arrow only while at least one fragment is on the back stack.
        setHomeButtonEnabled(getSupportFragmentManager().getBackStackEntryCount() > 0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Binding here works because setContentView calls onContentChanged once the views exist.
        // savedInstanceState was stored just before that call.
        ButterKnife.bind(this);
        setupViews(savedInstanceState);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate creates any views.
        setTheme(Application.getInstance().getSettingManager().getThemeResId());
        DaggerActivityComponent.Builder apiComponentBuilder = DaggerActivityComponent.builder();
        apiComponentBuilder.setApplicationComponent(((Application) getApplication()).getApplicationComponent());
        apiComponentBuilder.setActivityModule(new ActivityModule(this));
        activityComponent = apiComponentBuilder.build();
        // Injection runs before super.onCreate and before setupViews, so injected fields are ready
        // for view setup.
        injectDependencies();

        super.onCreate(savedInstanceState);
        // Locks every activity built on this base to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.savedInstanceState = savedInstanceState;
        setContentView(getLayoutId());
        // Keeps the up arrow in step with the back stack through onBackStackChanged.
        getSupportFragmentManager().addOnBackStackChangedListener((FragmentManager.OnBackStackChangedListener) this);
        updateTitleFromManifest();
        // Icepick restores after setupViews has already run, so state restored here is not yet
        // visible inside setupViews.
        Icepick.restoreInstanceState(this, savedInstanceState);
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home item behaves exactly like the back button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation takes the title from the fragment below and pops the top fragment without
        // finishing the activity.
        updateTitleFromPreviousFragment();
        getSupportFragmentManager().popBackStack();
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Navigator getNavigator() {
        return getNavigatorInstance();
    }

    @Override
    public ActivityComponent getActivityComponent() {
        return activityComponent;
    }

    protected void dismissDialog() {
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            sweetAlertDialog.dismiss();
        }
    }

    /**
     * Get the injection component for the current activity.
     *
     * @return The activity component.
     */
    public ActivityComponent getInjectionComponent() {
        return activityComponent;
    }

    /**
     * Get the navigator instance.
     *
     * @return The navigator instance.
     */
    public Navigator getNavigatorInstance() {
        return navigator;
    }

    /**
     * Inject all dependencies for this class.
     */
    protected abstract void injectDependencies();

    /**
     * Set up the views.
     *
     * @param savedInstanceState The Activity's Saved Instance State.
     */
    protected abstract void setupViews(Bundle savedInstanceState);

    /**
     * Get the layout resource id.
     *
     * @return The layout resource id.
     */
    protected abstract int getLayoutId();

    /**
     * Takes the second-last fragment as the one shown after a pop. Example: with fragments A, B
     * and C listed, B's getTitleResId becomes the toolbar title. With one fragment or none the
     * title stays. That fragment is skipped if it is not an IBaseFragment.
     */
    protected void updateTitleFromPreviousFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.size() > 1) {
            final Fragment currentFragment = fragments.get(fragments.size() - 2);
            if (currentFragment != null && currentFragment instanceof IBaseFragment) {
                IBaseFragment baseFragment = (IBaseFragment) currentFragment;
                setToolbarTitle(baseFragment.getTitleResId());
            }

        }
    }

    @Override
    public <T extends Fragment> void showFragment(T fragment, int title) {
        // Adds the fragment unless one with the same class-name tag exists and this instance is
        // visible. The class name serves as both the tag and the back-stack name, and the title is
        // set only when a transaction is committed.
        if (getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null || !fragment.isVisible()) {
            final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.frameLayout, fragment, fragment.getClass().getName());
            fragmentTransaction.addToBackStack(fragment.getClass().getName());
            fragmentTransaction.commit();
            setToolbarTitle(title);
        }
    }

    @Override
    public void showAlertDialog(int alertTypeSweet, String title, String text_msg) {
        // Only one dialog is kept: a showing one is dismissed before the new one replaces the
        // field.
        dismissDialog();
        sweetAlertDialog = new SweetAlertDialog(this, alertTypeSweet);
        // The progress bar color comes from the theme attribute pandora_color.
        sweetAlertDialog.getProgressHelper().setBarColor(ThemeResUtil.getThemeAttrResIdOrTransparent(R.attr.pandora_color, this));
        sweetAlertDialog.setTitleText(title);
        sweetAlertDialog.setContentText(text_msg);
        sweetAlertDialog.show();
    }

    protected void showToast(String type, String msg) {

        // Always shows a short success-style toast, whatever the type, with the text formatted as
        // "type: msg".
        Toasty.success(getBaseContext(),type + ": " + msg, Toast.LENGTH_SHORT, true).show();

    }

}
