package ru.melritra.pan.pandorabt.net.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Car model of a brand with the equipments it is sold in; image is relative to the model image
 * host.
 */
public class CarModel implements Parcelable {
    private int id;
    private String name;
    private String image;
    private List<CarEquipment> equipments;

    protected CarModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        image = in.readString();
        equipments = in.createTypedArrayList(CarEquipment.CREATOR);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return getName();
    }

    public String getImage() {
        return image;
    }

    public List<CarEquipment> getEquipments() {
        return equipments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeString(image);
        parcel.writeTypedList(equipments);
    }

    public static final Creator<CarModel> CREATOR = new Creator<CarModel>() {
        @Override
        public CarModel createFromParcel(Parcel parcel) {
            return new CarModel(parcel);
        }

        @Override
        public CarModel[] newArray(int size) {
            return new CarModel[size];
        }
    };
}
