package com.box.longli.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /** Milliseconds since the epoch. */
    public static long getTime(Date date) {
        return date.getTime();
    }

    /** A server time stamp (seconds) in the given pattern. */
    public static String stampToDate(String seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000L));
    }
}
