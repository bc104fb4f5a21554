/*
 * Each call builds a new SimpleDateFormat with Locale.CHINA and the device's default time zone, so
 * no formatter is shared between threads. Parse failures are logged and replaced by a fallback
 * value.
 */
package com.ixnedor.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats and parses the dates and times the forms show and send.
 */
public class MyTime {

    /** The day as yyyy-MM-dd, e.g. "2024-01-05". */
    public static String getDateForTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** The time of day as HH:mm, e.g. "07:30". */
    public static String getDateForTime2(Date date) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
    }

    /** A yyyy-MM-dd day as a Calendar; today when the text is not such a day. */
    public static Calendar SimpleToCalendar(String day) {
        Calendar calendar = Calendar.getInstance();
        try {
            // On a parse error the calendar keeps the current date and time from getInstance, not
            // midnight.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(day));
        } catch (ParseException e) {
            LogUtils.e("MyTime", e.toString());
        }
        return calendar;
    }

    /** A "yyyy-MM-dd HH:mm:ss" time in milliseconds since 1970; 0 when the text is not such a time. */
    public static long getStringToDate(String time) {
        try {
            // SimpleDateFormat.parse ignores text after a valid prefix, so "2024-01-05 07:30:00
            // extra" still parses.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            LogUtils.e("MyTime", e.toString());
            return 0;
        }
    }
}
