/*
 * Maps CustomGenerateRecord objects to and from rows of one SQLite table through Room, using a
 * single RoomDatabase held for the object's lifetime. Writes go through three reusable statement
 * adapters built in the constructor: insert, delete by primary key, and update by primary key.
 * Each write runs inside its own transaction, so a batch either commits as a whole or is rolled
 * back. Reads turn cursor rows back into records field by field, either once on the calling thread
 * or as RxJava Flowables that Room re-runs whenever the observed table changes. Every SQL text and
 * column name comes from StringDecoder.decode, so the bind slot numbers and cursor lookups below
 * must stay in step with that text.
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

import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.StringDecoder;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Fills in the operations it overrides from CustomGenerateDao against one RoomDatabase. All state
 * is final and set in the constructor, so one instance can be shared by every caller of this
 * database.
 */
public final class GenerateRecordDao_Impl extends CustomGenerateDao {
  /**
   * Database that every statement, query and transaction in this class runs against; the adapters
   * below are built on it and cannot be moved to another database.
   */
  private final RoomDatabase __db;

  /**
   * Reusable compiled insert statement; bind writes the 14 record fields into slots 1 to 14 in the
   * same order for every record.
   */
  private final EntityInsertionAdapter<CustomGenerateRecord> __insertionAdapterOfCustomGenerateRecord;

  /**
   * Reusable compiled delete statement that needs only the primary key, bound into slot 1.
   */
  private final EntityDeletionOrUpdateAdapter<CustomGenerateRecord> __deletionAdapterOfCustomGenerateRecord;

  /**
   * Reusable compiled update statement: slots 1 to 14 carry the new field values and slot 15
   * carries the primary key that picks the row.
   */
  private final EntityDeletionOrUpdateAdapter<CustomGenerateRecord> __updateAdapterOfCustomGenerateRecord;

