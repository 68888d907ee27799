/*
 * Hosts the chosen unit's main screen: it starts and binds the Bluetooth service, sets up the
 * drawer and its header picture, and on a fresh start puts the control screen into the fragment
 * frame. Drawer items either show a screen above the control screen through showDrawerFragment or
 * start a separate activity. The back stack then decides, in onBackStackChanged, whether the home
 * button opens the drawer or goes back. The picture is stored per device address through the image
 * manager and reloaded after each change.
 */
package ru.melritra.pan.pandorabt.activity.basic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.basic.settings.systemSettings.MasterSettingActivity;
import ru.melritra.pan.pandorabt.activity.search.SearchActivity;
import ru.melritra.pan.pandorabt.dialog.SelectExplorerDialog;
import ru.melritra.pan.pandorabt.fragment.AbstractFragment;
import ru.melritra.pan.pandorabt.fragment.ControlCarFragment;
import ru.melritra.pan.pandorabt.fragment.HistoryFragment;
import ru.melritra.pan.pandorabt.fragment.SettingFragment;
import ru.melritra.pan.pandorabt.fragment.SignalSettingFragment;
import ru.melritra.pan.pandorabt.fragment.TerminalFragment;
import ru.melritra.pan.pandorabt.fragment.TokenAndRelayFragment;
import ru.melritra.pan.pandorabt.fragment.dtc.DtcFragment;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.helper.crop.PickerBuilder;
import ru.melritra.pan.pandorabt.service.BluetoothService;

/**
 * Main screen of the chosen unit: a navigation drawer beside the fragment frame, which opens on the
 * control screen. A drawer screen is shown above the control screen only, so back returns to it;
 * the other drawer items start the unit's own screens. The drawer header shows the unit's picture;
 * a tap on it picks and crops a new one.
 */
