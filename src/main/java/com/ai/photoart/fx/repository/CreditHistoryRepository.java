package com.ai.photoart.fx.repository;

import com.ai.photoart.fx.beans.CreditHistoryModel;
import com.ai.photoart.fx.db.CreditHistoryDao;

import io.reactivex.Observable;

import java.util.List;

/**
 * Repository class for managing credit history data.
 */
public class CreditHistoryRepository {
    private static CreditHistoryRepository instance;

    private CreditHistoryDao creditHistoryDao;

    private CreditHistoryRepository() {
    }

    public static CreditHistoryRepository getInstance() {
        if (instance == null) {
            synchronized (CreditHistoryRepository.class) {
                if (instance == null) {
                    instance = new CreditHistoryRepository();
                }
            }
        }
        return instance;
    }

    private CreditHistoryDao getDao() {
        if (creditHistoryDao == null) {
            creditHistoryDao = GenerateHistoryRepository.getInstance().getDatabase().getCreditHistoryDao();
        }
        return creditHistoryDao;
    }

    /**
     * Saves multiple credit history records
     *
     * @param creditHistories List of credit history records to save
     */
    public void insertHistories(List<CreditHistoryModel> creditHistories) {
        getDao().insertAll(creditHistories);
    }

    /**
     * Saves credit history records
     *
     * @param creditHistories Credit history records to save
     */
    public void insertHistory(CreditHistoryModel... creditHistories) {
        getDao().insert(creditHistories);
    }

    /**
     * Gets all credit history records
     *
     * @return Observable emitting list of all credit history records
     */
    public Observable<List<CreditHistoryModel>> getAllHistories() {
        return getDao().getAll().toObservable();
    }

    /**
     * Gets credit history records for specific user
     *
     * @param uid User ID to filter records
     * @return Observable emitting list of user's credit history records
     */
    public Observable<List<CreditHistoryModel>> getHistoriesByUid(String uid) {
        return getDao().getByUid(uid).toObservable();
    }

    /**
     * Deletes credit history records
     *
     * @param creditHistories Credit history records to delete
     */
    public void deleteHistories(CreditHistoryModel... creditHistories) {
        getDao().delete(creditHistories);
    }
}
