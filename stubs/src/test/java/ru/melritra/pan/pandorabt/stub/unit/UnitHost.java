// Stand-in for the radio between phone and unit: puts FakeUnit behind Robolectric's Bluetooth shadows.
package ru.melritra.pan.pandorabt.stub.unit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBluetoothGatt;

import ru.melritra.pan.pandorabt.helper.Units;
import ru.melritra.pan.pandorabt.helper.converter.Converter;
import ru.melritra.pan.pandorabt.net.DownloadService;
import ru.melritra.pan.pandorabt.service.BluetoothService;
import ru.melritra.pan.pandorabt.service.ProcessingMessageService;

/**
 * Turns the adapter on, registers the unit's device, advertises it to the app's LE scan, and
 * when the app calls connectGatt adds the unit's GATT service and connects (posted to the main
 * looper, after connectGatt has returned). Unit frames are notified on characteristic A in chunks
 * of at most 20 bytes, each frame after the write that caused it has returned. Tests and the
 * start command need {@code @Config(shadows = UnitGatt.class)}.
 */
public class UnitHost {

    public static final String ADDRESS = "00:11:22:33:44:55";

    private final FakeUnit unit;
    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private final BluetoothGattService gattService;
    private final BluetoothGattCharacteristic notifyCharacteristic;
    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGatt waiting;
    private boolean inRange = true;
    private BluetoothService bluetoothService;
    private int startId;
    private final Set<ServiceConnection> bound = Collections.newSetFromMap(new IdentityHashMap<>());
    private int binds;

    public UnitHost(FakeUnit unit) {
        this.unit = unit;
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(unit.getName());
        shadowOf(device).setGattConnectionInterceptor(newGatt -> main.post(() -> attach(newGatt)));

        gattService = new BluetoothGattService(Units.serviceUuidA, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notifyCharacteristic = new BluetoothGattCharacteristic(Units.characteristicUuidA,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(Units.clientConfigDescriptorUuid,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        gattService.addCharacteristic(notifyCharacteristic);
        gattService.addCharacteristic(new BluetoothGattCharacteristic(Units.characteristicUuidB,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));

        unit.setOutput(frame -> main.post(() -> notifyFrame(frame)));
        UnitGatt.sink = unit::receive;
        // binds left by an earlier test are not this host's
        bound.addAll(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections());
    }

    public FakeUnit getUnit() {
        return unit;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * Delivers one advertisement to every LE scan the app runs: the name, and the manufacturer
     * data 16 [type 2 = base block] and 17 [bit 0 normal (clear in loader mode), bit 1 pairing, bit 2 bond].
     */
    public void advertise() {
        byte[] name = unit.getName().getBytes();
        byte[] record = Converter.concat(new byte[]{(byte) (name.length + 1), 0x09}, name,
                new byte[]{4, (byte) 0xFF, 16, 0, 2},
                new byte[]{4, (byte) 0xFF, 17, 0, (byte) (unit.isLoader() ? 0 : 1)});
        for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            // Every advertisement carries the same RSSI of -55, whereas a real scan reports the
            // signal strength measured for each packet.
            callback.onLeScan(device, -55, record);
        }
    }

    /**
     * Out of range the link drops and new connections wait; back in range the waiting one connects.
     */
    public void setInRange(boolean inRange) {
        this.inRange = inRange;
        if (!inRange && gatt != null) {
            BluetoothGatt lost = gatt;
            gatt = null;
            // The lost link is reported with status GATT_SUCCESS, while a phone that loses a link
            // out of range reports a nonzero status, typically a connection timeout.
            shadowOf(lost).getGattCallback().onConnectionStateChange(lost, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        } else if (inRange && waiting != null) {
            attach(waiting);
        }
    }

    private void attach(BluetoothGatt newGatt) {
        if (!inRange) {
            waiting = newGatt;
            return;
        }
        waiting = null;
        gatt = newGatt;
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        shadow.addDiscoverableService(gattService);
        shadow.allowCharacteristicNotification(notifyCharacteristic);
        newGatt.connect();
    }

    private void notifyFrame(byte[] frame) {
        BluetoothGatt current = gatt;
        if (current == null || shadowOf(current).isClosed()) return;
        for (int start = 0; start < frame.length; start += Units.fieldLengthLimit) {
            notifyCharacteristic.setValue(Arrays.copyOfRange(frame, start, Math.min(frame.length, start + Units.fieldLengthLimit)));
            shadowOf(current).getGattCallback().onCharacteristicChanged(current, notifyCharacteristic);
        }
    }

    /**
     * Creates the processing and Bluetooth services as Android would on their first start, and
     * answers the app's bindService calls with their binders. Call before anything binds them.
     */
    public BluetoothService createServices() {
        if (bluetoothService == null) {
            register(Robolectric.buildService(ProcessingMessageService.class).create().get());
            bluetoothService = register(Robolectric.buildService(BluetoothService.class).create().get());
        }
        return bluetoothService;
    }

    /**
     * Runs onStartCommand of the services for every startService call made so far; the download
     * service handles its intent. Robolectric lists each bindService call among the started
     * services too; the screens' binds (their connections are not the Bluetooth service's own)
     * are counted and taken out again.
     */
    public void runStartedServices() {
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        for (ServiceConnection connection : application.getBoundServiceConnections()) {
            if (!connection.getClass().getName().startsWith(BluetoothService.class.getName()) && bound.add(connection)) binds++;
        }
        Intent intent;
        while ((intent = application.getNextStartedService()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(BluetoothService.class.getName())) {
                if (binds > 0) binds--;
                else createServices().onStartCommand(intent, 0, ++startId);
            } else if (intent.getComponent() != null && intent.getComponent().getClassName().equals(DownloadService.class.getName())) {
                Robolectric.buildIntentService(DownloadService.class, intent).create().handleIntent();
            }
        }
    }

    private <T extends Service> T register(T service) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), service.getClass());
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(RuntimeEnvironment.getApplication(), service.getClass()), service.onBind(intent));
        return service;
    }
}
