/*
 * The Room implementation of AppDataBase, written out as Room's annotation processor would: it
 * creates the two tables, tells Room's invalidation tracker about them and hands out one
 * AdenabledDaoImpl and one DownloadTaskDaoImpl.
 */
package com.misaren.wifi.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.config.AdenabledDao;
import app.config.AdenabledDaoImpl;
import app.download.DownloadTaskDao;
import app.download.DownloadTaskDaoImpl;

public final class AppDataBase_Impl extends AppDataBase {

    /**
     * Columns follow Adenabled's fields in order; pinyin is NOT NULL because its Kotlin property
     * is non-null with a default, while name is nullable TEXT.
     */
    private static final String CREATE_ADENABLEDS = "CREATE TABLE IF NOT EXISTS `Adenableds` (`appid` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `num` INTEGER NOT NULL, `pinyin` TEXT NOT NULL, PRIMARY KEY(`id`))";
    /**
     * downloadtasks is keyed by url, so the table holds one row per download address.
     */
    private static final String CREATE_DOWNLOADTASKS = "CREATE TABLE IF NOT EXISTS `downloadtasks` (`taskId` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `range` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `fileName` TEXT, `fileSize` INTEGER NOT NULL, `url` TEXT NOT NULL, `filePath` TEXT, `rangeMd5` TEXT, `tagetMd5` TEXT, PRIMARY KEY(`url`))";
    /**
     * Written into room_master_table when the tables are created and passed to RoomOpenHelper,
     * which compares it with the stored value when the file is opened.
     */
    private static final String IDENTITY_HASH = "c2f7f1e4a0b2d0c6e9a1b3d5f7e9a1c3";

    /**
     * Volatile so that the double-checked locking in adDao and downloadDao hands other threads a
     * fully built DAO.
     */
    private volatile AdenabledDao adenabledDao;
    private volatile DownloadTaskDao downloadTaskDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 matches version = 1 in AppDataBase's @Database annotation.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL(CREATE_ADENABLEDS);
                db.execSQL(CREATE_DOWNLOADTASKS);
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stored under the fixed row id 42, the row Room reads the identity hash back
                // from.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `Adenableds`");
                db.execSQL("DROP TABLE IF EXISTS `downloadtasks`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase must be set before the invalidation tracker starts, since the tracker
                // works on the open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(callback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no views or shadow tables, so both maps are empty; the two table names are the
        // ones observers can watch for changes.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "Adenableds", "downloadtasks");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `Adenableds`");
            db.execSQL("DELETE FROM `downloadtasks`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint writes the WAL back into the main file so that the deleted rows leave
            // it. VACUUM runs only outside a transaction, because SQLite refuses it inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public AdenabledDao adDao() {
        // The lock is taken only while no DAO exists yet, and the second check stops two threads
        // from each building one, so every call returns the same instance.
        if (adenabledDao == null) {
            synchronized (this) {
                if (adenabledDao == null) {
                    adenabledDao = new AdenabledDaoImpl(this);
                }
            }
        }
        return adenabledDao;
    }

    @Override
    public DownloadTaskDao downloadDao() {
        // Same double-checked creation as adDao, so every call returns one shared
        // DownloadTaskDaoImpl.
        if (downloadTaskDao == null) {
            synchronized (this) {
                if (downloadTaskDao == null) {
                    downloadTaskDao = new DownloadTaskDaoImpl(this);
                }
            }
        }
        return downloadTaskDao;
    }
}
