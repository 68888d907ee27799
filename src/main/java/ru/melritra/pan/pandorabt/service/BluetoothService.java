/*
 * Runs a foreground Android service that keeps one BLE GATT link to a saved device, moves framed
 * messages both ways and turns incoming events into notifications. Connection runs in a fixed
 * order: connect opens GATT, the state callback starts service discovery, discovery enables
 * notifications on characteristic A, and the descriptor write callback marks the link ready and
 * sends a first command. Outgoing messages sit in messageQueue; each is cut into chunks written to
 * characteristic B, and each successful write callback sends the next chunk. Incoming notification
 * chunks build up in receiveBuffer until a frame is complete, and then go to the bound
 * ProcessingMessageService. EventBus events from that service drive firmware transfer, device
 * state and replies, while most connection fields are reset together in closeGatt.
 */
package ru.melritra.pan.pandorabt.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.basic.MainActivity;
import ru.melritra.pan.pandorabt.entity.FirmwareState;
import ru.melritra.pan.pandorabt.entity.Message;
import ru.melritra.pan.pandorabt.entity.SignalManufactureData;
import ru.melritra.pan.pandorabt.entity.SimBalance;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.firmware.send.IFirmware;
import ru.melritra.pan.pandorabt.helper.Bluetooth;
import ru.melritra.pan.pandorabt.helper.DateUtil;
import ru.melritra.pan.pandorabt.helper.EventUtil;
import ru.melritra.pan.pandorabt.helper.HelpMethods;
import ru.melritra.pan.pandorabt.helper.LocaleManager;
import ru.melritra.pan.pandorabt.helper.NotificationUtils;
import ru.melritra.pan.pandorabt.helper.SettingManager;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.helper.Units;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ProcessMessageServiceEvent;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ReceiveDateEvent;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;
import ru.melritra.pan.pandorabt.helper.converter.Converter;
import ru.melritra.pan.pandorabt.helper.converter.MessageConverter;
import ru.melritra.pan.pandorabt.helper.converter.PcConverter;

/**
 * Lives from onCreate to onDestroy and binds ProcessingMessageService at each start command; the
 * handler, the two single-thread executors and the GATT callbacks all touch the same fields.
 */
public class BluetoothService extends Service {

    /**
     * Also used as the key of the intent extra that carries a device address into onStartCommand.
     */
    public static final String logTag = "BluetoothService";
    /**
     * The four channel ids are looked up and created in createNotificationChannels; the connect
     * channel also carries the status notification.
     */
    private final String connectChannelId = "a1111dasdasdasdasds";
    private final String eventChannelId = "asdas21321312";
    private final String alarmChannelId = "as111313da1313s255551312";
    private final String simBalanceChannelId = "a11dacgqasdasdasdasds";
    /**
     * A fixed id, so each new SIM balance notification replaces the previous one.
     */
    private final int simBalanceNotificationId = 1234;
    /**
     * startForeground and every later status update use this same id, so an update replaces the
     * foreground notification rather than adding a second one.
     */
    private final int foregroundNotificationId = Integer.MAX_VALUE;
    /**
     * Once writeCounter passes this value, the next chunk is written with response and the counter
     * restarts.
     */
    private final int writeTypeThreshold = 20;
    /**
     * Monitor used only by waitMillis to sleep the calling thread for a bounded time.
     */
    private final Object waitLock = new Object();
    /**
     * Tick limit shared by both timers; they tick every millisecond, so 12000 ticks is about 12
     * seconds of silence before they fire.
     */
    private int bufferClearLimit = 12000;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the service; every delayed runnable below (reconnect, timeouts, idle check) goes
     * through it.
     */
    private final Handler handler = new Handler();
    NotificationUtils notificationUtils;
    /**
     * Set from bindService's return value and by the connection callbacks; onDestroy unbinds only
     * when it is true.
     */
    private boolean serviceBound;
    /**
     * Receives completed frames in forwardBuffer; while it is null, complete frames are dropped.
     */
    private ProcessingMessageService processingService;
    private PowerManager powerManager;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Address of the one device this service talks to; callbacks whose device address differs are
     * ignored.
     */
    private String deviceAddress;
    /**
     * Decides whether a disconnect is followed by a reconnect; userDisconnect clears it, and
     * several connection callbacks set it again.
     */
    private boolean userConnected = true;
    private SignalManufactureData signalManufactureData;
    /**
     * Both tasks are cancelled and nulled by their cancel methods before any reschedule, so at
     * most one of each is live.
     */
    private ScheduledFuture<?> bufferClearTask;
    private ScheduledFuture<?> packetTimeoutTask;
    private SettingManager settingManager;
    private String lastDeviceName = "Device";
    private int bufferClearCounter;
    private int packetTimeoutCounter;
    /**
     * 0 means disconnected, 1 connecting (set in connect), 2 connected (set when the connected
     * callback reports success).
     */
    private int connectionState = 0;
    /**
     * Set from set_device_state events; reset to UNKNOWN on every disconnect and in closeGatt.
     */
    private BLUETOOTH_DEVICE_STATE deviceState = BLUETOOTH_DEVICE_STATE.UNKNOWN;

