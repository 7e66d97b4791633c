/*
 * Declares suspending Room queries for the downloadtasks table. insert replaces conflicting rows
 * and returns their row ids. findByUrl resumes with the row whose url matches, or with null when
 * there is none.
 */
package app.download;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.download.task.DownloadTaskEntity;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public abstract class DownloadTaskDao {
    @Insert(onConflict = 1)
    @Nullable
    public abstract Object insert(@NotNull DownloadTaskEntity[] task, @NotNull Continuation<? super Long[]> continuation);

    // 根据url判断子任务是否已经存在
    @Query("SELECT * FROM downloadtasks WHERE url=:url")
    @Nullable
    public abstract Object findByUrl(@NotNull String url, @NotNull Continuation<? super DownloadTaskEntity> continuation);
}
