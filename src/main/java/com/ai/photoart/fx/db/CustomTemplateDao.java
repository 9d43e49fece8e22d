/*
 * Room data access for the Tb_Custom_Template table, whose records are followed through a detect
 * task by detectTaskId and detectTaskStatus. Queries list the newest templates first by
 * timestamps. Unlike the generate table, a template only counts as pending when its status is null
 * or exactly 'processing', so any other stored status counts as finished. Inserts overwrite rows
 * that share a primary key.
 */
package com.ai.photoart.fx.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ai.photoart.fx.beans.CustomTemplateRecord;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public abstract class CustomTemplateDao {

    /**
     * Re-emits the full newest-first list after any write to Tb_Custom_Template.
     */
    @Query("SELECT * FROM Tb_Custom_Template ORDER BY `timestamps` DESC")
    public abstract Flowable<List<CustomTemplateRecord>> observeAllTemplates();

    /**
     * Emits nothing while no row has this key, and emits again whenever the table changes.
     */
    @Query("SELECT * FROM Tb_Custom_Template WHERE `primaryKey` = (:primaryKey)")
    public abstract Flowable<CustomTemplateRecord> observeTemplateByKey(String primaryKey);

    /**
     * Blocking lookup that returns null when the key is absent.
     */
    @Query("SELECT * FROM Tb_Custom_Template WHERE `primaryKey` = (:primaryKey)")
    public abstract CustomTemplateRecord getTemplateByKey(String primaryKey);

    /**
     * Several templates may share one detect task id, so all matches come back, or an empty list
     * when there are none.
     */
    @Query("SELECT * FROM Tb_Custom_Template WHERE `detectTaskId` = (:detectTaskId)")
    public abstract List<CustomTemplateRecord> getTemplatesByDetectTaskId(String detectTaskId);

    /**
     * 查询未完成的模板（detectTaskStatus 为 null 或 PROCESSING）
     */
    @Query("SELECT * FROM Tb_Custom_Template " +
            "WHERE `detectTaskStatus` IS NULL " +
            "OR `detectTaskStatus` = 'processing' " +
            "ORDER BY `timestamps` DESC")
    public abstract List<CustomTemplateRecord> getPendingTemplates();

    /**
     * 插入多条模板
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertList(List<CustomTemplateRecord> templates);

    /**
     * 插入模板
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertTemplates(CustomTemplateRecord... templates);

    /**
     * 更新多条模板
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateList(List<CustomTemplateRecord> templates);

    /**
     * Matches rows by primary key; templates that are not already stored are not added.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateTemplates(CustomTemplateRecord... templates);

    /**
     * 删除多条模板
     */
    @Delete
    public abstract void deleteList(List<CustomTemplateRecord> templates);

    /**
     * 删除模板
     */
    @Delete
    public abstract void deleteTemplates(CustomTemplateRecord... customTemplateRecords);
}
