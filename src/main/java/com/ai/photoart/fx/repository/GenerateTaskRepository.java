/*
 * Gives one shared access point to generate-task records by forwarding each call to the task DAO
 * of the database owned by GenerateHistoryRepository. Live queries for all tasks, a single task or
 * the task count come back as Observables. Lookups, inserts, updates and deletes run synchronously
 * on the caller's thread.
 */
package com.ai.photoart.fx.repository;

import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.db.GenerateTaskDao;

import io.reactivex.Observable;

import java.util.List;

public class GenerateTaskRepository {
    private static GenerateTaskRepository instance;
    private GenerateTaskDao dao;

    // Ensures DAO is initialized only once (lazy init)
    private GenerateTaskDao getDao() {
        // The DAO is resolved on first call, so GenerateHistoryRepository only has to supply its
        // database once this repository is actually used.
        if (dao == null) {
            dao = GenerateHistoryRepository.getInstance().getDatabase().getGenerateTaskDao();
        }

        return dao;
    }

    // Provides a single global instance
    public static GenerateTaskRepository getInstance() {
        if (instance == null) {
            synchronized (GenerateTaskRepository.class) {
                // Rechecked under the class lock so that racing first callers end up with a single
                // instance.
                if (instance == null) {
                    instance = new GenerateTaskRepository();
                }
            }
        }

        return instance;
    }

    private GenerateTaskRepository() {
    }

    public void insertAll(List<GenerateTaskRecord> items) {
        getDao().insertTaskList(items);
    }

    public void insert(GenerateTaskRecord... items) {
        getDao().insertTasks(items);
    }

    public Observable<List<GenerateTaskRecord>> observeAll() {
        return getDao().observeAllTasks().toObservable();
    }

    public Observable<GenerateTaskRecord> observeById(String taskId) {
        return getDao().observeTaskById(taskId).toObservable();
    }

    public Observable<Integer> observeCount() {
        return getDao().observeTaskCount().toObservable();
    }

    public List<GenerateTaskRecord> getAll() {
        // Returns the result of getProcessingTasks, so the DAO query decides which tasks are
        // included, not this method's name.
        return getDao().getProcessingTasks();
    }

    public List<GenerateTaskRecord> getByTaskId(String taskId) {
        // Returns a list rather than a single record because the DAO query getProcessingTaskById
        // yields a List.
        return getDao().getProcessingTaskById(taskId);
    }

    public void delete(GenerateTaskRecord... items) {
        getDao().deleteTasks(items);
    }

    public void deleteAll(List<GenerateTaskRecord> items) {
        getDao().deleteTaskList(items);
    }

    public void update(GenerateTaskRecord... items) {
        getDao().updateTasks(items);
    }

}
