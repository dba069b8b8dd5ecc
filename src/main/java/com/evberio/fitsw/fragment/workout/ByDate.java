/*
 * Comparator that sorts events by their shortDate, parsed as yyyy-MM-dd, earliest first. Events
 * whose date is missing or can't be parsed go after all the parsed ones.
 */
package com.evberio.fitsw.fragment.workout;

import com.evberio.fitsw.model.ClientOpenCompleteDashboard.OpenCompleteDetails;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Orders events by their date (shortDate, yyyy-MM-dd), earliest first; events without a readable date
 * come after the dated ones.
 */
public class ByDate implements Comparator<OpenCompleteDetails> {

    /**
     * Each comparator has its own parser. SimpleDateFormat keeps internal state, so one instance
     * should not sort on two threads at once.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    @Override
    public int compare(OpenCompleteDetails first, OpenCompleteDetails second) {
        Date a = parse(first.getShortDate());
        Date b = parse(second.getShortDate());
        if (a == null || b == null) {
            // If only the first event lacks a date, this returns 1 and places it after the second;
            // two undated events compare equal.
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        return a.compareTo(b);
    }

    private Date parse(String date) {
        if (date == null) {
            return null;
        }
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
