package com.fenrivex.flytravel.utils.tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /** Now. */
    public static Date getSysDate() {
        return new Date();
    }

    /** The date as "yyyyMMdd". */
    public static String getFormatDateStr(Date date) {
        return new SimpleDateFormat("yyyyMMdd").format(date);
    }

    /**
     * Calendar days from start to end (the nights of a stay), whatever the times of day.
     */
    public static int daysBetween(Date start, Date end) {
        long startDay = startOfDay(start);
        long endDay = startOfDay(end);
        // Rounded, so a daylight-saving hour does not lose a day.
        return (int) Math.round((endDay - startDay) / (24 * 60 * 60 * 1000.0));
    }

    private static long startOfDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /** The current time in milliseconds, as text (the city history's dateline). */
    public static String getDateline() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** Parses the text with the pattern; null when it does not parse. */
    public static Date getDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Formats the instant with the pattern. */
    public static String convert(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }
}
