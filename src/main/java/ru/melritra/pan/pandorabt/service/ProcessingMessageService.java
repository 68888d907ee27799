/*
 * Bound Android service that turns raw byte frames into parsed objects and publishes them on the
 * default greenrobot EventBus. processRawData parses each frame on a worker thread that it joins
 * before returning. A frame whose header carries a non-zero error code goes to processErrorCode;
 * otherwise dispatchMessage routes on the command byte to handlers that choose a converter by a
 * type byte inside the data. Three pieces of state span calls: retryCount across error frames,
 * lastTelemetry and lastTelemetryTime for spotting repeated telemetry, and dataStore with
 * loadingData for multi-packet transfers, where a size header (0xA2, 0xA7 or 0xAA) must arrive
 * before its 0x80 chunks are parsed.
 */
package ru.melritra.pan.pandorabt.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.db.DbHelper;
import ru.melritra.pan.pandorabt.db.entity.DbTelemetry;
import ru.melritra.pan.pandorabt.entity.BeaconsTelemetry;
import ru.melritra.pan.pandorabt.entity.BluetoothManufactureData;
import ru.melritra.pan.pandorabt.entity.DoorModuleTelemetry;
import ru.melritra.pan.pandorabt.entity.FirmwareState;
import ru.melritra.pan.pandorabt.entity.ImmobilizerTelemetry;
import ru.melritra.pan.pandorabt.entity.KeychainTelemetry;
import ru.melritra.pan.pandorabt.entity.Message;
import ru.melritra.pan.pandorabt.entity.NavTelemetry;
import ru.melritra.pan.pandorabt.entity.PCStatus;
import ru.melritra.pan.pandorabt.entity.PcDataStore;
import ru.melritra.pan.pandorabt.entity.RelaysTelemetry;
import ru.melritra.pan.pandorabt.entity.RhmTelemetry;
import ru.melritra.pan.pandorabt.entity.SignalManufactureData;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.entity.clone.CloneStatus;
import ru.melritra.pan.pandorabt.helper.Units;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ProcessMessageServiceEvent;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ReceiveDateEvent;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;
import ru.melritra.pan.pandorabt.helper.converter.BluetoothManufactureConverter;
import ru.melritra.pan.pandorabt.helper.converter.Converter;
import ru.melritra.pan.pandorabt.helper.converter.MessageConverter;
import ru.melritra.pan.pandorabt.helper.converter.PcConverter;
import ru.melritra.pan.pandorabt.helper.converter.ResponseConverter;
import ru.melritra.pan.pandorabt.helper.converter.balance.SimBalanceConverter;
import ru.melritra.pan.pandorabt.helper.converter.clone.CloneConverterImp;
import ru.melritra.pan.pandorabt.helper.converter.clone.ICloneConverter;
import ru.melritra.pan.pandorabt.helper.converter.inform.BeaconInformationConverter;
import ru.melritra.pan.pandorabt.helper.converter.inform.DoorModuleInformationConverter;
import ru.melritra.pan.pandorabt.helper.converter.inform.KeychainInformationConverter;
import ru.melritra.pan.pandorabt.helper.converter.inform.NavInformationConverter;
import ru.melritra.pan.pandorabt.helper.converter.inform.RelayInformationConverter;
import ru.melritra.pan.pandorabt.helper.converter.inform.RhmInformationConverter;
import ru.melritra.pan.pandorabt.helper.converter.peripheral.PeripheralDeviceMapper;
import ru.melritra.pan.pandorabt.helper.converter.table.ITableConverter;
import ru.melritra.pan.pandorabt.helper.converter.table.SettingTableConverter;
import ru.melritra.pan.pandorabt.helper.converter.telemetry.BeaconsTelemetryConverter;
import ru.melritra.pan.pandorabt.helper.converter.telemetry.DoorModuleTelemetryConverter;
import ru.melritra.pan.pandorabt.helper.converter.telemetry.ImmobilizerTelemetryConverter;
import ru.melritra.pan.pandorabt.helper.converter.telemetry.KeychainTelemetryConverter;
import ru.melritra.pan.pandorabt.helper.converter.telemetry.NavTelemetryConverter;
import ru.melritra.pan.pandorabt.helper.converter.telemetry.RelaysTelemetryConverter;
import ru.melritra.pan.pandorabt.helper.converter.telemetry.RhmTelemetryConverter;
import ru.melritra.pan.pandorabt.helper.converter.telemetry.SignalLogConverter;
import ru.melritra.pan.pandorabt.helper.converter.telemetry.SignalManufactureConverter;
import ru.melritra.pan.pandorabt.helper.converter.telemetry.TelemetryConverter;

