/*
 * Implements the credit history DAO on Room, turning CreditHistoryModel objects into SQLite
 * statement parameters and cursor rows back into models. Three adapters built in the constructor
 * hold the insert, delete and update statements. The write methods run these adapters inside one
 * transaction per call. getAll and getByUid return RxJava Flowables that rerun their query
 * whenever the observed table is invalidated. SQL text and column names all come from
 * StringDecoder.decode, so the parameter positions used in each bind method must line up with the
 * placeholders in those decoded statements.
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

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.CreditHistoryModel;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class CreditHistoryDao_Impl extends CreditHistoryDao {
  /**
   * Shared by the adapters and the queries. Every write method wraps its adapter call in this
   * database's begin, set-successful and end transaction calls.
   */
  private final RoomDatabase database;

  /**
   * Binds all five model values, in the order shown in its bind method.
   */
  private final EntityInsertionAdapter<CreditHistoryModel> __insertionAdapterOfCreditHistoryModel;

  /**
   * Binds only the timestamps value, so a delete identifies a row by that one value.
   */
  private final EntityDeletionOrUpdateAdapter<CreditHistoryModel> __deletionAdapterOfCreditHistoryModel;

  /**
   * Binds the five model values and then the timestamps value a second time.
   */
  private final EntityDeletionOrUpdateAdapter<CreditHistoryModel> __updateAdapterOfCreditHistoryModel;

  public CreditHistoryDao_Impl(RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfCreditHistoryModel = new EntityInsertionAdapter<CreditHistoryModel>(__db) {
      // Supplies the decoded insert SQL, which needs five placeholders to match the positions
      // filled in bind.
      @Override
      public String createQuery() {
        return StringDecoder.decode("","");
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CreditHistoryModel value) {
        // The order is timestamps, changeType, creditDiff, totalCredit, uid. Nullable strings get
        // bindNull, because bindString does not accept null.
        stmt.bindLong(1, value.getTimestamps());
        if (value.getChangeType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChangeType());
        }
        // creditDiff and totalCredit are ints widened to long for bindLong, so no value is lost.
        stmt.bindLong(3, value.getCreditDiff());
        stmt.bindLong(4, value.getTotalCredit());
        if (value.getUid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUid());
        }
      }
    };
    this.__deletionAdapterOfCreditHistoryModel = new EntityDeletionOrUpdateAdapter<CreditHistoryModel>(__db) {
      // The decoded delete SQL takes a single parameter.
      @Override
      public String createQuery() {
        return StringDecoder.decode("","");
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CreditHistoryModel value) {
        // The single delete parameter is filled from timestamps.
        stmt.bindLong(1, value.getTimestamps());
      }
    };
    this.__updateAdapterOfCreditHistoryModel = new EntityDeletionOrUpdateAdapter<CreditHistoryModel>(__db) {
      // The decoded update SQL needs six placeholders: the five column values and one more at the
      // end.
      @Override
      public String createQuery() {
        return StringDecoder.decode("","");
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CreditHistoryModel value) {
        stmt.bindLong(1, value.getTimestamps());
        if (value.getChangeType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChangeType());
        }
        stmt.bindLong(3, value.getCreditDiff());
        stmt.bindLong(4, value.getTotalCredit());
        if (value.getUid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUid());
        }
        // Position 6 repeats the timestamps value after the five column values, so one model
        // supplies both the new contents and the trailing parameter.
        stmt.bindLong(6, value.getTimestamps());
      }
    };
  }

  /**
   * Returns an empty list because the model's fields are only longs, ints and Strings, which need
   * no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Deletes all given rows in one transaction. setTransactionSuccessful is reached only if
   * handleMultiple returns normally, so an exception leaves endTransaction to roll back every
   * delete in the batch.
   */
  @Override
  public void deleteAll(final List<CreditHistoryModel> histories) {
    // Room's guard that throws if this blocking transaction is started while a suspending
    // transaction is in progress.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      __deletionAdapterOfCreditHistoryModel.handleMultiple(histories);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Varargs counterpart of deleteAll with the same all-or-nothing transaction. An empty call
   * begins and commits a transaction that changes nothing.
   */
  @Override
  public void delete(final CreditHistoryModel... histories) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      __deletionAdapterOfCreditHistoryModel.handleMultiple(histories);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Inserts each model through the insertion adapter inside one transaction. How a duplicate row
   * is handled is decided by the decoded insert SQL, not here.
   */
  @Override
  public void insertAll(final List<CreditHistoryModel> histories) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      __insertionAdapterOfCreditHistoryModel.insert(histories);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Varargs form of insertAll with identical transaction handling.
   */
  @Override
  public void insert(final CreditHistoryModel... histories) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      __insertionAdapterOfCreditHistoryModel.insert(histories);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Builds the query once with zero parameters. The Flowable reuses this same statement on every
   * rerun, so it is released in finalize rather than after each query.
   */
  @Override
  public Flowable<List<CreditHistoryModel>> getAll() {
    StringDecoder.decode("","");
    final String _sql = StringDecoder.decode("","");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument runs the callable outside a transaction. The one-element array names the
    // table whose invalidation triggers a new emission.
    return RxRoom.createFlowable(database, false, new String[]{StringDecoder.decode("","")}, new Callable<List<CreditHistoryModel>>() {
      @Override
      public List<CreditHistoryModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are resolved by name on each run. getColumnIndexOrThrow throws
          // IllegalArgumentException if a decoded name is not in the result, and that failure
          // reaches the subscriber as an error.
          final int _cursorIndexOfTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
          final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
          final int _cursorIndexOfCreditDiff = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
          final int _cursorIndexOfTotalCredit = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
          // Presized to the row count. With no rows, the list stays empty and is still emitted
          // rather than replaced by null.
          final List<CreditHistoryModel> _result = new ArrayList<CreditHistoryModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CreditHistoryModel _item;
            final long _tmpTimestamps;
            _tmpTimestamps = _cursor.getLong(_cursorIndexOfTimestamps);
            final String _tmpChangeType;
            if (_cursor.isNull(_cursorIndexOfChangeType)) {
              _tmpChangeType = null;
            } else {
              _tmpChangeType = _cursor.getString(_cursorIndexOfChangeType);
            }
            final int _tmpCreditDiff;
            _tmpCreditDiff = _cursor.getInt(_cursorIndexOfCreditDiff);
            final int _tmpTotalCredit;
            _tmpTotalCredit = _cursor.getInt(_cursorIndexOfTotalCredit);
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            // Each row becomes a new model through the five-argument constructor, in the order
            // timestamps, changeType, creditDiff, totalCredit, uid.
            _item = new CreditHistoryModel(_tmpTimestamps,_tmpChangeType,_tmpCreditDiff,_tmpTotalCredit,_tmpUid);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor in finally frees it even when a column lookup throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the statement to Room's pool only when the callable is garbage collected, since
        // every emission reuses it.
        _statement.release();
      }
    });
  }

  /**
   * Uses the same mapping as getAll but binds one argument. The uid is bound when getByUid is
   * called, so every later requery filters by that same value.
   */
  @Override
  public Flowable<List<CreditHistoryModel>> getByUid(final String uid) {
    StringDecoder.decode("","");
    final String _sql = StringDecoder.decode("","");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uid is bound as SQL NULL instead of being passed to bindString.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    return RxRoom.createFlowable(database, false, new String[]{StringDecoder.decode("","")}, new Callable<List<CreditHistoryModel>>() {
      @Override
      public List<CreditHistoryModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
          final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
          final int _cursorIndexOfCreditDiff = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
          final int _cursorIndexOfTotalCredit = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
          final List<CreditHistoryModel> _result = new ArrayList<CreditHistoryModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CreditHistoryModel _item;
            final long _tmpTimestamps;
            _tmpTimestamps = _cursor.getLong(_cursorIndexOfTimestamps);
            final String _tmpChangeType;
            if (_cursor.isNull(_cursorIndexOfChangeType)) {
              _tmpChangeType = null;
            } else {
              _tmpChangeType = _cursor.getString(_cursorIndexOfChangeType);
            }
            final int _tmpCreditDiff;
            _tmpCreditDiff = _cursor.getInt(_cursorIndexOfCreditDiff);
            final int _tmpTotalCredit;
            _tmpTotalCredit = _cursor.getInt(_cursorIndexOfTotalCredit);
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            _item = new CreditHistoryModel(_tmpTimestamps,_tmpChangeType,_tmpCreditDiff,_tmpTotalCredit,_tmpUid);
            _result.add(_item);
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

  /**
   * Updates each model through the update adapter in one transaction. The affected-row count from
   * handleMultiple is discarded, so models with no matching row raise no error.
   */
  @Override
  public void updateAll(final List<CreditHistoryModel> histories) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      __updateAdapterOfCreditHistoryModel.handleMultiple(histories);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Varargs form of updateAll with the same transaction handling.
   */
  @Override
  public void update(final CreditHistoryModel... histories) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      __updateAdapterOfCreditHistoryModel.handleMultiple(histories);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
