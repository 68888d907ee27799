/*
 * Acts as the app's single Room database and implements the handler interface by handing each call
 * to one of the two DAOs. getInstance builds one instance lazily under the class lock, and when no
 * migration is defined for a schema change it drops and recreates the tables. saveTable runs a
 * lookup, a conditional insert and a prune as one unit.
 */
package ru.melritra.pan.pandorabt.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.Arrays;
import java.util.List;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.db.dao.DbSettingTableDao;
import ru.melritra.pan.pandorabt.db.dao.DbTelemetryDao;
import ru.melritra.pan.pandorabt.db.entity.DbTable;
import ru.melritra.pan.pandorabt.db.entity.DbTelemetry;

public abstract class PandoraDatabase extends RoomDatabase implements IDatabaseHandler {

    // --- SINGLETON ---
    private static PandoraDatabase instance;

    // --- INSTANCE ---
    public static synchronized PandoraDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room
                    .databaseBuilder(context.getApplicationContext(), PandoraDatabase.class, "pdbd")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }

    // --- DATABASE METHODS ---
    public abstract DbTelemetryDao getTelemetryDao();
    public abstract DbSettingTableDao getSettingTableDao();

    public void saveTelemetry(DbTelemetry data) {
        getTelemetryDao().insertTelemetry(data);
    }

    public List<DbTelemetry> getTelemetry(String timeFrom, String timeTo, int ignore) {
        List<DbTelemetry> result;

        // A null or empty timeFrom asks for the newest rows with no date bound; otherwise timeFrom
        // becomes the inclusive upper date bound. In both calls timeTo is bound as the device
        // address and ignore as the row limit.
        if (timeFrom == null || timeFrom.equals(""))
            result = getTelemetryDao().getLatestTelemetry(timeTo, ignore);
        else
            result = getTelemetryDao().getTelemetry(timeTo, timeFrom, ignore);

        return result;
    }

    public DbTable getTable(String carSign) {
        return getSettingTableDao().getLastTable(carSign);
    }

    public void saveTable(DbTable table) {
        // The lookup, insert and prune share this transaction, and the DAO transactions nest
        // inside it. If any step throws, endTransaction in finally rolls back all three steps.
        beginTransaction();

        try {
            DbTable temp = getTable(table.signModel);

            // A row is written only when nothing is stored for this sign or the newest stored
            // bytes differ, so saving identical data twice adds just one row.
            boolean canInsert = temp == null || !Arrays.equals(temp.data, table.data);

            if (canInsert)
                getSettingTableDao().insertTable(table);

            // The setting string is passed as the row limit of the prune query.
            String signModel = Application.getInstance().getSettingManager().getTableLimit();

            // keep only the newest tables for this sign, up to the configured limit
            getSettingTableDao().deleteOldTables(table.signModel, signModel);

            setTransactionSuccessful();
        }
        finally {
            endTransaction();
        }
    }

    public List<DbTable> getTablesBySign(String signCar) {
        return getSettingTableDao().getTablesBySign(signCar);
    }
}