public class ProcessingMessageService extends Service {

    /**
     * Only used to give each worker thread a distinct name; it grows by one on every
     * processRawData call.
     */
    private int threadCounter = 0;
    /**
     * Most recent telemetry with header byte 1 and an event code other than 20;
     * isRepeatedTelemetry compares against it and copyPreviousValues copies from it.
     */
    private Telemetry lastTelemetry = null;
    /**
     * System.nanoTime() reading taken when lastTelemetry was stored; while lastTelemetry is null
     * isRepeatedTelemetry returns false before this value is ever compared.
     */
    private long lastTelemetryTime = Long.MIN_VALUE;

    /**
     * Replaced by a new SettingTableConverter on every 0xA2 header, even one with a size of zero,
     * and used once a TABLE transfer fills dataStore.
     */
    private ITableConverter tableConverter;
    /**
     * Transfer buffer created by a size header with a positive size, filled by 0x80 chunks and
     * reset once full; a header with size zero or less sets loadingData to UNDEF but leaves any
     * earlier store in place, so a later full store is reset without anything being posted.
     */
    private PcDataStore dataStore;
    /**
     * Replaced by a new CloneConverterImp on every 0xA7 header and used once a CLONE transfer
     * fills dataStore.
     */
    private ICloneConverter cloneConverter;
    /**
     * Created once in onCreate; it reads the 0xAA header fields and parses a completed
     * PERIPHERAL_DEVICE transfer.
     */
    private PeripheralDeviceMapper peripheralDeviceMapper;
    /**
     * Counts consecutive reset-type error frames through shouldRetry; dispatchMessage and unlisted
     * error codes set it back to 0.
     */
    private int retryCount;

    /**
     * Selects which parser receives a full dataStore; it starts as UNDEF in onCreate and only a
     * size header changes it.
     */
    LoadingData loadingData;

