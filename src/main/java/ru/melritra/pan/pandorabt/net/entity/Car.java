package ru.melritra.pan.pandorabt.net.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Car code of one equipment; the code is a hex string, two characters per byte.
 */
public class Car implements Parcelable {
    private int id;
    private String code;

    protected Car(Parcel in) {
        id = in.readInt();
        code = in.readString();
    }

    public String getCode() {
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(code);
    }

    public static final Creator<Car> CREATOR = new Creator<Car>() {
        @Override
        public Car createFromParcel(Parcel parcel) {
            return new Car(parcel);
        }

        @Override
        public Car[] newArray(int size) {
            return new Car[size];
        }
    };
}
