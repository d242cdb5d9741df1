/*
 * Formats and parses dates with a DateFormat from the caller, so pattern and time zone come from
 * the caller; DateFormat is not synchronized, so a shared format needs care across threads.
 */
package com.galvedex.mylibrary.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public class TimeUtil {

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String getNowString(DateFormat format) {
        return format.format(new Date());
    }

    /**
     * 解析失败时返回 null
     */
    public static Date string2Date(String time, DateFormat format) {
        try {
            // parse(String) stops at the end of the matched pattern and ignores any text after it.
            return format.parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }
}
