package com.garteno.drivermanager.utils;

import java.util.regex.Pattern;

/**
 * 说明：字符串工具类
 */
public class StringUtils {

    /**
     * 大陆手机号：1开头的11位数字
     */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1\\d{10}$");

    /**
     * null or no characters; blanks count as content.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 是否为手机号码, e.g. "13800138000" passes, "1380013800" (10 digits) and "23800138000" fail.
     */
    public static boolean isPhoneNumber(String phone) {
        return !isEmpty(phone) && PHONE_NUMBER.matcher(phone).matches();
    }
}
