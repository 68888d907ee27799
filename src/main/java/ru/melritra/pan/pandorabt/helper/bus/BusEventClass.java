/*
 * Plain immutable event objects passed between the services and the screens over EventBus.
 * EventBus delivers by event class, so each class here is a separate channel. Each event pairs a
 * type string with a payload: the string names what was sent, and the getters pick the payload
 * out. Many getters are aliases that return the same field.
 */
package ru.melritra.pan.pandorabt.helper.bus;

import java.util.List;

import ru.melritra.pan.pandorabt.entity.BeaconsTelemetry;
import ru.melritra.pan.pandorabt.entity.BluetoothManufactureData;
import ru.melritra.pan.pandorabt.entity.DoorModuleTelemetry;
import ru.melritra.pan.pandorabt.entity.FirmwareState;
import ru.melritra.pan.pandorabt.entity.ImmobilizerTelemetry;
import ru.melritra.pan.pandorabt.entity.KeychainTelemetry;
import ru.melritra.pan.pandorabt.entity.Message;
import ru.melritra.pan.pandorabt.entity.NavTelemetry;
import ru.melritra.pan.pandorabt.entity.PCStatus;
import ru.melritra.pan.pandorabt.entity.RelaysTelemetry;
import ru.melritra.pan.pandorabt.entity.Response;
import ru.melritra.pan.pandorabt.entity.RhmTelemetry;
import ru.melritra.pan.pandorabt.entity.SignalLog;
import ru.melritra.pan.pandorabt.entity.SignalManufactureData;
import ru.melritra.pan.pandorabt.entity.SimBalance;
import ru.melritra.pan.pandorabt.entity.Table;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.entity.clone.CloneDataType;
import ru.melritra.pan.pandorabt.entity.clone.CloneStatus;
import ru.melritra.pan.pandorabt.entity.extendedDeviceInformation.BaseInformation;
import ru.melritra.pan.pandorabt.entity.peripheral.PeripheralDevice;

/**
 * Event classes posted on the default EventBus by BluetoothService and ProcessingMessageService.
 */
public final class BusEventClass {

    private BusEventClass() {
    }

    /**
     * Data from the unit for the screens: a type string plus one payload. Each typed getter gives
     * the payload when it is of that type and null otherwise; the byte status has its own field.
     */
    public static class ReceiveDateEvent {

        private final String type;
        private final Object data;
        private final byte status;
        /**
         * Set for a repeated event 20 telemetry; BluetoothService shows no notification for it.
         */
        private final boolean duplicate;

        /**
         * With no payload every typed getter returns null and the status is 0.
         */
        public ReceiveDateEvent(String type) {
            this(type, null);
        }

        public ReceiveDateEvent(String type, Object data) {
            this.type = type;
            this.data = data;
            this.status = 0;
            this.duplicate = false;
        }

        /**
         * The status is kept apart from data, so getData and the typed getters return null for
         * this event.
         */
        public ReceiveDateEvent(String type, byte status) {
            this.type = type;
            this.data = null;
            this.status = status;
            this.duplicate = false;
        }

        /**
         * Only this constructor sets the duplicate flag, which isFromHistory reads back.
         */
        public ReceiveDateEvent(String type, Telemetry telemetry, boolean isDuplicate) {
            this.type = type;
            this.data = telemetry;
            this.status = 0;
            this.duplicate = isDuplicate;
        }

        public String getType() {
            return type;
        }

        /**
         * getEventName and getDataType return the same string as getType, just as getStatusCode
         * and getResultCode return getStatus.
         */
        public String getEventName() {
            return getType();
        }

        public String getDataType() {
            return getType();
        }

        public byte getStatus() {
            return status;
        }

        public byte getStatusCode() {
            return getStatus();
        }

        public byte getResultCode() {
            return getStatus();
        }

        public boolean isFromHistory() {
            return duplicate;
        }

        /**
         * isInstance is false for null, so a missing or differently typed payload gives null
         * rather than an exception. Subclasses of the requested class also match.
         */
        private <T> T payload(Class<T> payloadClass) {
            return payloadClass.isInstance(data) ? payloadClass.cast(data) : null;
        }

        /**
         * The raw bytes: a byte[] payload itself, or the data of a Message payload.
         */
        public byte[] getData() {
            // A Message is checked first, so getData serves both raw byte[] events and message
            // events, while getMessage still returns the Message itself.
            if (data instanceof Message) {
                return ((Message) data).getData();
            }
            return payload(byte[].class);
        }

        public String getErrorText() {
            // Any String payload is returned here, whatever the event type.
            return payload(String.class);
        }

