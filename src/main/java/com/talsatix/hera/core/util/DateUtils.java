/*
 * Small date helpers that use the default time zone and locale: one formats the current time with
 * a pattern, the others read the year or the month from a Date.
 */
package com.talsatix.hera.core.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static String getCurrentDate(String pattern) {
        // A new formatter is made on each call, since SimpleDateFormat keeps state and is not safe
        // to share across threads.
        return new SimpleDateFormat(pattern).format(new Date());
    }

    public static int getYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 1 for January.
     */
    public static int getMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar months run from 0 to 11, so December reads 11 and this returns 12.
        return calendar.get(Calendar.MONTH) + 1;
    }
}
