/*
 * Implements the generate-task DAO on Room for GenerateTaskRecord rows with fourteen columns.
 * Three adapters created in the constructor handle insert, delete and update, and six write
 * methods wrap them in one transaction per call; the list and varargs forms share the same
 * adapter. getProcessingTasks and getProcessingTaskById run their query on the caller's thread and
 * release the statement at once. observeAllTasks, observeTaskCount and observeTaskById instead
 * return Flowables that requery whenever the observed table is invalidated. Rows are mapped by
 * building the record from its first eight columns and then setting the remaining six through
 * setters.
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

import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.StringDecoder;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Suppresses unchecked and deprecation warnings for the whole class, so such warnings from any
 * code changed here are hidden too.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GenerateTaskDao_Impl extends GenerateTaskDao {
    // Database used by every adapter and query. Each write method calls its begin, set-successful
    // and end transaction methods in that order.
    private final RoomDatabase __db;

    // Insertion adapter that binds all fourteen columns.
    private final EntityInsertionAdapter<GenerateTaskRecord> __insertionAdapterOfGenerateTaskRecord;

    // Delete adapter that binds only taskId, so a task is removed by its id alone.
    private final EntityDeletionOrUpdateAdapter<GenerateTaskRecord> __deletionAdapterOfGenerateTaskRecord;

    // Update adapter that binds the fourteen columns and then taskId again at position 15.
    private final EntityDeletionOrUpdateAdapter<GenerateTaskRecord> __updateAdapterOfGenerateTaskRecord;

    public GenerateTaskDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGenerateTaskRecord = new EntityInsertionAdapter<GenerateTaskRecord>(__db) {
            // The decoded insert SQL must declare fourteen placeholders, in the order bind fills
            // them below.
            @Override
            public String createQuery() {
                return StringDecoder.decode("",
                        "");
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    GenerateTaskRecord entity) {
                // Column order is taskId, taskUrl, taskType, taskStatus, categoryId, businessType,
                // styleId, previewPath, resultPath, resultError, requestBodyJson, createTime,
                // updateTime, estimatedTime. Each String is null-checked because bindString
                // rejects null.
                if (entity.getTaskId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTaskId());
                }
                if (entity.getTaskUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTaskUrl());
                }
                if (entity.getTaskType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTaskType());
                }
                if (entity.getTaskStatus() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTaskStatus());
                }
                // categoryId is an int widened to long for bindLong. This path never writes NULL
                // for it.
                statement.bindLong(5, entity.getCategoryId());
                if (entity.getBusinessType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getBusinessType());
                }
                if (entity.getStyleId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getStyleId());
                }
                if (entity.getPreviewPath() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getPreviewPath());
                }
                if (entity.getResultPath() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getResultPath());
                }
                if (entity.getResultError() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getResultError());
                }
                if (entity.getRequestBodyJson() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getRequestBodyJson());
                }
                // The three time values are primitive longs bound directly, so an inserted record
                // never stores NULL in these columns.
                statement.bindLong(12, entity.getCreateTime());
                statement.bindLong(13, entity.getUpdateTime());
                statement.bindLong(14, entity.getEstimatedTime());
            }
        };
        this.__deletionAdapterOfGenerateTaskRecord = new EntityDeletionOrUpdateAdapter<GenerateTaskRecord>(__db) {
            // The decoded delete SQL takes one parameter, which is filled from taskId.
            @Override
            public String createQuery() {
                return StringDecoder.decode("",
                        "");
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    GenerateTaskRecord entity) {
                // A null taskId is bound as SQL NULL rather than passed to bindString.
                if (entity.getTaskId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTaskId());
                }
            }
        };
        this.__updateAdapterOfGenerateTaskRecord = new EntityDeletionOrUpdateAdapter<GenerateTaskRecord>(__db) {
            // The decoded update SQL needs fifteen placeholders: the fourteen column values, then
            // taskId for the row match.
            @Override
            public String createQuery() {
                return StringDecoder.decode("",
                        "");
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    GenerateTaskRecord entity) {
                // Positions 1 to 14 follow the insertion adapter's order exactly. Adding a column
                // to the entity means updating both binders and moving the key position off 15.
                if (entity.getTaskId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTaskId());
                }
                if (entity.getTaskUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTaskUrl());
                }
                if (entity.getTaskType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTaskType());
                }
                if (entity.getTaskStatus() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTaskStatus());
                }
                statement.bindLong(5, entity.getCategoryId());
                if (entity.getBusinessType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getBusinessType());
                }
                if (entity.getStyleId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getStyleId());
                }
                if (entity.getPreviewPath() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getPreviewPath());
                }
                if (entity.getResultPath() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getResultPath());
                }
                if (entity.getResultError() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getResultError());
                }
                if (entity.getRequestBodyJson() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getRequestBodyJson());
                }
                statement.bindLong(12, entity.getCreateTime());
                statement.bindLong(13, entity.getUpdateTime());
                statement.bindLong(14, entity.getEstimatedTime());
                // WHERE clause key
                if (entity.getTaskId() == null) {
                    // Position 15 is filled with the same taskId value that was bound at position
                    // 1.
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getTaskId());
                }
            }
        };
    }

    // Inserts every given record in one transaction. If any insert throws, endTransaction runs
    // without the success flag and the whole batch rolls back.
    @Override
    public void insertTasks(final GenerateTaskRecord... tasks) {
        // Room's guard that throws if this blocking transaction is started while a suspending
        // transaction is in progress.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfGenerateTaskRecord.insert(tasks);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // List form of insertTasks. Both use the same insertion adapter, so both follow the conflict
    // rule in the decoded SQL.
    @Override
    public void insertTaskList(final List<GenerateTaskRecord> tasks) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfGenerateTaskRecord.insert(tasks);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes by taskId in one transaction. The affected-row count from handleMultiple is
    // discarded, so ids with no row are skipped without any error.
    @Override
    public void deleteTasks(final GenerateTaskRecord... tasks) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfGenerateTaskRecord.handleMultiple(tasks);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // List form of deleteTasks with the same all-or-nothing transaction.
    @Override
    public void deleteTaskList(final List<GenerateTaskRecord> tasks) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfGenerateTaskRecord.handleMultiple(tasks);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Rewrites the fourteen columns of each record, matched by taskId, in one transaction. A
    // record with no matching row changes nothing and raises no error.
    @Override
    public void updateTasks(final GenerateTaskRecord... tasks) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfGenerateTaskRecord.handleMultiple(tasks);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // List form of updateTasks with identical transaction handling.
    @Override
    public void updateTaskList(final List<GenerateTaskRecord> tasks) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfGenerateTaskRecord.handleMultiple(tasks);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Blocking read on the calling thread. Unlike the Flowable queries, it releases the statement
    // in the same finally block that closes the cursor, because nothing reuses it.
    @Override
    public List<GenerateTaskRecord> getProcessingTasks() {
        final String _sql = StringDecoder.decode("",
                "");
        // Acquired with zero argument slots, so any filtering comes entirely from the decoded SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // All fourteen column indexes are found by name before the loop. A missing name throws
            // IllegalArgumentException, and the finally block still closes the cursor and releases
            // the statement.
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfTaskUrl = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfResultPath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfResultError = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfRequestBodyJson = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            // Presized to the row count. With no rows the method returns an empty list, not null.
            final List<GenerateTaskRecord> _result = new ArrayList<GenerateTaskRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GenerateTaskRecord _item;
                final String _tmpTaskId;
                // Each String column is checked with isNull and mapped to null explicitly. The int
                // and long columns are read without a null check.
                if (_cursor.isNull(_cursorIndexOfTaskId)) {
                    _tmpTaskId = null;
                } else {
                    _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
                }
                final String _tmpTaskUrl;
                if (_cursor.isNull(_cursorIndexOfTaskUrl)) {
                    _tmpTaskUrl = null;
                } else {
                    _tmpTaskUrl = _cursor.getString(_cursorIndexOfTaskUrl);
                }
                final String _tmpTaskType;
                if (_cursor.isNull(_cursorIndexOfTaskType)) {
                    _tmpTaskType = null;
                } else {
                    _tmpTaskType = _cursor.getString(_cursorIndexOfTaskType);
                }
                final String _tmpTaskStatus;
                if (_cursor.isNull(_cursorIndexOfTaskStatus)) {
                    _tmpTaskStatus = null;
                } else {
                    _tmpTaskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
                }
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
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
                final String _tmpPreviewPath;
                if (_cursor.isNull(_cursorIndexOfPreviewPath)) {
                    _tmpPreviewPath = null;
                } else {
                    _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
                }
                // The constructor takes only the first eight columns. The other six are applied
                // through the setters below, so the record is not complete until the last setter
                // runs.
                _item = new GenerateTaskRecord(_tmpTaskId,_tmpTaskUrl,_tmpTaskType,_tmpTaskStatus,_tmpCategoryId,_tmpBusinessType,_tmpStyleId,_tmpPreviewPath);
                final String _tmpResultPath;
                if (_cursor.isNull(_cursorIndexOfResultPath)) {
                    _tmpResultPath = null;
                } else {
                    _tmpResultPath = _cursor.getString(_cursorIndexOfResultPath);
                }
                _item.setResultPath(_tmpResultPath);
                final String _tmpResultError;
                if (_cursor.isNull(_cursorIndexOfResultError)) {
                    _tmpResultError = null;
                } else {
                    _tmpResultError = _cursor.getString(_cursorIndexOfResultError);
                }
                _item.setResultError(_tmpResultError);
                final String _tmpRequestBodyJson;
                if (_cursor.isNull(_cursorIndexOfRequestBodyJson)) {
                    _tmpRequestBodyJson = null;
                } else {
                    _tmpRequestBodyJson = _cursor.getString(_cursorIndexOfRequestBodyJson);
                }
                _item.setRequestBodyJson(_tmpRequestBodyJson);
                final long _tmpCreateTime;
                // The three long columns are read directly and passed to their setters in the same
                // order as the bind methods use.
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _item.setUpdateTime(_tmpUpdateTime);
                final long _tmpEstimatedTime;
                _tmpEstimatedTime = _cursor.getLong(_cursorIndexOfEstimatedTime);
                _item.setEstimatedTime(_tmpEstimatedTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both the cursor and the pooled statement are freed here, so the returned list holds
            // no open cursor.
            _cursor.close();
            _statement.release();
        }
    }

    // Same query shape and mapping as getProcessingTasks, but with one bound argument. The result
    // is a list, so the caller gets an empty list rather than null when no row matches.
    @Override
    public List<GenerateTaskRecord> getProcessingTaskById(final String taskId) {
        final String _sql = StringDecoder.decode("",
                "");
        // Acquired with one argument slot, which is filled with taskId before the query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null taskId is bound as SQL NULL instead of being passed to bindString.
        if (taskId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, taskId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfTaskUrl = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfResultPath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfResultError = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfRequestBodyJson = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
            final List<GenerateTaskRecord> _result = new ArrayList<GenerateTaskRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GenerateTaskRecord _item;
                final String _tmpTaskId;
                if (_cursor.isNull(_cursorIndexOfTaskId)) {
                    _tmpTaskId = null;
                } else {
                    _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
                }
                final String _tmpTaskUrl;
                if (_cursor.isNull(_cursorIndexOfTaskUrl)) {
                    _tmpTaskUrl = null;
                } else {
                    _tmpTaskUrl = _cursor.getString(_cursorIndexOfTaskUrl);
                }
                final String _tmpTaskType;
                if (_cursor.isNull(_cursorIndexOfTaskType)) {
                    _tmpTaskType = null;
                } else {
                    _tmpTaskType = _cursor.getString(_cursorIndexOfTaskType);
                }
                final String _tmpTaskStatus;
                if (_cursor.isNull(_cursorIndexOfTaskStatus)) {
                    _tmpTaskStatus = null;
                } else {
                    _tmpTaskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
                }
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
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
                final String _tmpPreviewPath;
                if (_cursor.isNull(_cursorIndexOfPreviewPath)) {
                    _tmpPreviewPath = null;
                } else {
                    _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
                }
                // Built from eight columns and then completed by six setters, the same sequence as
                // in getProcessingTasks.
                _item = new GenerateTaskRecord(_tmpTaskId,_tmpTaskUrl,_tmpTaskType,_tmpTaskStatus,_tmpCategoryId,_tmpBusinessType,_tmpStyleId,_tmpPreviewPath);
                final String _tmpResultPath;
                if (_cursor.isNull(_cursorIndexOfResultPath)) {
                    _tmpResultPath = null;
                } else {
                    _tmpResultPath = _cursor.getString(_cursorIndexOfResultPath);
                }
                _item.setResultPath(_tmpResultPath);
                final String _tmpResultError;
                if (_cursor.isNull(_cursorIndexOfResultError)) {
                    _tmpResultError = null;
                } else {
                    _tmpResultError = _cursor.getString(_cursorIndexOfResultError);
                }
                _item.setResultError(_tmpResultError);
                final String _tmpRequestBodyJson;
                if (_cursor.isNull(_cursorIndexOfRequestBodyJson)) {
                    _tmpRequestBodyJson = null;
                } else {
                    _tmpRequestBodyJson = _cursor.getString(_cursorIndexOfRequestBodyJson);
                }
                _item.setRequestBodyJson(_tmpRequestBodyJson);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _item.setUpdateTime(_tmpUpdateTime);
                final long _tmpEstimatedTime;
                _tmpEstimatedTime = _cursor.getLong(_cursorIndexOfEstimatedTime);
                _item.setEstimatedTime(_tmpEstimatedTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Released immediately because this statement serves exactly one query.
            _cursor.close();
            _statement.release();
        }
    }

    // Emits the full mapped list once and again after each invalidation of the observed table. The
    // statement lives as long as the callable that reuses it.
    @Override
    public Flowable<List<GenerateTaskRecord>> observeAllTasks() {
        final String _sql = StringDecoder.decode("",
                "");
        // Acquired once here and shared by every rerun of the callable below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The false argument runs the callable outside a transaction. The single decoded table
        // name is the one whose changes trigger a requery.
        return RxRoom.createFlowable(__db, false, new String[] {
            StringDecoder.decode("", "")}, new Callable<List<GenerateTaskRecord>>() {
            @Override
            public List<GenerateTaskRecord> call() throws Exception {
                // Each rerun opens a new cursor on the shared statement and closes it in finally.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indexes are resolved by name on every rerun. A missing column fails that run
                    // with IllegalArgumentException, which the subscriber receives as an error.
                    final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfTaskUrl = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfResultPath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfResultError = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfRequestBodyJson = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    // Presized from the row count. An empty result still emits an empty list.
                    final List<GenerateTaskRecord> _result = new ArrayList<GenerateTaskRecord>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final GenerateTaskRecord _item;
                        final String _tmpTaskId;
                        if (_cursor.isNull(_cursorIndexOfTaskId)) {
                            _tmpTaskId = null;
                        } else {
                            _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
                        }
                        final String _tmpTaskUrl;
                        if (_cursor.isNull(_cursorIndexOfTaskUrl)) {
                            _tmpTaskUrl = null;
                        } else {
                            _tmpTaskUrl = _cursor.getString(_cursorIndexOfTaskUrl);
                        }
                        final String _tmpTaskType;
                        if (_cursor.isNull(_cursorIndexOfTaskType)) {
                            _tmpTaskType = null;
                        } else {
                            _tmpTaskType = _cursor.getString(_cursorIndexOfTaskType);
                        }
                        final String _tmpTaskStatus;
                        if (_cursor.isNull(_cursorIndexOfTaskStatus)) {
                            _tmpTaskStatus = null;
                        } else {
                            _tmpTaskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
                        }
                        final int _tmpCategoryId;
                        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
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
                        final String _tmpPreviewPath;
                        if (_cursor.isNull(_cursorIndexOfPreviewPath)) {
                            _tmpPreviewPath = null;
                        } else {
                            _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
                        }
                        // Same eight-argument construction followed by six setters as in the
                        // blocking reads.
                        _item = new GenerateTaskRecord(_tmpTaskId,_tmpTaskUrl,_tmpTaskType,_tmpTaskStatus,_tmpCategoryId,_tmpBusinessType,_tmpStyleId,_tmpPreviewPath);
                        final String _tmpResultPath;
                        if (_cursor.isNull(_cursorIndexOfResultPath)) {
                            _tmpResultPath = null;
                        } else {
                            _tmpResultPath = _cursor.getString(_cursorIndexOfResultPath);
                        }
                        _item.setResultPath(_tmpResultPath);
                        final String _tmpResultError;
                        if (_cursor.isNull(_cursorIndexOfResultError)) {
                            _tmpResultError = null;
                        } else {
                            _tmpResultError = _cursor.getString(_cursorIndexOfResultError);
                        }
                        _item.setResultError(_tmpResultError);
                        final String _tmpRequestBodyJson;
                        if (_cursor.isNull(_cursorIndexOfRequestBodyJson)) {
                            _tmpRequestBodyJson = null;
                        } else {
                            _tmpRequestBodyJson = _cursor.getString(_cursorIndexOfRequestBodyJson);
                        }
                        _item.setRequestBodyJson(_tmpRequestBodyJson);
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        _item.setCreateTime(_tmpCreateTime);
                        final long _tmpUpdateTime;
                        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        _item.setUpdateTime(_tmpUpdateTime);
                        final long _tmpEstimatedTime;
                        _tmpEstimatedTime = _cursor.getLong(_cursorIndexOfEstimatedTime);
                        _item.setEstimatedTime(_tmpEstimatedTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the shared statement only when the callable is garbage collected, because
            // every emission reuses it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Emits one Integer taken from the first column of the first row, reread after each
    // invalidation of the observed table.
    @Override
    public Flowable<Integer> observeTaskCount() {
        final String _sql = StringDecoder.decode("",
                "");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Only changes to the single named table cause this count to be reread.
        return RxRoom.createFlowable(__db, false, new String[] {
            StringDecoder.decode("", "")}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The cursor is opened on the shared statement for each run and closed in finally.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // Both an empty result and a NULL value give null. Room's Flowable does not
                    // emit a null result, so subscribers see nothing for that run.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            // Reads column 0, so the decoded query must put the value first.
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

            // Returns the shared statement to the pool when the callable is garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Observes a single record by taskId. The id is bound once here and reused for every requery.
    @Override
    public Flowable<GenerateTaskRecord> observeTaskById(final String taskId) {
        final String _sql = StringDecoder.decode("",
                "");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (taskId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, taskId);
        }
        // The Flowable watches one decoded table name, and changes there trigger a new lookup of
        // this id.
        return RxRoom.createFlowable(__db, false, new String[] {
            StringDecoder.decode("", "")}, new Callable<GenerateTaskRecord>() {
            @Override
            public GenerateTaskRecord call() throws Exception {
                // A new cursor is opened for each run and closed in finally whether or not mapping
                // succeeds.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // The same fourteen column lookups as the list queries. A missing name fails
                    // the run with IllegalArgumentException.
                    final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfTaskUrl = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfResultPath = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfResultError = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfRequestBodyJson = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final GenerateTaskRecord _result;
                    // Only the first row is mapped. Any further rows that the query returns are
                    // ignored.
                    if (_cursor.moveToFirst()) {
                        final String _tmpTaskId;
                        if (_cursor.isNull(_cursorIndexOfTaskId)) {
                            _tmpTaskId = null;
                        } else {
                            _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
                        }
                        final String _tmpTaskUrl;
                        if (_cursor.isNull(_cursorIndexOfTaskUrl)) {
                            _tmpTaskUrl = null;
                        } else {
                            _tmpTaskUrl = _cursor.getString(_cursorIndexOfTaskUrl);
                        }
                        final String _tmpTaskType;
                        if (_cursor.isNull(_cursorIndexOfTaskType)) {
                            _tmpTaskType = null;
                        } else {
                            _tmpTaskType = _cursor.getString(_cursorIndexOfTaskType);
                        }
                        final String _tmpTaskStatus;
                        if (_cursor.isNull(_cursorIndexOfTaskStatus)) {
                            _tmpTaskStatus = null;
                        } else {
                            _tmpTaskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
                        }
                        final int _tmpCategoryId;
                        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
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
                        final String _tmpPreviewPath;
                        if (_cursor.isNull(_cursorIndexOfPreviewPath)) {
                            _tmpPreviewPath = null;
                        } else {
                            _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
                        }
                        // Same eight-argument construction followed by six setters, applied to the
                        // single result.
                        _result = new GenerateTaskRecord(_tmpTaskId,_tmpTaskUrl,_tmpTaskType,_tmpTaskStatus,_tmpCategoryId,_tmpBusinessType,_tmpStyleId,_tmpPreviewPath);
                        final String _tmpResultPath;
                        if (_cursor.isNull(_cursorIndexOfResultPath)) {
                            _tmpResultPath = null;
                        } else {
                            _tmpResultPath = _cursor.getString(_cursorIndexOfResultPath);
                        }
                        _result.setResultPath(_tmpResultPath);
                        final String _tmpResultError;
                        if (_cursor.isNull(_cursorIndexOfResultError)) {
                            _tmpResultError = null;
                        } else {
                            _tmpResultError = _cursor.getString(_cursorIndexOfResultError);
                        }
                        _result.setResultError(_tmpResultError);
                        final String _tmpRequestBodyJson;
                        if (_cursor.isNull(_cursorIndexOfRequestBodyJson)) {
                            _tmpRequestBodyJson = null;
                        } else {
                            _tmpRequestBodyJson = _cursor.getString(_cursorIndexOfRequestBodyJson);
                        }
                        _result.setRequestBodyJson(_tmpRequestBodyJson);
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        _result.setCreateTime(_tmpCreateTime);
                        final long _tmpUpdateTime;
                        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        _result.setUpdateTime(_tmpUpdateTime);
                        final long _tmpEstimatedTime;
                        _tmpEstimatedTime = _cursor.getLong(_cursorIndexOfEstimatedTime);
                        _result.setEstimatedTime(_tmpEstimatedTime);
                    } else {
                        // No match gives null, which Room's Flowable does not emit. A missing or
                        // deleted task therefore produces no emission rather than a null value.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the shared statement to the pool only when the callable is garbage
                // collected.
                _statement.release();
            }
        });
    }

    // Returns an empty list because every column maps to a String, int or long, which Room handles
    // without converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
