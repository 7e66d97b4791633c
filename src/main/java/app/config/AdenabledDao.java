/*
 * Declares the Room queries for the Adenableds table: insertAll replaces conflicting rows and
 * returns their row ids, and getAll returns every row ordered by id, highest first.
 */
package app.config;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.misaren.wifi.bean.Adenabled;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Adenabled 表的数据访问接口
 */
@Dao
public abstract interface AdenabledDao {
    @Insert(onConflict = 1)
    @NotNull
    public abstract List<Long> insertAll(@NotNull List<Adenabled> list);

    @Query("SELECT * FROM Adenableds ORDER BY id DESC")
    @NotNull
    public abstract List<Adenabled> getAll();

}
