/*
 * Pairs a Table with a long id, unlike the int ids of the ItemViewModel rows. Both are set once
 * and only read.
 */
package ru.melritra.pan.pandorabt.adapter.entity;

import ru.melritra.pan.pandorabt.entity.Table;

public class SettingTableItem {
    private long itemId;
    private Table table;

    public SettingTableItem(long itemId, Table table) {
        this.itemId = itemId;
        this.table = table;
    }

    public long getItemId() {
        return itemId;
    }

    public Table getTable() {
        return table;
    }
}
