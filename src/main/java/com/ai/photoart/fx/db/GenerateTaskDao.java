/*
 * Declares Room queries for generate-task records: observable streams of all tasks, one task, and
 * the count, replacing inserts and updates, deletes, and synchronous reads of tasks whose status
 * is 'processing'.
 */
package com.ai.photoart.fx.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ai.photoart.fx.beans.GenerateTaskRecord;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public abstract class GenerateTaskDao {

    @Query("SELECT * FROM Tb_Generate_Task ORDER BY createTime DESC")
    public abstract Flowable<List<GenerateTaskRecord>> observeAllTasks();

    /**
     * With a non-list Flowable, Room emits nothing while no row has this taskId.
     */
    @Query("SELECT * FROM Tb_Generate_Task WHERE `taskId` = (:taskId)")
    public abstract Flowable<GenerateTaskRecord> observeTaskById(String taskId);

    @Query("SELECT COUNT(*) FROM Tb_Generate_Task")
    public abstract Flowable<Integer> observeTaskCount();

    /**
     * REPLACE removes any existing row with the same primary key before writing, so re-inserting a
     * task overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertTasks(GenerateTaskRecord ...tasks);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertTaskList(List<GenerateTaskRecord> tasks);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateTasks(GenerateTaskRecord ...tasks);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateTaskList(List<GenerateTaskRecord> tasks);

    @Delete
    public abstract void deleteTasks(GenerateTaskRecord ...tasks);

    @Delete
    public abstract void deleteTaskList(List<GenerateTaskRecord> tasks);

    /**
     * Runs synchronously; ORDER BY without a direction sorts ascending, so the least recently
     * updated task comes first.
     */
    @Query("SELECT * FROM Tb_Generate_Task WHERE `taskStatus` == 'processing' ORDER BY updateTime")
    public abstract List<GenerateTaskRecord> getProcessingTasks();

    @Query("SELECT * FROM Tb_Generate_Task WHERE `taskId` == (:taskId) AND `taskStatus` == 'processing' ORDER BY updateTime ASC")
    public abstract List<GenerateTaskRecord> getProcessingTaskById(String taskId);
}
