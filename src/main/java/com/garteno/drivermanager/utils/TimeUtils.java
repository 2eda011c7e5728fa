/*
 * Turns millisecond timestamps into display strings, either fixed date patterns or relative text
 * such as minutes, hours or days ago, and parses strings back into timestamps. The month and year
 * checks format both the given time and the current time with one pattern and compare the strings.
 * All formatting uses the device's default time zone.
 */
package com.garteno.drivermanager.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Shared formatter for formatDateTime; it gives month, day and hour only, with no year and no
     * minutes.
     */
    private static SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH", Locale.getDefault());

    public static String setLastUpdateTime() {
        String text = formatDateTime(System.currentTimeMillis());
        return text;
    }

    public static String formatDateTime(long time) {
        // Zero counts as no time and gives an empty string.
        if (0 == time) {
            return "";
        }

        return mDateFormat.format(new Date(time));
    }

    /**
     * 字符串转换成Date类型
     *
     * @param strDate 需要转换的字符串
     * @param strType 返回的数据类型
     * @return
     */
    public static Long strToDate(String strDate, String strType) {
        // Returns epoch milliseconds for strDate read with the pattern strType, or null when
        // either the pattern or the string cannot be parsed.
        try {
            SimpleDateFormat sf = new SimpleDateFormat(strType);
            Long time = new Date(sf.parse(strDate).getTime()).getTime();
            return time;
        } catch (Exception e) {
            return null;
        }
    }

    public static String timedate(String time){
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
        // time must be a decimal string of milliseconds, otherwise Long.valueOf throws.
        long lcc = Long.valueOf(time);
        String times = sdr.format(new Date(lcc));
        return times;
    }

    /**
     * Lengths in milliseconds; day, hour and minute set the buckets in getTimeFormatText.
     */
    private final static long minute = 60 * 1000;// 1分钟
    private final static long hour = 60 * minute;// 1小时
    private final static long day = 24 * hour;// 1天
    private final static long month = 31 * day;// 月
    private final static long year = 12 * month;// 年

    private String caculateTime(int min) {
        if (min == 0) {
            return "1分钟内";
        }


        Integer day = min / (24 * 60);
        Integer hours = min / 60 - day * 24;
        Integer mins = min - hours * 60 - day * 24 * 60;


        String caculateResult = "";


        if (day == 0 && hours == 0) {
            caculateResult = min + "分钟";
        } else if (day == 0) {
            caculateResult = hours + "小时" + mins + "分钟";
        } else {
            caculateResult = day + "天" + hours + "小时" + mins + "分钟";
        }


        return caculateResult;
    }


    /**
     * 根据时间戳，获取友好时间，一天以内‘时间前’，一周内显示‘几天前’，超一周显示具体日期
     *
     * @param dates 时间戳
     * @return
     */
    public static String getTimeFormatText(String dates) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lcc = Long.valueOf(dates);
        // Formatting and then parsing back drops the milliseconds before the difference is taken.
        String d = format.format(Long.valueOf(lcc));

        Date date = null;
        try {
            date = format.parse(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return null;
        }
        // Buckets the elapsed time, rounding down. For example, 2.5 days gives "2天前", and more
        // than 7 whole days gives the full date string. Exactly 24 hours is not above one day, so
        // it gives "24个小时前". A minute or less, or a future time, gives "刚刚".
        long diff = new Date().getTime() - date.getTime();
        long r;
        if (diff > day) {
            r = (diff / day);
            if (r > 7) {
                return d;
            }
            return r + "天前";

        } else if (diff > hour) {
            r = (diff / hour);

            return r + "个小时前";
        } else if (diff > minute) {
            r = (diff / minute);
            return r + "分钟前";
        }
        return "刚刚";
    }

    /**
     * 根据时间戳，格式化为具体日期时间
     *
     * @param dates 时间戳
     * @return
     */
    public static String getTimeFormat(String dates) {

        // Same formatting as getTimeFormatText without the relative text; a non-numeric string
        // makes Long.valueOf throw.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lcc = Long.valueOf(dates);
        String d = format.format(Long.valueOf(lcc));

        return d;

    }

    /**
     * 是否本月
     *
     * @param time
     * @return
     */
    public static boolean isThisMonth(long time) {
        return isThisTime(time, "yyyy-MM");
    }

    /**
     * With "yyyy-MM", equal strings mean the same calendar month of the same year.
     */
    private static boolean isThisTime(long time, String pattern) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String param = sdf.format(date);//参数时间
        String now = sdf.format(new Date());//当前时间
        if (param.equals(now)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是今年
     *
     * @param time
     * @return
     */
    public static boolean isThisYear(long time) {
        return isThisYearTime(time, "yyyy");
    }

    /**
     * Same comparison as isThisTime, here used with "yyyy".
     */
    private static boolean isThisYearTime(long time, String pattern) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String param = sdf.format(date);//参数时间
        String now = sdf.format(new Date());//当前时间
        if (param.equals(now)) {
            return true;
        }
        return false;
    }
}
