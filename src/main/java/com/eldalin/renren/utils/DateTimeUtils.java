/*
 * Formats Unix timestamps given in seconds as yyyy-MM-dd HH:mm:ss text in the default time zone.
 */
package com.eldalin.renren.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtils {
    public static String getTimeFormatter(long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Seconds are multiplied by 1000 because Date takes milliseconds.
        return format.format(new Date(timeMillis * 1000));
    }

    public static String getTimeFormatter(String timeStamp) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = 0;
        // Null or empty input formats as the epoch; a non-numeric string or one outside int range
        // throws NumberFormatException.
        if (!TextUtils.isEmpty(timeStamp)) {
            time = Integer.parseInt(timeStamp);
        }
        return format.format(new Date(time * 1000));
    }
}
