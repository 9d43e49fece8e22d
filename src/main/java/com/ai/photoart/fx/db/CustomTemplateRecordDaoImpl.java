/*
 * Stores CustomTemplateRecord rows in a RoomDatabase and reads them back, either once or as RxJava
 * Flowables that run their query again when the data changes. The constructor builds three
 * statement adapters, for insert, delete and update. Each adapter pairs SQL text from
 * StringDecoder with a bind method that fills positional parameters from the record's getters. The
 * six write methods each wrap one adapter call in a database transaction, so a batch commits or
 * rolls back as a whole. The five read methods acquire a pooled RoomSQLiteQuery, bind any key
 * argument, look up all thirteen column indexes by name, and copy each cursor row into a new
 * CustomTemplateRecord through its setters. The synchronous reads close the cursor and release the
 * query before returning, while the observing reads keep the query alive across re-runs and
 * release it only when their Callable is finalized.
 */
package com.ai.photoart.fx.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.StringDecoder;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete subclass of the abstract CustomTemplateDao. Its whole state is the database and three
 * adapters, all assigned once in the constructor and never replaced, so every public method works
 * against the same compiled statements.
 */
public final class CustomTemplateRecordDaoImpl extends CustomTemplateDao {
  /**
   * Shared by every method: the adapters execute against it, every write begins and ends its
   * transaction on it, and RxRoom watches it to decide when the observing queries must run again.
   */
  private final RoomDatabase database;
  /**
   * Fills thirteen parameters per record. Both insertTemplates and insertList delegate to it, so
   * the array form and the list form write exactly the same values.
   */
  private final EntityInsertionAdapter<CustomTemplateRecord> insertionAdapter;
  /**
   * Binds only the primary key, so a record passed for deletion needs no other field filled in.
   */
  private final EntityDeletionOrUpdateAdapter<CustomTemplateRecord> deleteAdapter;
  /**
   * Binds fourteen parameters per record: the thirteen column values and then the key a second
   * time.
   */
  private final EntityDeletionOrUpdateAdapter<CustomTemplateRecord> updateAdapter;

