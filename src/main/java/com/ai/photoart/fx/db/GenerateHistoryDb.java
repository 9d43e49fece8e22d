/*
 * Room database holding five entity tables at schema version 4. It hands out one DAO per table,
 * and Room generates the getter bodies. It also defines the stepwise migrations 1→2, 2→3 and 3→4.
 * A device on an older version is upgraded by running these in sequence, so each step must leave
 * the schema exactly as the next step expects.
 */
package com.ai.photoart.fx.db;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.CreditHistoryModel;
import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.beans.GenerateHistoryModel;
import com.ai.photoart.fx.beans.GenerateTaskRecord;

/**
 * Room checks after opening or migrating that the tables match these entity classes, and throws if
 * they differ.
 */
@Database(entities = {GenerateHistoryModel.class,
        CustomTemplateRecord.class,
        CustomGenerateRecord.class,
        CreditHistoryModel.class,
        GenerateTaskRecord.class
}, version = 4)
public abstract class GenerateHistoryDb extends RoomDatabase {

    // Callers obtain DAOs only through these getters, and Room supplies the implementations.
    public abstract CreditHistoryDao getCreditHistoryDao();

    public abstract CustomGenerateDao getCustomGenerateDao();

    public abstract CustomTemplateDao getCustomTemplateDao();

    public abstract GenerateHistoryDao getGenerateHistoryDao();

    public abstract GenerateTaskDao getGenerateTaskDao();


    // Room applies a migration only if it is given to the database builder. Without a path to
    // version 4, opening an older database fails unless destructive fallback is enabled.
    public static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The statements run in the written order. If one throws, the later ones in this
            // method do not run.
            database.execSQL(StringDecoder.decode(
                    "",
                    ""));
            database.execSQL(StringDecoder.decode(
                    "",
                    ""));
            database.execSQL(StringDecoder.decode(
                    "",
                    ""));
        }
    };

    // This single statement moves version 2 to version 3, and a database upgraded from version 1
    // passes through it after migration1To2.
    public static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL(StringDecoder.decode(
                    "",
                    ""));
        }
    };

    // This step has the most statements of the three. Any that depends on a table or column must
    // come after the statement that creates it.
    public static final Migration migration3To4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL(StringDecoder.decode(
                    "",
                    ""));
            database.execSQL(StringDecoder.decode(
                    "",
                    ""));
            database.execSQL(StringDecoder.decode(
                    "",
                    ""));
            database.execSQL(StringDecoder.decode(
                    "",
                    ""));
            database.execSQL(StringDecoder.decode(
                    "",
                    ""));
            database.execSQL(StringDecoder.decode(
                    "",
                    ""));
        }
    };

}
