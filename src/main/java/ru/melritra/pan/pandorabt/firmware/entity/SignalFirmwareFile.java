/*
 * Parcelable container for eight separate byte blocks of a firmware image. writeToParcel writes
 * blocks 1 to 8 with writeByteArray, and the Parcel constructor reads them back with
 * createByteArray in the same order, so adding or moving a block means changing both methods
 * together. MainFirmwareSendImp builds its start message from blocks 7, 6, 5 and 3 and splits
 * block 8 into data packets.
 */
package ru.melritra.pan.pandorabt.firmware.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SignalFirmwareFile implements Parcelable {

    /**
     * Each setter keeps the caller's array as is, with no copy.
     */
    public void setDataBlock6(byte[] dataBlock6) {
        this.dataBlock6 = dataBlock6;
    }

    public void setDataBlock8(byte[] dataBlock8) {
        this.dataBlock8 = dataBlock8;
    }

    public void setDataBlock7(byte[] dataBlock7) {
        this.dataBlock7 = dataBlock7;
    }

    public void setDataBlock4(byte[] dataBlock4) {
        this.dataBlock4 = dataBlock4;
    }

    public void setDataBlock1(byte[] dataBlock1) {
        this.dataBlock1 = dataBlock1;
    }

    public void setDataBlock3(byte[] dataBlock3) {
        this.dataBlock3 = dataBlock3;
    }

    public void setDataBlock5(byte[] dataBlock5) {
        this.dataBlock5 = dataBlock5;
    }

    public void setDataBlock2(byte[] dataBlock2) {
        this.dataBlock2 = dataBlock2;
    }

    private byte[] dataBlock1;
    private byte[] dataBlock2;
    private byte[] dataBlock3;
    private byte[] dataBlock4;
    private byte[] dataBlock5;
    private byte[] dataBlock6;
    private byte[] dataBlock7;
    private byte[] dataBlock8;

    @SuppressWarnings("SpellCheckingInspection")
    public static final Parcelable.Creator<SignalFirmwareFile> CREATOR = new Parcelable.Creator<SignalFirmwareFile>() {
        @Override
        public SignalFirmwareFile createFromParcel(Parcel in) {
            return new SignalFirmwareFile(in);
        }

        @Override
        public SignalFirmwareFile[] newArray(int size) {
            return new SignalFirmwareFile[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order here is the wire order; the flags argument is not used.
        parcel.writeByteArray(dataBlock1);
        parcel.writeByteArray(dataBlock2);
        parcel.writeByteArray(dataBlock3);
        parcel.writeByteArray(dataBlock4);
        parcel.writeByteArray(dataBlock5);
        parcel.writeByteArray(dataBlock6);
        parcel.writeByteArray(dataBlock7);
        parcel.writeByteArray(dataBlock8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SignalFirmwareFile() {

    }

    /**
     * Block i here must be the i-th array written by writeToParcel; when two blocks have equal
     * lengths, a mismatch swaps them silently instead of failing.
     */
    protected SignalFirmwareFile(Parcel in) {

        // writeByteArray stores the length itself, so read each block back the same way
        dataBlock1 = in.createByteArray();

        dataBlock2 = in.createByteArray();

        dataBlock3 = in.createByteArray();

        dataBlock4 = in.createByteArray();

        dataBlock5 = in.createByteArray();

        dataBlock6 = in.createByteArray();

        dataBlock7 = in.createByteArray();

        dataBlock8 = in.createByteArray();
    }

    public byte[] getDataBlock6() {
        return dataBlock6;
    }

    public byte[] getDataBlock8() {
        return dataBlock8;
    }

    public byte[] getDataBlock7() {
        return dataBlock7;
    }

    public byte[] getDataBlock3() {
        return dataBlock3;
    }

    public byte[] getDataBlock5() {
        return dataBlock5;
    }

    public byte[] getDataBlock2() {
        return dataBlock2;
    }
}
