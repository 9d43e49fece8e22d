/*
 * Room data access for credit history rows, covering writes of single rows or lists and two
 * reactive reads. Room generates the implementation, and the queries read the Tb_Credit_History
 * table sorted on its timestamps column.
 */
package com.ai.photoart.fx.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ai.photoart.fx.beans.CreditHistoryModel;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public abstract class CreditHistoryDao {

    //添加一个
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(CreditHistoryModel... history);

    //添加list
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAll(List<CreditHistoryModel> historyList);

    //更新一个
    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void update(CreditHistoryModel... models);

    //更新list
    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateAll(List<CreditHistoryModel> modelList);

    //删除一条历史
    @Delete
    public abstract void delete(CreditHistoryModel... model);

    //删除list
    @Delete
    public abstract void deleteAll(List<CreditHistoryModel> modelList);

    //获取所有列表(按照时间逆序)
    @Query("SELECT * FROM "
            + "Tb_Credit_History"
            + " ORDER BY "
            + "timestamps"
            + " DESC")
    public abstract Flowable<List<CreditHistoryModel>> getAll();

    //获取uid下所有列表(按照时间逆序)
    @Query("SELECT * FROM "
            + "Tb_Credit_History"
            + " WHERE "
            + "uid" + " = (:uid) ORDER BY " + "timestamps" + " DESC")
    public abstract Flowable<List<CreditHistoryModel>> getByUid(String uid);
}
