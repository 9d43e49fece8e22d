/*
 * Implements the Room data access for GenerateHistoryModel rows on top of a RoomDatabase that is
 * passed in. The constructor builds reusable insert, delete and update adapters and two shared
 * statements; the write methods run them inside a transaction, so a batch is all or nothing. Rows
 * are matched by their timestamp for delete and update. Reads map each cursor row into a new model
 * by column index, either once on the calling thread or as an RxJava Flowable that re-runs the
 * query when the watched table changes.
 */
package com.ai.photoart.fx.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.GenerateHistoryModel;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class GenerateHistoryDaoImpl extends GenerateHistoryDao {
  private final RoomDatabase db;

  /**
   * Binds six columns in the fixed order timestamp, image path, business type, style id, gender,
   * skin tone; this order must match the placeholders of the insert SQL.
   */
  private final EntityInsertionAdapter<GenerateHistoryModel> __insertionAdapterOfGenerateHistoryModel;

  /**
   * Binds only the timestamp, so a delete removes whatever row has that timestamp, whatever its
   * other fields hold.
   */
  private final EntityDeletionOrUpdateAdapter<GenerateHistoryModel> __deletionAdapterOfGenerateHistoryModel;

  /**
   * Binds the six column values and then the timestamp a seventh time to pick the row to change.
   */
  private final EntityDeletionOrUpdateAdapter<GenerateHistoryModel> __updateAdapterOfGenerateHistoryModel;

  /**
   * Each SharedSQLiteStatement compiles its SQL once and hands the same statement out through
   * acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByTimestamp;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GenerateHistoryDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfGenerateHistoryModel = new EntityInsertionAdapter<GenerateHistoryModel>(__db) {
      @Override
      public String createQuery() {
        // The SQL text comes from StringDecoder.decode at runtime, so the bind positions below are
        // the only visible record of its column order.
        return StringDecoder.decode("", "");
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GenerateHistoryModel value) {
        stmt.bindLong(1, value.getTimestamps());
        // Android's bindString rejects null, so each nullable string is bound as SQL NULL instead.
        if (value.getImagePath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImagePath());
        }
        if (value.getBusinessType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBusinessType());
        }
        if (value.getStyleId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStyleId());
        }
        if (value.getGender() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGender());
        }
        if (value.getSkinTone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSkinTone());
        }
      }
    };
    this.__deletionAdapterOfGenerateHistoryModel = new EntityDeletionOrUpdateAdapter<GenerateHistoryModel>(__db) {
      @Override
      public String createQuery() {
        return StringDecoder.decode("", "");
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GenerateHistoryModel value) {
        // Position 1 is the only placeholder the delete statement is given a value for.
        stmt.bindLong(1, value.getTimestamps());
      }
    };
    this.__updateAdapterOfGenerateHistoryModel = new EntityDeletionOrUpdateAdapter<GenerateHistoryModel>(__db) {
      @Override
      public String createQuery() {
        return StringDecoder.decode("", "");
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GenerateHistoryModel value) {
        stmt.bindLong(1, value.getTimestamps());
        if (value.getImagePath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImagePath());
        }
        if (value.getBusinessType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBusinessType());
        }
        if (value.getStyleId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStyleId());
        }
        if (value.getGender() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGender());
        }
        if (value.getSkinTone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSkinTone());
        }
        // The match value is the model's own timestamp, which is also written back at position 1,
        // so an update cannot move a row to a new timestamp; a model with timestamp 1000 rewrites
        // only the row keyed 1000.
        stmt.bindLong(7, value.getTimestamps());
      }
    };
    this.__preparedStmtOfDeleteByTimestamp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        StringDecoder.decode("", "");
        return StringDecoder.decode("", "");
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        StringDecoder.decode("", "");
        return StringDecoder.decode("", "");
      }
    };
  }

  /**
   * All models go in one transaction: if any insert throws, setTransactionSuccessful is skipped
   * and endTransaction rolls back the whole batch.
   */
  @Override
  public void insertHistories(final GenerateHistoryModel... models) {
    // Room's guard that throws when called from inside a suspending transaction on this database.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfGenerateHistoryModel.insert(models);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Same transactional insert as insertHistories, for a List.
   */
  @Override
  public void insertList(final List<GenerateHistoryModel> models) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfGenerateHistoryModel.insert(models);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the delete once per model; a model whose timestamp matches no row changes
   * nothing and does not fail the batch.
   */
  @Override
  public void deleteHistories(final GenerateHistoryModel... models) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __deletionAdapterOfGenerateHistoryModel.handleMultiple(models);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<GenerateHistoryModel> models) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __deletionAdapterOfGenerateHistoryModel.handleMultiple(models);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Each model updates at most the row sharing its timestamp; the batch commits or rolls back as
   * one.
   */
  @Override
  public void updateHistories(final GenerateHistoryModel... models) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __updateAdapterOfGenerateHistoryModel.handleMultiple(models);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateList(final List<GenerateHistoryModel> models) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __updateAdapterOfGenerateHistoryModel.handleMultiple(models);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Deletes rows whose timestamp equals the argument, using the shared statement.
   */
  @Override
  public void deleteByTimestamp(final long timestamps) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTimestamp.acquire();
    // The value is bound before the transaction starts; the shared statement holds a single
    // placeholder.
    _stmt.bindLong(1, timestamps);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Release comes after endTransaction in the finally block, so the statement returns for
      // reuse even when the delete throws.
      __preparedStmtOfDeleteByTimestamp.release(_stmt);
    }
  }

  /**
   * Runs the shared statement with no bound values inside its own transaction.
   */
  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Runs the query on the calling thread and returns a new list; an empty result gives an empty
   * list, not null.
   */
  @Override
  public List<GenerateHistoryModel> getAllHistories() {
    StringDecoder.decode("", "");
    final String _sql = StringDecoder.decode("", "");
    // Zero arguments are reserved because nothing is bound to this query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // No cursor copy and no cancellation signal are requested.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop; getColumnIndexOrThrow throws if the
      // result lacks a column instead of returning -1.
      final int _cursorIndexOfTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfSkinTone = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      // Sized to the row count so the list does not grow while filling.
      final List<GenerateHistoryModel> _result = new ArrayList<GenerateHistoryModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GenerateHistoryModel _item;
        final long _tmpTimestamps;
        _tmpTimestamps = _cursor.getLong(_cursorIndexOfTimestamps);
        final String _tmpImagePath;
        // Checking isNull first keeps a NULL column as null in the model rather than reading it
        // through getString.
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        final String _tmpBusinessType;
        if (_cursor.isNull(_cursorIndexOfBusinessType)) {
          _tmpBusinessType = null;
        } else {
          _tmpBusinessType = _cursor.getString(_cursorIndexOfBusinessType);
        }
        final String _tmpStyleId;
        if (_cursor.isNull(_cursorIndexOfStyleId)) {
          _tmpStyleId = null;
        } else {
          _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
        }
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        final String _tmpSkinTone;
        if (_cursor.isNull(_cursorIndexOfSkinTone)) {
          _tmpSkinTone = null;
        } else {
          _tmpSkinTone = _cursor.getString(_cursorIndexOfSkinTone);
        }
        // Constructor arguments follow the same column order that the insertion adapter binds.
        _item = new GenerateHistoryModel(_tmpTimestamps,_tmpImagePath,_tmpBusinessType,_tmpStyleId,_tmpGender,_tmpSkinTone);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are freed here, even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The statement is acquired once and shared by every run of the callable, so each emission
   * re-executes the same query.
   */
  @Override
  public Flowable<List<GenerateHistoryModel>> observeAllHistories() {
    StringDecoder.decode("", "");
    final String _sql = StringDecoder.decode("", "");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not wrapped in a transaction; the array names the table whose
    // invalidation triggers a re-query.
    return RxRoom.createFlowable(db, false, new String[]{StringDecoder.decode("", "")}, new Callable<List<GenerateHistoryModel>>() {
      @Override
      public List<GenerateHistoryModel> call() throws Exception {
        // Each run maps rows exactly as getAllHistories does and emits a fresh list.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfSkinTone = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final List<GenerateHistoryModel> _result = new ArrayList<GenerateHistoryModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GenerateHistoryModel _item;
            final long _tmpTimestamps;
            _tmpTimestamps = _cursor.getLong(_cursorIndexOfTimestamps);
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            final String _tmpBusinessType;
            if (_cursor.isNull(_cursorIndexOfBusinessType)) {
              _tmpBusinessType = null;
            } else {
              _tmpBusinessType = _cursor.getString(_cursorIndexOfBusinessType);
            }
            final String _tmpStyleId;
            if (_cursor.isNull(_cursorIndexOfStyleId)) {
              _tmpStyleId = null;
            } else {
              _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final String _tmpSkinTone;
            if (_cursor.isNull(_cursorIndexOfSkinTone)) {
              _tmpSkinTone = null;
            } else {
              _tmpSkinTone = _cursor.getString(_cursorIndexOfSkinTone);
            }
            _item = new GenerateHistoryModel(_tmpTimestamps,_tmpImagePath,_tmpBusinessType,_tmpStyleId,_tmpGender,_tmpSkinTone);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement stays held because later emissions
          // reuse it.
          _cursor.close();
        }
      }

      // The statement is released only when this callable is garbage collected, since no single
      // run owns it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Room calls this to learn which type converters the DAO needs; none are listed because every
   * mapped field is a long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
