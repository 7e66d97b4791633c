/*
 * Implements DownloadTaskDao on a RoomDatabase for coroutine callers. Each method wraps its
 * database work in a Callable and passes it, with the caller's Continuation, to
 * CoroutinesRoom.execute, which suspends the caller and resumes it with the Callable's result or
 * exception. insert pushes entities through a reusable INSERT OR REPLACE adapter inside a
 * transaction. findByUrl binds the url into a pooled query, maps at most the first matching row
 * onto a DownloadTaskEntity, and always releases the cursor and the query.
 */
package app.download;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.download.task.DownloadTaskEntity;

import kotlin.coroutines.Continuation;

import java.util.concurrent.Callable;

public final class DownloadTaskDaoImpl extends DownloadTaskDao {

    /**
     * Every statement, transaction and query in this class runs against this database.
     */
    public final RoomDatabase __db;
    /**
     * Reused across insert calls: it prepares its statement from createQuery and binds each entity
     * through bind.
     */
    public final EntityInsertionAdapter<DownloadTaskEntity> __insertionAdapterOfDownloadTaskEntity;
    public DownloadTaskDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDownloadTaskEntity = new EntityInsertionAdapter<DownloadTaskEntity>(__db) {
            // Parameter indexes follow the column list in createQuery: 1 taskId, 2 createTime, 3
            // range, 4 progress, 5 fileName, 6 fileSize, 7 url, 8 filePath, 9 rangeMd5, 10
            // tagetMd5. Changing one side without the other puts values into the wrong columns.
            @Override


            public void bind(SupportSQLiteStatement supportSQLiteStatement, DownloadTaskEntity downloadTaskEntity) {

                // Each String column gets an explicit NULL when its getter returns null, because
                // bindString rejects null; numeric values are bound directly.
                if (downloadTaskEntity.getTaskId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, downloadTaskEntity.getTaskId());
                }
                supportSQLiteStatement.bindLong(2, downloadTaskEntity.getCreateTime());
                supportSQLiteStatement.bindLong(3, downloadTaskEntity.getRange());
                supportSQLiteStatement.bindLong(4, downloadTaskEntity.getProgress());
                if (downloadTaskEntity.getFileName() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, downloadTaskEntity.getFileName());
                }
                supportSQLiteStatement.bindLong(6, downloadTaskEntity.getFileSize());
                if (downloadTaskEntity.getUrl() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, downloadTaskEntity.getUrl());
                }
                if (downloadTaskEntity.getFilePath() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, downloadTaskEntity.getFilePath());
                }
                if (downloadTaskEntity.getRangeMd5() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, downloadTaskEntity.getRangeMd5());
                }
                if (downloadTaskEntity.getTagetMd5() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, downloadTaskEntity.getTagetMd5());
                }
            }

            @Override
            protected String createQuery() {
                // With OR REPLACE, a row that breaks a uniqueness constraint is deleted and the
                // new row is inserted. Saving an existing task again therefore overwrites it
                // instead of failing.
                return "INSERT OR REPLACE INTO `downloadtasks` (`taskId`,`createTime`,`range`,`progress`,`fileName`,`fileSize`,`url`,`filePath`,`rangeMd5`,`tagetMd5`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
        final EntityDeletionOrUpdateAdapter<DownloadTaskEntity> __deletionAdapterOfDownloadTaskEntity = new EntityDeletionOrUpdateAdapter<DownloadTaskEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `downloadtasks` WHERE `url` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DownloadTaskEntity value) {
                if (value.getUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getUrl());
                }
            }
        };
        final EntityDeletionOrUpdateAdapter<DownloadTaskEntity> __updateAdapterOfDownloadTaskEntity = new EntityDeletionOrUpdateAdapter<DownloadTaskEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `downloadtasks` SET `taskId` = ?,`createTime` = ?,`range` = ?,`progress` = ?,`fileName` = ?,`fileSize` = ?,`url` = ?,`filePath` = ?,`rangeMd5` = ?,`tagetMd5` = ? WHERE `url` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DownloadTaskEntity value) {
                if (value.getTaskId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getTaskId());
                }
                statement.bindLong(2, value.getCreateTime());
                statement.bindLong(3, value.getRange());
                statement.bindLong(4, value.getProgress());
                if (value.getFileName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getFileName());
                }
                statement.bindLong(6, value.getFileSize());
                if (value.getUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getUrl());
                }
                if (value.getFilePath() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getFilePath());
                }
                if (value.getRangeMd5() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getRangeMd5());
                }
                if (value.getTagetMd5() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getTagetMd5());
                }
                if (value.getUrl() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getUrl());
                }
            }

        };
        final SharedSQLiteStatement __preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM downloadtasks";
            }
        };
    }


    /**
     * The true flag tells CoroutinesRoom the work is transactional, so it runs on Room's
     * transaction executor rather than the query executor.
     */
    @Override
    public Object insert(final DownloadTaskEntity[] entities, Continuation<? super Long[]> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long[]>() {
            @Override
            public Long[] call() throws Exception {
                // All entities go in one transaction, and the ids are returned only after it is
                // marked successful. If any insert throws, endTransaction rolls back the whole
                // batch and the exception reaches the suspended caller.
                __db.beginTransaction();
                try {
                    // Boxed row ids, one per entity, in array order; an empty array inserts
                    // nothing and returns an empty array.
                    Long[] _result = __insertionAdapterOfDownloadTaskEntity.insertAndReturnIdsArrayBox(entities);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object findByUrl(String url, Continuation<? super DownloadTaskEntity> continuation) {
        // This is the @Query text with :url turned into a positional parameter. acquire hands out
        // a pooled query sized for one argument, which must be released once the read is done.
        final String _sql = "SELECT * FROM downloadtasks WHERE url=?";
        final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null url binds SQL NULL, and url = NULL is never true, so such a lookup always resumes
        // with null.
        if (url == null) {
            sqlQuery.bindNull(_argIndex);
        } else {
            sqlQuery.bindString(_argIndex, url);
        }
        // The signal lets CoroutinesRoom cancel the running query when the calling coroutine is
        // cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag marks a plain read, run outside any transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DownloadTaskEntity>() {
            @Override
            public DownloadTaskEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, sqlQuery, false, null);
                try {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter. A column missing from the table makes getColumnIndexOrThrow throw
                    // IllegalArgumentException.
                    final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    final int _cursorIndexOfRange = CursorUtil.getColumnIndexOrThrow(_cursor, "range");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
                    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
                    final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
                    final int _cursorIndexOfRangeMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "rangeMd5");
                    final int _cursorIndexOfTagetMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "tagetMd5");
                    final DownloadTaskEntity _result;
                    // Only the first row is mapped. If several rows share the url, the others are
                    // ignored, and which row comes first is not fixed because the query has no
                    // ORDER BY.
                    if (_cursor.moveToFirst()) {
                        _result = new DownloadTaskEntity();
                        final String _tmpTaskId;
                        // Text columns stored as NULL come back as null from getString and are
                        // passed to the setters unchanged.
                        _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
                        _result.setTaskId(_tmpTaskId);
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        _result.setCreateTime(_tmpCreateTime);
                        final long _tmpRange;
                        _tmpRange = _cursor.getLong(_cursorIndexOfRange);
                        _result.setRange(_tmpRange);
                        final int _tmpProgress;
                        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                        _result.setProgress(_tmpProgress);
                        final String _tmpFileName;
                        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                        _result.setFileName(_tmpFileName);
                        final long _tmpFileSize;
                        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                        _result.setFileSize(_tmpFileSize);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        _result.setUrl(_tmpUrl);
                        final String _tmpFilePath;
                        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        _result.setFilePath(_tmpFilePath);
                        final String _tmpRangeMd5;
                        _tmpRangeMd5 = _cursor.getString(_cursorIndexOfRangeMd5);
                        _result.setRangeMd5(_tmpRangeMd5);
                        final String _tmpTagetMd5;
                        _tmpTagetMd5 = _cursor.getString(_cursorIndexOfTagetMd5);
                        _result.setTagetMd5(_tmpTagetMd5);
                    } else {
                        // With no matching row, the caller is resumed with null; this is how an
                        // unknown url is reported.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Runs even if mapping throws, so the cursor is closed and the pooled query
                    // goes back to Room after every completed read.
                    _cursor.close();
                    sqlQuery.release();
                }
            }
        }, continuation);
    }
}
