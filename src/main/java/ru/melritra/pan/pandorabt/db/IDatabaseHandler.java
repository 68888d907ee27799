/*
 * Declares storage for telemetry records and setting tables. Each default method is another name
 * that passes its arguments straight to one of the four abstract methods, so an implementation
 * only has to supply those four.
 */
package ru.melritra.pan.pandorabt.db;

import java.util.List;

import ru.melritra.pan.pandorabt.db.entity.DbTable;
import ru.melritra.pan.pandorabt.db.entity.DbTelemetry;

public interface IDatabaseHandler {
    void saveTelemetry(DbTelemetry dbTelemetry);
    List<DbTelemetry> getTelemetry(String from, String to, int count);
    void saveTable(DbTable dbTable);
    List<DbTable> getTablesBySign(String signCar);

    default void insertTelemetry(DbTelemetry dbTelemetry) {
        saveTelemetry(dbTelemetry);
    }

    default List<DbTelemetry> getTelemetries(String from, String to, int count) {
        return getTelemetry(from, to, count);
    }

    default List<DbTable> getTables(String signCar) {
        return getTablesBySign(signCar);
    }
}
