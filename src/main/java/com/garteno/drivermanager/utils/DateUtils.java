package com.garteno.drivermanager.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 说明：日期工具类
 */
public class DateUtils {

    /**
     * Dates counted back from today, formatted yyyy-MM-dd: entry k is k days before today, for k
     * from 0 to number, so the list holds number + 1 entries (index 0 is today).
     */
    public static List<String> getListTimeByNumber(int number) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        List<String> list = new ArrayList<>();
        for (int i = 0; i <= number; i++) {
            list.add(format.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        return list;
    }
}
