package ru.melritra.pan.pandorabt.net.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One equipment (trim) of a car model; its id selects the car code.
 */
public class CarEquipment implements Parcelable {
    private int id;
    private String name;

    protected CarEquipment(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(name);
    }

    public static final Creator<CarEquipment> CREATOR = new Creator<CarEquipment>() {
        @Override
        public CarEquipment createFromParcel(Parcel parcel) {
            return new CarEquipment(parcel);
        }

        @Override
        public CarEquipment[] newArray(int size) {
            return new CarEquipment[size];
        }
    };
}
