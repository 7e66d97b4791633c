/*
 * Provides date helpers. It counts calendar days between two yyyy-MM-dd strings or two Dates, and
 * it formats epoch milliseconds with a given pattern.
 */
package app.update;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.log.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * 日期工具类
 */
public final class DateUtils {

    public static SimpleDateFormat sf;


    @NotNull
    public static final DateUtils INSTANCE = new DateUtils();

    /**
     * Returns 0 when either string fails to parse, because the exception is only printed. The
     * result is positive when strDate2 is the later date.
     */
    public static int daysBetween(@NotNull String strDate1, @NotNull String strDate2) {
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
        int betweenDays = 0;

        try {
            Date date2 = myFormatter.parse(strDate2);
            Date date1 = myFormatter.parse(strDate1);
            betweenDays = daysBetweenDates(date1, date2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return betweenDays;
    }

    public static int daysBetweenDates(@NotNull Date date1, @NotNull Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        // Fields 6 and 1 are Calendar.DAY_OF_YEAR and Calendar.YEAR.
        int day1 = cal1.get(6);
        int day2 = cal2.get(6);
        int year1 = cal1.get(1);
        int year2 = cal2.get(1);
        if (year1 != year2) {
            int timeDistance = 0;

            // Adds the length of every year from year1 up to, but not including, year2, using the
            // Gregorian leap rule; this loop runs only when year1 is earlier. Example: day 365 of
            // a non-leap year to day 2 of the next year gives 365 + (2 - 365) = 2.
            for(int i = year1; i < year2; ++i) {
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    timeDistance += 366;
                } else {
                    timeDistance += 365;
                }
            }

            return timeDistance + (day2 - day1);
        } else {

            return day2 - day1;
        }

    }

    @NotNull
    public static String formatTime(@NonNull long time, @NonNull @NotNull String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Logger.log("TimeUtils", sdf.format(new Date(time)));
        String result;
        result = sdf.format(new Date(time));
        return result;
    }
}
