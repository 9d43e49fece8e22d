/*
 * Room data access for the Tb_Custom_Generate table, where each record tracks a face-swap task by
 * faceSwapTaskId and faceSwapTaskStatus along with a consumedCredit value. Every list query sorts
 * by timestamps descending, so the newest record comes first. Blocking getters return a single
 * snapshot, while the Flowable variants emit again whenever Room sees the table change. Inserts
 * replace any existing row that has the same primary key, and updates and deletes find rows by
 * that key.
 */
package com.ai.photoart.fx.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ai.photoart.fx.beans.CustomGenerateRecord;

import io.reactivex.Flowable;

import java.util.List;

@Deprecated
@Dao
public abstract class CustomGenerateDao {

    /**
     * Returns one snapshot in the same newest-first order that observeAllRecords emits, so a
     * one-off read and a live list agree.
     */
    @Query("SELECT * FROM Tb_Custom_Generate ORDER BY `timestamps` DESC")
    public abstract List<CustomGenerateRecord> getAllRecords();

    /**
     * Room re-runs the query and emits a new list after any write to Tb_Custom_Generate, including
     * writes made through the methods below.
     */
    @Query("SELECT * FROM Tb_Custom_Generate ORDER BY `timestamps` DESC")
    public abstract Flowable<List<CustomGenerateRecord>> observeAllRecords();

    /**
     * Emits 0 for an empty table and re-emits after inserts, deletes or deleteAll.
     */
    @Query("SELECT COUNT(*) FROM Tb_Custom_Generate")
    public abstract Flowable<Integer> observeRecordCount();

    /**
     * Room returns null when no row has this primary key.
     */
    @Query("SELECT * FROM Tb_Custom_Generate WHERE `primaryKey` = (:primaryKey)")
    public abstract CustomGenerateRecord getRecordByKey(String primaryKey);

    /**
     * Returns a list because more than one record may share a task id; the list is empty when none
     * match.
     */
    @Query("SELECT * FROM Tb_Custom_Generate WHERE `faceSwapTaskId` = (:faceSwapTaskId)")
    public abstract List<CustomGenerateRecord> getRecordsByFaceSwapTaskId(String faceSwapTaskId);

    /**
     * When no row matches, Room does not emit anything, so subscribers only see a value once the
     * record exists.
     */
    @Query("SELECT * FROM Tb_Custom_Generate WHERE `primaryKey` = (:primaryKey)")
    public abstract Flowable<CustomGenerateRecord> observeRecordByKey(String primaryKey);

    /**
     * 查询未完成的记录（faceSwapTaskStatus 为 null，或不是 SUCCESS 或 FAILED）
     */
    @Query("SELECT * FROM Tb_Custom_Generate " +
            "WHERE `faceSwapTaskStatus` IS NULL " +
            "OR (`faceSwapTaskStatus` != 'success' AND `faceSwapTaskStatus` != 'failed') " +
            "ORDER BY `timestamps` DESC")
    public abstract List<CustomGenerateRecord> getPendingRecords();

    /**
     * 查询任务失败且已扣除积分的记录
     */
    @Query("SELECT * FROM Tb_Custom_Generate " +
            "WHERE `faceSwapTaskStatus` == 'failed' " +
            "AND `consumedCredit` > 0 " +
            "ORDER BY `timestamps` DESC")
    public abstract List<CustomGenerateRecord> getFailedRecordsWithCredit();

    /**
     * 插入多条记录
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertList(List<CustomGenerateRecord> records);

    /**
     * 插入多条记录
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertRecords(CustomGenerateRecord... records);

    /**
     * 更新多条记录
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateList(List<CustomGenerateRecord> records);

    /**
     * Rows are matched by primary key, so a record that is not yet stored is skipped rather than
     * inserted.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateRecords(CustomGenerateRecord... records);

    /**
     * 删除多条记录
     */
    @Delete
    public abstract void deleteList(List<CustomGenerateRecord> records);

    /**
     * Rows are matched by primary key, and records that are not stored are ignored.
     */
    @Delete
    public abstract void deleteRecords(CustomGenerateRecord... records);


    /**
     * Clears every row; active observers such as observeRecordCount then emit again, with the
     * count at 0.
     */
    @Query("DELETE FROM Tb_Custom_Generate")
    public abstract void deleteAll();
}
