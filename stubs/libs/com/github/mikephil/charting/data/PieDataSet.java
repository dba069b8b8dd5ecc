// Stand-in for MPAndroidChart 2.x PieDataSet: one slice per entry.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

public class PieDataSet extends DataSet<Entry> implements IPieDataSet {
    private float sliceSpace;
    private float selectionShift = 18f;

    public PieDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /** The gap between slices, in degrees. */
    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    /** Kept for the caller; this stand-in selects no slice. */
    public void setSelectionShift(float selectionShift) {
        this.selectionShift = selectionShift;
    }

    public float getSelectionShift() {
        return selectionShift;
    }
}
