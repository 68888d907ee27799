/*
 * Stores setting tables in the Room database. The constructor builds one insert adapter and
 * several reusable statements, and each call reuses them. Reads bind the sign, run a cursor query
 * and map each row to a DbTable. Writes wrap their single statement in a transaction, which nests
 * inside any transaction the caller already holds.
 */
package ru.melritra.pan.pandorabt.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.db.entity.DbTable;

public final class DbSettingTableDao_Impl implements DbSettingTableDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertionAdapter;

  private final SharedSQLiteStatement deleteByIdStatement;

  /**
   * Compiled once and then reused by each deleteOldTables call through acquire and release.
   */
  private final SharedSQLiteStatement deleteOldStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public DbSettingTableDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DbTable>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT value.
        // A nonzero id is kept, and if it already exists OR IGNORE skips the row.
        return "INSERT OR IGNORE INTO `setting_table`(`_id`,`setting_table_sign_model`,`setting_table_date`,`setting_table_data`,`setting_table_crc`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbTable value) {
        // Bind positions follow the column list: 1 id, 2 sign, 3 date, 4 data, 5 crc. Null strings
        // and blobs are bound as SQL NULL.
        stmt.bindLong(1, value.id);
        if (value.signModel == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.signModel);
        }
        stmt.bindLong(3, value.date);
        if (value.data == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.data);
        }
        stmt.bindLong(5, value.crc);
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM setting_table WHERE _id = ?";
        return _query;
      }
    };
    this.deleteOldStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Deletes this sign's rows whose _id is below the smallest _id among its newest LIMIT
        // rows, ranked by _id. Example: ids 3, 5, 8 and 9 with a limit of 2 keep 9 and 8; the
        // minimum is 8, so 3 and 5 are deleted. When the sign has no rows the subquery gives NULL,
        // the comparison is never true and nothing is deleted.
        final String _query = "DELETE FROM setting_table WHERE setting_table_sign_model = ? " +
                " AND _id < ( SELECT MIN ( _id ) FROM ( SELECT * FROM setting_table WHERE setting_table_sign_model = ? " +
                " ORDER BY _id DESC LIMIT ? ))";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM telemetry";
        return _query;
      }
    };
  }

  @Override
  public long insertTable(DbTable table) {
    database.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped the row.
      long _result = insertionAdapter.insertAndReturnId(table);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public DbTable getLastTable(String signCar) {
    // Newest here means the largest setting_table_date, while pruning ranks rows by _id. A null
    // sign binds NULL, and = NULL matches no row.
    final String _sql = "SELECT * FROM setting_table WHERE setting_table_sign_model = ? ORDER BY setting_table_date DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (signCar == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, signCar);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfSignModel = _cursor.getColumnIndexOrThrow("setting_table_sign_model");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("setting_table_date");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("setting_table_data");
      final int _cursorIndexOfCrc = _cursor.getColumnIndexOrThrow("setting_table_crc");
      final DbTable _result;
      // With no matching row the result is null, which saveTable reads as nothing stored yet.
      if(_cursor.moveToFirst()) {
        final String _tmpSignModel;
        _tmpSignModel = _cursor.getString(_cursorIndexOfSignModel);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final byte[] _tmpData;
        _tmpData = _cursor.getBlob(_cursorIndexOfData);
        final int _tmpCrc;
        _tmpCrc = _cursor.getInt(_cursorIndexOfCrc);
        _result = new DbTable(_tmpSignModel,_tmpDate,_tmpData,_tmpCrc);
        // The id is set after construction because the constructor takes only the four data
        // columns.
        _result.id = _cursor.getInt(_cursorIndexOfId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteOldTables(String signCar, String signModel) {
    // The statement is acquired before the transaction and released in finally, so the next call
    // can reuse it even after a failure.
    final SupportSQLiteStatement _stmt = deleteOldStatement.acquire();
    database.beginTransaction();
    try {
      int _argIndex = 1;
      if (signCar == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, signCar);
      }
      _argIndex = 2;
      // The same sign fills both the outer filter and the subquery filter.
      if (signCar == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, signCar);
      }
      _argIndex = 3;
      // signModel carries the row limit and is bound as text into LIMIT.
      if (signModel == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, signModel);
      }
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteOldStatement.release(_stmt);
    }
  }

  @Override
  public List<DbTable> getTablesBySign(String signCar) {
    // Lists every table for the sign, newest date first. An unmatched or null sign gives an empty
    // list, not null.
    final String _sql = "SELECT * FROM setting_table WHERE setting_table_sign_model = ? ORDER BY setting_table_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (signCar == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, signCar);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfSignModel = _cursor.getColumnIndexOrThrow("setting_table_sign_model");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("setting_table_date");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("setting_table_data");
      final int _cursorIndexOfCrc = _cursor.getColumnIndexOrThrow("setting_table_crc");
      // getCount only sets the list's starting capacity; rows are added as the cursor advances.
      final List<DbTable> _result = new ArrayList<DbTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbTable _item;
        final String _tmpSignModel;
        _tmpSignModel = _cursor.getString(_cursorIndexOfSignModel);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final byte[] _tmpData;
        _tmpData = _cursor.getBlob(_cursorIndexOfData);
        final int _tmpCrc;
        _tmpCrc = _cursor.getInt(_cursorIndexOfCrc);
        _item = new DbTable(_tmpSignModel,_tmpDate,_tmpData,_tmpCrc);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
