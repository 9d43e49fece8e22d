/*
 * Gives shared access to the generate history rows through the DAO taken from
 * GenerateHistoryRepository's database. Inserts and deletes go straight to the DAO, and getAll
 * converts the DAO's observed list of histories into an Observable.
 */
package com.ai.photoart.fx.repository;

import com.ai.photoart.fx.beans.GenerateHistoryModel;
import com.ai.photoart.fx.db.GenerateHistoryDao;

import io.reactivex.Observable;

import java.util.List;

/**
 * The older generate history (Tb_Generate_History), read and written through GenerateHistoryDao.
 */
public class HistoryRepository {
    private static HistoryRepository instance;
    private GenerateHistoryDao dao;

    /**
     * The DAO is looked up on first use, not in the constructor, so the database is only reached
     * once a method is called.
     */
    private GenerateHistoryDao getDao() {
        if (dao == null) {
            dao = GenerateHistoryRepository.getInstance().getDatabase().getGenerateHistoryDao();
        }
        return dao;
    }

    public static HistoryRepository getInstance() {
        if (instance == null) {
            synchronized (HistoryRepository.class) {
                if (instance == null) {
                    instance = new HistoryRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so instances only come from getInstance.
     */
    private HistoryRepository() {
    }

    public void insert(GenerateHistoryModel... models) {
        getDao().insertHistories(models);
    }

    public Observable<List<GenerateHistoryModel>> getAll() {
        return getDao().observeAllHistories().toObservable();
    }

    /**
     * Takes a List, while delete takes varargs; both hand the given models to the DAO.
     */
    public void deleteAll(List<GenerateHistoryModel> models) {
        getDao().deleteList(models);
    }

    public void delete(GenerateHistoryModel... models) {
        getDao().deleteHistories(models);
    }
}
