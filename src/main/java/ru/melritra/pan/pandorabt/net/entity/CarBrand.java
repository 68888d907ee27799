package ru.melritra.pan.pandorabt.net.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Car brand; image is a file name relative to the car image host.
 */
public class CarBrand implements Parcelable {
    private int id;
    private String name;
    private String image;

    protected CarBrand(Parcel in) {
        id = in.readInt();
        name = in.readString();
        image = in.readString();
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeString(image);
    }

    public static final Creator<CarBrand> CREATOR = new Creator<CarBrand>() {
        @Override
        public CarBrand createFromParcel(Parcel parcel) {
            return new CarBrand(parcel);
        }

        @Override
        public CarBrand[] newArray(int size) {
            return new CarBrand[size];
        }
    };
}