        public Message getMessage() {
            return payload(Message.class);
        }

        public Response getResponse() {
            return payload(Response.class);
        }

        public Telemetry getTelemetry() {
            return payload(Telemetry.class);
        }

        public ImmobilizerTelemetry getImmobilizerTelemetry() {
            return payload(ImmobilizerTelemetry.class);
        }

        public BeaconsTelemetry getBeaconsTelemetry() {
            return payload(BeaconsTelemetry.class);
        }

        public RelaysTelemetry getRelaysTelemetry() {
            return payload(RelaysTelemetry.class);
        }

        public NavTelemetry getNavTelemetry() {
            return payload(NavTelemetry.class);
        }

        public KeychainTelemetry getKeychainTelemetry() {
            return payload(KeychainTelemetry.class);
        }

        public DoorModuleTelemetry getDoorModuleTelemetry() {
            return payload(DoorModuleTelemetry.class);
        }

        public RhmTelemetry getRhmTelemetry() {
            return payload(RhmTelemetry.class);
        }

        public BaseInformation getBaseInformation() {
            return payload(BaseInformation.class);
        }

        public SignalManufactureData getSignalManufactureData() {
            return payload(SignalManufactureData.class);
        }

        public BluetoothManufactureData getBluetoothManufactureData() {
            return payload(BluetoothManufactureData.class);
        }

        public SignalLog getSignalLog() {
            return payload(SignalLog.class);
        }

        public SimBalance getSimBalance() {
            return payload(SimBalance.class);
        }

        public PCStatus getPcStatus() {
            return payload(PCStatus.class);
        }

        public FirmwareState getFirmwareState() {
            return payload(FirmwareState.class);
        }

        public Table getTable() {
            return payload(Table.class);
        }

        public CloneDataType getCloneDataType() {
            return payload(CloneDataType.class);
        }

        public CloneStatus getCloneStatus() {
            return payload(CloneStatus.class);
        }

        @SuppressWarnings("unchecked")
        public List<PeripheralDevice> getPeripheralDevices() {
            // Only the List type is checked, not its elements. An element of another class throws
            // ClassCastException when it is read as a PeripheralDevice.
            return data instanceof List ? (List<PeripheralDevice>) data : null;
        }
    }

    /**
     * Link state of BluetoothService ("TRY_CONNECT", "GAT_CON", "GAT_DISCON", "device_type", ...).
     */
    public static class ServiceUpdateEvent {

        private final String action;
        /**
         * Port setting sent along with SET_COM_PORT (0x0000 after a good descriptor write, 0x0101
         * after a failed one).
         */
        private final int value;

        public ServiceUpdateEvent(String action) {
            // The value defaults to 0 for plain state events.
            this(action, 0);
        }

        public ServiceUpdateEvent(String action, int value) {
            this.action = action;
            this.value = value;
        }

        public String getAction() {
            return action;
        }

        /**
         * getType, getState, getStatus and getEvent all return the action string.
         */
        public String getType() {
            return getAction();
        }

        public String getState() {
            return getAction();
        }

        public String getStatus() {
            return getAction();
        }

        public String getEvent() {
            return getAction();
        }
    }

    /**
     * From ProcessingMessageService to BluetoothService: an event type, an optional state string,
     * and a value (device state byte or error code) or a data object.
     */
    public static class ProcessMessageServiceEvent {

        /**
         * Only the fields a constructor sets carry meaning; the rest stay null or 0.
         */
        private final String type;
        private final String state;
        private final int value;
        private final Object data;

        public ProcessMessageServiceEvent(String type) {
            this(type, null, 0, null);
        }

        /**
         * The byte widens with its sign, so (byte) 0xFF is stored as -1, and value & 0xFF gives
         * 255 back.
         */
        public ProcessMessageServiceEvent(String type, byte value) {
            this(type, null, value, null);
        }

        public ProcessMessageServiceEvent(String type, String state) {
            this(type, state, 0, null);
        }

        public ProcessMessageServiceEvent(String type, String state, int value) {
            this(type, state, value, null);
        }

        /**
         * A String argument picks the (type, state) constructor instead, since that overload is
         * more specific. A String is therefore stored as state, never as data.
         */
        public ProcessMessageServiceEvent(String type, Object data) {
            this(type, null, 0, data);
        }

        private ProcessMessageServiceEvent(String type, String state, int value, Object data) {
            this.type = type;
            this.state = state;
            this.value = value;
            this.data = data;
        }

        public String getType() {
            return type;
        }

        public String getState() {
            return state;
        }

        public int getValue() {
            return value;
        }

        public Object getData() {
            return data;
        }
    }
}