  /**
   * Only builds the adapters; no SQL runs here. Each adapter keeps __db so it can compile its
   * createQuery text into a reusable statement when that statement is first needed.
   */
  public CustomTemplateRecordDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<CustomTemplateRecord>(__db) {
      @Override
      public String createQuery() {
        // This SQL text must declare thirteen positional placeholders in the order bind fills them
        // below. If the counts or the order disagree, values land in the wrong columns, and
        // binding a slot beyond the statement's placeholder count throws.
        return StringDecoder.decode("",
                "");
      }

      // Called once per record while the same compiled statement is reused. Every slot from 1 to
      // 13 is written on each call, either with a value or with NULL, so nothing from the previous
      // record carries over to the next.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CustomTemplateRecord entity) {
        // Nullable String fields go through bindNull when null, because bindString does not accept
        // a null argument.
        if (entity.getPrimaryKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPrimaryKey());
        }
        // The timestamp slot is bound with no null check, so this column always receives a number
        // and never SQL NULL; the same holds for slots 5, 12 and 13.
        statement.bindLong(2, entity.getTimestamps());
        if (entity.getFormat() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFormat());
        }
        if (entity.getFilePath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFilePath());
        }
        statement.bindLong(5, entity.getDuration());
        if (entity.getBodyTemplateId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBodyTemplateId());
        }
        // Slots 7 to 11 hold the detect-task fields as one fixed run. Adding a column in the
        // middle of the SQL means renumbering every later slot here and in the update adapter.
        if (entity.getDetectTaskId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDetectTaskId());
        }
        if (entity.getDetectTaskUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDetectTaskUrl());
        }
        if (entity.getDetectTaskType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDetectTaskType());
        }
        if (entity.getDetectTaskStatus() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDetectTaskStatus());
        }
        if (entity.getDetectTaskError() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDetectTaskError());
        }
        // Slots 12 and 13 close the list. The thirteen slots follow the same field order as the
        // thirteen column lookups in the read methods, which keeps the write and read mappings
        // easy to compare.
        statement.bindLong(12, entity.getDetectEstimatedTime());
        statement.bindLong(13, entity.getUsedCount());
      }
    };
    // Delete adapter. If one batch holds two records with the same key, the statement is simply
    // executed twice with the same single argument.
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<CustomTemplateRecord>(__db) {
      @Override
      public String createQuery() {
        // SQL for the delete. It must take the key as its only parameter, because bind fills slot
        // 1 and nothing else.
        return StringDecoder.decode("",
                "");
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CustomTemplateRecord entity) {
        // A null key is bound as SQL NULL rather than skipped, so the statement still receives its
        // one argument.
        if (entity.getPrimaryKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPrimaryKey());
        }
      }
    };
    // Update adapter. It uses the same slot layout as the insertion adapter for slots 1 to 13 and
    // adds the key once more at slot 14.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<CustomTemplateRecord>(__db) {
      @Override
      public String createQuery() {
        // The SQL text here must declare fourteen placeholders, the last one taking the key that
        // bind writes into slot 14.
        return StringDecoder.decode("",
                "");
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CustomTemplateRecord entity) {
        // Slot 1 and slot 14 both take their value from getPrimaryKey(), so one bind call can
        // never pair one key in the first slot with a different key in the last.
        if (entity.getPrimaryKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPrimaryKey());
        }
        // From here to slot 13 the bindings repeat the insertion adapter line for line. Any change
        // to one list has to be mirrored in the other, or the two writes will disagree about
        // column positions.
        statement.bindLong(2, entity.getTimestamps());
        if (entity.getFormat() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFormat());
        }
        if (entity.getFilePath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFilePath());
        }
        statement.bindLong(5, entity.getDuration());
        if (entity.getBodyTemplateId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBodyTemplateId());
        }
        if (entity.getDetectTaskId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDetectTaskId());
        }
        if (entity.getDetectTaskUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDetectTaskUrl());
        }
        if (entity.getDetectTaskType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDetectTaskType());
        }
        if (entity.getDetectTaskStatus() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDetectTaskStatus());
        }
        if (entity.getDetectTaskError() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDetectTaskError());
        }
        statement.bindLong(12, entity.getDetectEstimatedTime());
        statement.bindLong(13, entity.getUsedCount());
        // The trailing key slot follows the same null rule as slot 1, so a null key is bound as
        // SQL NULL in both places.
        if (entity.getPrimaryKey() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getPrimaryKey());
        }
      }
    };
  }

  /**
   * Returns an empty list because every column maps to a String or a primitive number that the
   * bind and read code handles directly, so no TypeConverter classes are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Runs the whole varargs batch inside one transaction. setTransactionSuccessful is reached only
   * after every insert returns. If the third of five records throws, endTransaction rolls back the
   * first two as well and the exception reaches the caller.
   */
  @Override
  public void insertTemplates(final CustomTemplateRecord... items) {
    // Checked before beginTransaction, so a call made from inside a suspending transaction fails
    // at once with an exception instead of opening a blocking transaction.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(items);
      this.database.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is closed on every path. When the
      // success flag was never set, closing it rolls the work back.
      this.database.endTransaction();
    }
  }

  /**
   * handleMultiple runs the delete statement once per record and adds up the affected-row counts.
   * This method discards that total, and a record that affects no rows just contributes zero
   * without raising an error.
   */
  @Override
  public void deleteTemplates(final CustomTemplateRecord... historyModels) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // All deletes share the transaction opened above, so a failure on any record undoes the
      // deletes that already ran in this call.
      this.deleteAdapter.handleMultiple(historyModels);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Uses the same transaction pattern as the other writes. Because the changed-row count from
   * handleMultiple is dropped, a caller cannot tell from this method whether any row was actually
   * touched.
   */
  @Override
  public void updateTemplates(final CustomTemplateRecord... items) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.updateAdapter.handleMultiple(items);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * List form of insertTemplates. An empty list still opens and commits a transaction, but nothing
   * is written.
   */
  @Override
  public void insertList(final List<CustomTemplateRecord> items) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(items);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Batch delete for a List. Only each record's key is read, through the delete adapter's single
   * slot.
   */
  @Override
  public void deleteList(final List<CustomTemplateRecord> items) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.deleteAdapter.handleMultiple(items);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Every record in the list is updated under one transaction, so a failure partway through leaves
   * none of them changed.
   */
  @Override
  public void updateList(final List<CustomTemplateRecord> items) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.updateAdapter.handleMultiple(items);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Returns a Flowable that runs the Callable once on subscription and again whenever RxRoom
   * reports a change to the watched tables, emitting a freshly built list each time.
   */
  @Override
  public Flowable<List<CustomTemplateRecord>> observeAllTemplates() {
    StringDecoder.decode("", "");
    // The query takes zero arguments. This single RoomSQLiteQuery object is reused for every
    // re-run of the Callable, not acquired again for each emission.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecoder.decode("",
        ""), 0);
    // Passing false tells RxRoom not to wrap each re-query in a transaction. The String array
    // names the tables whose invalidation triggers a re-run.
    return RxRoom.createFlowable(this.database, false,
        new String[] {StringDecoder.decode("", "")}, new Callable<List<CustomTemplateRecord>>() {
          @Override
          public List<CustomTemplateRecord> call() throws Exception {
            // The last two arguments ask DBUtil for the live cursor, without copying it into
            // memory and without a cancellation signal.
            final Cursor _cursor = DBUtil.query(CustomTemplateRecordDaoImpl.this.database, _statement, false, null);
            try {
              // Column positions are looked up by name once per run, before the row loop.
              // getColumnIndexOrThrow throws if the result lacks a column, so a schema mismatch
              // fails the stream instead of reading from the wrong column.
              final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
              final int _cursorIndexOfTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
              final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
              final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
              final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
              final int _cursorIndexOfBodyTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
              final int _cursorIndexOfDetectTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
              final int _cursorIndexOfDetectTaskUrl = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
              final int _cursorIndexOfDetectTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
              final int _cursorIndexOfDetectTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
              final int _cursorIndexOfDetectTaskError = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
              final int _cursorIndexOfDetectEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
              final int _cursorIndexOfUsedCount = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
              // The list is pre-sized from getCount, so a result of 40 rows allocates its backing
              // array once. A result of zero rows yields an empty list, never null.
              final List<CustomTemplateRecord> _result = new ArrayList<CustomTemplateRecord>(_cursor.getCount());
              // The cursor starts before the first row, so moveToNext visits each row exactly
              // once, in the order the query returns them.
              while (_cursor.moveToNext()) {
                final CustomTemplateRecord _item;
                _item = new CustomTemplateRecord();
                final String _tmpPrimaryKey;
                // String columns are checked with isNull and mapped to a Java null. The numeric
                // columns below are read without that check.
                if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
                  _tmpPrimaryKey = null;
                } else {
                  _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
                }
                _item.setPrimaryKey(_tmpPrimaryKey);
                final long _tmpTimestamps;
                _tmpTimestamps = _cursor.getLong(_cursorIndexOfTimestamps);
                _item.setTimestamps(_tmpTimestamps);
                final String _tmpFormat;
                if (_cursor.isNull(_cursorIndexOfFormat)) {
                  _tmpFormat = null;
                } else {
                  _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
                }
                _item.setFormat(_tmpFormat);
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                  _tmpFilePath = null;
                } else {
                  _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                _item.setFilePath(_tmpFilePath);
                final int _tmpDuration;
                // Duration and usedCount are read with getInt, while timestamps and
                // detectEstimatedTime use getLong, matching the types of the values passed to
                // their setters.
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final String _tmpBodyTemplateId;
                if (_cursor.isNull(_cursorIndexOfBodyTemplateId)) {
                  _tmpBodyTemplateId = null;
                } else {
                  _tmpBodyTemplateId = _cursor.getString(_cursorIndexOfBodyTemplateId);
                }
                _item.setBodyTemplateId(_tmpBodyTemplateId);
                final String _tmpDetectTaskId;
                if (_cursor.isNull(_cursorIndexOfDetectTaskId)) {
                  _tmpDetectTaskId = null;
                } else {
                  _tmpDetectTaskId = _cursor.getString(_cursorIndexOfDetectTaskId);
                }
                _item.setDetectTaskId(_tmpDetectTaskId);
                final String _tmpDetectTaskUrl;
                if (_cursor.isNull(_cursorIndexOfDetectTaskUrl)) {
                  _tmpDetectTaskUrl = null;
                } else {
                  _tmpDetectTaskUrl = _cursor.getString(_cursorIndexOfDetectTaskUrl);
                }
                _item.setDetectTaskUrl(_tmpDetectTaskUrl);
                final String _tmpDetectTaskType;
                if (_cursor.isNull(_cursorIndexOfDetectTaskType)) {
                  _tmpDetectTaskType = null;
                } else {
                  _tmpDetectTaskType = _cursor.getString(_cursorIndexOfDetectTaskType);
                }
                _item.setDetectTaskType(_tmpDetectTaskType);
                final String _tmpDetectTaskStatus;
                if (_cursor.isNull(_cursorIndexOfDetectTaskStatus)) {
                  _tmpDetectTaskStatus = null;
                } else {
                  _tmpDetectTaskStatus = _cursor.getString(_cursorIndexOfDetectTaskStatus);
                }
                _item.setDetectTaskStatus(_tmpDetectTaskStatus);
                final String _tmpDetectTaskError;
                if (_cursor.isNull(_cursorIndexOfDetectTaskError)) {
                  _tmpDetectTaskError = null;
                } else {
                  _tmpDetectTaskError = _cursor.getString(_cursorIndexOfDetectTaskError);
                }
                _item.setDetectTaskError(_tmpDetectTaskError);
                final long _tmpDetectEstimatedTime;
                _tmpDetectEstimatedTime = _cursor.getLong(_cursorIndexOfDetectEstimatedTime);
                _item.setDetectEstimatedTime(_tmpDetectEstimatedTime);
                final int _tmpUsedCount;
                _tmpUsedCount = _cursor.getInt(_cursorIndexOfUsedCount);
                _item.setUsedCount(_tmpUsedCount);
                // Each row becomes its own new record object, so the emitted list never shares
                // instances between rows or between emissions.
                _result.add(_item);
              }
              return _result;
            } finally {
              // The cursor is closed in finally on both normal return and exception. The statement
              // itself stays open because the next re-run needs it.
              _cursor.close();
            }
          }

          // Releases the query only when the Callable is garbage-collected, because every re-run
          // of the Flowable executes this same statement. Releasing it after a single run would
          // return a pooled object that later runs still use.
          @Override
          protected void finalize() {
            _statement.release();
          }
        });
  }

  /**
   * Observing lookup of a single key. It runs the query again whenever the watched table changes
   * and maps at most one row per run.
   */
  @Override
  public Flowable<CustomTemplateRecord> observeTemplateByKey(final String primaryKey) {
    StringDecoder.decode("", "");
    // One placeholder. It is bound here, outside the Callable, so every re-run queries with the
    // key supplied when this method was called.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecoder.decode("",
        ""), 1);
    int _argIndex = 1;
    // A null key is bound as SQL NULL so that the placeholder still has a value.
    if (primaryKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, primaryKey);
    }
    // As in observeAllTemplates, re-runs happen without a transaction and are triggered by changes
    // to the named tables.
    return RxRoom.createFlowable(this.database, false,
        new String[] {StringDecoder.decode("", "")}, new Callable<CustomTemplateRecord>() {
          @Override
          public CustomTemplateRecord call() throws Exception {
            // Each re-run opens a new cursor against the statement that was bound once above.
            final Cursor _cursor = DBUtil.query(CustomTemplateRecordDaoImpl.this.database, _statement, false, null);
            try {
              final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
              final int _cursorIndexOfTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
              final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
              final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
              final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
              final int _cursorIndexOfBodyTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
              final int _cursorIndexOfDetectTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
              final int _cursorIndexOfDetectTaskUrl = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
              final int _cursorIndexOfDetectTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
              final int _cursorIndexOfDetectTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
              final int _cursorIndexOfDetectTaskError = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
              final int _cursorIndexOfDetectEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
              final int _cursorIndexOfUsedCount = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
              final CustomTemplateRecord _result;
              // Only the first row is read. If the query returns several rows, the rest are
              // ignored.
              if (_cursor.moveToFirst()) {
                _result = new CustomTemplateRecord();
                final String _tmpPrimaryKey;
                if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
                  _tmpPrimaryKey = null;
                } else {
                  _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
                }
                _result.setPrimaryKey(_tmpPrimaryKey);
                final long _tmpTimestamps;
                _tmpTimestamps = _cursor.getLong(_cursorIndexOfTimestamps);
                _result.setTimestamps(_tmpTimestamps);
                final String _tmpFormat;
                if (_cursor.isNull(_cursorIndexOfFormat)) {
                  _tmpFormat = null;
                } else {
                  _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
                }
                _result.setFormat(_tmpFormat);
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                  _tmpFilePath = null;
                } else {
                  _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                _result.setFilePath(_tmpFilePath);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                _result.setDuration(_tmpDuration);
                final String _tmpBodyTemplateId;
                if (_cursor.isNull(_cursorIndexOfBodyTemplateId)) {
                  _tmpBodyTemplateId = null;
                } else {
                  _tmpBodyTemplateId = _cursor.getString(_cursorIndexOfBodyTemplateId);
                }
                _result.setBodyTemplateId(_tmpBodyTemplateId);
                final String _tmpDetectTaskId;
                if (_cursor.isNull(_cursorIndexOfDetectTaskId)) {
                  _tmpDetectTaskId = null;
                } else {
                  _tmpDetectTaskId = _cursor.getString(_cursorIndexOfDetectTaskId);
                }
                _result.setDetectTaskId(_tmpDetectTaskId);
                final String _tmpDetectTaskUrl;
                if (_cursor.isNull(_cursorIndexOfDetectTaskUrl)) {
                  _tmpDetectTaskUrl = null;
                } else {
                  _tmpDetectTaskUrl = _cursor.getString(_cursorIndexOfDetectTaskUrl);
                }
                _result.setDetectTaskUrl(_tmpDetectTaskUrl);
                final String _tmpDetectTaskType;
                if (_cursor.isNull(_cursorIndexOfDetectTaskType)) {
                  _tmpDetectTaskType = null;
                } else {
                  _tmpDetectTaskType = _cursor.getString(_cursorIndexOfDetectTaskType);
                }
                _result.setDetectTaskType(_tmpDetectTaskType);
                final String _tmpDetectTaskStatus;
                if (_cursor.isNull(_cursorIndexOfDetectTaskStatus)) {
                  _tmpDetectTaskStatus = null;
                } else {
                  _tmpDetectTaskStatus = _cursor.getString(_cursorIndexOfDetectTaskStatus);
                }
                _result.setDetectTaskStatus(_tmpDetectTaskStatus);
                final String _tmpDetectTaskError;
                if (_cursor.isNull(_cursorIndexOfDetectTaskError)) {
                  _tmpDetectTaskError = null;
                } else {
                  _tmpDetectTaskError = _cursor.getString(_cursorIndexOfDetectTaskError);
                }
                _result.setDetectTaskError(_tmpDetectTaskError);
                final long _tmpDetectEstimatedTime;
                _tmpDetectEstimatedTime = _cursor.getLong(_cursorIndexOfDetectEstimatedTime);
                _result.setDetectEstimatedTime(_tmpDetectEstimatedTime);
                final int _tmpUsedCount;
                _tmpUsedCount = _cursor.getInt(_cursorIndexOfUsedCount);
                _result.setUsedCount(_tmpUsedCount);
              } else {
                // With no matching row the Callable returns null. RxJava 2 streams cannot carry
                // null items, so callers should not expect an item carrying null for a missing
                // key.
                _result = null;
              }
              return _result;
            } finally {
              // The cursor is closed here on each run. The bound statement outlives it and is
              // needed again on the next change.
              _cursor.close();
            }
          }

          // Same release-on-finalize rule as the list observer, because this statement is reused
          // across re-runs too.
          @Override
          protected void finalize() {
            _statement.release();
          }
        });
  }

  /**
   * Blocking, one-time query that runs on the calling thread. It returns every row the SQL selects
   * for taskId, mapped to records in cursor order.
   */
  @Override
  public List<CustomTemplateRecord> getTemplatesByDetectTaskId(final String taskId) {
    StringDecoder.decode("", "");
    // Acquires a pooled query sized for one argument. It is paired with the release in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecoder.decode("", ""), 1);
    int _argIndex = 1;
    // A null taskId is bound as SQL NULL, keeping the placeholder filled.
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    // The check comes after binding but before the query runs. Unlike the observing methods,
    // DBUtil.query runs immediately, on this thread.
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor =
        DBUtil.query(this.database, _statement, false, null);
    try {
      // Same by-name column lookup as the other reads. A missing column throws here, before any
      // row is mapped.
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfBodyTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDetectTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDetectTaskUrl = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDetectTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDetectTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDetectTaskError = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDetectEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfUsedCount = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      // An unknown taskId produces an empty list rather than null.
      final List<CustomTemplateRecord> _result = new ArrayList<CustomTemplateRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CustomTemplateRecord _item;
        _item = new CustomTemplateRecord();
        final String _tmpPrimaryKey;
        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
          _tmpPrimaryKey = null;
        } else {
          _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
        }
        // Fields are copied through the setters in the same order as the column lookups above,
        // keeping the row-to-record mapping identical across all five reads.
        _item.setPrimaryKey(_tmpPrimaryKey);
        final long _tmpTimestamps;
        _tmpTimestamps = _cursor.getLong(_cursorIndexOfTimestamps);
        _item.setTimestamps(_tmpTimestamps);
        final String _tmpFormat;
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _tmpFormat = null;
        } else {
          _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
        }
        _item.setFormat(_tmpFormat);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpBodyTemplateId;
        if (_cursor.isNull(_cursorIndexOfBodyTemplateId)) {
          _tmpBodyTemplateId = null;
        } else {
          _tmpBodyTemplateId = _cursor.getString(_cursorIndexOfBodyTemplateId);
        }
        _item.setBodyTemplateId(_tmpBodyTemplateId);
        final String _tmpDetectTaskId;
        if (_cursor.isNull(_cursorIndexOfDetectTaskId)) {
          _tmpDetectTaskId = null;
        } else {
          _tmpDetectTaskId = _cursor.getString(_cursorIndexOfDetectTaskId);
        }
        _item.setDetectTaskId(_tmpDetectTaskId);
        final String _tmpDetectTaskUrl;
        if (_cursor.isNull(_cursorIndexOfDetectTaskUrl)) {
          _tmpDetectTaskUrl = null;
        } else {
          _tmpDetectTaskUrl = _cursor.getString(_cursorIndexOfDetectTaskUrl);
        }
        _item.setDetectTaskUrl(_tmpDetectTaskUrl);
        final String _tmpDetectTaskType;
        if (_cursor.isNull(_cursorIndexOfDetectTaskType)) {
          _tmpDetectTaskType = null;
        } else {
          _tmpDetectTaskType = _cursor.getString(_cursorIndexOfDetectTaskType);
        }
        _item.setDetectTaskType(_tmpDetectTaskType);
        final String _tmpDetectTaskStatus;
        if (_cursor.isNull(_cursorIndexOfDetectTaskStatus)) {
          _tmpDetectTaskStatus = null;
        } else {
          _tmpDetectTaskStatus = _cursor.getString(_cursorIndexOfDetectTaskStatus);
        }
        _item.setDetectTaskStatus(_tmpDetectTaskStatus);
        final String _tmpDetectTaskError;
        if (_cursor.isNull(_cursorIndexOfDetectTaskError)) {
          _tmpDetectTaskError = null;
        } else {
          _tmpDetectTaskError = _cursor.getString(_cursorIndexOfDetectTaskError);
        }
        _item.setDetectTaskError(_tmpDetectTaskError);
        final long _tmpDetectEstimatedTime;
        _tmpDetectEstimatedTime = _cursor.getLong(_cursorIndexOfDetectEstimatedTime);
        _item.setDetectEstimatedTime(_tmpDetectEstimatedTime);
        final int _tmpUsedCount;
        _tmpUsedCount = _cursor.getInt(_cursorIndexOfUsedCount);
        _item.setUsedCount(_tmpUsedCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released in finally, so the query goes back to
      // the pool on every path, including an exception thrown from getColumnIndexOrThrow.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Synchronous counterpart of observeTemplateByKey. It returns the first matching record or null
   * and does not subscribe to changes.
   */
  @Override
  public CustomTemplateRecord getTemplateByKey(final String primaryKey) {
    StringDecoder.decode("", "");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecoder.decode("", ""), 1);
    int _argIndex = 1;
    // A null primaryKey is bound as SQL NULL rather than left unbound.
    if (primaryKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, primaryKey);
    }
    // Throws before any SQL runs if this is called from inside a suspending transaction.
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor =
        DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfBodyTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDetectTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDetectTaskUrl = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDetectTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDetectTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDetectTaskError = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDetectEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfUsedCount = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final CustomTemplateRecord _result;
      // moveToFirst returns false on an empty cursor, and that is the only way this method returns
      // null.
      if (_cursor.moveToFirst()) {
        _result = new CustomTemplateRecord();
        final String _tmpPrimaryKey;
        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
          _tmpPrimaryKey = null;
        } else {
          _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
        }
        // The key read back comes from the row itself rather than from the argument, so the
        // returned record reflects exactly what is stored.
        _result.setPrimaryKey(_tmpPrimaryKey);
        final long _tmpTimestamps;
        _tmpTimestamps = _cursor.getLong(_cursorIndexOfTimestamps);
        _result.setTimestamps(_tmpTimestamps);
        final String _tmpFormat;
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _tmpFormat = null;
        } else {
          _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
        }
        _result.setFormat(_tmpFormat);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _result.setFilePath(_tmpFilePath);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final String _tmpBodyTemplateId;
        if (_cursor.isNull(_cursorIndexOfBodyTemplateId)) {
          _tmpBodyTemplateId = null;
        } else {
          _tmpBodyTemplateId = _cursor.getString(_cursorIndexOfBodyTemplateId);
        }
        _result.setBodyTemplateId(_tmpBodyTemplateId);
        final String _tmpDetectTaskId;
        if (_cursor.isNull(_cursorIndexOfDetectTaskId)) {
          _tmpDetectTaskId = null;
        } else {
          _tmpDetectTaskId = _cursor.getString(_cursorIndexOfDetectTaskId);
        }
        _result.setDetectTaskId(_tmpDetectTaskId);
        final String _tmpDetectTaskUrl;
        if (_cursor.isNull(_cursorIndexOfDetectTaskUrl)) {
          _tmpDetectTaskUrl = null;
        } else {
          _tmpDetectTaskUrl = _cursor.getString(_cursorIndexOfDetectTaskUrl);
        }
        _result.setDetectTaskUrl(_tmpDetectTaskUrl);
        final String _tmpDetectTaskType;
        if (_cursor.isNull(_cursorIndexOfDetectTaskType)) {
          _tmpDetectTaskType = null;
        } else {
          _tmpDetectTaskType = _cursor.getString(_cursorIndexOfDetectTaskType);
        }
        _result.setDetectTaskType(_tmpDetectTaskType);
        final String _tmpDetectTaskStatus;
        if (_cursor.isNull(_cursorIndexOfDetectTaskStatus)) {
          _tmpDetectTaskStatus = null;
        } else {
          _tmpDetectTaskStatus = _cursor.getString(_cursorIndexOfDetectTaskStatus);
        }
        _result.setDetectTaskStatus(_tmpDetectTaskStatus);
        final String _tmpDetectTaskError;
        if (_cursor.isNull(_cursorIndexOfDetectTaskError)) {
          _tmpDetectTaskError = null;
        } else {
          _tmpDetectTaskError = _cursor.getString(_cursorIndexOfDetectTaskError);
        }
        _result.setDetectTaskError(_tmpDetectTaskError);
        final long _tmpDetectEstimatedTime;
        _tmpDetectEstimatedTime = _cursor.getLong(_cursorIndexOfDetectEstimatedTime);
        _result.setDetectEstimatedTime(_tmpDetectEstimatedTime);
        final int _tmpUsedCount;
        _tmpUsedCount = _cursor.getInt(_cursorIndexOfUsedCount);
        _result.setUsedCount(_tmpUsedCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released. After release the statement is back in
      // the pool and must not be touched again.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * One-time query with zero arguments. Which rows count as pending is decided entirely by the SQL
   * text; this method only maps whatever rows come back.
   */
  @Override
  public List<CustomTemplateRecord> getPendingTemplates() {
    StringDecoder.decode("", "");
    // The argument count of 0 must match the SQL text. A placeholder in the text with nothing
    // bound would be executed with no value supplied for it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecoder.decode("", ""), 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor =
        DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfBodyTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDetectTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDetectTaskUrl = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDetectTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDetectTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDetectTaskError = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfDetectEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfUsedCount = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      // Pre-sized from the row count. With no pending rows the caller gets an empty list, not
      // null.
      final List<CustomTemplateRecord> _result = new ArrayList<CustomTemplateRecord>(_cursor.getCount());
      // Each pending row is turned into a new record through the same thirteen-column mapping used
      // by the other reads.
      while (_cursor.moveToNext()) {
        final CustomTemplateRecord _item;
        _item = new CustomTemplateRecord();
        final String _tmpPrimaryKey;
        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
          _tmpPrimaryKey = null;
        } else {
          _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
        }
        _item.setPrimaryKey(_tmpPrimaryKey);
        final long _tmpTimestamps;
        _tmpTimestamps = _cursor.getLong(_cursorIndexOfTimestamps);
        _item.setTimestamps(_tmpTimestamps);
        final String _tmpFormat;
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _tmpFormat = null;
        } else {
          _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
        }
        _item.setFormat(_tmpFormat);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpBodyTemplateId;
        if (_cursor.isNull(_cursorIndexOfBodyTemplateId)) {
          _tmpBodyTemplateId = null;
        } else {
          _tmpBodyTemplateId = _cursor.getString(_cursorIndexOfBodyTemplateId);
        }
        _item.setBodyTemplateId(_tmpBodyTemplateId);
        final String _tmpDetectTaskId;
        if (_cursor.isNull(_cursorIndexOfDetectTaskId)) {
          _tmpDetectTaskId = null;
        } else {
          _tmpDetectTaskId = _cursor.getString(_cursorIndexOfDetectTaskId);
        }
        _item.setDetectTaskId(_tmpDetectTaskId);
        final String _tmpDetectTaskUrl;
        if (_cursor.isNull(_cursorIndexOfDetectTaskUrl)) {
          _tmpDetectTaskUrl = null;
        } else {
          _tmpDetectTaskUrl = _cursor.getString(_cursorIndexOfDetectTaskUrl);
        }
        _item.setDetectTaskUrl(_tmpDetectTaskUrl);
        final String _tmpDetectTaskType;
        if (_cursor.isNull(_cursorIndexOfDetectTaskType)) {
          _tmpDetectTaskType = null;
        } else {
          _tmpDetectTaskType = _cursor.getString(_cursorIndexOfDetectTaskType);
        }
        _item.setDetectTaskType(_tmpDetectTaskType);
        final String _tmpDetectTaskStatus;
        if (_cursor.isNull(_cursorIndexOfDetectTaskStatus)) {
          _tmpDetectTaskStatus = null;
        } else {
          _tmpDetectTaskStatus = _cursor.getString(_cursorIndexOfDetectTaskStatus);
        }
        _item.setDetectTaskStatus(_tmpDetectTaskStatus);
        final String _tmpDetectTaskError;
        if (_cursor.isNull(_cursorIndexOfDetectTaskError)) {
          _tmpDetectTaskError = null;
        } else {
          _tmpDetectTaskError = _cursor.getString(_cursorIndexOfDetectTaskError);
        }
        _item.setDetectTaskError(_tmpDetectTaskError);
        final long _tmpDetectEstimatedTime;
        _tmpDetectEstimatedTime = _cursor.getLong(_cursorIndexOfDetectEstimatedTime);
        _item.setDetectEstimatedTime(_tmpDetectEstimatedTime);
        final int _tmpUsedCount;
        _tmpUsedCount = _cursor.getInt(_cursorIndexOfUsedCount);
        _item.setUsedCount(_tmpUsedCount);
        _result.add(_item);
      }
      // The returned list is a new ArrayList the caller may keep or modify, because nothing else
      // holds a reference to it.
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, so even a failing mapping step
      // frees both resources before the exception propagates.
      _cursor.close();
      _statement.release();
    }
  }
}