    private enum LoadingData {
        CLONE,
        TABLE,
        PERIPHERAL_DEVICE,
        UNDEF
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(ProcessingMessageService.class.getName(), "onBind");
        return new ProcessingMessageServiceBinder(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration is undone in onDestroy; without that the default bus would keep delivering
        // to a destroyed service.
        EventBus.getDefault().register(this);

        Log.d(ProcessingMessageService.class.getName(), "Create");

        loadingData = LoadingData.UNDEF;
        peripheralDeviceMapper = new PeripheralDeviceMapper();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        Log.d(ProcessingMessageService.class.getName(), "onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(ProcessingMessageService.class.getName(), "onStartCommand");
        // START_STICKY asks the system to recreate the service after it is killed, in which case
        // onStartCommand may receive a null intent.
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(ProcessingMessageService.class.getName(), "onUnbind");
        return super.onUnbind(intent);
    }

    /**
     * Routes a frame with no header error by its command byte: 0x81 telemetry, 0x83 immobilizer,
     * 0x87 module information, 0x99 manufacture data, 0x88 module telemetry; any other command is
     * posted unchanged as "receive_message".
     */
    private void dispatchMessage(Message message) {

        switch (message.getCommand()){
            case (byte) 0x81:
                processTelemetryMessage(message);
            break;
            case (byte) 0x83 :
                processImmobilizerTelemetry(message);
            break;
            case (byte) 0x87 :
                processBaseAddressInfo(message);
            break;
            case (byte) 0x99 :
                processManufactureData(message);
            break;
            case (byte) 0x88 :
                processModuleTelemetry(message);
            break;
            case (byte)0x97:
                // For 0x97 the first data byte is posted as the new device state; a frame with
                // null or empty data falls back to the generic event.
                if (message.getData() != null && message.getData().length > 0) {
                    EventBus.getDefault().post(new ProcessMessageServiceEvent("set_device_state", message.getData()[0]));
                } else {
                    EventBus.getDefault().post(new ReceiveDateEvent("receive_message", message));
                }
            break;
            default:
                EventBus.getDefault().post(new ReceiveDateEvent("receive_message", message));
        }

        // Clearing the counter after every frame that reached dispatch means the retry limit in
        // shouldRetry only applies to reset-type errors that arrive back to back.
        retryCount = 0;
    }

    /**
     * Reset-type codes post "file_error_state_reset" while shouldRetry allows it: with retryCount
     * 0 the first three such frames post and raise it to 3, the fourth posts nothing and sets it
     * to 0, and the cycle starts again. Repeat-type codes post "file_error_state_repeat" every
     * time without touching the counter, and any other code clears it.
     */
    private void processErrorCode(Message message, int errorCode) {
        switch(errorCode) {
            case 0x4E40:
            case 0x5017:
            case 0x520D:
            case 0x521A:
                if (shouldRetry() == true)
                    EventBus.getDefault().post(new ProcessMessageServiceEvent("file_ble_event", "file_error_state_reset", errorCode));
                break;
            case 0x4F4D:
            case 0x5209:
            case 0x520F:
            case 0x5211:
            case 0x5216:
            case 0x5218:
            case 0x5219:
                EventBus.getDefault().post(new ProcessMessageServiceEvent("file_ble_event", "file_error_state_repeat", errorCode));
                break;
            default:
                retryCount = 0;
        }
        // Runs for every error code, so subscribers to the generic event also see each error
        // frame.
        EventBus.getDefault().post(new ReceiveDateEvent("receive_message", message));
    }

    /**
     * The first data byte names the module type and only the bytes after it, copied from index 1,
     * go to that module's converter; empty data or an unlisted type posts nothing.
     */
    private void processModuleTelemetry(Message message) {
        byte[] data = message.getData();
        if (data == null || data.length == 0) {
            return;
        }

        switch (data[0]) {
            case 0x00: // Beacons
                // For a one-byte frame copyOfRange(data, 1, 1) gives an empty array, so each
                // converter may receive zero bytes.
                BeaconsTelemetry beaconsTelemetry = BeaconsTelemetryConverter.parseBeaconsTelemetry(Arrays.copyOfRange(data, 1, data.length));
                EventBus.getDefault().post(new ReceiveDateEvent("type_beacons_info", beaconsTelemetry));
            break;
            case 0x01: // Relays
                RelaysTelemetry relaysTelemetry = RelaysTelemetryConverter.parseRelaysTelemetry(Arrays.copyOfRange(data, 1, data.length));
                EventBus.getDefault().post(new ReceiveDateEvent("type_relays_info", relaysTelemetry));
            break;
            case 0x05: // Keychain
                KeychainTelemetry keychainTelemetry = KeychainTelemetryConverter.parseKeychainTelemetry(Arrays.copyOfRange(data, 1, data.length));
                EventBus.getDefault().post(new ReceiveDateEvent("type_keychain_info", keychainTelemetry));
                break;
            case 0x06: // Rhm
                RhmTelemetry rhmTelemetry = RhmTelemetryConverter.parse(Arrays.copyOfRange(data, 1, data.length));
                EventBus.getDefault().post(new ReceiveDateEvent("type_rhm_info", rhmTelemetry));
                break;
            case 0x08: // Doors
                DoorModuleTelemetry doorModuleTelemetry = DoorModuleTelemetryConverter.parseDoorModuleTelemetry(Arrays.copyOfRange(data, 1, data.length));
                EventBus.getDefault().post(new ReceiveDateEvent("type_doors_info", doorModuleTelemetry));
                break;
            case 0x04: // Nav
                NavTelemetry navTelemetry = NavTelemetryConverter.parseNavTelemetry(Arrays.copyOfRange(data, 1, data.length));
                EventBus.getDefault().post(new ReceiveDateEvent("type_nav_info", navTelemetry));
                break;
            default:
                break;
        }
    }

    /**
     * A null result from the converter falls back to posting the whole message as
     * "receive_message".
     */
    private void processImmobilizerTelemetry(Message message) {
        ImmobilizerTelemetry immobilizerTelemetry = ImmobilizerTelemetryConverter.parseImmobilizerTelemetry(message.getData());
        if (immobilizerTelemetry != null) {
            EventBus.getDefault().post(new ReceiveDateEvent("type_imm_telem", immobilizerTelemetry));
        } else {
            EventBus.getDefault().post(new ReceiveDateEvent("receive_message", message));
        }
    }

    /**
     * Unlike processModuleTelemetry, the module type here is read from byte 6 and the whole array
     * goes to the converter; arrays of six bytes or fewer, or an unlisted type, post nothing.
     */
    private void processBaseAddressInfo(Message message) {
        byte[] data = message.getData();
        if (data.length > 6) {
            switch(data[6]) {
                case 0x00:
                    EventBus.getDefault().post(new ReceiveDateEvent("type_base_address_info", BeaconInformationConverter.parseBeaconInformation(data)));
                break;
                case 0x01:
                    EventBus.getDefault().post(new ReceiveDateEvent("type_base_address_info", RelayInformationConverter.parseRelayInformation(data)));
                break;
                case 0x04:
                    EventBus.getDefault().post(new ReceiveDateEvent("type_base_address_info", NavInformationConverter.parseNavInformation(data)));
                break;
                case 0x05:
                    EventBus.getDefault().post(new ReceiveDateEvent("type_base_address_info", KeychainInformationConverter.parseKeychainInformation(data)));
                break;
                case 0x06:
                    EventBus.getDefault().post(new ReceiveDateEvent("type_base_address_info", RhmInformationConverter.parseRhmInformation(data)));
                break;
                case 0x08:
                    EventBus.getDefault().post(new ReceiveDateEvent("type_base_address_info", DoorModuleInformationConverter.parseDoorModuleInformation(data)));
                break;
            }
        }
    }

    private void processManufactureData(Message message) {
        BluetoothManufactureData manufactureData = BluetoothManufactureConverter.parse(message);
        EventBus.getDefault().post(new ReceiveDateEvent("type_imm_manuf", manufactureData));
    }

    /**
     * The first data byte selects the telemetry sub-type; a frame with empty data posts
     * "signal_cmd_event" followed by the generic event.
     */
    private void processTelemetryMessage(Message message) {

        if (message.getData().length > 0) {
            switch (message.getData()[0]) {
                case 0x01:
                case 0x02:
                case 0x03:
                    Telemetry parsedTelemetry = TelemetryConverter.parse(message.getData());
                    final Telemetry telemetry;

                    // Parsed telemetry is only handled when the converter returns a result and the
                    // session has a current device; otherwise this sub-type posts nothing at all.
                    if(parsedTelemetry != null && Application.getInstance().getSessionManager().getCurrentDevice() != null){

                        // Frames whose event data equal Units.noopCmdB are dropped without being
                        // stored or posted.
                        if (!Arrays.equals(parsedTelemetry.getEventData(), Units.noopCmdB)) {
                            boolean isDuplicate = false;

                            // Only the storage depends on DbHelper.isAllowed for the event code in
                            // eventData[1]; the frame is posted either way.
                            if (DbHelper.isAllowed(parsedTelemetry.getEventData()[1])) {
                                Application.getInstance()
                                        .getDatabaseHandler()
                                        .insertTelemetry(DbTelemetry.create(
                                                Application.getInstance().getSessionManager().getCurrentDevice(),
                                                Converter.bytesToHex(parsedTelemetry.getEventData()),
                                                Converter.convertDate(parsedTelemetry.getDate()),
                                                parsedTelemetry.getDataBlock()
                                        ));
                            }

                            telemetry = parsedTelemetry;

                            // Remembering before the duplicate check cannot make a frame match
                            // itself, because rememberTelemetry skips event code 20, the only code
                            // isRepeatedTelemetry can flag.
                            rememberTelemetry(parsedTelemetry);

                            // A repeated frame takes the previous event data and date and is
                            // posted with isDuplicate set to true.
                            if (isRepeatedTelemetry(telemetry)) {
                                isDuplicate = true;
                                copyPreviousValues(telemetry);
                            }

                            EventBus.getDefault().post(new ReceiveDateEvent("type_telemetry", telemetry, isDuplicate));
                        }
                    }

                    break;
                case (byte) 0x04:
                    // Sub-type 0x04 carries a command response parsed from the whole message.
                    EventBus.getDefault()
                            .post(new ReceiveDateEvent("type_resp", ResponseConverter.parseResponse(message)));
                    break;
                case (byte) 0x05:
                    // Sub-type 0x05 frames go to the table handler, which also posts the generic
                    // event itself.
                    processTableMessage(message);
                    break;
                case (byte) 0x06:
                    EventBus.getDefault().post(new ReceiveDateEvent("type_signal_log", SignalLogConverter.parse(message.getData())));
                    break;
                case (byte) 0x07:
                    // DTC frames are posted as the raw data array without parsing.
                    EventBus.getDefault().post(new ReceiveDateEvent("type_dtc", message.getData()));
                    break;
                case (byte) 0x08:
                    EventBus.getDefault()
                            .post(new ReceiveDateEvent("type_sim_balance", SimBalanceConverter.parseBalance(message.getData())));
                    break;
                default:
                    EventBus.getDefault().post(new ReceiveDateEvent("receive_message", message));
            }
        } else {
            EventBus.getDefault().post(new ProcessMessageServiceEvent("signal_cmd_event"));
            EventBus.getDefault().post(new ReceiveDateEvent("receive_message", message));
        }
    }

    /**
     * Only frames longer than eight bytes are decoded; the first five bytes are skipped and
     * data[0] is the table command. For a nine-byte frame, data covers bytes 5 to 8, so it holds
     * four bytes and data[1] is always present.
     */
    private void processTableMessage(Message message) {
        byte[] rawData = message.getData();
        if (rawData.length > 8) {
            byte[] data = Arrays.copyOfRange(rawData, 5, rawData.length);
            switch (data[0]) {
                // Firmware step status in data[1]: 0 finishes, 1 asks for the next block, 2 to 4
                // ask for a repeat and 5 reports an error with FirmwareState(3, 0, -1); any
                // status, listed or not, is then posted as "table_load_status".
                case (byte) (0x90):
                    switch (data[1]) {
                        case 0:
                            EventBus.getDefault().post(new ProcessMessageServiceEvent("signal_firmware", "signal_firmware_state_finish"));
                            break;
                        case 1:
                            EventBus.getDefault().post(new ProcessMessageServiceEvent("signal_firmware", "signal_firmware_state_next"));
                            break;
                        case 2:
                        case 3:
                        case 4:
                            EventBus.getDefault().post(new ProcessMessageServiceEvent("signal_firmware", "signal_firmware_state_repeat"));
                            break;
                        case 5:
                            EventBus.getDefault().post(new ProcessMessageServiceEvent("signal_firmware", "signal_firmware_state_error"));
                            EventBus.getDefault().post(new ReceiveDateEvent("firmware_state", new FirmwareState(3, 0, -1)));
                            break;
                    }
                    EventBus.getDefault().post(new ReceiveDateEvent("table_load_status", data[1]));
                    break;
                case (byte) (0x82):
                    // Commands 0x82, 0x86 and 0x87 each report data[1] as "table_pre_status".
                    EventBus.getDefault().post(new ReceiveDateEvent("table_pre_status", data[1]));
                    break;
                case (byte) (0xF1):
                    // Only the fact that a peripheral command was answered is posted; no data is
                    // attached.
                    EventBus.getDefault().post(new ReceiveDateEvent("DATA_TYPE_PERIPHERAL_CMD_RESP"));
                    break;
                case (byte) 0x81:
                    // A zero status in data[1] starts the firmware process; any other value is
                    // reported as an error with FirmwareState(3, 0, -1).
                    if (data[1] == 0) {
                        EventBus.getDefault().post(new ProcessMessageServiceEvent("signal_firmware", "signal_firmware_state_start"));
                    } else {
                        EventBus.getDefault().post(new ProcessMessageServiceEvent("signal_firmware", "signal_firmware_state_error"));
                        EventBus.getDefault().post(new ReceiveDateEvent("firmware_state", new FirmwareState(3, 0, -1)));
                    }
                    break;
                case (byte) (0x86):
                case (byte) (0x87):
                    EventBus.getDefault().post(new ReceiveDateEvent("table_pre_status", data[1]));
                    break;
                case (byte) (0x80):
                    // Payload chunk; once the store reports full, the buffer goes to the parser
                    // chosen by loadingData and the store is reset. A chunk that arrives before
                    // any size header has created dataStore is dropped.
                    if (this.dataStore == null) {
                        break;
                    }
                    this.dataStore.appendPacket(data);/*add packet to buffer*/
                    // When loadingData is UNDEF a full store matches no branch, so nothing is
                    // posted, but the store is still reset.
                    if (this.dataStore.isFull() == true) {
                        if (loadingData == LoadingData.TABLE) {
                            EventBus.getDefault()
                                    .post(new ReceiveDateEvent("table_getting", tableConverter.parseTable(dataStore.getBuffer().array(), dataStore.getType(), true)));
                        } else if (loadingData == LoadingData.CLONE) {
                            EventBus.getDefault()
                                    .post(new ReceiveDateEvent("table_getting", cloneConverter.parseData(dataStore.getBuffer().array(), dataStore.getType())));
                        } else if (loadingData == LoadingData.PERIPHERAL_DEVICE) {
                            EventBus.getDefault()
                                    .post(new ReceiveDateEvent("table_getting", peripheralDeviceMapper.parseDevices(dataStore.getBuffer().array())));
                        }
                        dataStore.reset();
                    } else {
                        // Progress is reported as the buffer's current position, which grows as
                        // chunks are appended.
                        EventBus.getDefault().post(new ReceiveDateEvent("type_car_table", new PCStatus("table_download_data", dataStore.getBuffer().position())));
                    }
                    break;
                case (byte) (0xAA):
                    // Header for a peripheral device transfer: the length from readLength sets the
                    // store size and the value from readCrc is passed as the store's second
                    // argument.
                    int sizeA = peripheralDeviceMapper.readLength(data);
                    int sizeB = peripheralDeviceMapper.readCrc(data);

                    // A length of zero or less reports "table_error" and parks loadingData at
                    // UNDEF.
                    if (sizeA > 0) {
                        dataStore = new PcDataStore(sizeA, sizeB);
                        loadingData = LoadingData.PERIPHERAL_DEVICE;
                        EventBus.getDefault().post(new ProcessMessageServiceEvent("pc_base_PERIPHERAL_event", "pc_base_PERIPHERAL_state_init"));
                        EventBus.getDefault().post(new ReceiveDateEvent("type_car_table", new PCStatus("table_size", sizeA)));
                    } else {
                        loadingData = LoadingData.UNDEF;
                        EventBus.getDefault().post(new ReceiveDateEvent("type_car_table", new PCStatus("table_error", 0)));
                    }
                    break;
                case (byte) (0xF0):
                    EventBus.getDefault().post(new ReceiveDateEvent("table_cmd_not", data[1]));
                    break;
                case (byte) (0xA2):
                    // Header for a settings table transfer: the size from readIndex and the
                    // counter from readCounter build the store, and the converter is replaced
                    // before the size is checked.
                    int tableSize = PcConverter.readIndex(data);
                    int counter = PcConverter.readCounter(data);

                    tableConverter = new SettingTableConverter();

                    if (tableSize > 0) {
                        dataStore = new PcDataStore(tableSize, counter);
                        loadingData = LoadingData.TABLE;
                        EventBus.getDefault().post(new ProcessMessageServiceEvent("pc_base_table_event", "pc_base_table_state_init"));
                        EventBus.getDefault().post(new ReceiveDateEvent("type_car_table", new PCStatus("table_size", tableSize)));
                    } else {
                        loadingData = LoadingData.UNDEF;
                        EventBus.getDefault().post(new ReceiveDateEvent("type_car_table", new PCStatus("table_error", 0)));
                    }
                    break;
                case (byte) (0xA7):
                    // Header for a clone transfer: length and CRC read by PcConverter build the
                    // store, and the converter is replaced before the length is checked.
                    int length = PcConverter.readLength(data);
                    int crc = PcConverter.readCrc(data);
                    cloneConverter = new CloneConverterImp();

                    if (length > 0) {
                        dataStore = new PcDataStore(length, crc);
                        loadingData = LoadingData.CLONE;
                        EventBus.getDefault().post(new ProcessMessageServiceEvent("pc_base_table_event", "pc_base_table_state_init"));
                        EventBus.getDefault().post(new ReceiveDateEvent("type_car_table", new PCStatus("table_size", length)));
                    } else {
                        loadingData = LoadingData.UNDEF;
                        EventBus.getDefault().post(new ReceiveDateEvent("type_car_table", new PCStatus("table_error", 0)));
                    }
                    break;
                case (byte) (0xF6):
                    // The status byte for a settings reset is posted as it is.
                    EventBus.getDefault().post(new ReceiveDateEvent("reset_settings", data[1]));
                    break;
                case (byte) 0x92:
                    // A null parse result posts nothing.
                    SignalManufactureData signalManufactureData = SignalManufactureConverter.parse(getApplicationContext(), data);
                    if (signalManufactureData != null)
                        EventBus.getDefault().post(new ProcessMessageServiceEvent("signal_manufacture_event", signalManufactureData));
                    break;
                case (byte) 0x8A:
                    if (data.length > 2) {
                        // The status code in data[1] is mapped to a CloneStatus by fromCode.
                        CloneStatus cloneStatus = CloneStatus.fromCode(data[1]);
                        EventBus.getDefault().post(new ReceiveDateEvent("clone_settings", cloneStatus));
                    }
                    break;
                default:
                    break;
            }
        }
        // Every call ends here, so each table frame, including short ones and unknown commands,
        // also reaches generic subscribers.
        EventBus.getDefault().post(new ReceiveDateEvent("receive_message", message));
    }

    /**
     * Возвращает true, если телеметрия с событием 20 пришла вскоре после
     * предыдущей телеметрии с тем же временем. Иначе - false
     */
    private boolean isRepeatedTelemetry(Telemetry telemetry) {
        // Worked case: after a stored event 3 frame, an event 20 frame with the same timestamp and
        // valid GPS counts as repeated if it arrives within 30 seconds; after a stored frame with
        // any other event it must arrive within 5 seconds; after event 3 with GPS invalid it never
        // counts.
        if (lastTelemetry != null && telemetry != null) {
            // Only frames with header byte 1 are compared, matching the frames that
            // rememberTelemetry stores.
            if (telemetry.getHeaderByte() == 1 && lastTelemetry.getTimestampMillis() == telemetry.getTimestampMillis()) {
                if (telemetry.getEventData()[1] == 20) {
                    if (lastTelemetry.getEventData()[1] == 3 &&
                            telemetry.getGpsValid()) {
                        // 30000000000 ns is 30 seconds; nanoTime is used because only elapsed time
                        // is compared.
                        if (System.nanoTime() - 30000000000L <= lastTelemetryTime) {
                            return true;
                        }
                    } else if (lastTelemetry.getEventData()[1] != 3 && System.nanoTime() - 5000000000L <= lastTelemetryTime) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /*
	 * Запоминаем телеметрию и время
	 * последней телеметрии, полученной от системы
	 * */
    private void rememberTelemetry(Telemetry telemetry) {
        if (telemetry != null) {
            // Event 20 frames are never stored, so a run of them is compared against the same
            // earlier frame and its time.
            if (telemetry.getHeaderByte() == 1 && telemetry.getEventData()[1] != 20) {
                lastTelemetry = telemetry;
                lastTelemetryTime = System.nanoTime();
            }
        }
    }

    /*
       * Дополняем телеметрию данными события и датой
       * из прошлой телеметрии
       * */
    private void copyPreviousValues(Telemetry telemetry) {
        if (lastTelemetry != null && telemetry != null) {
            // Afterwards the duplicate carries the earlier frame's event data and date, so
            // subscribers see the earlier event code.
            telemetry.setEventData(lastTelemetry.getEventData());
            telemetry.setDate(lastTelemetry.getDate());
        }
    }

    /**
     * Each call starts a new thread and joins it at once, so parsing and all posts finish before
     * the method returns and frames are handled one at a time; subscribers using EventBus's
     * default POSTING mode run on the worker thread.
     */
    public void processRawData(byte[] data) {

        ProcessMessageThread t = new ProcessMessageThread();

        threadCounter++;

        t.setName("Thread" + threadCounter);

        t.setData(data);
        t.start();

        try {
            // If the caller is interrupted while waiting, the stack trace is printed and the
            // method returns while the worker may still be running.
            t.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * setData must be called before start, since run reads the field once.
     */
    private class ProcessMessageThread extends Thread {

        private byte[] data;

        public void setData(byte[] data) {
            this.data = data;
        }

        @Override
        public void run() {
            // A frame the converter cannot parse is posted as "type_error" with its raw bytes in
            // hex.
            Message message = MessageConverter.parseMessage(data);

            if (message != null) {
                // A zero error code in the header marks a normal frame; any other value goes to
                // the error handler instead of dispatch.
                int messageError = Converter.readErrorCode(message.getHeader());

                if (messageError == 0) {
                    dispatchMessage(message);
                } else {
                    processErrorCode(message, messageError);
                }
            } else {
                EventBus.getDefault().post(new ReceiveDateEvent("type_error", Converter.bytesToHex(data)));
            }

            Log.d(ProcessingMessageService.class.getName(), "Number " + this.getName());
        }
    }

    /**
     * Returns true for up to three calls in a row, then false once while setting the counter back
     * to 0.
     */
    private boolean shouldRetry() {
        if(retryCount >= 3) {
            retryCount = 0;
            return false;
        }
        retryCount++;
        return true;
    }

    @Subscribe
    public void receiveServiceStatus(ServiceUpdateEvent event) {
    }
}
