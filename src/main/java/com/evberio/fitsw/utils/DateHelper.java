package com.evberio.fitsw.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the dates the server sends ("yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss", times "HH:mm:ss") and
 * formats them for display in the device language. Server formats are read and written with
 * Locale.ENGLISH. Every parse throws ParseException for text it can't read, null included.
 */
public class DateHelper {

    private static final String SERVER_DATE = "yyyy-MM-dd";
    private static final String SERVER_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String SERVER_TIME = "HH:mm";
    private static final String DISPLAY_DATE = "MMM dd, yyyy";
    private static final String DISPLAY_TIME = "h:mm a";

    public static String formatDate(Date date, String pattern, Locale locale) {
        return new SimpleDateFormat(pattern, locale).format(date);
    }

    public static Date parseDate(String date, String pattern) throws ParseException {
        if (date == null) {
            throw new ParseException("No date", 0);
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setLenient(false);
        return format.parse(date.trim());
    }

    /**
     * A server date, "yyyy-MM-dd" (a time after it is ignored).
     */
    public static Date parseDate(String date) throws ParseException {
        return parseDate(date, SERVER_DATE);
    }

    public static String prettify(String date, String inPattern, String outPattern) throws ParseException {
        return formatDate(parseDate(date, inPattern), outPattern, Locale.getDefault());
    }

    /**
     * "2024-03-07" gives "Mar 07, 2024".
     */
    public static String prettifyDate(String date) throws ParseException {
        return prettify(date, SERVER_DATE, DISPLAY_DATE);
    }

    /**
     * "14:30:00" (or "14:30") gives "2:30 PM".
     */
    public static String prettifyTime(String time) throws ParseException {
        return prettify(time, SERVER_TIME, DISPLAY_TIME);
    }

    /**
     * "2024-03-07 14:30:00" gives "Mar 07, 2024 2:30 PM".
     */
    public static String prettifyDateTime(String dateTime) throws ParseException {
        return prettify(dateTime, SERVER_DATE_TIME, DISPLAY_DATE + " " + DISPLAY_TIME);
    }

    /**
     * A shown date ("Mar 07, 2024") back to the server's "2024-03-07".
     */
    public static String normalizeDate(String prettyDate) throws ParseException {
        if (prettyDate == null) {
            throw new ParseException("No date", 0);
        }
        SimpleDateFormat format = new SimpleDateFormat(DISPLAY_DATE, Locale.getDefault());
        format.setLenient(false);
        return formatDate(format.parse(prettyDate.trim()), SERVER_DATE, Locale.ENGLISH);
    }

    /**
     * Compares two server dates: negative when first is earlier, 0 on the same day, positive
     * when later.
     */
    public static int compareDates(String first, String second) throws ParseException {
        return parseDate(first).compareTo(parseDate(second));
    }

    /**
     * Today as a server date.
     */
    public static String getTodayFormatted() {
        return formatDate(new Date(), SERVER_DATE, Locale.ENGLISH);
    }

    /**
     * The weekday of a server date in the device language.
     */
    public static String extractDay(String date) throws ParseException {
        return formatDate(parseDate(date), "EEEE", Locale.getDefault());
    }

    /**
     * The English weekday of a server date, "Sunday" to "Saturday".
     */
    public static String extractEnglishDay(String date) throws ParseException {
        return formatDate(parseDate(date), "EEEE", Locale.ENGLISH);
    }

    /**
     * "2:30 PM - 3:30 PM"; a missing or unreadable time leaves its side out, and with neither the
     * result is "".
     */
    public static String getStartEndTimeFormatted(String startTime, String endTime) {
        String start = prettifyTimeOrNull(startTime);
        String end = prettifyTimeOrNull(endTime);
        if (start != null && end != null) {
            return start + " - " + end;
        }
        if (start != null) {
            return start;
        }
        return end != null ? end : "";
    }

    private static String prettifyTimeOrNull(String time) {
        if (time == null || time.trim().isEmpty()) {
            return null;
        }
        try {
            return prettifyTime(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
