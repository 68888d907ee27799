/*
 * Supplies the concrete Room database. It creates and checks the SQLite schema, wires in the two
 * DAO implementations and clears all data on request. createOpenHelper gives Room a RoomOpenHelper
 * whose delegate creates the telemetry and setting_table tables and drops them for a destructive
 * rebuild. After a migration, the same delegate checks that the on-disk layout matches what the
 * entities expect. The DAO getters build each DAO once and share it across threads.
 */
package ru.melritra.pan.pandorabt.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import ru.melritra.pan.pandorabt.db.dao.DbSettingTableDao;
import ru.melritra.pan.pandorabt.db.dao.DbSettingTableDao_Impl;
import ru.melritra.pan.pandorabt.db.dao.DbTelemetryDao;
import ru.melritra.pan.pandorabt.db.dao.DbTelemetryDao_Impl;

public final class PandoraDatabase_Impl extends PandoraDatabase {
  /**
   * Set lazily by getTelemetryDao and marked volatile, so a thread that reads it outside the lock
   * sees a fully built object.
   */
  private volatile DbTelemetryDao _dbTelemetryDao;

  private volatile DbSettingTableDao _dbSettingTableDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 7 is the schema version. On open, RoomOpenHelper compares it and the stored identity hash
    // with the file to decide whether to create the tables, migrate them or fail.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `telemetry` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `telemetry_dev_address` TEXT, `telemetry_event_type` TEXT, `telemetry_date` TEXT, `telemetry_all_date` BLOB)");
        // Rows with the same address, event type and date collide on this unique index. With the
        // DAO's INSERT OR IGNORE, a repeated record is silently dropped.
        _db.execSQL("CREATE UNIQUE INDEX `telemetry_dev_address_event_date` ON `telemetry` (`telemetry_dev_address`, `telemetry_event_type`, `telemetry_date`)");
        _db.execSQL("CREATE  INDEX `index_telemetry__id` ON `telemetry` (`_id`)");
        _db.execSQL("CREATE  INDEX `index_telemetry_telemetry_dev_address` ON `telemetry` (`telemetry_dev_address`)");
        _db.execSQL("CREATE  INDEX `index_telemetry_telemetry_date` ON `telemetry` (`telemetry_date`)");
        // setting_table has no index besides its primary key, which matches the empty index set
        // that validateMigration expects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `setting_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `setting_table_sign_model` TEXT, `setting_table_date` INTEGER NOT NULL, `setting_table_data` BLOB, `setting_table_crc` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash passed to RoomOpenHelper below, or a file already on
        // disk is treated as having a different schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"fbb0f5df0e1b566be8694fe5271eb32e\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped. Room then calls createAllTables to rebuild them
        // during the destructive migration the builder allows.
        _db.execSQL("DROP TABLE IF EXISTS `telemetry`");
        _db.execSQL("DROP TABLE IF EXISTS `setting_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards creation to the callbacks registered on the builder; mCallbacks may be null
        // when none were added.
        if (PandoraDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = PandoraDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            PandoraDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and invalidation tracker are set up before the callbacks run, so
        // a callback runs against a ready instance.
        PandoraDatabase_Impl.this.mDatabase = _db;
        PandoraDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (PandoraDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = PandoraDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            PandoraDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected layout of each table column by column and compares it with what
        // SQLite reports. The fourth Column argument is the primary-key position, which is 1 only
        // for _id.
        final HashMap<String, TableInfo.Column> _columnsTelemetry = new HashMap<String, TableInfo.Column>(5);
        _columnsTelemetry.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsTelemetry.put("telemetry_dev_address", new TableInfo.Column("telemetry_dev_address", "TEXT", false, 0));
        _columnsTelemetry.put("telemetry_event_type", new TableInfo.Column("telemetry_event_type", "TEXT", false, 0));
        _columnsTelemetry.put("telemetry_date", new TableInfo.Column("telemetry_date", "TEXT", false, 0));
        _columnsTelemetry.put("telemetry_all_date", new TableInfo.Column("telemetry_all_date", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTelemetry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTelemetry = new HashSet<TableInfo.Index>(4);
        _indicesTelemetry.add(new TableInfo.Index("telemetry_dev_address_event_date", true, Arrays.asList("telemetry_dev_address", "telemetry_event_type", "telemetry_date")));
        _indicesTelemetry.add(new TableInfo.Index("index_telemetry__id", false, Arrays.asList("_id")));
        _indicesTelemetry.add(new TableInfo.Index("index_telemetry_telemetry_dev_address", false, Arrays.asList("telemetry_dev_address")));
        _indicesTelemetry.add(new TableInfo.Index("index_telemetry_telemetry_date", false, Arrays.asList("telemetry_date")));
        final TableInfo _infoTelemetry = new TableInfo("telemetry", _columnsTelemetry, _foreignKeysTelemetry, _indicesTelemetry);
        final TableInfo _existingTelemetry = TableInfo.read(_db, "telemetry");
        // Any difference in columns, types, nullability or indices stops opening, and the message
        // shows both layouts side by side.
        if (! _infoTelemetry.equals(_existingTelemetry)) {
          throw new IllegalStateException("Migration didn't properly handle telemetry(ru.melritra.pan.pandorabt.db.entity.DbTelemetry).\n"
                  + " Expected:\n" + _infoTelemetry + "\n"
                  + " Found:\n" + _existingTelemetry);
        }
        final HashMap<String, TableInfo.Column> _columnsSettingTable = new HashMap<String, TableInfo.Column>(5);
        _columnsSettingTable.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsSettingTable.put("setting_table_sign_model", new TableInfo.Column("setting_table_sign_model", "TEXT", false, 0));
        // setting_table_date and setting_table_crc are expected to be NOT NULL, matching the
        // CREATE statement.
        _columnsSettingTable.put("setting_table_date", new TableInfo.Column("setting_table_date", "INTEGER", true, 0));
        _columnsSettingTable.put("setting_table_data", new TableInfo.Column("setting_table_data", "BLOB", false, 0));
        _columnsSettingTable.put("setting_table_crc", new TableInfo.Column("setting_table_crc", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettingTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettingTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettingTable = new TableInfo("setting_table", _columnsSettingTable, _foreignKeysSettingTable, _indicesSettingTable);
        final TableInfo _existingSettingTable = TableInfo.read(_db, "setting_table");
        if (! _infoSettingTable.equals(_existingSettingTable)) {
          throw new IllegalStateException("Migration didn't properly handle setting_table(ru.melritra.pan.pandorabt.db.entity.DbTable).\n"
                  + " Expected:\n" + _infoSettingTable + "\n"
                  + " Found:\n" + _existingSettingTable);
        }
      }
    }, "fbb0f5df0e1b566be8694fe5271eb32e", "171c9a32f952aecf9d4b7fda6b13299e");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory and name come from the builder configuration, so the file name given in
    // getInstance reaches SQLite this way.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // assertNotMainThread throws when this is called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes run in one transaction, so the two tables are emptied together or not at all.
      _db.execSQL("DELETE FROM `telemetry`");
      _db.execSQL("DELETE FROM `setting_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves pending pages into the main file
      // so that VACUUM can shrink it. VACUUM is skipped while an outer transaction is still open,
      // because SQLite rejects it inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Names the tables whose writes the tracker watches; an entity table left off this list would
    // not notify observers.
    return new InvalidationTracker(this, "telemetry","setting_table");
  }

  @Override
  public DbTelemetryDao getTelemetryDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second null check
    // under the lock stops two threads from each building a DAO.
    if (_dbTelemetryDao != null) {
      return _dbTelemetryDao;
    } else {
      synchronized(this) {
        if(_dbTelemetryDao == null) {
          _dbTelemetryDao = new DbTelemetryDao_Impl(this);
        }
        return _dbTelemetryDao;
      }
    }
  }

  @Override
  public DbSettingTableDao getSettingTableDao() {
    // Uses the same double-checked pattern and the same lock on this database as getTelemetryDao.
    if (_dbSettingTableDao != null) {
      return _dbSettingTableDao;
    } else {
      synchronized(this) {
        if(_dbSettingTableDao == null) {
          _dbSettingTableDao = new DbSettingTableDao_Impl(this);
        }
        return _dbSettingTableDao;
      }
    }
  }
}
