/*
 * Gathers the name, firmware version, serial number and mcu bytes a unit reports, together with
 * its detected type, display name and state, and passes them between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * with each array preceded by its length. CREATOR connects that constructor to the framework.
 */
package ru.melritra.pan.pandorabt.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Данные об устройстве.
 */
public class SignalManufactureData implements Parcelable{
    private byte[] signalName;
    private byte[] signalFirmwareVersion;
    private byte[] serialNumber;
    private byte[] mcu;
    private SignalType signalType;
    /**
     * Null until setSignalState runs. The Parcel constructor always calls it, but the no-argument
     * constructor does not, and getStateValue and writeToParcel both dereference this field.
     */
    private SIGNAL_STATE signalState;
    private String displayName;

    public SignalManufactureData() {
    }

    /**
     * Установка версии протокола.
     *
     * @param mcu версия протокола
     */
    public void setMcu(byte[] mcu) {
        this.mcu = mcu;
    }

    public void setSerialNumber(byte[] serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setFirmwareVersion(byte[] signalFirmwareVersion) {
        this.signalFirmwareVersion = signalFirmwareVersion;
    }

    /**
     * Установка имени сигнализации.
     *
     * @param signalName имя сигналлизации
     */
    public void setSignalName(byte[] signalName) {
        this.signalName = signalName;
    }

    /**
     * Other names the settings screens use for the unit family.
     */
    public SignalType getDeviceType() {
        // This getter and getInfo both return the same field as getSignalType, so all three always
        // agree.
        return getSignalType();
    }

    public SignalType getInfo() {
        return getSignalType();
    }

    public SignalType getSignalType() {
        return signalType;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String toString() {
        // Prints the four arrays as byte values plus the state; the type and display name are not
        // included.
        return "SignalManufactureData{" +
                "signalName=" + Arrays.toString(signalName) +
                ", signalFirmwareVersion=" + Arrays.toString(signalFirmwareVersion) +
                ", serialNumber=" + Arrays.toString(serialNumber) +
                ", mcu=" + Arrays.toString(mcu) +
                ", signalState=" + signalState +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each length is written first so that the Parcel constructor can allocate a buffer of
        // exactly that size before readByteArray fills it. A null array among the four throws
        // NullPointerException here.
        parcel.writeInt(signalName.length);
        parcel.writeByteArray(signalName);

        parcel.writeInt(signalFirmwareVersion.length);
        parcel.writeByteArray(signalFirmwareVersion);

        parcel.writeInt(serialNumber.length);
        parcel.writeByteArray(serialNumber);

        parcel.writeInt(mcu.length);
        parcel.writeByteArray(mcu);

        // Only the state's int code is written. signalType and displayName are not written, so an
        // object rebuilt from the parcel has both set to null.
        parcel.writeInt(signalState.getValue());
    }

    /**
     * Восстановление данных об устройстве из Parcel.
     *
     * @param parcel источник данных
     * @see android.os.Parcelable
     */
    protected SignalManufactureData(Parcel parcel) {
        // Reads back in the exact order writeToParcel used: length then bytes for name, firmware,
        // serial and mcu, then the state code. Reordering either side misaligns every later read.
        signalName = new byte[parcel.readInt()];
        parcel.readByteArray(signalName);

        signalFirmwareVersion = new byte[parcel.readInt()];
        parcel.readByteArray(signalFirmwareVersion);

        serialNumber = new byte[parcel.readInt()];
        parcel.readByteArray(serialNumber);

        mcu = new byte[parcel.readInt()];
        parcel.readByteArray(mcu);

        // The code passes back through setSignalState, so the -1 written for UNKNOWN maps to
        // UNKNOWN again through the default branch.
        setSignalState(parcel.readInt());
    }

    public void setSignalType(SignalType signalType) {
        this.signalType = signalType;
    }

    public byte[] getFirmwareVersion() {
        return signalFirmwareVersion;
    }

    public byte[] getSignalName() {
        return signalName;
    }

    public int getStateValue() {
        return signalState.getValue();
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public byte[] getSerialNumber() {
        return serialNumber;
    }

    public void setSignalState(int stateValue) {
        // Any code other than 0 or 1 becomes UNKNOWN. For example, 2 and -1 both give UNKNOWN,
        // whose own code is -1.
        switch (stateValue) {
            case 0:
                signalState = SIGNAL_STATE.BASE;
                break;
            case 1:
                signalState = SIGNAL_STATE.LOAD;
                break;
            default:
                signalState = SIGNAL_STATE.UNKNOWN;
                break;
        }
    }

    public static final Creator<SignalManufactureData> CREATOR = new Creator<SignalManufactureData>() {
        @Override
        public SignalManufactureData createFromParcel(Parcel parcel) {
            return new SignalManufactureData(parcel);
        }

        @Override
        public SignalManufactureData[] newArray(int i) {
            return new SignalManufactureData[i];
        }
    };

    /**
     * Статусы устройства.
     */
    public enum SIGNAL_STATE{
        UNKNOWN(-1), // неопределено
        LOAD(1), // загрузчик
        BASE(0); // основное ПО

        private final int value;

        SIGNAL_STATE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
