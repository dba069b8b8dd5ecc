package com.evberio.fitsw.fragment.workout;

import com.evberio.fitsw.model.ClientOpenCompleteDashboard.OpenCompleteDetails;

import java.util.Comparator;

/**
 * Orders events by the length of their date text, longest first, so that events without a date come last.
 */
public class ByDateLengthDsec implements Comparator<OpenCompleteDetails> {

    @Override
    public int compare(OpenCompleteDetails first, OpenCompleteDetails second) {
        int a = first.getShortDate() == null ? 0 : first.getShortDate().length();
        int b = second.getShortDate() == null ? 0 : second.getShortDate().length();
        return Integer.compare(b, a);
    }
}
