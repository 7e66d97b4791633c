/*
 * Exposes one AdenabledDao as a static field, fetched once from the lazily built AppDataBase when
 * the class initializes. Initialization throws if that instance is null, so later reads of the
 * field never see a missing database.
 */
package app.cache;

import com.misaren.wifi.db.AppDataBase;

import app.config.AdenabledDao;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 持有 Adenabled 表的 Dao
 */
public final class DatabaseHolder {

    @NotNull
    public static final DatabaseHolder INSTANCE = new DatabaseHolder();

    public static final AdenabledDao adenabledDao;

    static {
        AppDataBase database = AppDataBase.Companion.getInstant();
        Intrinsics.checkNotNullExpressionValue(database, "Inner.instant");
        AdenabledDao dao = database.adDao();
        adenabledDao = dao;
    }

}
