package ru.melritra.pan.pandorabt.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import es.dmoral.toasty.Toasty;

import icepick.Icepick;

import java.util.List;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.base.IBaseFragment;
import ru.melritra.pan.pandorabt.activity.base.OnFragmentInteractionListener;
import ru.melritra.pan.pandorabt.di.components.ActivityComponent;
import ru.melritra.pan.pandorabt.di.components.DaggerActivityComponent;
import ru.melritra.pan.pandorabt.di.module.ActivityModule;
import ru.melritra.pan.pandorabt.entity.Message;
import ru.melritra.pan.pandorabt.entity.SessionDevice;
import ru.melritra.pan.pandorabt.entity.SignalManufactureData;
import ru.melritra.pan.pandorabt.firmware.send.IFirmware;
import ru.melritra.pan.pandorabt.helper.LocaleManager;
import ru.melritra.pan.pandorabt.helper.ServiceHandler;
import ru.melritra.pan.pandorabt.helper.SessionManager;
import ru.melritra.pan.pandorabt.helper.SettingManager;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ReceiveDateEvent;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;
import ru.melritra.pan.pandorabt.helper.file.FileRepository;
import ru.melritra.pan.pandorabt.navigator.Navigator;
import ru.melritra.pan.pandorabt.service.BluetoothService;
import ru.melritra.pan.pandorabt.service.BluetoothServiceBinder;
import ru.melritra.pan.pandorabt.view.sweetDialog.SweetAlertDialog;

/**
 * Base support activity that can be bound to Bluetooth service.
 */
