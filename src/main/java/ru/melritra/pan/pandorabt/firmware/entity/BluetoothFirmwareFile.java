/*
 * Parcelable FirmwareFile that adds a raw payload array and passes name, version and all four byte
 * arrays through an Android Parcel. writeToParcel and the private Parcel constructor must list the
 * fields in the same order: name, version, footer, payload, header, body.
 */
package ru.melritra.pan.pandorabt.firmware.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BluetoothFirmwareFile extends FirmwareFile implements Parcelable {

    private byte[] payload;

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }

    @SuppressWarnings("SpellCheckingInspection")
    public static final Parcelable.Creator<BluetoothFirmwareFile> CREATOR = new Parcelable.Creator<BluetoothFirmwareFile>() {
        @Override
        public BluetoothFirmwareFile createFromParcel(Parcel in) {
            return new BluetoothFirmwareFile(in);
        }

        @Override
        public BluetoothFirmwareFile[] newArray(int size) {
            return new BluetoothFirmwareFile[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(super.name);
        parcel.writeString(version);

        // Each array is preceded by an explicit length, and writeByteArray records its own length
        // as well; the reader sizes the array from the first and readByteArray consumes the
        // second, so the two must match.
        parcel.writeInt(footerData.length);
        parcel.writeByteArray(footerData);

        parcel.writeInt(payload.length);
        parcel.writeByteArray(payload);

        parcel.writeInt(headerData.length);
        parcel.writeByteArray(headerData);

        parcel.writeInt(bodyData.length);
        parcel.writeByteArray(bodyData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public BluetoothFirmwareFile() {

    }

    private BluetoothFirmwareFile(Parcel in) {
        super.name = in.readString();
        super.version = in.readString();

        int size;

        // Each block reads the explicit length, allocates an array of that size, then lets
        // readByteArray fill it in place.
        size = in.readInt();
        footerData = new byte[size];
        in.readByteArray(footerData);

        size = in.readInt();
        payload = new byte[size];
        in.readByteArray(payload);

        size = in.readInt();
        headerData = new byte[size];
        in.readByteArray(headerData);

        size = in.readInt();
        bodyData = new byte[size];
        in.readByteArray(bodyData);

    }
}
