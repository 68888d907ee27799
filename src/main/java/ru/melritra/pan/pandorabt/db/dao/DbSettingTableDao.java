/*
 * Declares how setting tables are inserted, how the newest one is found, how old ones are pruned
 * and how all of them are listed by sign string.
 */
package ru.melritra.pan.pandorabt.db.dao;

import java.util.List;

import ru.melritra.pan.pandorabt.db.entity.DbTable;

public interface DbSettingTableDao {

    long insertTable(DbTable table);

    DbTable getLastTable(String signCar);

    void deleteOldTables(String signCar, String signModel);

    List<DbTable> getTablesBySign(String signCar);
}
