/*
 * Turns today's date in the device time zone into an eight-digit int, so later days compare as
 * larger numbers.
 */
package com.valrira.mchgroup.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {
    /**
     * 今天的日期，如 20261215
     */
    public static int getCurrentDay() {
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()));
    }
}
