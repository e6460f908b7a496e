package io.bhex.app.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Formats of times: timestamps (milliseconds) to text, one date text to another, countdowns.
 */
public class DateUtils {

    /**
     * HH is the 24-hour clock, so a quarter past three in the afternoon reads 15:15:00, never
     * 03:15:00.
     */
    private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** Formatters kept per pattern for fast lists; used on the main thread only. */
    private static final Map<String, SimpleDateFormat> FORMATS = new HashMap<>();

    private DateUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static String getSimpleTimeFormat(long time) {
        return getSimpleTimeFormat(time, DEFAULT_FORMAT);
    }

    /**
     * A timestamp given as text (milliseconds); "" when it is empty or not a number.
     */
    public static String getSimpleTimeFormat(String time) {
        return getSimpleTimeFormat(time, DEFAULT_FORMAT);
    }

    public static String getSimpleTimeFormat(long time, String format) {
        // A new formatter on each call shares no state, so this form can be called from any
        // thread; getSimpleTimeFormatS cannot.
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(time));
    }

    public static String getSimpleTimeFormat(String time, String format) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            // The text is trimmed, so " 1580000000000 " still parses. Anything not a whole number
            // that fits a long, such as "12.5" or a 20-digit value, gives "".
            return getSimpleTimeFormat(Long.parseLong(time.trim()), format);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Like getSimpleTimeFormat(long, String), with a formatter reused per pattern (for lists
     * that refresh often).
     */
    public static String getSimpleTimeFormatS(long time, String format) {
        // SimpleDateFormat keeps state while it formats, and FORMATS is a plain HashMap. The
        // shared instance holds only while every caller stays on one thread.
        SimpleDateFormat sdf = FORMATS.get(format);
        if (sdf == null) {
            sdf = new SimpleDateFormat(format, Locale.getDefault());
            FORMATS.put(format, sdf);
        }
        return sdf.format(new Date(time));
    }

    /**
     * Re-formats a date text from oldFormat to newFormat, e.g. "20200131" (yyyyMMdd) to
     * "2020.01.31" (yyyy.MM.dd); the text itself when it does not parse.
     */
    public static String getNewDateFormat(String date, String oldFormat, String newFormat) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            // SimpleDateFormat parses leniently by default: out-of-range fields such as month 13
            // roll over into the next year instead of failing.
            Date d = new SimpleDateFormat(oldFormat, Locale.getDefault()).parse(date);
            return new SimpleDateFormat(newFormat, Locale.getDefault()).format(d);
        } catch (ParseException e) {
            // Text that does not match oldFormat comes back as it was, so callers still show
            // something.
            return date;
        }
    }

    public static String convertFormat(String date, String oldFormat, String newFormat) {
        return getNewDateFormat(date, oldFormat, newFormat);
    }

    /**
     * A countdown of milliseconds as "mm:ss", or "HH:mm:ss" from one hour up; negative counts
     * as 0.
     */
    public static String getRemainingTime(Context context, long millis) {
        // Whole seconds, truncated: 3,725,999 ms is 3725 s, which is 1 h, 2 min, 5 s, so
        // "01:02:05". 59,999 ms gives "00:59", and any negative value gives "00:00".
        long seconds = Math.max(0, millis / 1000);
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            // Locale.US keeps the digits ASCII whatever the device language. Hours have no cap:
            // 90,000 s reads "25:00:00".
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
