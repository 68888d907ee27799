/*
 * Declares how telemetry is inserted and read back newest first for one device address, with or
 * without an upper date bound.
 */
package ru.melritra.pan.pandorabt.db.dao;

import java.util.List;

import ru.melritra.pan.pandorabt.db.entity.DbTelemetry;

public interface DbTelemetryDao {

    void insertTelemetry(DbTelemetry telemetry);

    List<DbTelemetry> getLatestTelemetry(String address, int max);

    List<DbTelemetry> getTelemetry(String address, String dateFrom, int max);

}
