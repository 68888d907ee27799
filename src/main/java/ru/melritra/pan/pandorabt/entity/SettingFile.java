/*
 * Maps eight text fields of a settings record to JSON through Gson, binding each field to a
 * snake_case key with @SerializedName. A key missing from the JSON leaves its field null.
 */
package ru.melritra.pan.pandorabt.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Сущность для работы с настройками БЗ.
 */
public class SettingFile {

    /**
     * Gson reads and writes this field under reg_number, so renaming the Java field keeps the JSON
     * format, but editing the annotation changes it.
     */
    @SerializedName("reg_number")
    private String regNumber;
    @SerializedName("car_type")
    private String carType;
    @SerializedName("owner")
    private String owner;
    @SerializedName("installer")
    private String installer;
    /**
     * Stored as text; nothing here checks that it holds a number.
     */
    @SerializedName("year")
    private String year;
    @SerializedName("install_date")
    private String installDate;
    @SerializedName("comment")
    private String comment;
    /**
     * Has a getter but no setter, so within this class it receives a value only when Gson fills it
     * during deserialization.
     */
    @SerializedName("settings")
    private String settings;

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setInstallDate(String installDate) {
        this.installDate = installDate;
    }

    public void setInstaller(String installer) {
        this.installer = installer;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setRegNumber(String regNumber) {
        this.regNumber = regNumber;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getYear() {
        return year;
    }

    public String getCarType() {
        return carType;
    }

    public String getComment() {
        return comment;
    }

    public String getInstallDate() {
        return installDate;
    }

    public String getInstaller() {
        return installer;
    }

    public String getOwner() {
        return owner;
    }

    public String getRegNumber() {
        return regNumber;
    }

    public String getSettings() {
        return settings;
    }
}
