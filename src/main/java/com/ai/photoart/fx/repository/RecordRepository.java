/*
 * Gives the app one shared access point to the custom generate records. Reads come back as RxJava
 * Observables built from the DAO's observe queries, and updates and deletes go straight to the
 * DAO. The DAO comes from the database held by GenerateHistoryRepository and is fetched on first
 * use.
 */
package com.ai.photoart.fx.repository;

import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.db.CustomGenerateDao;

import io.reactivex.Observable;

import java.util.List;

/**
 * Custom face swap generate records (Tb_Custom_Generate), read and written through CustomGenerateDao.
 */
public class RecordRepository {
    private static RecordRepository instance;
    private CustomGenerateDao dao;

    /**
     * Fetched on the first call rather than in the constructor, so the database is asked for only
     * when a record is first read or written.
     */
    private CustomGenerateDao getDao() {
        if (dao == null) {
            dao = GenerateHistoryRepository.getInstance().getDatabase().getCustomGenerateDao();
        }
        return dao;
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static RecordRepository getInstance() {
        if (instance == null) {
            synchronized (RecordRepository.class) {
                if (instance == null) {
                    instance = new RecordRepository();
                }
            }
        }
        return instance;
    }

    private RecordRepository() {
    }

    public Observable<List<CustomGenerateRecord>> loadAllRecords() {
        return getDao().observeAllRecords().toObservable();
    }

    public Observable<CustomGenerateRecord> getRecordByKey(String primaryKey) {
        return getDao().observeRecordByKey(primaryKey).toObservable();
    }

    public void updateRecord(CustomGenerateRecord... records) {
        getDao().updateRecords(records);
    }

    public void deleteRecord(CustomGenerateRecord... records) {
        getDao().deleteRecords(records);
    }
}
