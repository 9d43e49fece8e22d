/*
 * Room data access for the Tb_Generate_History table, with every list sorted newest first by
 * timestamps. Callers can read a snapshot or observe a Flowable that re-emits when the table
 * changes. Rows can be removed by entity, by timestamps value, or all at once. Inserts replace any
 * row that has the same primary key.
 */
package com.ai.photoart.fx.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ai.photoart.fx.beans.GenerateHistoryModel;

import io.reactivex.Flowable;

import java.util.List;

@Deprecated
@Dao
public abstract class GenerateHistoryDao {

    @Query("SELECT * FROM Tb_Generate_History ORDER BY timestamps DESC")
    public abstract List<GenerateHistoryModel> getAllHistories();

    /**
     * Emits again after any insert, update or delete on Tb_Generate_History.
     */
    @Query("SELECT * FROM Tb_Generate_History ORDER BY timestamps DESC")
    public abstract Flowable<List<GenerateHistoryModel>> observeAllHistories();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertList(List<GenerateHistoryModel> newHistories);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertHistories(GenerateHistoryModel... newHistories);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateList(List<GenerateHistoryModel> newHistories);

    /**
     * Matches by primary key and leaves unknown models out.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateHistories(GenerateHistoryModel... newHistories);

    @Delete
    public abstract void deleteList(List<GenerateHistoryModel> newHistories);

    @Delete
    public abstract void deleteHistories(GenerateHistoryModel... newHistories);

    /**
     * Removes every row whose timestamps column equals the argument; a value with no match deletes
     * nothing.
     */
    @Query("DELETE FROM Tb_Generate_History WHERE timestamps = (:primaryKey)")
    public abstract void deleteByTimestamp(long primaryKey);

    /**
     * Empties the table, which makes observeAllHistories emit an empty list.
     */
    @Query("DELETE FROM Tb_Generate_History")
    public abstract void deleteAll();
}
