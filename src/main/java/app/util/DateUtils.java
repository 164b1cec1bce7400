/*
 * Renders the millis with the caller's format object, so that object's pattern and time zone
 * decide the text.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats a time in milliseconds.
 */
public class DateUtils {

    public static String format(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }
}
