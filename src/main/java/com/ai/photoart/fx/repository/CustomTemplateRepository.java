/*
 * Wraps the custom template DAO in one shared repository instance, and each public method forwards
 * straight to a single DAO call. The DAO comes from the database held by
 * GenerateHistoryRepository, so that repository must be able to hand over its database before any
 * method here runs. Observe methods turn the DAO's reactive results into RxJava Observables, while
 * the get, insert, update and delete methods run synchronously on the caller's thread.
 */
package com.ai.photoart.fx.repository;

import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.db.CustomTemplateDao;

import io.reactivex.Observable;

import java.util.List;

public class CustomTemplateRepository {
    private static CustomTemplateRepository instance;
    private CustomTemplateDao dao;

    // Get or initialize DAO instance
    private CustomTemplateDao getDao() {
        // The DAO is fetched on first use rather than in the constructor, so creating the
        // singleton does not touch the database.
        if (dao == null) {
            dao = GenerateHistoryRepository.getInstance().getDatabase().getCustomTemplateDao();
        }
        return dao;
    }

    // Singleton instance
    public static CustomTemplateRepository getInstance() {
        if (instance == null) {
            synchronized (CustomTemplateRepository.class) {
                // The second null check inside the lock stops two threads that both passed the
                // outer check from each creating an instance.
                if (instance == null) {
                    instance = new CustomTemplateRepository();
                }
            }
        }
        return instance;
    }

    // Private constructor
    private CustomTemplateRepository() {
    }

    public void insertAll(List<CustomTemplateRecord> items) {
        getDao().insertList(items);
    }

    public void insert(CustomTemplateRecord... items) {
        getDao().insertTemplates(items);
    }

    // Get all records as observable
    public Observable<List<CustomTemplateRecord>> observeAll() {
        return getDao().observeAllTemplates().toObservable();
    }

    // Get single record by primary key as observable
    public Observable<CustomTemplateRecord> observeById(String primaryKey) {
        return getDao().observeTemplateByKey(primaryKey).toObservable();
    }

    public List<CustomTemplateRecord> getAll() {
        // Delegates to getPendingTemplates, so the DAO query decides which records come back,
        // whatever this method's name suggests.
        return getDao().getPendingTemplates();
    }

    // Get records by detect task ID
    public List<CustomTemplateRecord> getByDetectTaskId(String detectTaskId) {
        return getDao().getTemplatesByDetectTaskId(detectTaskId);
    }

    // Get single record by primary key
    public CustomTemplateRecord getById(String primaryKey) {
        return getDao().getTemplateByKey(primaryKey);
    }

    public void delete(CustomTemplateRecord... items) {
        getDao().deleteTemplates(items);
    }

    public void deleteAll(List<CustomTemplateRecord> items) {
        getDao().deleteList(items);
    }

    // Update one or more records
    public void update(CustomTemplateRecord... items) {
        getDao().updateTemplates(items);
    }
}
