/*
 * Loads every stored setting table for one signal name from the app database, parses each on a
 * background thread, and reports the list through a listener. Tables whose parse returns null are
 * dropped. On the UI thread the listener gets onConvertEmpty when nothing parsed (including a null
 * table list or any exception) and onTablesConverted otherwise.
 */
package ru.melritra.pan.pandorabt.task;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.adapter.entity.SettingTableItem;
import ru.melritra.pan.pandorabt.db.entity.DbTable;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.helper.converter.table.SettingTableConverter;

public class ConvertSettingTablesFromDbAsyncTask extends AsyncTask<Void, Void, Void> {

    private String signalName;
    private OnConvertListener listener;
    /**
     * Stays null if the database returns null or throws before the list is made; onPostExecute
     * treats null the same as empty.
     */
    private List<SettingTableItem> items;
    private SettingTableConverter converter;

    public ConvertSettingTablesFromDbAsyncTask(String signalName, OnConvertListener listener) {
        this.signalName = signalName;
        this.listener = listener;
        converter = new SettingTableConverter();
    }

    @Override
    protected Void doInBackground(Void... voids) {

        try {
            List<DbTable> tables = Application.getInstance().getDatabaseHandler().getTables(signalName);

            if(tables != null) {
                items = new ArrayList<>();

                for (DbTable table : tables) {
                    // The third argument is true for every table, and each item keeps the table's
                    // date next to the parsed result.
                    SettingTable settingTable = converter.parseTable(table.data, table.crc, true);

                    if (settingTable != null) {
                        items.add(new SettingTableItem(table.date, settingTable));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        if(items == null || items.isEmpty()) {
            listener.onConvertEmpty();
        } else {
            listener.onTablesConverted(items);
        }
    }

    public interface OnConvertListener {
        void onConvertEmpty();
        void onTablesConverted(List<SettingTableItem> items);
    }
}
