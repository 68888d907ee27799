/*
 * Plain holder for one stored table row, with public mutable fields and a constructor that fills
 * every field except id.
 */
package ru.melritra.pan.pandorabt.db.entity;

/**
 * Stored setting-table snapshot of one signal model; columns of setting_table. crc is the table's
 * CRC-32, checked again when the table is parsed back.
 */
public class DbTable {

    /**
     * Not set by the constructor, so it stays 0 until something assigns it.
     */
    public int id;
    public String signModel;
    public long date;
    /**
     * The array is kept by reference, not copied, so changes made by the caller afterwards show up
     * here.
     */
    public byte[] data;
    public int crc;

    public DbTable(String signModel, long date, byte[] data, int crc) {
        this.signModel = signModel;
        this.date = date;
        this.data = data;
        this.crc = crc;
    }
}
