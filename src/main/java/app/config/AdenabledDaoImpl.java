/*
 * Implements AdenabledDao on top of a RoomDatabase. The constructor builds a reusable insertion
 * adapter that binds each Adenabled to an INSERT OR REPLACE statement, and insertAll drives that
 * adapter inside one transaction. getAll runs a fixed SELECT, maps each cursor row to an
 * Adenabled, and then frees the cursor and the pooled query.
 */
package app.config;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.misaren.wifi.bean.Adenabled;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class AdenabledDaoImpl
        implements AdenabledDao {
    /**
     * Every transaction and query in this class runs against this database, including the
     * statement the insertion adapter prepares.
     */
    public final RoomDatabase db;
    public final EntityInsertionAdapter<Adenabled> insertionAdapter;

    public AdenabledDaoImpl(RoomDatabase database) {
        this.db = database;
        // Reused by every insertAll call: Room prepares the statement from createQuery and calls
        // bind once per element of the list.
        this.insertionAdapter = new EntityInsertionAdapter<Adenabled>(database) {

            @NotNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Adenableds` (`appid`,`enabled`,`id`,`name`,`num`,`pinyin`) VALUES (?,?,?,?,?,?)";
            }

            // Parameter positions follow the column list in createQuery: 1 appid, 2 enabled, 3 id,
            // 4 name, 5 num, 6 pinyin. name and pinyin get an explicit SQL NULL when absent,
            // because bindString rejects null.
            public void bind(@NotNull SupportSQLiteStatement statement, Adenabled adenabled) {
                statement.bindLong(1, adenabled.getAppid());
                statement.bindLong(2, adenabled.getEnabled());
                statement.bindLong(3, adenabled.getId());
                if (adenabled.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, adenabled.getName());
                }
                statement.bindLong(5, adenabled.getNum());
                if (adenabled.getPinyin() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, adenabled.getPinyin());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<Adenabled>(database) {

            @NotNull
            public String createQuery() {
                return "DELETE FROM `Adenableds` WHERE `id` = ?";
            }

            public void bind(@NotNull SupportSQLiteStatement statement, Adenabled adenabled) {
                statement.bindLong(1, adenabled.getId());
            }
        };
        new EntityDeletionOrUpdateAdapter<Adenabled>(database) {

            @NotNull
            public String createQuery() {
                return "UPDATE OR ABORT `Adenableds` SET `appid` = ?,`enabled` = ?,`id` = ?,`name` = ?,`num` = ?,`pinyin` = ? WHERE `id` = ?";
            }

            public void bind(@NotNull SupportSQLiteStatement statement, Adenabled adenabled) {
                statement.bindLong(1, adenabled.getAppid());
                statement.bindLong(2, adenabled.getEnabled());
                statement.bindLong(3, adenabled.getId());
                if (adenabled.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, adenabled.getName());
                }
                statement.bindLong(5, adenabled.getNum());
                if (adenabled.getPinyin() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, adenabled.getPinyin());
                }
                statement.bindLong(7, adenabled.getId());
            }
        };
        new SharedSQLiteStatement(database) {

            @NotNull
            public String createQuery() {
                return "DELETE FROM Adenableds";
            }
        };
    }

    @NotNull
    public List<Long> insertAll(@NotNull List<Adenabled> adener) {
        // Throws if the caller is already inside a suspending Room transaction, because this
        // method opens its own blocking one.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Returns one row id per list element, in list order; an empty list inserts nothing
            // and gives an empty id list.
            List<Long> ids = this.insertionAdapter.insertAndReturnIdsList(adener);
            // The transaction is marked successful only after every row went in. If any insert
            // throws, the finally block ends the transaction unmarked, which rolls back the whole
            // batch.
            this.db.setTransactionSuccessful();
            return ids;
        } finally {
            this.db.endTransaction();
        }
    }

    @NotNull
    public List<Adenabled> getAll() {
        // The columns are spelled out and aliased so the names looked up below always resolve. The
        // 0 says the query has no bound arguments.
        RoomSQLiteQuery adener = RoomSQLiteQuery.acquire("SELECT `Adenableds`.`appid` AS `appid`, `Adenableds`.`enabled` AS `enabled`, `Adenableds`.`id` AS `id`, `Adenableds`.`name` AS `name`, `Adenableds`.`num` AS `num`, `Adenableds`.`pinyin` AS `pinyin` FROM Adenableds ORDER BY id DESC", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.db, adener, false, null);
        try {
            int indexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "appid");
            int indexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "enabled");
            int indexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "num");

            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "pinyin");
            // The list is pre-sized to the row count, so an empty table yields an empty list,
            // never null.
            ArrayList<Adenabled> listOf = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {

                // Constructor arguments come in the order appid, enabled, id, name, num, pinyin. A
                // NULL name or pinyin comes back as null from getString.
                listOf.add(new Adenabled(cursor.getInt(indexOrThrow), cursor.getInt(indexOrThrow2), cursor.getInt(indexOrThrow3), cursor.getString(columnIndexOrThrow), cursor.getInt(columnIndexOrThrow2), cursor.getString(columnIndexOrThrow3)));

            }

            return listOf;
        } finally {
            // Runs even when reading throws, so the cursor is always closed and the pooled query
            // is handed back to Room.
            cursor.close();
            adener.release();
        }
    }
}