public class MainActivity extends BasicActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Slides in from the start edge; back closes it before it does anything else.
     */
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    /**
     * Links the drawer to the home button: while its indicator is on, home opens the drawer.
     */
    private ActionBarDrawerToggle drawerToggle;
    private ImageView userImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which runs the whole setup chain, initContent included.
        noActionBar = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawerLayout);
        navigationView = findViewById(R.id.navigationView);
        navigationView.setNavigationItemSelectedListener(this);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(drawerToggle);
        // The picture view sits in the drawer's first header view, at index 0.
        userImage = navigationView.getHeaderView(0).findViewById(R.id.userImage);
        // Position 0 of the dialog is the gallery, 1 the camera, as PickerBuilder takes them.
        userImage.setOnClickListener(v -> SelectExplorerDialog.newInstance(source -> new PickerBuilder(this, source)
                .setImageListener(this::saveUserImage)
                .start()).show(getSupportFragmentManager(), SelectExplorerDialog.class.getName()));
        showUserImage();
        // Sets the toolbar as action bar and the home button for the restored back stack.
        onBackStackChanged();
        // After a recreation the fragment manager restores the frame itself, so the control screen
        // is added only on a fresh start.
        if (savedInstanceState == null) {
            showFragment(new ControlCarFragment(), R.string.drawer_item_control);
        }
    }

    /**
     * The main screen starts the service, which connects to the chosen unit, and binds it.
     */
    @Override
    protected void bindBluetoothService() {
        // startService keeps the service running beyond this binding; the unit screens opened from
        // here only bind to it.
        getApplicationContext().startService(new Intent(getApplicationContext(), BluetoothService.class));
        super.bindBluetoothService();
    }

    @Override
    protected void setupComponent() {
        getActivityComponent2().inject(this);
    }

    /**
     * The toolbar is set as action bar again on every back-stack change; a toolbar that has a
     * title keeps it then, so the title is set on the toolbar as well as on the activity.
     */
    @Override
    public void setToolbarTitle(int titleResId) {
        setTitle(titleResId);
        super.setToolbarTitle(titleResId);
    }

    @Override
    public void onBackStackChanged() {
        super.onBackStackChanged();
        // On the control screen the home button opens the drawer; above it, it goes back.
        boolean root = getSupportFragmentManager().getBackStackEntryCount() <= 1;
        // Example: with only the control screen on the stack the count is 1, so root is true and
        // home opens the drawer; with history above it the count is 2 and home goes back.
        drawerToggle.setDrawerIndicatorEnabled(root);
        drawerToggle.syncState();
        if (root) {
            // Going back from a drawer screen would leave its item checked, so the control item is
            // checked again at the root.
            navigationView.setCheckedItem(R.id.drawerControl);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes home only while its drawer indicator is on; otherwise home falls
        // through to the base class.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        drawerLayout.closeDrawer(GravityCompat.START);
        // Items that show a fragment return true so the drawer marks them checked; items that open
        // another activity return false, which leaves the current check in place.
        switch (item.getItemId()) {
            case R.id.drawerControl:
                showDrawerFragment(null);
                return true;
            case R.id.drawerHistory:
                showDrawerFragment(new HistoryFragment());
                return true;
            case R.id.drawerImm:
                showDrawerFragment(new TokenAndRelayFragment());
                return true;
            case R.id.drawerSysSetting:
                showDrawerFragment(new SignalSettingFragment());
                return true;
            case R.id.drawerTerminal:
                showDrawerFragment(new TerminalFragment());
                return true;
            case R.id.drawerDtc:
                showDrawerFragment(new DtcFragment());
                return true;
            case R.id.drawerSetting:
                showDrawerFragment(new SettingFragment());
                return true;
            case R.id.drawerPeripheral:
                // These screens start over this one and leave its back stack as it is.
                startActivity(new Intent(this, PeripheralActivity.class));
                return false;
            case R.id.drawerSignalLog:
                startActivity(new Intent(this, SignalLogActivity.class));
                return false;
            case R.id.drawerMasterSetting:
                startActivity(new Intent(this, MasterSettingActivity.class));
                return false;
            case R.id.drawerAboutSystem:
                startActivity(new Intent(this, AboutSystemActivity.class));
                return false;
            case R.id.drawerAbout:
                startActivity(new Intent(this, AboutActivity.class));
                return false;
            case R.id.drawerSearch:
                // The search opens a new main screen for the unit chosen there.
                startActivity(new Intent(this, SearchActivity.class));
                finish();
                return false;
        }
        return false;
    }

    private void saveUserImage(Uri image) {
        // The picture is kept per unit, keyed by the session's device address.
        try {
            Application.getInstance().getImageManager().saveImage(sessionManager.getDeviceAddress(), image);
        } catch (IOException e) {
            // A failed save leaves the old picture shown and skips the reload.
            return;
        }
        showUserImage();
    }

    /**
     * Shows the unit's picture, read again from its file; without one the layout's default picture
     * stays.
     */
    private void showUserImage() {
        String url = Application.getInstance().getImageManager().getImageUrl(sessionManager.getDeviceAddress());
        // A stored URL whose file no longer exists counts as no picture.
        if (url == null || !new File(Uri.parse(url).getPath()).exists()) {
            return;
        }
        // A new picture can come back under the same URL, so Picasso's cached copy is dropped
        // first and the file is read again.
        Picasso.get().invalidate(url);
        Picasso.get().load(url)
                .error(ThemeResUtil.getThemeAttrResId(R.attr.drawer_default_profile, this))
                .into(userImage);
    }

    /**
     * Goes back to the control screen and shows the given screen above it; null stays on the
     * control screen.
     */
    private void showDrawerFragment(AbstractFragment fragment) {
        // Pops every entry above the control screen's entry but keeps that entry (flag 0, not
        // inclusive), and does it at once so the new screen lands directly above it.
        getSupportFragmentManager().popBackStackImmediate(ControlCarFragment.class.getName(), 0);
        // The title is reset before a new screen sets its own, so a null fragment leaves the
        // control screen's title.
        setToolbarTitle(R.string.drawer_item_control);
        if (fragment != null) {
            showFragment(fragment, fragment.getTitleResId());
        }
    }
}
