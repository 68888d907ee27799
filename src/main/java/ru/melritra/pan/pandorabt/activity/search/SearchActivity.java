package ru.melritra.pan.pandorabt.activity.search;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.nio.charset.StandardCharsets;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.ThemeActivity;
import ru.melritra.pan.pandorabt.activity.base.RecyclerAdapter;
import ru.melritra.pan.pandorabt.adapter.entity.FoundDevice;
import ru.melritra.pan.pandorabt.di.components.DaggerActivityComponent;
import ru.melritra.pan.pandorabt.di.module.ActivityModule;
import ru.melritra.pan.pandorabt.dialog.DeviceMainInfoDialog;
import ru.melritra.pan.pandorabt.dialog.LocPermissionDialogFragment;
import ru.melritra.pan.pandorabt.entity.ScanResult;
import ru.melritra.pan.pandorabt.entity.SessionDevice;
import ru.melritra.pan.pandorabt.helper.LocaleManager;
import ru.melritra.pan.pandorabt.helper.SettingManager;
import ru.melritra.pan.pandorabt.helper.Units;
import ru.melritra.pan.pandorabt.helper.converter.Converter;
import ru.melritra.pan.pandorabt.navigator.Navigator;

/**
 * Searches for advertising units over Bluetooth LE while the screen is shown. A tap on a unit
 * saves it as the session unit and opens the main screen; a unit in loader mode goes to the
 * Bluetooth firmware update instead. A long tap shows the unit's advertising details.
 */
public class SearchActivity extends ThemeActivity {
    /**
     * Request code of LocPermissionDialogFragment's permission request.
     */
    private static final int REQUEST_LOCATION = 12314;
    private static final int REQUEST_ENABLE_BT = 1;
    /**
     * Manufacturer data keys of a unit's advertisement: the device type, and the bits
     * mode (0, set = normal) / pairing (1) / bond (2).
     */
    private static final int KEY_TYPE = 16;
    private static final int KEY_FLAGS = 17;

    Navigator navigator;
    SettingManager settingManager;
    LocationManager locationManager;
    BluetoothAdapter bluetoothAdapter;

    private FoundDeviceAdapter adapter;
    private boolean scanning;
    private boolean locationSettingsShown;

    private final BluetoothAdapter.LeScanCallback scanCallback =
            (device, rssi, scanRecord) -> runOnUiThread(() -> onDeviceFound(device, rssi, scanRecord));

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerActivityComponent.Builder activityComponentBuilder = DaggerActivityComponent.builder();
        activityComponentBuilder.setApplicationComponent(((Application) getApplication()).getApplicationComponent());
        activityComponentBuilder.setActivityModule(new ActivityModule(this));
        activityComponentBuilder.build().injectSearchActivity(this);

        setContentView(R.layout.activity_search);
        adapter = new FoundDeviceAdapter(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startScan();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without Bluetooth there is nothing to search with.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == Activity.RESULT_CANCELED) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant is followed by onResume, which starts the scan.
        if (requestCode == REQUEST_LOCATION
                && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(this, R.string.error_fine_gps_denied, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void startScan() {
        if (scanning) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (getFragmentManager().findFragmentByTag(LocPermissionDialogFragment.class.getName()) == null) {
                new LocPermissionDialogFragment().show(getFragmentManager(), LocPermissionDialogFragment.class.getName());
            }
            return;
        }
        if (!bluetoothAdapter.isEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
            return;
        }
        // From Android 6 a scan finds nothing while location is off; the settings are offered once
        // and the scan runs anyway.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !locationSettingsShown
                && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationSettingsShown = true;
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
        scanning = bluetoothAdapter.startLeScan(scanCallback);
    }

    private void stopScan() {
        if (!scanning) return;
        scanning = false;
        bluetoothAdapter.stopLeScan(scanCallback);
    }

    /**
     * Lists a unit once: only advertisements that carry the unit's type and flags are shown.
     */
    private void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        ScanResult result = parseScanRecord(scanRecord, rssi);
        SparseArray<byte[]> manufacturerData = result.getManufacturerData();
        if (manufacturerData.get(KEY_TYPE) == null || manufacturerData.get(KEY_FLAGS) == null) return;
        String name = result.getName() != null ? result.getName() : device.getName();
        adapter.addDevice(new FoundDevice(device, name, rssi, manufacturerData));
    }

    private void onDeviceChosen(FoundDevice foundDevice) {
        stopScan();
        BluetoothDevice device = foundDevice.getDevice();
        if (!Converter.getBit(foundDevice.getManufacturerData().get(KEY_FLAGS)[0], 0)) {
            // Loader mode: the unit only takes a Bluetooth firmware.
            navigator.openUpdateBluetoothForDevice(this, device);
            return;
        }
        Application.getInstance().getSessionManager().saveDevice(new SessionDevice(device.getAddress(), foundDevice.getName()));
        navigator.openMain(this);
        finish();
    }

    /**
     * Splits an advertisement into its length-type-data fields; the name comes from the short or
     * complete local name (types 0x08, 0x09), manufacturer data (type 0xFF) is keyed by its
     * little-endian 16-bit manufacturer id.
     */
    private static ScanResult parseScanRecord(byte[] scanRecord, int rssi) {
        SparseArray<byte[]> manufacturerData = new SparseArray<>();
        String name = null;
        int position = 0;
        while (scanRecord != null && position < scanRecord.length) {
            int length = scanRecord[position] & 0xFF;
            if (length == 0 || position + 1 + length > scanRecord.length) break;
            int type = scanRecord[position + 1] & 0xFF;
            int dataStart = position + 2;
            int dataLength = length - 1;
            if (type == 0x08 || type == 0x09) {
                name = new String(scanRecord, dataStart, dataLength, StandardCharsets.UTF_8);
            } else if (type == 0xFF && dataLength >= 2) {
                int id = (scanRecord[dataStart] & 0xFF) | ((scanRecord[dataStart + 1] & 0xFF) << 8);
                byte[] data = new byte[dataLength - 2];
                System.arraycopy(scanRecord, dataStart + 2, data, 0, data.length);
                manufacturerData.put(id, data);
            }
            position += 1 + length;
        }
        return new ScanResult(null, manufacturerData, null, rssi, Integer.MIN_VALUE, name, scanRecord);
    }

    /**
     * Rows of found units: name with unit type, and address.
     */
    private class FoundDeviceAdapter extends RecyclerAdapter<FoundDevice, FoundDeviceAdapter.ViewHolder> {

        FoundDeviceAdapter(Context context) {
            super(context);
        }

        /**
         * Adds a unit unless one with the same address is listed already.
         */
        void addDevice(FoundDevice device) {
            for (FoundDevice item : items) {
                if (item.getDevice().getAddress().equals(device.getDevice().getAddress())) return;
            }
            addItem(device);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_view_string_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            FoundDevice foundDevice = items.get(position);
            String type = getString(Units.deviceTypeLabels.get(foundDevice.getManufacturerData().get(KEY_TYPE)[0], R.string.text_device_type_unknown));
            holder.title.setText(foundDevice.getName() == null ? type : foundDevice.getName() + " (" + type + ")");
            holder.value.setText(foundDevice.getDevice().getAddress());
            holder.itemView.setOnClickListener(v -> onDeviceChosen(foundDevice));
            holder.itemView.setOnLongClickListener(v -> {
                DeviceMainInfoDialog.newInstance(foundDevice.getDevice().getAddress(), foundDevice)
                        .show(getSupportFragmentManager(), DeviceMainInfoDialog.class.getName());
                return true;
            });
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView value;

            ViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                value = itemView.findViewById(R.id.value);
            }
        }
    }
}
