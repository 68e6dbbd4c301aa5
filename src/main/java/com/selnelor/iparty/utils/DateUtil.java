/*
 * Formats server times for display in Chinese: whether a time has passed, a day label relative to
 * today, a relative age, and today's date. String inputs are trimmed and parsed, and a failed
 * parse falls back to a fixed answer instead of throwing.
 */
package com.selnelor.iparty.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Times arrive as epoch milliseconds in decimal strings.
 */
public class DateUtil {

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * True when the time has passed; false for a missing or unreadable time.
     */
    public static boolean compareNowTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return false;
        }
        try {
            // Trimmed first so surrounding spaces still parse.
            return Long.parseLong(time.trim()) < System.currentTimeMillis();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * "今天", "明天" or "后天" for the next days, else the day of the week.
     */
    public static String getDay(long timeInMillis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(timeInMillis);
        // Both sides are moved to midnight before dividing, so a time tomorrow at 01:00 seen at
        // 23:00 today counts as one day, not zero.
        long days = (startOfDay(day) - startOfDay(Calendar.getInstance())) / (24L * 3600 * 1000);
        if (days == 0) {
            return "今天";
        } else if (days == 1) {
            return "明天";
        } else if (days == 2) {
            return "后天";
        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so minus 1 indexes WEEK_DAYS; past days and days
        // three or more ahead end here.
        return WEEK_DAYS[day.get(Calendar.DAY_OF_WEEK) - 1];
    }

    private static long startOfDay(Calendar calendar) {
        // Works on a clone, so the caller's Calendar keeps its time.
        Calendar c = (Calendar) calendar.clone();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * "刚刚", minutes, hours or days ago, and the date after a week; "" for a missing time.
     */
    public static String getFriendlyTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        long then;
        try {
            then = Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            // An unreadable time is shown as given.
            return time;
        }
        // A time in the future gives a negative count and so reads 刚刚.
        long minutes = (System.currentTimeMillis() - then) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            // Integer division: 90 minutes gives 1小时前, and 3000 minutes later gives 2天前.
            return minutes / 60 + "小时前";
        } else if (minutes < 7 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        // From 10080 minutes on, the date in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(then));
    }

    /**
     * Today as yyyyMMdd.
     */
    public static String getStringToday() {
        // SimpleDateFormat keeps state while formatting, so a new one is made for each call.
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }
}