public abstract class AbstractSupportBluetoothServiceActivity extends ThemeActivity
        implements ServiceHandler,
        OnFragmentInteractionListener,
        FragmentManager.OnBackStackChangedListener {
    protected Navigator navigator;
    FileRepository fileRepository;
    protected Context context;
    protected BluetoothAdapter bluetoothAdapter;
    protected SettingManager settingManager;
    protected SessionManager sessionManager;
    protected ActivityManager activityManager;
    Toolbar toolbar;
    protected BluetoothService bluetoothService;
    protected boolean connected;
    protected SessionDevice sessionDevice;
    protected SweetAlertDialog alertDialog;
    protected boolean serviceBound = false;
    private ActivityComponent activityComponent;
    /**
     * Binder callback. The service is treated as bound only after a non-null binder has been cast
     * and stored.
     */
    protected final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            BluetoothServiceBinder bluetoothServiceBinder = (BluetoothServiceBinder) service;
            // A null binder leaves serviceBound false, so unbindBluetoothService will not try to
            // unbind it.
            if (bluetoothServiceBinder != null) {
                bluetoothService = bluetoothServiceBinder.getService();
                serviceBound = true;
                // Subclasses are notified only after bluetoothService is set, so their hook can
                // use it right away.
                onServiceReady();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // serviceBound stays true here, so onDestroy still unbinds the connection registered
            // on the application context.
            bluetoothService = null;
        }
    };

    @Override
    public void onBackStackChanged() {
        setDisplayHomeAsUp(getSupportFragmentManager().getBackStackEntryCount() > 0);
    }

    @Override
    public void onBackPressed() {
        // The first back-stack entry is the activity's root screen. Popping it would leave an
        // empty frame, so the activity finishes instead.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count > 0) {
            if (count == 1) {
                finish();
            } else {
                // The title is taken from the entry below before popping, while that fragment is
                // still in the list.
                setTitleFromPreviousFragment();
                getSupportFragmentManager().popBackStack();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }

    // Inits

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate inflates any views.
        setTheme(Application.getInstance().getSettingManager().getThemeResId());
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        DaggerActivityComponent.Builder activityComponentBuilder = DaggerActivityComponent.builder();
        activityComponentBuilder.setApplicationComponent(((Application) getApplication()).getApplicationComponent());
        activityComponentBuilder.setActivityModule(new ActivityModule(this));
        activityComponent = activityComponentBuilder.build();
        // The subclass injects its fields here. Every injected field, such as settingManager, is
        // null before this call.
        setupComponent();

        if (settingManager.isMainSleepMode()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        setTitleFromActivityLabel();
        getSupportFragmentManager().addOnBackStackChangedListener((FragmentManager.OnBackStackChangedListener) this);
        // Restores saved state only after injection, so restored values are not overwritten by
        // injected ones.
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Views are bound on each content change, so the toolbar field is available once
        // setContentView has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 cancelled while Bluetooth is unavailable or off: close the activity
        if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {
            if (bluetoothAdapter == null || bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
                finish();
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackRequested() {
        onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the fields that Icepick annotates, to be restored in onCreate.
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * Called by subclasses to build their UI from the saved-state bundle, which may be null.
     */
    protected abstract void initContent(Bundle savedInstance);

    protected abstract void setupComponent();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindBluetoothService();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers with the bus only while visible, so the MAIN-thread handlers never run on a
        // stopped activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceUpdateEvent(ServiceUpdateEvent event) {
    }

    protected void dismissAlert() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        setTitleFromPreviousFragment();
        getSupportFragmentManager().popBackStack();
        return true;
    }

    public ActivityComponent getActivityComponent2() {
        return activityComponent;
    }

    public Navigator getNavigator2() {
        return navigator;
    }

    @Override
    public Navigator getNavigator() {
        return getNavigator2();
    }

    @Override
    public ActivityComponent getActivityComponent() {
        return getActivityComponent2();
    }

    protected void unbindBluetoothService() {
        // Unbinds through the application context, which must match the context that was used to
        // bind.
        if (serviceBound) {
            getApplicationContext().unbindService(serviceConnection);
        }
    }

    protected void updateConnectedFlag() {
        // Only connection state 2 counts as connected. When no service is bound the level is 0, so
        // the flag becomes false.
        connected = getLevel() == 2;
    }

    protected void setDisplayHomeAsUp(boolean up) {
        if (toolbar != null) {
            // Re-sets the support action bar on every call before toggling the up arrow. Nothing
            // happens until the toolbar is bound.
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(up);
            }
        }
    }

    public void setToolbarTitle(int titleResId) {
        if (toolbar != null) {
            toolbar.setTitle(titleResId);
        }
    }

    protected void setTitleFromPreviousFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.size() < 2)
            return;
        // The second-to-last fragment becomes visible after a pop. For example, with 3 fragments
        // this reads index 1.
        Fragment currentFragment = fragments.get(fragments.size() - 2);
        if (currentFragment == null)
            return;
        if (currentFragment instanceof IBaseFragment) {
            setToolbarTitle(((IBaseFragment) currentFragment).getTitleResId());
        }
    }

    private void setTitleFromActivityLabel() {
        try {
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            if (info.labelRes != 0) {
                setTitle(info.labelRes);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    // Handler methods

    private void goHome() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void connect() {
        // Every forwarding method below returns silently while the service is not bound.
        if (bluetoothService == null) return;
        bluetoothService.userConnect();
    }

    public void disconnect() {
        if (bluetoothService != null) {
            if (bluetoothService.getFirmware() != null) {
                bluetoothService.requeueFirmwareNext();
            } else {
                bluetoothService.userDisconnect();
            }
        }
    }

    public void clearFirmware() {
        if (bluetoothService == null) return;
        bluetoothService.setFirmware((IFirmware) null);
    }

    public void setFirmware(IFirmware firmware) {
        if (bluetoothService == null) return;
        bluetoothService.setFirmware(firmware);
    }

    protected void showErrorToast(String title, String message) {
        Toasty.warning(getBaseContext(), title + ": " + message, Toast.LENGTH_SHORT, true).show();
    }

    protected void showSuccessToast(String title, String message) {
        Toasty.success(getBaseContext(), title + ": " + message, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void showAlertDialog(int dialogType, String title, String message) {
        // Showing a dialog on a finishing activity would fail, so the call is skipped.
        if (isFinishing())
            return;
        // Only one alert is kept. Any previous alert is dismissed before its reference is
        // overwritten.
        dismissAlert();
        alertDialog = new SweetAlertDialog(this, dialogType);
        alertDialog.getProgressHelper().setBarColor(ThemeResUtil.getThemeColor(R.attr.pandora_color, this));
        alertDialog.setTitleText(title);
        if (message != null) {
            alertDialog.setContentText(message);
        }
        alertDialog.show();
    }

    @Override
    public int getLevel() {
        return (bluetoothService == null) ? 0 : bluetoothService.getConnectionState();
    }

    @Override
    public int getStatus() {
        // -1 means no service is bound. Otherwise the device state code is returned.
        int state = -1;

        if (bluetoothService != null) {
            state = bluetoothService.getDeviceStateCode();
        }
        return state;
    }

    @Override
    public boolean isActive() {
        return (bluetoothService != null && bluetoothService.isNotifyEnabled());
    }

    @Override
    public SignalManufactureData getSignalData() {
        return (bluetoothService != null) ?
                bluetoothService.getSignalManufactureData() : null;
    }

    @Override
    public void setEnabled(boolean enable) {
        // Logs out in both cases. Enabling sends the user to the home screen, and disabling closes
        // this activity.
        sessionManager.logout();
        if (enable) {
            goHome();
        } else {
            finish();
        }
    }

    @Override
    public void sendData(byte key, byte[] data) {
        if (bluetoothService == null) return;
        bluetoothService.sendMessage(key, data);
    }

    public void sendMessages(Queue<Message> queue) {
        if (bluetoothService == null) return;
        bluetoothService.sendMessages(queue);
    }

    protected void onServiceReady() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedData(ReceiveDateEvent event) {
    }

    @Override
    public <T extends Fragment> void showFragment(T fragment, int titleId) {
        Fragment fragmentLocal = getSupportFragmentManager().findFragmentByTag((fragment.getClass().getName()));

        // A fragment is added when no fragment with its class-name tag exists or when the existing
        // one is not visible. Each add goes on the back stack under the class name.
        if (fragmentLocal == null || !fragmentLocal.isVisible()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

            fragmentTransaction.add(R.id.frameLayout, fragment, fragment.getClass().getName());
            fragmentTransaction.addToBackStack(fragment.getClass().getName());
            fragmentTransaction.commit();

            setToolbarTitle(titleId);
        }
    }
}
