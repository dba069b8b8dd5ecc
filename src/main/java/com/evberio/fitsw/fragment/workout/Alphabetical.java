/*
 * Comparator that sorts events by their note text from A to Z, ignoring case. A missing note
 * counts as an empty string, so such events sort before every event that has a note.
 */
package com.evberio.fitsw.fragment.workout;

import com.evberio.fitsw.model.ClientOpenCompleteDashboard.OpenCompleteDetails;

import java.util.Comparator;

/**
 * Orders events by name (note), A to Z, ignoring case.
 */
public class Alphabetical implements Comparator<OpenCompleteDetails> {

    @Override
    public int compare(OpenCompleteDetails first, OpenCompleteDetails second) {
        String a = first.getNote() == null ? "" : first.getNote();
        String b = second.getNote() == null ? "" : second.getNote();
        return a.compareToIgnoreCase(b);
    }
}
