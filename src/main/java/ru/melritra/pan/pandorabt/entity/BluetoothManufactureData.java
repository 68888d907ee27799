/*
 * Holds a device's manufacture info as raw byte arrays, a build date and a compile time, and
 * passes it between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must keep the same field order: for each array its length and then its bytes; the Date
 * serialized in the middle; the int last. Any field added to one must be added to the other at the
 * same place. Fields are package-private, so classes in this package may set them directly.
 */
package ru.melritra.pan.pandorabt.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Date;

public class BluetoothManufactureData implements Parcelable {

    byte[] serialNumber;
    byte[] deviceFileModel;
    byte[] deviceModel;
    Date buildTime;
    byte[] loaderVersion;
    byte[] baseVersion;
    int compileTime;

    /**
     * Empty constructor for building the object through its setters.
     */
    public BluetoothManufactureData() {
    }

    public void setBaseVersion(byte[] baseVersion){
        this.baseVersion = baseVersion;
    }

    public void setDeviceFileModel(byte[] deviceFileModel){
        this.deviceFileModel = deviceFileModel;
    }

    public void setDeviceModel(byte[] deviceModel){
        this.deviceModel = deviceModel;
    }

    public void setLoaderVersion(byte[] loaderVersion){
        this.loaderVersion = loaderVersion;
    }

    public void setSerialNumber(byte[] num){
        this.serialNumber = num;
    }

    public byte[] getSerialNumber(){
        return this.serialNumber;
    }

    @Override
    public String toString() {
        // Arrays print as decimal byte lists, such as [1, 2, 3].
        return "BluetoothManufactureData{" +
                "serialNumber=" + Arrays.toString(serialNumber) +
                ", deviceFileModel=" + Arrays.toString(deviceFileModel) +
                ", deviceModel=" + Arrays.toString(deviceModel) +
                ", buildTime=" + buildTime +
                ", loaderVersion=" + Arrays.toString(loaderVersion) +
                ", baseVersion=" + Arrays.toString(baseVersion) +
                ", compileTime=" + compileTime +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every array field must be non-null before writing, because .length on a null array
        // throws NullPointerException. Only buildTime may be null.
        dest.writeInt(serialNumber.length);
        // writeByteArray also records its own length, so each array's length appears twice in the
        // parcel. The reader uses the first copy to size its array.
        dest.writeByteArray(serialNumber);
        dest.writeInt(deviceFileModel.length);
        dest.writeByteArray(deviceFileModel);
        dest.writeInt(deviceModel.length);
        dest.writeByteArray(deviceModel);
        // A null date is written as a null marker, and readSerializable gives null back.
        dest.writeSerializable(buildTime);
        dest.writeInt(loaderVersion.length);
        dest.writeByteArray(loaderVersion);
        dest.writeInt(baseVersion.length);
        dest.writeByteArray(baseVersion);
        dest.writeInt(compileTime);
    }

    /**
     * The Parcelable contract requires a static CREATOR to rebuild instances from a parcel.
     */
    public static final Creator<BluetoothManufactureData> CREATOR = new Creator<BluetoothManufactureData>() {
        @Override
        public BluetoothManufactureData createFromParcel(Parcel in) {
            return new BluetoothManufactureData(in);
        }

        @Override
        public BluetoothManufactureData[] newArray(int size) {
            return new BluetoothManufactureData[size];
        }
    };

    protected BluetoothManufactureData(Parcel in) {
        // readByteArray needs the array to match the stored length exactly. Allocating from the
        // preceding int guarantees this when the order matches writeToParcel.
        serialNumber = new byte[in.readInt()];
        in.readByteArray(serialNumber);
        deviceFileModel = new byte[in.readInt()];
        in.readByteArray(deviceFileModel);
        deviceModel = new byte[in.readInt()];
        in.readByteArray(deviceModel);
        buildTime = (Date) in.readSerializable();
        loaderVersion = new byte[in.readInt()];
        in.readByteArray(loaderVersion);
        baseVersion = new byte[in.readInt()];
        in.readByteArray(baseVersion);
        compileTime = in.readInt();
    }

    public void setBuildTime(Date date) {
        buildTime = date;
    }

    public Date getBuildTime(){
        return buildTime;
    }

    public byte[] getDeviceFileModel(){
        return deviceFileModel;
    }

    public byte[] getDeviceModel(){
        return deviceModel;
    }

    public byte[] getLoaderVersion(){ return loaderVersion;}

    /**
     * compileTime can be set and is parcelled and printed, but this class has no getter for it.
     */
    public void setCompileTime(int t){
        this.compileTime = t;
    }

    public byte[] getBaseVersion(){
        return baseVersion;
    }

}