    /**
     * Holds one incoming frame; its limit is set to the expected frame length on the first chunk,
     * so no frame longer than 256 bytes can be assembled.
     */
    private ByteBuffer receiveBuffer = ByteBuffer.allocate(256);
    /**
     * Pending outgoing messages; sendMessage and sendMessages replace its contents rather than
     * appending.
     */
    private Queue<Message> messageQueue = new LinkedList<>();
    /**
     * Each executor has one thread, so ticks of the same timer never overlap.
     */
    private ScheduledThreadPoolExecutor packetExecutor = new ScheduledThreadPoolExecutor(1);
    private ScheduledThreadPoolExecutor bufferExecutor = new ScheduledThreadPoolExecutor(1);
    /**
     * Stays null until discovery succeeds; servicesTimeoutRunnable checks it to tell whether
     * discovery ever finished.
     */
    private List<BluetoothGattService> gattServices = null;
    /**
     * True only after the notification descriptor write has succeeded; descriptorTimeoutRunnable
     * uses it to tell whether setup finished.
     */
    private boolean notifyEnabled;
    /**
     * Message whose chunks are being written; its sequence counts chunks already sent, and null
     * means the next queued message may start.
     */
    private Message currentMessage;
    /**
     * Characteristic B captured in prepareWrite; sendNextPacket writes every chunk to it.
     */
    private BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Counts no-response writes since the last write with response.
     */
    private int writeCounter;
    private IFirmware firmware;
    /**
     * Gives access to the processing service through its binder; the instanceof check leaves a
     * binder of another type unused.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(final ComponentName name, final IBinder binder) {

            if (binder instanceof ProcessingMessageServiceBinder) {
                final ProcessingMessageServiceBinder serviceBinder = (ProcessingMessageServiceBinder) binder;
                processingService = serviceBinder.getService();
                serviceBound = true;
            }
        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
            processingService = null;
            serviceBound = false;
        }
    };

    /**
     * Retry step scheduled 8 seconds after each disconnect request: while the link still reads as
     * connecting or connected it asks to disconnect again, which reschedules this runnable, and
     * once the state is 0 it opens a new connection.
     */
    private final Runnable connectRunnable = new Runnable() {

        @Override
        public void run() {

            Log.d(logTag, "Connect");
            if (connectionState == 2 || connectionState == 1) {
                disconnectGatt(bluetoothGatt);
            } else {
                connect(deviceAddress);
            }
        }
    };


    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context so strings loaded by this service, including notification texts,
        // follow the app's chosen locale.
        super.attachBaseContext(LocaleManager.applyLocale(base));
        Log.d(logTag, "attachBaseContext");
    }

    @Override
    public android.os.IBinder onBind(final Intent intent) {

        // Hands each bind a new binder wrapping this instance, so callers can use the public
        // methods below.
        return new BluetoothServiceBinder(this);
    }


    @Override
    public void onCreate() {

        super.onCreate();

        Log.d(logTag, "Create Service");
        notificationUtils = new NotificationUtils(getApplication());
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        settingManager = Application.getInstance().getSettingManager();

        // Registers the two @Subscribe methods; onDestroy unregisters them, so the pair must stay
        // matched.
        EventBus.getDefault().register(this);

        // Adapter on/off and bond changes both reach the same link handling, so the receivers are
        // registered before any connect can happen.
        registerReceiver(stateReceiver, buildAdapterStateFilter());
        registerReceiver(bondReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        createNotificationChannels();

        // Passing true makes showStatusNotification call startForeground, which puts the service
        // in the foreground from the start.
        showStatusNotification(R.mipmap.ic_car_disconnected, getBaseContext().getString(R.string.app_name), "", true);

    }

    @Override
    public void onDestroy() {

        // Teardown steps in the try can throw, for example unregistering a receiver that is not
        // registered; the finally block still removes notifications, unbinds and stops the
        // processing service.
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);

            unregisterReceiver(stateReceiver);
            unregisterReceiver(bondReceiver);

            closeGatt(bluetoothGatt);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Log.d(logTag, "Destroy Service");
            tearDownNotifications();
            cancelNotifications();
            notificationUtils = null;
            if (serviceBound) {
                getApplicationContext().unbindService(serviceConnection);
            }
            // Stops the processing service that onStartCommand may have started, since it was
            // started as well as bound.
            final Intent intent = new Intent(this, ProcessingMessageService.class);
            stopService(intent);
        }
    }


    @Override
    public int onStartCommand(Intent intent, final int flags, final int startId) {

        // The address may arrive as an extra keyed by logTag; a null intent leaves it null.
        String deviceAddressIntent = null;
        if (intent != null) {
            deviceAddressIntent = intent.getStringExtra(logTag);
        }

        // A saved device takes precedence over the intent extra, so the extra is used only when
        // nothing is saved.
        if (Application.getInstance().getSessionManager().isDeviceSaved()) {
            deviceAddress = Application.getInstance().getSessionManager().getDeviceAddress();
        } else {
            deviceAddress = deviceAddressIntent;
        }

        // The parameter is reused for the processing service intent; it is started first so it
        // keeps running after unbind, then bound to get processingService.
        intent = new Intent(getApplicationContext(), ProcessingMessageService.class);
        if (!HelpMethods.isServiceRunning(ProcessingMessageService.class, getApplicationContext())) {
            getApplicationContext().startService(intent);
        }
        serviceBound = getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // With no address this calls stopSelf, so the service ends without a target device.
        connectToLastDevice();
        // The service is not restarted by the system after being killed; a new start command must
        // supply the address again.
        return Service.START_NOT_STICKY;
    }

    @Subscribe
    public void receiveProcessEvent(final ProcessMessageServiceEvent event) {

        // Each type comes from ProcessingMessageService and carries either a state string for a
        // helper below or a payload read here.
        switch (event.getType()) {

            case "signal_firmware":
                handleFirmwareSignal(event);
                break;
            case "signal_cmd_event":

                // Code 0 is LOAD; in that state an unfinished firmware transfer resumes from its
                // retry position and the UI receives the current package index.
                if (deviceState.getCode() == 0) {
                    if (firmware != null && !firmware.getFinished()) {
                        firmware.retry();
                        EventBus.getDefault().post(new ReceiveDateEvent("firmware_state", new FirmwareState(0, firmware.getPackageCount(), firmware.getPackageIndex())));
                        sendCurrentMessage();
                    }
                }
                break;
            case "signal_manufacture_event":

                signalManufactureData = (SignalManufactureData) event.getData();

                // When the state value is 0, the device is sent the current time after the
                // cmdNeg15_1 prefix.
                if (signalManufactureData.getStateValue() == 0) {
                    // Reversing the big-endian bytes gives little-endian order, so the low byte
                    // goes first.
                    sendMessage((byte) 1, Converter.concat(Units.cmdNeg15_1, Converter.reverse(Converter.toBytes(DateUtil.getCurrentTime(), ByteOrder.BIG_ENDIAN))));
                }

                EventBus.getDefault().post(new ServiceUpdateEvent("signal_type"));
                EventBus.getDefault().post(new ReceiveDateEvent("signal_manufacture", signalManufactureData));
                break;
            case "file_ble_event":
                handleFileErrorEvent(event);
                break;
            case "set_device_state":
                // The event value is narrowed to a byte: 0 becomes LOAD, 1 BASE, anything else
                // UNKNOWN.
                setDeviceState((byte) event.getValue());

                if (deviceState == BLUETOOTH_DEVICE_STATE.BASE) {
                    // Entering BASE state sends frame command 18 with an empty payload right away.
                    sendMessage((byte) 1, PcConverter.buildFrame((byte) 18, new byte[0]));
                }
                EventBus.getDefault().post(new ServiceUpdateEvent("device_type"));
                break;
            case "pc_base_table_event":
                handlePcBaseTableEvent(event);
                break;
            case "pc_base_CLONE_event":
                handlePcBaseCloneEvent(event);
                break;
            case "pc_base_PERIPHERAL_event":
                handlePcBasePeripheralEvent(event);
                break;
        }
    }

    @Subscribe
    public void receiveTelemetry(final ReceiveDateEvent event) {

        // Guards the string switch below, which would throw NullPointerException on a null type.
        if (event.getType() == null) return;

        switch (event.getType()) {

            case "type_telemetry":
                final Telemetry telemetry = event.getTelemetry();
                // History replays are skipped, so only live telemetry that passes shouldNotify
                // raises a notification.
                if (telemetry != null && HelpMethods.shouldNotify(telemetry) && !event.isFromHistory()) {
                    showTelemetryNotification(
                            EventUtil.getEventIcon(telemetry.getEventData(), Application.getInstance().getContext()),
                            telemetry.getDate().getTime(),
                            telemetry.getEventData());
                }
                break;
            case "type_sim_balance":
                // A balance with empty text gives no notification.
                if (event.getSimBalance() != null && !TextUtils.isEmpty(event.getSimBalance().getText())) {
                    showSimBalanceNotification(event.getSimBalance());
                }
                break;
            default:
                break;
        }
    }

    private static IntentFilter buildAdapterStateFilter() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return filter;
    }

    /**
     * Reacts to adapter power changes: turning on reconnects to the saved device, turning off
     * closes the link and reports it.
     */
    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, final Intent intent) {

            // Any pending reconnect is dropped first, so it cannot race the handling below.
            handler.removeCallbacks(connectRunnable);
            final int previousState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.ERROR);
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);

            // Only a change into ON from another state reconnects; repeated ON broadcasts are
            // ignored.
            if (previousState != BluetoothAdapter.STATE_ON && state == BluetoothAdapter.STATE_ON) {
                connectToLastDevice();
            } else if (state == BluetoothAdapter.STATE_OFF) {
                showStatusNotification(R.mipmap.ic_car_disconnected, getDeviceName(), getResources().getString(R.string.manage_device_state_disconnect), false);
                closeGatt(bluetoothGatt);
                EventBus.getDefault().post(new ServiceUpdateEvent("GAT_DISCON"));
            }
        }
    };

    /**
     * Closes the link when the bond with this service's device is removed, with no reconnect
     * scheduled.
     */
    private final BroadcastReceiver bondReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, final Intent intent) {

            final String action = intent.getAction();

            if (Objects.equals(action, BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {

                final int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);

                if (BluetoothDevice.BOND_NONE == state) {
                    final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // The address comparison ignores case, so other devices' bond changes do
                    // nothing.
                    if (device != null && device.getAddress() != null && device.getAddress().equalsIgnoreCase(deviceAddress)) {
                        handler.removeCallbacks(connectRunnable);
                        showStatusNotification(R.mipmap.ic_car_disconnected, getDeviceName(), getResources().getString(R.string.manage_device_state_disconnect), false);
                        closeGatt(bluetoothGatt);
                    }
                }
            }
        }
    };

    /**
     * Resolves a name by trying the adapter's remote device, then lastDeviceName, then the saved
     * session device; any exception, such as an invalid address, falls back to the app name.
     */
    private String getDeviceName() {

        try {
            String nameDevice = null;
            if (bluetoothAdapter != null) {
                nameDevice = Bluetooth.getDeviceName(bluetoothAdapter.getRemoteDevice(deviceAddress));
            }
            if (nameDevice == null) {
                if (lastDeviceName == null) {
                    nameDevice = Application.getInstance().getSessionManager().getDevice().getName();
                } else {
                    nameDevice = lastDeviceName;
                }
            }
            return nameDevice;
        } catch (Exception e) {
            return getString(R.string.app_name);
        }

    }

    /**
     * Firmware
     */

    private void queueFirmwarePacket() {

        // Adds the firmware's next message only when firmware exists, is ready to send and is
        // unfinished, and posts the progress state.
        if (firmware != null) {
            if (firmware.getSendReady()) {
                if (!firmware.getFinished()) {
                    messageQueue.add(firmware.nextMessage());
                    EventBus.getDefault().post(new ReceiveDateEvent("firmware_state", new FirmwareState(0, firmware.getPackageCount(), firmware.getPackageIndex())));
                }
            }
        }
    }

    /**
     * Discards any partly assembled frame: clear sets position to 0 and limit back to the full
     * 256-byte capacity, so the next chunk is taken as a new frame start.
     */
    private void clearBuffer() {

        Log.d(logTag, "Buffer cleared");
        if (receiveBuffer == null) {
            return;

        }
        receiveBuffer.rewind();
        receiveBuffer.clear();
    }

    private void cancelNotifications() {

        final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes every notification posted by this app, the status notification included.
        notificationManager.cancelAll();
    }

    private List<BluetoothGattService> getGattServices() {

        // Returns null unless connected (state 2), so a discovery callback that arrives after a
        // disconnect leaves gattServices null.
        if (bluetoothGatt == null || connectionState != 2) {
            return null;
        }

        return bluetoothGatt.getServices();
    }

    private void createNotificationChannels() {

        // Notification channels exist only from Android O, so older systems skip channel setup.
        if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            return;
        }

        // When the connect channel is missing, all channels are deleted first; the checks after it
        // then find the others missing and create them again with current settings.
        if (!notificationUtils.hasChannel(connectChannelId)) {
            notificationUtils.deleteChannels();
            notificationUtils.createChannel(getResources().getString(R.string.text_notification_connect_channel),
                    connectChannelId, NotificationManager.IMPORTANCE_MIN, false, ThemeResUtil.getThemeColor(R.attr.pandora_notification_color, getApplicationContext()),
                    false, false, null, 0);
        }

        if (!notificationUtils.hasChannel(alarmChannelId)) {
            // The alarm and event channels take vibration and ringtone from settings when created,
            // so later setting changes do not reach existing channels.
            notificationUtils.createChannel(getResources().getString(R.string.text_notification_alarm_event_channel),
                    alarmChannelId,
                    NotificationManager.IMPORTANCE_MAX, true,
                    ThemeResUtil.getThemeColor(R.attr.colorAttention, getApplicationContext()),
                    settingManager.isNotificationVibrateOn(), true,
                    Application.getInstance().getSettingManager().getAlarmRingtone(),
                    1);
        }

        if (!notificationUtils.hasChannel(eventChannelId)) {
            notificationUtils.createChannel(getResources().getString(R.string.text_notification_event_channel),
                    eventChannelId,
                    NotificationManager.IMPORTANCE_DEFAULT, true,
                    ThemeResUtil.getThemeColor(R.attr.pandora_notification_color, getApplicationContext()),
                    settingManager.isNotificationVibrateOn(), true,
                    Application.getInstance().getSettingManager().getNotificationRingtone(),
                    1);
        }

        if (!notificationUtils.hasChannel(simBalanceChannelId)) {
            notificationUtils.createChannel(getResources().getString(R.string.text_notification_sim_balance_channel),
                    simBalanceChannelId,
                    NotificationManager.IMPORTANCE_MAX, true,
                    ThemeResUtil.getThemeColor(R.attr.pandora_notification_color, getApplicationContext()),
                    true, true,
                    Application.getInstance().getSettingManager().getNotificationRingtone(),
                    1);
        }

    }

    /**
     * Always returns true; with an address it cancels every pending handler task before
     * connecting, and without one it stops the service.
     */
    private boolean connectToLastDevice() {

        if (deviceAddress != null) {
            //Make device online
            handler.removeCallbacksAndMessages(null);
            userConnected = true;
            connect(deviceAddress);

        } else {
            stopSelf();
        }
        return true;
    }

    /**
     * Keeps sending chunks of the current message; when none is in progress, it may queue a
     * firmware packet and then starts the next queued message.
     */
    private void sendCurrentMessage() {

        if (currentMessage != null) {
            sendNextPacket(currentMessage);
        } else {
            queueFirmwarePacket();
            sendQueuedMessage();
        }
    }

    /**
     * Polls every millisecond and clears receiveBuffer after bufferClearLimit ticks, about 12
     * seconds, in which no further chunk arrived; handleReceivedPacket cancels it on each chunk.
     */
    private void startBufferClearTimer() {

        cancelBufferClearTimer();
        // Each tick only counts; a new chunk resets the count through cancelBufferClearTimer
        // before any clearing happens.
        bufferClearTask = bufferExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                bufferClearCounter++;
                if (bufferClearCounter >= bufferClearLimit) {
                    Log.d(logTag, "Buffer clear 0");
                    clearBuffer();
                    bufferClearCounter = 0;
                    bufferClearTask.cancel(false);
                }
            }
        }, 0, 1, TimeUnit.MILLISECONDS);
    }

    /**
     * Armed after each chunk write and cancelled at the start of the next; about 12 seconds
     * without the next chunk counts as a timeout.
     */
    private void startPacketTimeout() {
        cancelPacketTimeout();
        packetTimeoutTask = packetExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                packetTimeoutCounter++;
                // On timeout the current message restarts from chunk 0 and error_receive_data is
                // posted; no chunk is resent from here.
                if (packetTimeoutCounter >= bufferClearLimit) {
                    if (currentMessage != null && writeCharacteristic != null) {
                        currentMessage.setSequence(0);
                        EventBus.getDefault().post(new ReceiveDateEvent("error_receive_data"));
                    }
                    packetTimeoutCounter = 0;
                    packetTimeoutTask.cancel(false);
                }
            }
        }, 0, 1, TimeUnit.MILLISECONDS);
    }

    private void tearDownNotifications() {
        // true also removes the foreground notification before the channels and remaining
        // notifications are removed.
        stopForeground(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationUtils.deleteChannels();
        }
        notificationUtils.cancelAll();
    }

    /**
     * Also resets the tick count so the next timer starts from zero.
     */
    private void cancelBufferClearTimer() {

        if (bufferClearTask != null) {
            bufferClearTask.cancel(false);
            bufferClearTask = null;
        }
        bufferClearCounter = 0;
    }

    private void cancelPacketTimeout() {
        if (packetTimeoutTask != null) {
            packetTimeoutTask.cancel(false);
            packetTimeoutTask = null;
        }
        packetTimeoutCounter = 0;
    }

    private void wakeScreen() {

        // Only wakes a screen that is off, holding the lock for 10 seconds so it times out by
        // itself.
        if (powerManager != null && !powerManager.isScreenOn()) {
            final PowerManager.WakeLock wakeLock = powerManager
                    .newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP + PowerManager.SCREEN_BRIGHT_WAKE_LOCK + PowerManager.ON_AFTER_RELEASE, "MyLock");
            wakeLock.acquire(10000);
        }
    }

    /**
     * Starts sending the head of the queue: it needs a connection, discovered services and at
     * least one known characteristic; an empty queue returns without changing currentMessage.
     */
    private void sendQueuedMessage() {

        if (bluetoothGatt == null) {
            return;
        }
        if (bluetoothGatt.getServices() == null) {
            return;
        }
        // Notifications come from characteristic A (see enableDescriptor) while chunks are written
        // to characteristic B.
        BluetoothGattCharacteristic characteristicA = Bluetooth.findCharacteristic(bluetoothGatt.getServices(), Units.characteristicUuidA);
        BluetoothGattCharacteristic characteristicB = Bluetooth.findCharacteristic(bluetoothGatt.getServices(), Units.characteristicUuidB);

        if (characteristicA == null && characteristicB == null) {
            return;
        }

        if (messageQueue.isEmpty()) {
            return;
        }

        final Message message = messageQueue.poll();

        if (message == null) {
            return;
        }

        // Resets the sequence and makes this the current message, replacing any message still
        // being sent.
        prepareWrite(characteristicB, message);
        Log.d(logTag, "Send data: " + Converter.bytesToHex(message.getData()));
        EventBus.getDefault().post(new ReceiveDateEvent("send_message", message));
        // Sends the first chunk; each later chunk follows from onCharacteristicWrite.
        sendNextPacket(message);

    }

    public IFirmware getFirmware() {

        return firmware;
    }

    public boolean isNotifyEnabled() {
        return notifyEnabled;
    }

    /**
     * Resets the firmware and queues its start message
     */
    public void requeueFirmwareNext() {

        // Appends the start message without clearing the queue, unlike sendMessage.
        if (firmware != null) {
            firmware.reset();
            messageQueue.add(firmware.buildStartMessage());
            sendQueuedMessage();
        }
    }

    /**
     * User made connect
     */
    public void userConnect() {

        // Cancels every pending handler task, reconnect and timeouts included, and connects only
        // if fully disconnected, so it does not interrupt a connection in progress.
        userConnected = true;
        handler.removeCallbacksAndMessages(null);
        Log.d(logTag, "userConnect");

        if (connectionState == 0) {
            connect(deviceAddress);
        }
    }

    public void userDisconnect() {

        // Clearing the flag first stops onConnectionStateChange from reconnecting after this
        // disconnect.
        userConnected = false;
        if (connectionState == 2 || connectionState == 1) {
            disconnectGatt(bluetoothGatt);
        }
    }

    private void handlePcBaseTableEvent(final ProcessMessageServiceEvent event) {

        switch (event.getState()) {
            case "pc_base_table_state_init":
                // Init state is answered with cmdNeg32_1 followed by 0xff; the clone and
                // peripheral handlers send the same bytes.
                sendMessage((byte) 1, Converter.concat(Units.cmdNeg32_1, new byte[]{(byte) 0xff}));
                break;
        }
    }

    /**
     * Maps firmware progress states to transfer actions; every branch does nothing when no
     * firmware is set.
     */
    private void handleFirmwareSignal(final ProcessMessageServiceEvent event) {

        switch (event.getState()) {
            case "signal_firmware_state_start":

                if (firmware != null) {
                    Log.d("Firmware", "START");
                    // Restarts the transfer from the beginning and sends its first message.
                    messageQueue.add(firmware.restartAndNext());
                    sendQueuedMessage();
                }
            case "signal_firmware_state_finish":
                if (firmware != null) {
                    if (firmware.getFinished()) {
                        Log.d("Firmware", "FINISH");
                        EventBus.getDefault().post(new ReceiveDateEvent("firmware_state", new FirmwareState(2, 0, -1)));
                        sendMessage((byte) 1, Converter.concat(Units.cmdNeg32_1, new byte[]{127}));
                        // Returns instead of breaking; in this method both leave with the same
                        // effect.
                        return;
                    }
                }
                break;
            case "signal_firmware_state_next":
                if (firmware != null) {
                    if (!firmware.getFinished()) {
                        Log.d("Firmware", "Send next - " + firmware.getPackageIndex() + " from " + firmware.getPackageCount());
                        // retry moves the firmware back to resend, then sendCurrentMessage
                        // continues the current message or starts the next packet.
                        firmware.retry();
                        EventBus.getDefault().post(new ReceiveDateEvent("firmware_state", new FirmwareState(0, firmware.getPackageCount(), firmware.getPackageIndex())));
                        sendCurrentMessage();
                    }
                }
                break;
            case "signal_firmware_state_repeat":
                if (firmware != null) {
                    if (!firmware.getFinished()) {
                        Log.d("Firmware", "Repeat - " + firmware.getPackageIndex());
                        // rewind repositions the transfer and the current message continues;
                        // progress is posted afterwards, so it shows the index after the send.
                        firmware.rewind();
                        sendCurrentMessage();
                        EventBus.getDefault().post(new ReceiveDateEvent("firmware_state", new FirmwareState(0, firmware.getPackageCount(), firmware.getPackageIndex())));
                    }
                }
                break;
            case "signal_firmware_state_error":
                if (firmware != null) {
                    Log.d("Firmware", "ERROR AND STOP");
                    // Resetting and dropping the firmware ends the transfer; later firmware
                    // signals do nothing until setFirmware is called again.
                    firmware.reset();
                    firmware = null;
                }
                break;
        }
    }

    public SignalManufactureData getSignalManufactureData() {
        return signalManufactureData;
    }

    private void handlePcBasePeripheralEvent(final ProcessMessageServiceEvent event) {

        switch (event.getState()) {
            case "pc_base_PERIPHERAL_state_init":
                sendMessage((byte) 1, Converter.concat(Units.cmdNeg32_1, new byte[]{(byte) 0xff}));
                break;
        }
    }

    public int getConnectionState() {
        return connectionState;
    }

    /**
     * Puts frames together from notification chunks; synchronized so a chunk is handled as a whole
     * before the next one starts.
     */
    private synchronized void handleReceivedPacket(byte[] bytes) {

        try {
            cancelBufferClearTimer();
            // A chunk that would pass the current limit drops the partial frame, so that chunk is
            // read as a new frame start.
            checkBufferCapacity(bytes);

            // Position 0 means this chunk starts a frame and must contain the header.
            if (receiveBuffer.position() == 0) {

                // first chunk: STX, little-endian length, status byte
                if (bytes[0] != 2) {
                    throw new Exception("The data in the beginning does not contain the STX");
                }

                // Bytes 1 and 2 give the payload length, low byte first; for 0x10,0x00 that is 16.
                final byte[] copyTempFiled = Arrays.copyOfRange(bytes, 1, 3);
                int tempLength = Converter.bytesToInt(copyTempFiled, ByteOrder.LITTLE_ENDIAN);
                // Byte 3 chooses how much header and trailer length to add; it is a signed byte,
                // so only 1 through 127 choose the wide value.
                if (bytes[3] > 0) {
                    tempLength += Units.fieldLengthWide;
                } else {
                    tempLength += Units.fieldLengthMax;
                }
                // The limit marks where the frame ends; a value above 256 throws, and a first
                // chunk longer than the limit makes put throw, and either exception is caught and
                // clears the buffer.
                receiveBuffer.limit(tempLength);
                receiveBuffer.put(bytes);

            } else {
                receiveBuffer.put(bytes);
            }

            //Если все сообщение принято, то отправить
            if (receiveBuffer.position() >= receiveBuffer.limit()) {
                // A full frame is copied out and the buffer reset for the next one; position can
                // only equal the limit here, since put cannot go past it.
                forwardBuffer(receiveBuffer);
                clearBuffer();

            } else {
                // Incomplete frame: wait for more chunks, but drop the partial data if none arrive
                // in about 12 seconds.
                startBufferClearTimer();
            }
        } catch (Exception e) {
            // A chunk shorter than 4 bytes, a missing STX or an overflow all end here and discard
            // the frame.
            Log.e(logTag, String.valueOf(e.getMessage()));
            clearBuffer();
        }
    }

    public int getDeviceStateCode() {
        return deviceState.getCode();
    }

    private void setDeviceState(byte value) {

        switch (value) {
            case 0:
                deviceState = BLUETOOTH_DEVICE_STATE.LOAD;
                break;
            case 1:
                deviceState = BLUETOOTH_DEVICE_STATE.BASE;
                break;

            default:
                deviceState = BLUETOOTH_DEVICE_STATE.UNKNOWN;
        }
    }

    public void setFirmware(final IFirmware firmware) {
        this.firmware = firmware;
    }

    /**
     * Turns notifications on characteristic A on or off and writes the given CCCD value; returns
     * false when service or descriptor is missing, and on an exception it disconnects.
     */
    private boolean enableDescriptor(BluetoothGatt gatt, byte[] value, boolean isNotification) {

        try {
            Log.d(logTag, "Try set DESCRIPTOR - " + Arrays.toString(value));

            final BluetoothGattService service = gatt.getService(Units.serviceUuidA);
            if (service == null) {
                return false;
            }

            final BluetoothGattCharacteristic characteristic = service.getCharacteristic(Units.characteristicUuidA);
            // A missing characteristic makes getDescriptor throw, which the catch handles by
            // disconnecting.
            final BluetoothGattDescriptor descriptor = characteristic
                    .getDescriptor(Units.clientConfigDescriptorUuid);
            if (descriptor == null) {
                Log.d(logTag, "Service is null");
                return false;
            }

            gatt.setCharacteristicNotification(characteristic, isNotification);
            // Blocks the callback thread for 1.4 seconds between enabling notification locally and
            // writing the descriptor.
            waitMillis(1400);
            descriptor.setValue(value);
            // Unless onDescriptorWrite arrives within 6 seconds and sets notifyEnabled, the link
            // is dropped.
            handler.postDelayed(descriptorTimeoutRunnable, 6000);
            Log.d(logTag, "writing descriptor...");
            // The write's result is only logged; the method returns true whether or not the write
            // was accepted.
            if (gatt.writeDescriptor(descriptor)) {
                Log.d(logTag, "descriptor written");
            }
        } catch (Exception e) {
            disconnectGatt(gatt);
            Log.e(logTag, e.toString());
            return false;
        }
        return true;
    }

    private void handlePcBaseCloneEvent(final ProcessMessageServiceEvent event) {

        switch (event.getState()) {
            case "pc_base_CLONE_state_init":
                sendMessage((byte) 1, Converter.concat(Units.cmdNeg32_1, new byte[]{(byte) 0xff}));
                break;
        }
    }

    /**
     * Posted for 8 seconds after discoverServices; it disconnects if gattServices was never
     * filled.
     */
    private final Runnable servicesTimeoutRunnable = new Runnable() {

        @Override
        public void run() {

            if (gattServices == null) {
                disconnectGatt(bluetoothGatt);
            }
        }
    };

    /**
     * Requests a disconnect and schedules connectRunnable for 8 seconds later to check whether it
     * happened; does nothing when already disconnected (state 0).
     */
    private void disconnectGatt(final BluetoothGatt gatt) {

        if (bluetoothAdapter == null || gatt == null) {
            Log.d(logTag, "BluetoothAdapter not initialized");
            return;
        } else if (connectionState != 0) {
            Log.d(logTag, "try disconnect");
            gatt.disconnect();
            handler.postDelayed(connectRunnable, 8000);
        }
    }

    /**
     * Posted by enableDescriptor; its disconnect starts the reconnect cycle through
     * connectRunnable.
     */
    private final Runnable descriptorTimeoutRunnable = new Runnable() {

        @Override
        public void run() {

            if (!notifyEnabled) {
                disconnectGatt(bluetoothGatt);
            }
        }
    };

    /**
     * Runs after 60 seconds with no received data and no completed write; in BASE state, with
     * nothing queued or in progress, it sends cmdNeg1_1.
     */
    private final Runnable idleCheckRunnable = new Runnable() {

        @Override
        public void run() {

            if (messageQueue.isEmpty()) {
                if (currentMessage == null) {
                    if (deviceState == BLUETOOTH_DEVICE_STATE.BASE) {
                        sendMessage((byte) 1, Units.cmdNeg1_1);
                    }
                }
            }
        }
    };

    /**
     * The current GATT object; connect replaces it, and callbacks from any other object are
     * ignored in onConnectionStateChange.
     */
    private BluetoothGatt bluetoothGatt;
    /**
     * Callbacks run on a Bluetooth binder thread, not the handler's thread, and share state with
     * the handler runnables and timers.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        @Override
        public void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {

            if (deviceAddress == null) {
                return;
            }

            // Only notifications from the saved device reach frame assembly.
            if (deviceAddress.equals(gatt.getDevice().getAddress())) {
                handleCharacteristic(characteristic);
            }
        }

        @Override
        public void onCharacteristicRead(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, int status) {

            if (deviceAddress == null) {
                return;
            }

            if (deviceAddress.equals(gatt.getDevice().getAddress())) {
                // Failed reads are dropped; successful ones follow the same path as notifications.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    handleCharacteristic(characteristic);
                }
            }
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, int status) {

            // Unlike the other callbacks, a null deviceAddress does not stop processing here.
            if (deviceAddress != null && !deviceAddress.equals(gatt.getDevice().getAddress())) {
                return;
            }
            // Each completed write pushes the idle check 60 seconds further.
            handler.removeCallbacks(idleCheckRunnable);
            switch (status) {
                case BluetoothGatt.GATT_SUCCESS:
                    // A successful write sends the next chunk or next message; failed writes send
                    // nothing, leaving the packet timeout to fire.
                    sendCurrentMessage();
                    /* inactivity check for device */
                    handler.postDelayed(idleCheckRunnable, 60000L);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {

            if (deviceAddress == null) {
                return;
            }

            // Ignores callbacks from a GATT that connect has already replaced.
            if (!gatt.equals(bluetoothGatt)) {
                return;
            }

            if (!deviceAddress.equals(gatt.getDevice().getAddress())) {
                return;
            }

            // Drops every pending reconnect, timeout and idle check, since each connection change
            // starts its own.
            handler.removeCallbacksAndMessages(null);

            if (newState == BluetoothProfile.STATE_CONNECTED) {
                logConnectionEvent("Connect");
                // A connect reported with an error status is undone and retried through
                // connectRunnable after 8 seconds.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    userConnected = true;
                    connectionState = 2;
                    Log.d(logTag, "Connect: status - " + status + ";  new Status - " + newState + "; User connect - " + userConnected);
                    lastDeviceName = getDeviceName();
                    // Waits one second on the callback thread before discovery.
                    waitMillis(1000);
                    gatt.discoverServices();
                    // Discovery must finish within 8 seconds or servicesTimeoutRunnable
                    // disconnects.
                    handler.postDelayed(servicesTimeoutRunnable, 8000);
                } else {
                    connectionState = 0;
                    gatt.disconnect();
                    handler.postDelayed(connectRunnable, 8000);
                }

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {

                if (deviceAddress != null) {
                    if (gatt.getDevice().getAddress().equals(deviceAddress)) {
                        logConnectionEvent("Disconnect");
                        // Device state is cleared because the next link must report it again.
                        deviceState = BLUETOOTH_DEVICE_STATE.UNKNOWN;
                        if (firmware != null) {
                            if (firmware.getFinished()) {
                                EventBus.getDefault().post(new ServiceUpdateEvent("Log 0ff"));

                            }
                        }
                        Log.d(logTag, "Disconnect: status - " + status + ";  state - " + newState + "; User connect - " + userConnected);

                        showStatusNotification(R.mipmap.ic_car_disconnected, getDeviceName(), getResources().getString(R.string.manage_device_state_disconnect), false);
                        // closeGatt resets all connection state, including queue, firmware and
                        // buffers, before a reconnect.
                        closeGatt(gatt);
                        EventBus.getDefault().post(new ServiceUpdateEvent("GAT_DISCON"));

                        // Reconnects at once unless the user disconnected or the status is
                        // GATT_FAILURE.
                        if ((status != BluetoothGatt.GATT_FAILURE) && (userConnected)) {
                            connect(deviceAddress);
                        }
                    }
                }
            }
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
            if (deviceAddress != null && !deviceAddress.equals(gatt.getDevice().getAddress())) {
                return;
            }
            // Any descriptor write result cancels the 6-second setup timeout.
            handler.removeCallbacks(descriptorTimeoutRunnable);
            userConnected = true;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.d(logTag, "SET DESCRIPTOR - " + Arrays.toString(descriptor.getValue()));
                // An enable write completes setup: the link counts as ready, connection and
                // SET_COM_PORT events are posted, and command 23 is sent as the first message.
                if (descriptor.getValue() == BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) {
                    notifyEnabled = true;
                    showStatusNotification(R.mipmap.ic_car_connected_white_24dp, getDeviceName(), getResources().getString(R.string.manage_device_state_connect), false);
                    EventBus.getDefault().post(new ServiceUpdateEvent("GAT_CON"));
                    EventBus.getDefault().post(new ServiceUpdateEvent("SET_COM_PORT", 0x0000));
                    sendMessage((byte) 23, Units.noopCmdD);
                } else if (descriptor.getValue() == BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE) {
                    // When the disable value was written, notifications are enabled again; a
                    // failure disconnects.
                    if (!enableDescriptor(gatt, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, true)) {
                        disconnectGatt(gatt);
                    }
                }
            } else {
                // A failed descriptor write drops the link and posts SET_COM_PORT with the other
                // value.
                disconnectGatt(gatt);
                EventBus.getDefault().post(new ServiceUpdateEvent("SET_COM_PORT", 0x0101));
            }
            Log.d(logTag, "Descriptor: status - " + status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {

            if (deviceAddress == null || !deviceAddress.equals(gatt.getDevice().getAddress())) {
                return;
            }
            Log.d(logTag, "MTU change: status - " + status + ";  mtu - " + mtu);
            // A successful MTU change starts service discovery again; a failure disconnects.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                gatt.discoverServices();
            } else {
                disconnectGatt(gatt);
            }
        }

        @Override
        public void onReadRemoteRssi(final BluetoothGatt gatt, final int rssi, final int status) {

            super.onReadRemoteRssi(gatt, rssi, status);
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {

            if (deviceAddress != null && !deviceAddress.equals(gatt.getDevice().getAddress())) {
                return;
            }
            // Any discovery result cancels the 8-second discovery timeout.
            handler.removeCallbacks(servicesTimeoutRunnable);
            userConnected = true;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.d(logTag, "onServicesDiscovered received: " + status);
                // Filled only while connectionState is 2; see getGattServices.
                gattServices = getGattServices();

                EventBus.getDefault().post(new ServiceUpdateEvent("GAT_DISC"));

                // Next setup step: enable notifications, then wait for onDescriptorWrite.
                if (!enableDescriptor(gatt, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, true)) {
                    disconnectGatt(gatt);
                }

            } else {
                disconnectGatt(gatt);
            }
        }
    };

    /**
     * Each notification or read pauses the idle check, passes non-empty data to frame assembly,
     * then starts the 60-second check again.
     */
    private void handleCharacteristic(final BluetoothGattCharacteristic characteristic) {

        /* inactivity check for device */
        handler.removeCallbacks(idleCheckRunnable);
        byte[] data = characteristic.getValue();
        Log.d(logTag, "Received data: " + Converter.bytesToHex(characteristic.getValue()));
        if ((data != null) && (data.length > 0)) {

            handleReceivedPacket(data);
        }
        /* something returned, re-arm check */
        handler.postDelayed(idleCheckRunnable, 60000L);
    }

    /**
     * Compares the chunk's end position with the current limit; for a 20-byte chunk at position
     * 240 with limit 256 the end is 260, so the partial frame is cleared.
     */
    private void checkBufferCapacity(byte[] bytes) {

        int bufferLimit = receiveBuffer.limit();
        int bufferPosition = receiveBuffer.position();
        int requiredPosition = bytes.length + bufferPosition;
        if (requiredPosition > bufferLimit) {
            Log.d(logTag, "Buffer clear 6");
            clearBuffer();
        }
    }

    /**
     * Sets the target characteristic and restarts the message from chunk 0.
     */
    private void prepareWrite(BluetoothGattCharacteristic characteristic, Message message) {

        writeCharacteristic = characteristic;
        message.setSequence(0);
        currentMessage = message;
    }

    /**
     * Builds one message and replaces everything queued with it; a null build result leaves the
     * queue untouched.
     */
    public void sendMessage(byte command, byte[] data) {
        final Message message = MessageConverter.buildMessage(command, data);
        if (message == null) {
            return;
        }

        messageQueue.clear();
        messageQueue.add(message);
        sendQueuedMessage();
    }

    /**
     * Replaces the queue with the given messages in their order and starts sending the first.
     */
    public void sendMessages(Queue<Message> queue) {
        messageQueue.clear();
        messageQueue.addAll(queue);
        sendQueuedMessage();
    }

    /**
     * Copies exactly limit bytes from the start of the backing array into a new array, so the
     * processing service gets only the frame and not the rest of the buffer.
     */
    private void forwardBuffer(ByteBuffer buffer) {

        ByteBuffer moveBuffer = ByteBuffer.allocate(buffer.limit());
        moveBuffer.put(buffer.array(), 0, buffer.limit());
        if (processingService != null) {
            processingService.processRawData(moveBuffer.array());
        }
    }

    /**
     * Repeat resets the firmware without sending; reset rewinds an unfinished transfer and
     * continues it at once.
     */
    private void handleFileErrorEvent(ProcessMessageServiceEvent event) {

        switch (event.getState()) {
            case "file_error_state_repeat":
                if (firmware != null) {
                    firmware.reset();
                }
                break;
            case "file_error_state_reset":
                if (firmware != null) {
                    if (!firmware.getFinished()) {
                        firmware.rewind();
                        sendCurrentMessage();
                        EventBus.getDefault().post(new ReceiveDateEvent("firmware_state", new FirmwareState(0, firmware.getPackageCount(), firmware.getPackageIndex())));
                    }
                }
                break;
        }
    }

    /**
     * Opens a direct GATT connection to the address; it does nothing when the adapter is missing,
     * the address is null or Bluetooth is off.
     */
    private void connect(String address) {

        if (bluetoothAdapter == null || address == null) {
            Log.d(logTag, "BluetoothAdapter not initialized or unspecified model.");
            return;
        }

        if (bluetoothAdapter.isEnabled()) {
            this.deviceAddress = address;
            final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
            if (device == null) {
                Log.d(logTag, "Device not found.  Unable to connect.");
                return;
            }

            this.lastDeviceName = Bluetooth.getDeviceName(device);
            showStatusNotification(R.mipmap.ic_car_disconnected, getDeviceName(), getResources().getString(R.string.manage_device_state_disconnect), false);
            // We want to directly connect to the device, so we are setting the autoConnect
            // parameter to false.
            Log.d(logTag, "Trying to create new connection.");
            // Marked connecting before connectGatt, so disconnectGatt and connectRunnable treat
            // the attempt as live.
            connectionState = 1;
            if (bluetoothGatt != null) {
                // The previous GATT is closed so only one client object stays open; its later
                // callbacks are filtered out by object comparison.
                bluetoothGatt.close();
            }
            bluetoothGatt = device.connectGatt(getApplicationContext(), false, gattCallback);
            EventBus.getDefault().post(new ServiceUpdateEvent("TRY_CONNECT"));
        } else {
            Log.d(logTag, "BluetoothAdapter not initialized or unspecified model.");
        }
    }

    /**
     * Flips on every closeGatt with a GATT, so the cache refresh runs on every other close,
     * starting with the first.
     */
    private boolean refreshFlag = true;

    /**
     * Resets all per-connection state (queue, current message, firmware, timers, buffer, notify
     * flag) even when gatt is null, then refreshes and closes the GATT if given.
     */
    private void closeGatt(BluetoothGatt gatt) {

        // Removes every pending handler task, so no reconnect or timeout fires after this close.
        handler.removeCallbacksAndMessages(null);
        if (messageQueue != null) {
            messageQueue.clear();
        }

        currentMessage = null;
        firmware = null;
        connectionState = 0;
        deviceState = BLUETOOTH_DEVICE_STATE.UNKNOWN;
        if (signalManufactureData != null) {
            signalManufactureData.setSignalState(3);
        }

        cancelBufferClearTimer();
        cancelPacketTimeout();
        clearBuffer();
        gattServices = null;
        notifyEnabled = false;

        if (gatt == null) {
            return;
        }

        // With the flag true the refresh runs and the flag becomes false; the next close skips it
        // and sets the flag back.
        refreshGattCache(gatt, refreshFlag);
        refreshFlag = !refreshFlag;

        Log.d(logTag, "Gat closed");
        gatt.close();
    }

    /**
     * Calls the GATT object's refresh method through reflection; a missing method or failed call
     * is only logged.
     */
    private void refreshGattCache(final BluetoothGatt gatt, final boolean needToRefresh) {

        if (!needToRefresh) {
            return;
        }

        try {
            Method localMethod = gatt.getClass().getMethod("refresh");
            if (localMethod != null) {
                final boolean bool = (Boolean) localMethod.invoke(gatt);
                Log.e(logTag, "Refreshing result: " + bool);
            }
        } catch (Exception localException) {
            Log.e(logTag, "An exception occurred while refreshing device", localException);
        }
    }

    /**
     * Writes the chunk at the current sequence of the message's framed bytes, advances the
     * sequence, and arms the packet timeout; once every chunk is sent it clears currentMessage and
     * moves to the next message.
     */
    private void sendNextPacket(final Message message) {
        cancelPacketTimeout();
        int index = message.getSequence();
        // Sequence reaching the chunk count means the message is done.
        if (index >= message.getLength()) {
            currentMessage = null;
            sendCurrentMessage();
            return;
        }

        int startPos;
        int endPos;
        // The last chunk ends at the end of the byte array; with a chunk size of 20 and 45 bytes
        // in 3 chunks, index 2 covers bytes 40 to 45 while earlier ones cover 0 to 20 and 20 to
        // 40.
        if ((message.getLength() - index - 1) == 0) {
            startPos = index * Units.fieldLengthLimit;
            endPos = startPos + (message.getCrc().length - (index * Units.fieldLengthLimit));

        } else {
            startPos = index * Units.fieldLengthLimit;
            endPos = startPos + Units.fieldLengthLimit;
        }

        final byte[] packet = Arrays.copyOfRange(message.getCrc(), startPos, endPos);
        // The sequence advances before the null check, so with no write characteristic the chunk
        // counts as sent although nothing is written.
        message.setSequence(index + 1);

        if (writeCharacteristic == null) {
            return;
        }

        // With the counter starting at 0, writes 1 to 21 go without response and write 22 asks for
        // one, then the cycle repeats.
        if (writeCounter > writeTypeThreshold) {

            writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            writeCounter = 0;
        } else {
            writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            writeCounter++;
        }
        writeCharacteristic.setValue(packet);
        // The result is not checked; the next chunk waits for onCharacteristicWrite and the packet
        // timeout covers a write that never completes.
        bluetoothGatt.writeCharacteristic(writeCharacteristic);
        Log.d(logTag, "Send current package: " + Converter.bytesToHex(packet));
        startPacketTimeout();

    }

    /**
     * Builds the connection status notification on the connect channel; true makes it the
     * foreground notification, and false reposts under the same id, replacing it.
     */
    private void showStatusNotification(int idDrawableIcon, String deviceName, String stateDevice, boolean stopForegroundNotification) {

        final Intent intent = new Intent(this, MainActivity.class);
        // FLAG_UPDATE_CURRENT reuses one pending intent with request code 0, so every notification
        // here opens MainActivity the same way.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        final Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_dark);
        Notification notification = notificationUtils.buildNotification(HelpMethods.prepareLargeIcon(icon),
                idDrawableIcon, deviceName + ": " + stateDevice,
                deviceName, stateDevice,
                2, Notification.PRIORITY_HIGH, pendingIntent, connectChannelId);
        if (stopForegroundNotification) {
            startForeground(foregroundNotificationId, notification);
        } else {
            notificationUtils.showNotification(notification, foregroundNotificationId);
        }
    }

    /**
     * Shows one telemetry event if notifications are enabled; data[1] gives the event name, and
     * frames that isKnownCommandFrame accepts use the alarm channel and color.
     */
    private void showTelemetryNotification(Integer eventName, long time, byte[] data) {

        if (settingManager.isNotificationsEnabled()) {
            Intent intent = new Intent(this, MainActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            final Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_dark);
            final Notification notification = notificationUtils.buildExtendedNotification(HelpMethods.prepareLargeIcon(icon),
                    eventName,
                    EventUtil.getEventName(data[1], Application.getInstance().getContext()),
                    EventUtil.getEventName(data[1], Application.getInstance().getContext()),
                    EventUtil.getEventDescription(false, false, data, Application.getInstance().getContext()),
                    time, 1, Notification.PRIORITY_HIGH,
                    ThemeResUtil.getThemeColor(Units.isKnownCommandFrame(data) ? R.attr.colorAttention : R.attr.pandora_notification_color,
                            getApplicationContext()), settingManager.isNotificationVibrateOn(), settingManager.isNotificationRingtoneOn(),
                    HelpMethods.isImportantEvent(data), pendingIntent, Units.isKnownCommandFrame(data) ? alarmChannelId : eventChannelId);

            // The id changes only when all rules are shown; otherwise each event replaces the
            // previous event notification.
            if (settingManager.isShowAllRules()) {
                settingManager.incrementNotificationId();
            }

            notificationUtils.showNotification(notification, Application.getInstance().getSettingManager().getNotificationId());

            // Turns the screen on after posting so the event is seen.
            wakeScreen();
        }
    }

    private void logConnectionEvent(String event) {
    }

    /**
     * Posts a public balance notification whose title adds the amount; the fixed id keeps only the
     * latest.
     */
    private void showSimBalanceNotification(SimBalance simBalance) {

        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        final Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_dark);
        final Notification notification = notificationUtils.createBuilder(HelpMethods.prepareLargeIcon(icon),
                R.drawable.ic_sim_card_black_24dp,
                getString(R.string.text_notification_sim_balance_channel),
                getString(R.string.text_notification_sim_balance_title).concat(" ").concat(String.valueOf(simBalance.getAmount())),
                simBalance.getText(),
                Notification.VISIBILITY_PUBLIC, Notification.PRIORITY_HIGH, pendingIntent, simBalanceChannelId).build();
        notificationUtils.showNotification(notification, simBalanceNotificationId);
    }

    /**
     * Blocks the calling thread for up to msWait milliseconds; nothing notifies waitLock, so only
     * the timeout or an interrupt ends the wait.
     */
    protected void waitMillis(int msWait) {

        synchronized (waitLock) {
            try {
                waitLock.wait(msWait);
            } catch (InterruptedException e) {
                // interruption only ends the wait early
            }
        }
    }

    /**
     * Device mode with numeric codes; getDeviceStateCode exposes the code, where -1 is unknown,
     * and receiveProcessEvent compares against code 0 for LOAD.
     */
    public enum BLUETOOTH_DEVICE_STATE {
        UNKNOWN(-1),
        LOAD(0),
        BASE(1);

        private final int code;

        BLUETOOTH_DEVICE_STATE(int code) {
            this.code = code;
        }

        public int getCode() {

            return code;
        }
    }

}
