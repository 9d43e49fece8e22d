/*
 * Keeps one Room database for generation history and, each time that database is opened, moves
 * records from two older tables into the task table on an IO thread. convertLegacyRecords reads
 * every GenerateHistoryModel and CustomGenerateRecord and maps each to a GenerateTaskRecord with a
 * create type. It then inserts the new records and clears both old tables in one transaction.
 * Because the old tables are emptied after a successful move, later runs find nothing to convert
 * and write nothing.
 */
package com.ai.photoart.fx.repository;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.room.Room;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.beans.GenerateHistoryModel;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.common.utils.MediaInfoUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.db.GenerateHistoryDb;
import com.ai.photoart.fx.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class GenerateHistoryRepository {

    private static GenerateHistoryRepository instance;

    /**
     * Created in the constructor; getDatabase rebuilds it when it is null, which also schedules
     * another legacy conversion.
     */
    private GenerateHistoryDb database;

    private GenerateHistoryRepository() {
        initDatabase();
    }

    public static GenerateHistoryRepository getInstance() {
        if (instance == null) {
            synchronized (GenerateHistoryRepository.class) {
                if (instance == null) {
                    instance = new GenerateHistoryRepository();
                }
            }
        }
        return instance;
    }

    public GenerateHistoryDb getDatabase() {
        if (database == null) {
            initDatabase();
        }
        return database;
    }

    private void initDatabase() {
        // The listed migrations cover versions 1 to 4; for any version change without a migration
        // path, Room drops and recreates the tables instead of failing.
        database = Room.databaseBuilder(
                        App.context(), GenerateHistoryDb.class, StringDecoder.decode("", ""))
                .fallbackToDestructiveMigration()
                .addMigrations(GenerateHistoryDb.migration1To2, GenerateHistoryDb.migration2To3, GenerateHistoryDb.migration3To4)
                .build();

        // 异步转换旧版的生成记录
        ThreadUtils.runOnIoThread(this::migrateLegacyRecordsAsync);
    }

    /**
     * Reads the field when the IO task runs, so it converts whichever database instance is current
     * at that moment.
     */
    private void migrateLegacyRecordsAsync() {
        convertLegacyRecords(database);
    }

    /**
     * 将旧版的历史生成任务转换成新的生成任务记录
     *
     * @param db Room database
     */
    @WorkerThread
    private void convertLegacyRecords(@NonNull GenerateHistoryDb db) {
        List<GenerateTaskRecord> records = new ArrayList<>();

        // 转换 GenerateHistoryModel
        List<GenerateHistoryModel> historyModelList = db.getGenerateHistoryDao().getAllHistories();
        for (GenerateHistoryModel oldModel : historyModelList) {

            // 不同类型的生成
            int createType;
            // A null business type maps to 1; otherwise the exact matches are tried before the
            // prefix matches, and the first match wins.
            String businessType = oldModel.getBusinessType();
            if (businessType == null) {
                createType = 1;
            } else if (businessType.equals(StringDecoder.decode("", ""))) {
                createType = -1;
            } else if (businessType.equals(StringDecoder.decode("", ""))) {
                createType = 7;
            } else if (businessType.equals(StringDecoder.decode("", "")) ||
                    businessType.equals(StringDecoder.decode("", ""))) {
                createType = 6;
            } else if (businessType.startsWith(StringDecoder.decode("", ""))) {
                createType = 2;
            } else if (businessType.startsWith(StringDecoder.decode("", ""))) {
                createType = 5;
            } else if (businessType.startsWith(StringDecoder.decode("", ""))) {
                createType = 10;
            } else if (businessType.startsWith(StringDecoder.decode("", ""))) {
                createType = 14;
            } else {
                // When no known type matches, the result image's aspect ratio decides: a ratio of
                // 0.805 is within 0.01 of 0.8 and gives 1, while 0.75 gives 10.
                float ratio = MediaInfoUtils.getPhotoAspectRatio(oldModel.getImagePath());
                if (Math.abs(ratio - 0.8f) < 0.01f) {
                    createType = 1;
                } else {
                    createType = 10;
                }
            }

            // 转成新的生成任务记录
            GenerateTaskRecord newRecord = new GenerateTaskRecord(
                    StringDecoder.decode("", "") + oldModel.getTimestamps(),
                    null, null, StringDecoder.decode("", ""),
                    createType, businessType, oldModel.getStyleId(),
                    null);
            // The new record keeps the old timestamp as its creation time, and the same timestamp
            // also forms part of its task id.
            newRecord.setCreateTime(oldModel.getTimestamps());
            newRecord.setResultPath(oldModel.getImagePath());

            records.add(newRecord);
        }

        // 转换 CustomGenerateRecord
        List<CustomGenerateRecord> customGenerateRecordList = db.getCustomGenerateDao().getAllRecords();
        for (CustomGenerateRecord oldRecord : customGenerateRecordList) {

            GenerateTaskRecord newRecord;
            // A record without a face-swap task id gets a local id built from its timestamp plus a
            // fixed status; one with an id keeps that id and its stored status. Both get create
            // type -2.
            if (oldRecord.getFaceSwapTaskId() == null) {
                String localTaskId = StringDecoder.decode("", "")
                        + oldRecord.getTimestamps();
                newRecord = new GenerateTaskRecord(
                        localTaskId, StringDecoder.decode("", ""),
                        null, StringDecoder.decode("", ""),
                        -2,
                        StringDecoder.decode("", ""),
                        null, oldRecord.getTemplateFilePath());
            } else {
                newRecord = new GenerateTaskRecord(
                        oldRecord.getFaceSwapTaskId(), StringDecoder.decode("", ""),
                        null, oldRecord.getFaceSwapTaskStatus(),
                        -2,
                        StringDecoder.decode("", ""),
                        null, oldRecord.getTemplateFilePath());
            }
            newRecord.setCreateTime(oldRecord.getTimestamps());
            newRecord.setResultPath(oldRecord.getResultFilePath());
            records.add(newRecord);
        }

        // 保存新记录，并删除旧数据
        if (!records.isEmpty()) {
            // The insert and both deletes run in one transaction, so a failure leaves the old rows
            // in place for the next run instead of losing them or duplicating the new ones; when
            // both old tables are empty, nothing is written.
            db.runInTransaction(() -> {
                db.getGenerateTaskDao().insertTaskList(records);
                db.getGenerateHistoryDao().deleteAll();
                db.getCustomGenerateDao().deleteAll();
            });
        }
    }

}
