/*
 * Stores telemetry records in the Room database. Inserts go through a prepared adapter inside a
 * transaction. The two read queries return the rows for one device address, newest date first.
 * Both reads copy each cursor row into a DbTelemetry field by field, then release the cursor and
 * the pooled query in finally.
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

import ru.melritra.pan.pandorabt.db.entity.DbTelemetry;

public final class DbTelemetryDao_Impl implements DbTelemetryDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertionAdapter;

  private final SharedSQLiteStatement updateStatement;

  private final SharedSQLiteStatement deleteStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public DbTelemetryDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DbTelemetry>(database) {
      @Override
      public String createQuery() {
        // OR IGNORE works with the unique index on address, event type and date, so a second
        // record with the same three values is dropped without error. nullif lets SQLite assign
        // the id when rowId is 0.
        return "INSERT OR IGNORE INTO `telemetry`(`_id`,`telemetry_dev_address`,`telemetry_event_type`,`telemetry_date`,`telemetry_all_date`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbTelemetry value) {
        // Fields map to columns by position: rowId to _id, key to telemetry_dev_address, category
        // to telemetry_event_type, name to telemetry_date, payload to telemetry_all_date.
        stmt.bindLong(1, value.rowId);
        if (value.key == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.key);
        }
        if (value.category == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.category);
        }
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        if (value.payload == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindBlob(5, value.payload);
        }
      }
    };
    this.updateStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE telemetry SET telemetry_event_type = ? ,telemetry_date = ? ,telemetry_all_date = ?  WHERE _id=? AND telemetry_dev_address=?";
        return _query;
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM telemetry WHERE _id = ? AND telemetry_dev_address = ?";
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
  public void insertTelemetry(DbTelemetry telemetry) {
    database.beginTransaction();
    try {
      // The row id is discarded, and a record dropped by the unique index still lets the
      // transaction commit normally.
      insertionAdapter.insert(telemetry);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<DbTelemetry> getLatestTelemetry(String address, int max) {
    // telemetry_date is TEXT, so DESC sorts in string order, and rows with equal dates come out by
    // ascending _id.
    final String _sql = "SELECT * FROM telemetry WHERE telemetry_dev_address = ? ORDER BY telemetry_date DESC, _id ASC  LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    _argIndex = 2;
    // max becomes the LIMIT, and in SQLite a negative limit means there is no upper bound.
    _statement.bindLong(_argIndex, max);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("telemetry_dev_address");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("telemetry_event_type");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("telemetry_date");
      final int _cursorIndexOfPayload = _cursor.getColumnIndexOrThrow("telemetry_all_date");
      // An unmatched address gives an empty list, never null.
      final List<DbTelemetry> _result = new ArrayList<DbTelemetry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbTelemetry _item;
        _item = new DbTelemetry();
        // Columns are found by name, so the column order of SELECT * does not matter;
        // getColumnIndexOrThrow fails only if a column is missing.
        _item.rowId = _cursor.getInt(_cursorIndexOfId);
        _item.key = _cursor.getString(_cursorIndexOfKey);
        _item.category = _cursor.getString(_cursorIndexOfCategory);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.payload = _cursor.getBlob(_cursorIndexOfPayload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DbTelemetry> getTelemetry(String address, String dateFrom, int max) {
    final String _sql = "SELECT * FROM telemetry WHERE telemetry_dev_address = ? " +
            " AND telemetry_date <= ? ORDER BY telemetry_date DESC, _id ASC  LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    _argIndex = 2;
    // A null dateFrom binds NULL, and <= NULL is never true, so the result would be empty.
    // PandoraDatabase sends null or empty bounds to getLatestTelemetry instead.
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, max);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("telemetry_dev_address");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("telemetry_event_type");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("telemetry_date");
      final int _cursorIndexOfPayload = _cursor.getColumnIndexOrThrow("telemetry_all_date");
      final List<DbTelemetry> _result = new ArrayList<DbTelemetry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbTelemetry _item;
        _item = new DbTelemetry();
        _item.rowId = _cursor.getInt(_cursorIndexOfId);
        _item.key = _cursor.getString(_cursorIndexOfKey);
        _item.category = _cursor.getString(_cursorIndexOfCategory);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.payload = _cursor.getBlob(_cursorIndexOfPayload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
