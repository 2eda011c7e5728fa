package com.garteno.common.commonutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具: date patterns and conversions between text, milliseconds and durations.
 */
public class TimeUtil {

    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String dateFormatYMDHMofLine = "yyyy-MM-dd HH:mm";
    /**
     * The server's date-time text.
     */
    private static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * A duration in seconds as "1天2小时3分钟"; zero parts are left out, under a minute shows
     * seconds. Zero or less gives "", which callers show as "- -".
     */
    public static String formatTime(long seconds) {
        if (seconds <= 0) {
            return "";
        }
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        if (days == 0 && hours == 0 && minutes == 0) {
            return seconds + "秒";
        }
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        if (minutes > 0) {
            sb.append(minutes).append("分钟");
        }
        return sb.toString();
    }

    /**
     * Today in the given pattern.
     */
    public static String getCurrentDate(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }

    /**
     * Yesterday in the given pattern.
     */
    public static String getLastDate(String format) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return new SimpleDateFormat(format, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * Milliseconds in the given pattern.
     */
    public static String getStringByFormat(long milliseconds, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(milliseconds));
    }

    /**
     * Server date-time text ("yyyy-MM-dd HH:mm:ss", or milliseconds as digits) in the given
     * pattern. Text in any other form is returned as it is; null gives "".
     */
    public static String getStringByFormat(String strDate, String format) {
        if (strDate == null || strDate.trim().isEmpty()) {
            return "";
        }
        try {
            return getStringByFormat(stringToLong(strDate.trim(), dateFormatYMDHMS), format);
        } catch (ParseException e) {
            if (strDate.trim().matches("\\d+")) {
                return getStringByFormat(Long.parseLong(strDate.trim()), format);
            }
            return strDate;
        }
    }

    /**
     * Text in the given pattern as milliseconds.
     */
    public static long stringToLong(String strTime, String formatType) throws ParseException {
        return new SimpleDateFormat(formatType, Locale.getDefault()).parse(strTime).getTime();
    }

    /**
     * How long ago: 刚刚, N分钟前, N小时前, N天前 within a month, else the date.
     */
    public static String getfriendlyTime(Long milliseconds) {
        if (milliseconds == null) {
            return "";
        }
        long diff = System.currentTimeMillis() - milliseconds;
        if (diff < 0 || diff >= 30 * DAY) {
            return getStringByFormat(milliseconds, dateFormatYMD);
        }
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        return diff / DAY + "天前";
    }
}