  /**
   * Reusable statement for deleteAll; it has no parameters, so one compiled copy can serve every
   * call after acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the four statement holders; Room asks each one for its SQL through createQuery
   * when the statement is first acquired, not during construction.
   */
  public GenerateRecordDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomGenerateRecord = new EntityInsertionAdapter<CustomGenerateRecord>(__db) {
      @Override
      public String createQuery() {
        // Insert SQL text; its placeholders must appear in the same column order that bind below
        // fills, or values land in the wrong columns.
        return StringDecoder.decode("", "");
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CustomGenerateRecord entity) {
        // Nullable String fields are checked before binding because bindString cannot take null; a
        // null key becomes SQL NULL in slot 1.
        if (entity.getPrimaryKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPrimaryKey());
        }
        // Primitive long fields are bound straight away with no null check, since a primitive can
        // never be null.
        statement.bindLong(2, entity.getTimestamps());
        if (entity.getTemplateFormat() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTemplateFormat());
        }
        if (entity.getTemplateFilePath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTemplateFilePath());
        }
        // The int duration is widened to long by bindLong; every int value fits, so no range check
        // is needed.
        statement.bindLong(5, entity.getTemplateDuration());
        if (entity.getTemplateDetectTaskId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTemplateDetectTaskId());
        }
        if (entity.getFaceImagePath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getFaceImagePath());
        }
        if (entity.getFaceSwapTaskId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getFaceSwapTaskId());
        }
        if (entity.getFaceSwapTaskStatus() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getFaceSwapTaskStatus());
        }
        if (entity.getFaceSwapTaskError() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getFaceSwapTaskError());
        }
        // Slot 11 is the second long field; the numbering is strictly positional, so adding a
        // column means renumbering every later slot here and in the update adapter.
        statement.bindLong(11, entity.getResultTimestamps());
        if (entity.getResultFilePath() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getResultFilePath());
        }
        statement.bindLong(13, entity.getResultDuration());
        // Last slot of the insert; the total of 14 must equal the number of placeholders in the
        // insert SQL.
        statement.bindLong(14, entity.getConsumedCredit());
      }
    };
    this.__deletionAdapterOfCustomGenerateRecord = new EntityDeletionOrUpdateAdapter<CustomGenerateRecord>(__db) {
      @Override
      public String createQuery() {
        // Delete SQL text with one placeholder, matched only against the primary key.
        return StringDecoder.decode("", "");
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CustomGenerateRecord entity) {
        // Only the key is bound, so the other fields of the passed record have no effect on which
        // row is deleted.
        if (entity.getPrimaryKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPrimaryKey());
        }
      }
    };
    this.__updateAdapterOfCustomGenerateRecord = new EntityDeletionOrUpdateAdapter<CustomGenerateRecord>(__db) {
      @Override
      public String createQuery() {
        // Update SQL text with 15 placeholders: the 14 column values first and the key for row
        // matching last.
        return StringDecoder.decode("", "");
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CustomGenerateRecord entity) {
        // Slots 1 to 14 mirror the insert binding exactly, so any change to one binding must be
        // made to the other as well.
        if (entity.getPrimaryKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPrimaryKey());
        }
        statement.bindLong(2, entity.getTimestamps());
        if (entity.getTemplateFormat() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTemplateFormat());
        }
        if (entity.getTemplateFilePath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTemplateFilePath());
        }
        statement.bindLong(5, entity.getTemplateDuration());
        if (entity.getTemplateDetectTaskId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTemplateDetectTaskId());
        }
        if (entity.getFaceImagePath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getFaceImagePath());
        }
        if (entity.getFaceSwapTaskId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getFaceSwapTaskId());
        }
        if (entity.getFaceSwapTaskStatus() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getFaceSwapTaskStatus());
        }
        if (entity.getFaceSwapTaskError() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getFaceSwapTaskError());
        }
        statement.bindLong(11, entity.getResultTimestamps());
        if (entity.getResultFilePath() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getResultFilePath());
        }
        statement.bindLong(13, entity.getResultDuration());
        statement.bindLong(14, entity.getConsumedCredit());
        // The key is bound a second time into slot 15 for row matching. For a record with key "k"
        // and a null template format, slot 1 gets "k", slot 3 gets NULL and slot 15 gets "k"
        // again; the row keyed "k" is rewritten with its own key kept.
        if (entity.getPrimaryKey() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getPrimaryKey());
        }
      }
    };
    // Parameterless statement shared by deleteAll calls; acquire hands back the cached compiled
    // copy when it is free.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        StringDecoder.decode("", "");
        // No arguments are ever bound to this statement, so the SQL it returns must contain no
        // placeholders.
        return StringDecoder.decode("", "");
      }
    };
  }

  /**
   * Returns an empty list: every mapped field is a String, long or int that SQLite stores
   * directly, so no type converters take part.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertRecords(final CustomGenerateRecord... generateRecords) {
    // Throws if called from inside a suspending transaction, where this blocking, thread-bound
    // call would conflict with Room's coroutine transaction handling.
    __db.assertNotSuspendingTransaction();
    // All records go in under one transaction, so a batch is one commit rather than one per
    // record.
    __db.beginTransaction();
    try {
      // Binds and runs the insert statement once per record in array order. With three records, if
      // the second fails, control jumps to finally before setTransactionSuccessful, and
      // endTransaction rolls back the first record too.
      __insertionAdapterOfCustomGenerateRecord.insert(generateRecords);
      // Marking success must be the last step inside try; anything that could throw after it would
      // still be committed.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached and otherwise rolls
      // back; in finally it also runs on exceptions, so the transaction is never left open.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecords(final CustomGenerateRecord... historyModels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per record and returns the summed affected-row count,
      // which is discarded here.
      __deletionAdapterOfCustomGenerateRecord.handleMultiple(historyModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and released only in finally, so the compiled
    // statement goes back to the holder even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows returned here is ignored, so callers cannot tell an empty table
      // from a full one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction; skipping it would make the holder compile a fresh
      // statement on each later call instead of reusing this one.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable<List<CustomGenerateRecord>> observeAllRecords() {
    StringDecoder.decode("", "");
    final String _sql = StringDecoder.decode("", "");
    // Zero arguments; the same acquired statement is reused by every re-run of the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The string array names the table whose invalidation triggers a re-query; false means the
    // callable runs without wrapping the read in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{StringDecoder.decode("", "")}, new Callable<List<CustomGenerateRecord>>() {
      @Override
      public List<CustomGenerateRecord> call() throws Exception {
        // false means the cursor is used directly rather than copied into memory first, and null
        // means the query has no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run, before the row loop; a missing column
          // throws here and the Flowable signals that error.
          final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfTemplateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfTemplateFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfTemplateDuration = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfTemplateDetectTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfFaceImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfFaceSwapTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfFaceSwapTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfFaceSwapTaskError = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfResultTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfResultFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfResultDuration = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfConsumedCredit = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          // The list is sized to the row count up front; with zero rows the result is an empty
          // list, never null.
          final List<CustomGenerateRecord> _result = new ArrayList<CustomGenerateRecord>(_cursor.getCount());
          // A fresh cursor starts before the first row, so moveToNext visits every row exactly
          // once and returns false at the end.
          while (_cursor.moveToNext()) {
            final CustomGenerateRecord _item;
            final String _tmpPrimaryKey;
            // Each nullable text column is tested with isNull first so that SQL NULL comes back as
            // a Java null rather than being read as text.
            if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
              _tmpPrimaryKey = null;
            } else {
              _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
            }
            final long _tmpTimestamps;
            // Long and int fields are read without an isNull check, because the record constructor
            // takes primitives that cannot hold null.
            _tmpTimestamps = _cursor.getLong(_cursorIndexOfTimestamps);
            final String _tmpTemplateFormat;
            if (_cursor.isNull(_cursorIndexOfTemplateFormat)) {
              _tmpTemplateFormat = null;
            } else {
              _tmpTemplateFormat = _cursor.getString(_cursorIndexOfTemplateFormat);
            }
            final String _tmpTemplateFilePath;
            if (_cursor.isNull(_cursorIndexOfTemplateFilePath)) {
              _tmpTemplateFilePath = null;
            } else {
              _tmpTemplateFilePath = _cursor.getString(_cursorIndexOfTemplateFilePath);
            }
            final int _tmpTemplateDuration;
            _tmpTemplateDuration = _cursor.getInt(_cursorIndexOfTemplateDuration);
            final String _tmpTemplateDetectTaskId;
            if (_cursor.isNull(_cursorIndexOfTemplateDetectTaskId)) {
              _tmpTemplateDetectTaskId = null;
            } else {
              _tmpTemplateDetectTaskId = _cursor.getString(_cursorIndexOfTemplateDetectTaskId);
            }
            final String _tmpFaceImagePath;
            if (_cursor.isNull(_cursorIndexOfFaceImagePath)) {
              _tmpFaceImagePath = null;
            } else {
              _tmpFaceImagePath = _cursor.getString(_cursorIndexOfFaceImagePath);
            }
            final String _tmpFaceSwapTaskId;
            if (_cursor.isNull(_cursorIndexOfFaceSwapTaskId)) {
              _tmpFaceSwapTaskId = null;
            } else {
              _tmpFaceSwapTaskId = _cursor.getString(_cursorIndexOfFaceSwapTaskId);
            }
            final String _tmpFaceSwapTaskStatus;
            if (_cursor.isNull(_cursorIndexOfFaceSwapTaskStatus)) {
              _tmpFaceSwapTaskStatus = null;
            } else {
              _tmpFaceSwapTaskStatus = _cursor.getString(_cursorIndexOfFaceSwapTaskStatus);
            }
            final String _tmpFaceSwapTaskError;
            if (_cursor.isNull(_cursorIndexOfFaceSwapTaskError)) {
              _tmpFaceSwapTaskError = null;
            } else {
              _tmpFaceSwapTaskError = _cursor.getString(_cursorIndexOfFaceSwapTaskError);
            }
            final long _tmpResultTimestamps;
            _tmpResultTimestamps = _cursor.getLong(_cursorIndexOfResultTimestamps);
            final String _tmpResultFilePath;
            if (_cursor.isNull(_cursorIndexOfResultFilePath)) {
              _tmpResultFilePath = null;
            } else {
              _tmpResultFilePath = _cursor.getString(_cursorIndexOfResultFilePath);
            }
            final int _tmpResultDuration;
            _tmpResultDuration = _cursor.getInt(_cursorIndexOfResultDuration);
            final int _tmpConsumedCredit;
            _tmpConsumedCredit = _cursor.getInt(_cursorIndexOfConsumedCredit);
            // Arguments are positional and must follow the constructor's parameter order; two
            // swapped String fields would compile and silently mix up data.
            _item = new CustomGenerateRecord(_tmpPrimaryKey,_tmpTimestamps,_tmpTemplateFormat,_tmpTemplateFilePath,_tmpTemplateDuration,_tmpTemplateDetectTaskId,_tmpFaceImagePath,_tmpFaceSwapTaskId,_tmpFaceSwapTaskStatus,_tmpFaceSwapTaskError,_tmpResultTimestamps,_tmpResultFilePath,_tmpResultDuration,_tmpConsumedCredit);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, including when mapping throws; the statement
          // itself stays alive for the next re-run.
          _cursor.close();
        }
      }

      // The shared statement is returned to Room's pool only when this callable object is garbage
      // collected, since the Flowable may re-run it at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<Integer> observeRecordCount() {
    StringDecoder.decode("", "");
    final String _sql = StringDecoder.decode("", "");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{StringDecoder.decode("", "")}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // moveToFirst returns false when the query yields no rows, and the result falls back to
          // null instead of failing.
          if (_cursor.moveToFirst()) {
            // A SQL NULL in column 0 also maps to null. RxRoom wraps the callable in a Maybe, so a
            // null result produces no emission at all rather than a null item.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public CustomGenerateRecord getRecordByKey(final String primaryKey) {
    StringDecoder.decode("", "");
    final String _sql = StringDecoder.decode("", "");
    // The second argument, 1, reserves exactly one bind slot; binding beyond it would fail.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key is bound as SQL NULL, so the query still runs with a null argument rather than
    // throwing.
    if (primaryKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, primaryKey);
    }
    // The thread check comes after binding but before the query, so nothing has touched the
    // database yet if it throws.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfTemplateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfTemplateFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfTemplateDuration = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfTemplateDetectTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfFaceImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfFaceSwapTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfFaceSwapTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfFaceSwapTaskError = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfResultTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfResultFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfResultDuration = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfConsumedCredit = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final CustomGenerateRecord _result;
      // Only the first row is mapped; if the query returns several rows, the rest are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpPrimaryKey;
        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
          _tmpPrimaryKey = null;
        } else {
          _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
        }
        final long _tmpTimestamps;
        _tmpTimestamps = _cursor.getLong(_cursorIndexOfTimestamps);
        final String _tmpTemplateFormat;
        if (_cursor.isNull(_cursorIndexOfTemplateFormat)) {
          _tmpTemplateFormat = null;
        } else {
          _tmpTemplateFormat = _cursor.getString(_cursorIndexOfTemplateFormat);
        }
        final String _tmpTemplateFilePath;
        if (_cursor.isNull(_cursorIndexOfTemplateFilePath)) {
          _tmpTemplateFilePath = null;
        } else {
          _tmpTemplateFilePath = _cursor.getString(_cursorIndexOfTemplateFilePath);
        }
        final int _tmpTemplateDuration;
        _tmpTemplateDuration = _cursor.getInt(_cursorIndexOfTemplateDuration);
        final String _tmpTemplateDetectTaskId;
        if (_cursor.isNull(_cursorIndexOfTemplateDetectTaskId)) {
          _tmpTemplateDetectTaskId = null;
        } else {
          _tmpTemplateDetectTaskId = _cursor.getString(_cursorIndexOfTemplateDetectTaskId);
        }
        final String _tmpFaceImagePath;
        if (_cursor.isNull(_cursorIndexOfFaceImagePath)) {
          _tmpFaceImagePath = null;
        } else {
          _tmpFaceImagePath = _cursor.getString(_cursorIndexOfFaceImagePath);
        }
        final String _tmpFaceSwapTaskId;
        if (_cursor.isNull(_cursorIndexOfFaceSwapTaskId)) {
          _tmpFaceSwapTaskId = null;
        } else {
          _tmpFaceSwapTaskId = _cursor.getString(_cursorIndexOfFaceSwapTaskId);
        }
        final String _tmpFaceSwapTaskStatus;
        if (_cursor.isNull(_cursorIndexOfFaceSwapTaskStatus)) {
          _tmpFaceSwapTaskStatus = null;
        } else {
          _tmpFaceSwapTaskStatus = _cursor.getString(_cursorIndexOfFaceSwapTaskStatus);
        }
        final String _tmpFaceSwapTaskError;
        if (_cursor.isNull(_cursorIndexOfFaceSwapTaskError)) {
          _tmpFaceSwapTaskError = null;
        } else {
          _tmpFaceSwapTaskError = _cursor.getString(_cursorIndexOfFaceSwapTaskError);
        }
        final long _tmpResultTimestamps;
        _tmpResultTimestamps = _cursor.getLong(_cursorIndexOfResultTimestamps);
        final String _tmpResultFilePath;
        if (_cursor.isNull(_cursorIndexOfResultFilePath)) {
          _tmpResultFilePath = null;
        } else {
          _tmpResultFilePath = _cursor.getString(_cursorIndexOfResultFilePath);
        }
        final int _tmpResultDuration;
        _tmpResultDuration = _cursor.getInt(_cursorIndexOfResultDuration);
        final int _tmpConsumedCredit;
        _tmpConsumedCredit = _cursor.getInt(_cursorIndexOfConsumedCredit);
        _result = new CustomGenerateRecord(_tmpPrimaryKey,_tmpTimestamps,_tmpTemplateFormat,_tmpTemplateFilePath,_tmpTemplateDuration,_tmpTemplateDetectTaskId,_tmpFaceImagePath,_tmpFaceSwapTaskId,_tmpFaceSwapTaskStatus,_tmpFaceSwapTaskError,_tmpResultTimestamps,_tmpResultFilePath,_tmpResultDuration,_tmpConsumedCredit);
      } else {
        // No row gives null, so callers must check for null before using the result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen in finally, so an
      // exception during mapping still frees both.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CustomGenerateRecord> getRecordsByFaceSwapTaskId(final String taskId) {
    StringDecoder.decode("", "");
    final String _sql = StringDecoder.decode("", "");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null task id is bound as SQL NULL rather than rejected, and the query still runs.
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfTemplateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfTemplateFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfTemplateDuration = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfTemplateDetectTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfFaceImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfFaceSwapTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfFaceSwapTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfFaceSwapTaskError = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfResultTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfResultFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfResultDuration = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfConsumedCredit = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      // Presizing from getCount means the cursor has to count its rows before the loop begins.
      final List<CustomGenerateRecord> _result = new ArrayList<CustomGenerateRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CustomGenerateRecord _item;
        final String _tmpPrimaryKey;
        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
          _tmpPrimaryKey = null;
        } else {
          _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
        }
        final long _tmpTimestamps;
        _tmpTimestamps = _cursor.getLong(_cursorIndexOfTimestamps);
        final String _tmpTemplateFormat;
        if (_cursor.isNull(_cursorIndexOfTemplateFormat)) {
          _tmpTemplateFormat = null;
        } else {
          _tmpTemplateFormat = _cursor.getString(_cursorIndexOfTemplateFormat);
        }
        final String _tmpTemplateFilePath;
        if (_cursor.isNull(_cursorIndexOfTemplateFilePath)) {
          _tmpTemplateFilePath = null;
        } else {
          _tmpTemplateFilePath = _cursor.getString(_cursorIndexOfTemplateFilePath);
        }
        final int _tmpTemplateDuration;
        _tmpTemplateDuration = _cursor.getInt(_cursorIndexOfTemplateDuration);
        final String _tmpTemplateDetectTaskId;
        if (_cursor.isNull(_cursorIndexOfTemplateDetectTaskId)) {
          _tmpTemplateDetectTaskId = null;
        } else {
          _tmpTemplateDetectTaskId = _cursor.getString(_cursorIndexOfTemplateDetectTaskId);
        }
        final String _tmpFaceImagePath;
        if (_cursor.isNull(_cursorIndexOfFaceImagePath)) {
          _tmpFaceImagePath = null;
        } else {
          _tmpFaceImagePath = _cursor.getString(_cursorIndexOfFaceImagePath);
        }
        final String _tmpFaceSwapTaskId;
        if (_cursor.isNull(_cursorIndexOfFaceSwapTaskId)) {
          _tmpFaceSwapTaskId = null;
        } else {
          _tmpFaceSwapTaskId = _cursor.getString(_cursorIndexOfFaceSwapTaskId);
        }
        final String _tmpFaceSwapTaskStatus;
        if (_cursor.isNull(_cursorIndexOfFaceSwapTaskStatus)) {
          _tmpFaceSwapTaskStatus = null;
        } else {
          _tmpFaceSwapTaskStatus = _cursor.getString(_cursorIndexOfFaceSwapTaskStatus);
        }
        final String _tmpFaceSwapTaskError;
        if (_cursor.isNull(_cursorIndexOfFaceSwapTaskError)) {
          _tmpFaceSwapTaskError = null;
        } else {
          _tmpFaceSwapTaskError = _cursor.getString(_cursorIndexOfFaceSwapTaskError);
        }
        final long _tmpResultTimestamps;
        _tmpResultTimestamps = _cursor.getLong(_cursorIndexOfResultTimestamps);
        final String _tmpResultFilePath;
        if (_cursor.isNull(_cursorIndexOfResultFilePath)) {
          _tmpResultFilePath = null;
        } else {
          _tmpResultFilePath = _cursor.getString(_cursorIndexOfResultFilePath);
        }
        final int _tmpResultDuration;
        _tmpResultDuration = _cursor.getInt(_cursorIndexOfResultDuration);
        final int _tmpConsumedCredit;
        _tmpConsumedCredit = _cursor.getInt(_cursorIndexOfConsumedCredit);
        _item = new CustomGenerateRecord(_tmpPrimaryKey,_tmpTimestamps,_tmpTemplateFormat,_tmpTemplateFilePath,_tmpTemplateDuration,_tmpTemplateDetectTaskId,_tmpFaceImagePath,_tmpFaceSwapTaskId,_tmpFaceSwapTaskStatus,_tmpFaceSwapTaskError,_tmpResultTimestamps,_tmpResultFilePath,_tmpResultDuration,_tmpConsumedCredit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the Flowable methods, this one-shot read releases its statement at once, because
      // nothing will run it again.
      _statement.release();
    }
  }

  @Override
  public List<CustomGenerateRecord> getAllRecords() {
    StringDecoder.decode("", "");
    final String _sql = StringDecoder.decode("", "");
    // No bind slots are needed, so 0 is passed and nothing is bound before the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfTemplateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfTemplateFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfTemplateDuration = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfTemplateDetectTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfFaceImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfFaceSwapTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfFaceSwapTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfFaceSwapTaskError = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfResultTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfResultFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfResultDuration = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfConsumedCredit = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final List<CustomGenerateRecord> _result = new ArrayList<CustomGenerateRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CustomGenerateRecord _item;
        final String _tmpPrimaryKey;
        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
          _tmpPrimaryKey = null;
        } else {
          _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
        }
        final long _tmpTimestamps;
        _tmpTimestamps = _cursor.getLong(_cursorIndexOfTimestamps);
        final String _tmpTemplateFormat;
        if (_cursor.isNull(_cursorIndexOfTemplateFormat)) {
          _tmpTemplateFormat = null;
        } else {
          _tmpTemplateFormat = _cursor.getString(_cursorIndexOfTemplateFormat);
        }
        final String _tmpTemplateFilePath;
        if (_cursor.isNull(_cursorIndexOfTemplateFilePath)) {
          _tmpTemplateFilePath = null;
        } else {
          _tmpTemplateFilePath = _cursor.getString(_cursorIndexOfTemplateFilePath);
        }
        final int _tmpTemplateDuration;
        _tmpTemplateDuration = _cursor.getInt(_cursorIndexOfTemplateDuration);
        final String _tmpTemplateDetectTaskId;
        if (_cursor.isNull(_cursorIndexOfTemplateDetectTaskId)) {
          _tmpTemplateDetectTaskId = null;
        } else {
          _tmpTemplateDetectTaskId = _cursor.getString(_cursorIndexOfTemplateDetectTaskId);
        }
        final String _tmpFaceImagePath;
        if (_cursor.isNull(_cursorIndexOfFaceImagePath)) {
          _tmpFaceImagePath = null;
        } else {
          _tmpFaceImagePath = _cursor.getString(_cursorIndexOfFaceImagePath);
        }
        final String _tmpFaceSwapTaskId;
        if (_cursor.isNull(_cursorIndexOfFaceSwapTaskId)) {
          _tmpFaceSwapTaskId = null;
        } else {
          _tmpFaceSwapTaskId = _cursor.getString(_cursorIndexOfFaceSwapTaskId);
        }
        final String _tmpFaceSwapTaskStatus;
        if (_cursor.isNull(_cursorIndexOfFaceSwapTaskStatus)) {
          _tmpFaceSwapTaskStatus = null;
        } else {
          _tmpFaceSwapTaskStatus = _cursor.getString(_cursorIndexOfFaceSwapTaskStatus);
        }
        final String _tmpFaceSwapTaskError;
        if (_cursor.isNull(_cursorIndexOfFaceSwapTaskError)) {
          _tmpFaceSwapTaskError = null;
        } else {
          _tmpFaceSwapTaskError = _cursor.getString(_cursorIndexOfFaceSwapTaskError);
        }
        final long _tmpResultTimestamps;
        _tmpResultTimestamps = _cursor.getLong(_cursorIndexOfResultTimestamps);
        final String _tmpResultFilePath;
        if (_cursor.isNull(_cursorIndexOfResultFilePath)) {
          _tmpResultFilePath = null;
        } else {
          _tmpResultFilePath = _cursor.getString(_cursorIndexOfResultFilePath);
        }
        final int _tmpResultDuration;
        _tmpResultDuration = _cursor.getInt(_cursorIndexOfResultDuration);
        final int _tmpConsumedCredit;
        _tmpConsumedCredit = _cursor.getInt(_cursorIndexOfConsumedCredit);
        _item = new CustomGenerateRecord(_tmpPrimaryKey,_tmpTimestamps,_tmpTemplateFormat,_tmpTemplateFilePath,_tmpTemplateDuration,_tmpTemplateDetectTaskId,_tmpFaceImagePath,_tmpFaceSwapTaskId,_tmpFaceSwapTaskStatus,_tmpFaceSwapTaskError,_tmpResultTimestamps,_tmpResultFilePath,_tmpResultDuration,_tmpConsumedCredit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<CustomGenerateRecord> observeRecordByKey(final String primaryKey) {
    StringDecoder.decode("", "");
    final String _sql = StringDecoder.decode("", "");
    // Created and bound outside the callable because the callable may run many times; binding
    // inside it would rebind the same value on every run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (primaryKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, primaryKey);
    }
    // The callable runs on Room's query executor thread, not on the thread that called this
    // method.
    return RxRoom.createFlowable(__db, false, new String[]{StringDecoder.decode("", "")}, new Callable<CustomGenerateRecord>() {
      @Override
      public CustomGenerateRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfTemplateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfTemplateFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfTemplateDuration = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfTemplateDetectTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfFaceImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfFaceSwapTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfFaceSwapTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfFaceSwapTaskError = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfResultTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfResultFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfResultDuration = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfConsumedCredit = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final CustomGenerateRecord _result;
          // As in getRecordByKey, only the first matching row is turned into a record.
          if (_cursor.moveToFirst()) {
            final String _tmpPrimaryKey;
            if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
              _tmpPrimaryKey = null;
            } else {
              _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
            }
            final long _tmpTimestamps;
            _tmpTimestamps = _cursor.getLong(_cursorIndexOfTimestamps);
            final String _tmpTemplateFormat;
            if (_cursor.isNull(_cursorIndexOfTemplateFormat)) {
              _tmpTemplateFormat = null;
            } else {
              _tmpTemplateFormat = _cursor.getString(_cursorIndexOfTemplateFormat);
            }
            final String _tmpTemplateFilePath;
            if (_cursor.isNull(_cursorIndexOfTemplateFilePath)) {
              _tmpTemplateFilePath = null;
            } else {
              _tmpTemplateFilePath = _cursor.getString(_cursorIndexOfTemplateFilePath);
            }
            final int _tmpTemplateDuration;
            _tmpTemplateDuration = _cursor.getInt(_cursorIndexOfTemplateDuration);
            final String _tmpTemplateDetectTaskId;
            if (_cursor.isNull(_cursorIndexOfTemplateDetectTaskId)) {
              _tmpTemplateDetectTaskId = null;
            } else {
              _tmpTemplateDetectTaskId = _cursor.getString(_cursorIndexOfTemplateDetectTaskId);
            }
            final String _tmpFaceImagePath;
            if (_cursor.isNull(_cursorIndexOfFaceImagePath)) {
              _tmpFaceImagePath = null;
            } else {
              _tmpFaceImagePath = _cursor.getString(_cursorIndexOfFaceImagePath);
            }
            final String _tmpFaceSwapTaskId;
            if (_cursor.isNull(_cursorIndexOfFaceSwapTaskId)) {
              _tmpFaceSwapTaskId = null;
            } else {
              _tmpFaceSwapTaskId = _cursor.getString(_cursorIndexOfFaceSwapTaskId);
            }
            final String _tmpFaceSwapTaskStatus;
            if (_cursor.isNull(_cursorIndexOfFaceSwapTaskStatus)) {
              _tmpFaceSwapTaskStatus = null;
            } else {
              _tmpFaceSwapTaskStatus = _cursor.getString(_cursorIndexOfFaceSwapTaskStatus);
            }
            final String _tmpFaceSwapTaskError;
            if (_cursor.isNull(_cursorIndexOfFaceSwapTaskError)) {
              _tmpFaceSwapTaskError = null;
            } else {
              _tmpFaceSwapTaskError = _cursor.getString(_cursorIndexOfFaceSwapTaskError);
            }
            final long _tmpResultTimestamps;
            _tmpResultTimestamps = _cursor.getLong(_cursorIndexOfResultTimestamps);
            final String _tmpResultFilePath;
            if (_cursor.isNull(_cursorIndexOfResultFilePath)) {
              _tmpResultFilePath = null;
            } else {
              _tmpResultFilePath = _cursor.getString(_cursorIndexOfResultFilePath);
            }
            final int _tmpResultDuration;
            _tmpResultDuration = _cursor.getInt(_cursorIndexOfResultDuration);
            final int _tmpConsumedCredit;
            _tmpConsumedCredit = _cursor.getInt(_cursorIndexOfConsumedCredit);
            _result = new CustomGenerateRecord(_tmpPrimaryKey,_tmpTimestamps,_tmpTemplateFormat,_tmpTemplateFilePath,_tmpTemplateDuration,_tmpTemplateDetectTaskId,_tmpFaceImagePath,_tmpFaceSwapTaskId,_tmpFaceSwapTaskStatus,_tmpFaceSwapTaskError,_tmpResultTimestamps,_tmpResultFilePath,_tmpResultDuration,_tmpConsumedCredit);
          } else {
            // A missing row yields null, which RxRoom skips, so subscribers get no item while the
            // row is absent and resume receiving items once a matching row appears.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void updateRecords(final CustomGenerateRecord... generateRecords) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The array overload of handleMultiple binds all 15 slots per record and sums the affected
      // rows, a count that is discarded here.
      __updateAdapterOfCustomGenerateRecord.handleMultiple(generateRecords);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateList(final List<CustomGenerateRecord> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The Iterable overload visits records in list order, so if one fails, the earlier updates
      // in the same call are rolled back with it.
      __updateAdapterOfCustomGenerateRecord.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<CustomGenerateRecord> historyModels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCustomGenerateRecord.handleMultiple(historyModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(final List<CustomGenerateRecord> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list is walked in order, binding all 14 slots for each element before executing.
      __insertionAdapterOfCustomGenerateRecord.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CustomGenerateRecord> getPendingRecords() {
    StringDecoder.decode("", "");
    final String _sql = StringDecoder.decode("", "");
    // Parameterless query: the row selection is fixed in the SQL text and cannot be changed by the
    // caller.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfTemplateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfTemplateFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfTemplateDuration = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfTemplateDetectTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfFaceImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfFaceSwapTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfFaceSwapTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfFaceSwapTaskError = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfResultTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfResultFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfResultDuration = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfConsumedCredit = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final List<CustomGenerateRecord> _result = new ArrayList<CustomGenerateRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CustomGenerateRecord _item;
        final String _tmpPrimaryKey;
        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
          _tmpPrimaryKey = null;
        } else {
          _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
        }
        final long _tmpTimestamps;
        _tmpTimestamps = _cursor.getLong(_cursorIndexOfTimestamps);
        final String _tmpTemplateFormat;
        if (_cursor.isNull(_cursorIndexOfTemplateFormat)) {
          _tmpTemplateFormat = null;
        } else {
          _tmpTemplateFormat = _cursor.getString(_cursorIndexOfTemplateFormat);
        }
        final String _tmpTemplateFilePath;
        if (_cursor.isNull(_cursorIndexOfTemplateFilePath)) {
          _tmpTemplateFilePath = null;
        } else {
          _tmpTemplateFilePath = _cursor.getString(_cursorIndexOfTemplateFilePath);
        }
        final int _tmpTemplateDuration;
        _tmpTemplateDuration = _cursor.getInt(_cursorIndexOfTemplateDuration);
        final String _tmpTemplateDetectTaskId;
        if (_cursor.isNull(_cursorIndexOfTemplateDetectTaskId)) {
          _tmpTemplateDetectTaskId = null;
        } else {
          _tmpTemplateDetectTaskId = _cursor.getString(_cursorIndexOfTemplateDetectTaskId);
        }
        final String _tmpFaceImagePath;
        if (_cursor.isNull(_cursorIndexOfFaceImagePath)) {
          _tmpFaceImagePath = null;
        } else {
          _tmpFaceImagePath = _cursor.getString(_cursorIndexOfFaceImagePath);
        }
        final String _tmpFaceSwapTaskId;
        if (_cursor.isNull(_cursorIndexOfFaceSwapTaskId)) {
          _tmpFaceSwapTaskId = null;
        } else {
          _tmpFaceSwapTaskId = _cursor.getString(_cursorIndexOfFaceSwapTaskId);
        }
        final String _tmpFaceSwapTaskStatus;
        if (_cursor.isNull(_cursorIndexOfFaceSwapTaskStatus)) {
          _tmpFaceSwapTaskStatus = null;
        } else {
          _tmpFaceSwapTaskStatus = _cursor.getString(_cursorIndexOfFaceSwapTaskStatus);
        }
        final String _tmpFaceSwapTaskError;
        if (_cursor.isNull(_cursorIndexOfFaceSwapTaskError)) {
          _tmpFaceSwapTaskError = null;
        } else {
          _tmpFaceSwapTaskError = _cursor.getString(_cursorIndexOfFaceSwapTaskError);
        }
        final long _tmpResultTimestamps;
        _tmpResultTimestamps = _cursor.getLong(_cursorIndexOfResultTimestamps);
        final String _tmpResultFilePath;
        if (_cursor.isNull(_cursorIndexOfResultFilePath)) {
          _tmpResultFilePath = null;
        } else {
          _tmpResultFilePath = _cursor.getString(_cursorIndexOfResultFilePath);
        }
        final int _tmpResultDuration;
        _tmpResultDuration = _cursor.getInt(_cursorIndexOfResultDuration);
        final int _tmpConsumedCredit;
        _tmpConsumedCredit = _cursor.getInt(_cursorIndexOfConsumedCredit);
        _item = new CustomGenerateRecord(_tmpPrimaryKey,_tmpTimestamps,_tmpTemplateFormat,_tmpTemplateFilePath,_tmpTemplateDuration,_tmpTemplateDetectTaskId,_tmpFaceImagePath,_tmpFaceSwapTaskId,_tmpFaceSwapTaskStatus,_tmpFaceSwapTaskError,_tmpResultTimestamps,_tmpResultFilePath,_tmpResultDuration,_tmpConsumedCredit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CustomGenerateRecord> getFailedRecordsWithCredit() {
    StringDecoder.decode("", "");
    final String _sql = StringDecoder.decode("", "");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfTemplateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfTemplateFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfTemplateDuration = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfTemplateDetectTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfFaceImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfFaceSwapTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfFaceSwapTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfFaceSwapTaskError = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfResultTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfResultFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfResultDuration = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfConsumedCredit = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final List<CustomGenerateRecord> _result = new ArrayList<CustomGenerateRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CustomGenerateRecord _item;
        final String _tmpPrimaryKey;
        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
          _tmpPrimaryKey = null;
        } else {
          _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
        }
        final long _tmpTimestamps;
        _tmpTimestamps = _cursor.getLong(_cursorIndexOfTimestamps);
        final String _tmpTemplateFormat;
        if (_cursor.isNull(_cursorIndexOfTemplateFormat)) {
          _tmpTemplateFormat = null;
        } else {
          _tmpTemplateFormat = _cursor.getString(_cursorIndexOfTemplateFormat);
        }
        final String _tmpTemplateFilePath;
        if (_cursor.isNull(_cursorIndexOfTemplateFilePath)) {
          _tmpTemplateFilePath = null;
        } else {
          _tmpTemplateFilePath = _cursor.getString(_cursorIndexOfTemplateFilePath);
        }
        final int _tmpTemplateDuration;
        _tmpTemplateDuration = _cursor.getInt(_cursorIndexOfTemplateDuration);
        final String _tmpTemplateDetectTaskId;
        if (_cursor.isNull(_cursorIndexOfTemplateDetectTaskId)) {
          _tmpTemplateDetectTaskId = null;
        } else {
          _tmpTemplateDetectTaskId = _cursor.getString(_cursorIndexOfTemplateDetectTaskId);
        }
        final String _tmpFaceImagePath;
        if (_cursor.isNull(_cursorIndexOfFaceImagePath)) {
          _tmpFaceImagePath = null;
        } else {
          _tmpFaceImagePath = _cursor.getString(_cursorIndexOfFaceImagePath);
        }
        final String _tmpFaceSwapTaskId;
        if (_cursor.isNull(_cursorIndexOfFaceSwapTaskId)) {
          _tmpFaceSwapTaskId = null;
        } else {
          _tmpFaceSwapTaskId = _cursor.getString(_cursorIndexOfFaceSwapTaskId);
        }
        final String _tmpFaceSwapTaskStatus;
        if (_cursor.isNull(_cursorIndexOfFaceSwapTaskStatus)) {
          _tmpFaceSwapTaskStatus = null;
        } else {
          _tmpFaceSwapTaskStatus = _cursor.getString(_cursorIndexOfFaceSwapTaskStatus);
        }
        final String _tmpFaceSwapTaskError;
        if (_cursor.isNull(_cursorIndexOfFaceSwapTaskError)) {
          _tmpFaceSwapTaskError = null;
        } else {
          _tmpFaceSwapTaskError = _cursor.getString(_cursorIndexOfFaceSwapTaskError);
        }
        final long _tmpResultTimestamps;
        _tmpResultTimestamps = _cursor.getLong(_cursorIndexOfResultTimestamps);
        final String _tmpResultFilePath;
        if (_cursor.isNull(_cursorIndexOfResultFilePath)) {
          _tmpResultFilePath = null;
        } else {
          _tmpResultFilePath = _cursor.getString(_cursorIndexOfResultFilePath);
        }
        final int _tmpResultDuration;
        _tmpResultDuration = _cursor.getInt(_cursorIndexOfResultDuration);
        final int _tmpConsumedCredit;
        // Read as a plain int, so the record holds the stored number directly, with no scaling or
        // conversion.
        _tmpConsumedCredit = _cursor.getInt(_cursorIndexOfConsumedCredit);
        _item = new CustomGenerateRecord(_tmpPrimaryKey,_tmpTimestamps,_tmpTemplateFormat,_tmpTemplateFilePath,_tmpTemplateDuration,_tmpTemplateDetectTaskId,_tmpFaceImagePath,_tmpFaceSwapTaskId,_tmpFaceSwapTaskStatus,_tmpFaceSwapTaskError,_tmpResultTimestamps,_tmpResultFilePath,_tmpResultDuration,_tmpConsumedCredit);
        _result.add(_item);
      }
      // The list is returned after the cursor loop ends, and the finally block still closes the
      // cursor and releases the statement.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
