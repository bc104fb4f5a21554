/*
 * Shifts the current time by whole days in the device's default time zone, then formats it.
 * Calendar.add rolls months and years over, so -1 on the first of a month gives the last day of
 * the previous month.
 */
package com.ixnedor.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date helpers.
 */
public class RxDateUtils {

    /** The date the given number of days from today (negative for the past), as yyyy-MM-dd. */
    public static String getOldDate(int distanceDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, distanceDay);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }
}
