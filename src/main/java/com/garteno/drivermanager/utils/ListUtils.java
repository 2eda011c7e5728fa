package com.garteno.drivermanager.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：逗号分隔的字符串与列表互转
 */
public class ListUtils {

    private static final String SEPARATOR = ",";

    /**
     * "a,b,c" gives [a, b, c]; null or "" gives an empty list.
     */
    public static List<String> stringtoList(String str) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(str)) {
            return list;
        }
        for (String item : str.split(SEPARATOR)) {
            list.add(item.trim());
        }
        return list;
    }

    /**
     * [a, b, c] gives "a,b,c".
     */
    public static String listToString(List<String> list) {
        return listToString(list, 0);
    }

    /**
     * Joins the entries from index start on, skipping the first start entries: [x, y, a, b] with
     * start 2 gives "a,b". A start past the end gives "".
     */
    public static String listToString(List<String> list, int start) {
        StringBuilder sb = new StringBuilder();
        if (list == null) {
            return "";
        }
        for (int i = Math.max(start, 0); i < list.size(); i++) {
            if (sb.length() > 0) {
                sb.append(SEPARATOR);
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
