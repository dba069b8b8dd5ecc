// Stand-in for MPAndroidChart 2.x BarDataSet: bars, with a share of each x slot left as space.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private float barSpacePercent = 15f;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public void setBarSpacePercent(float barSpacePercent) {
        this.barSpacePercent = barSpacePercent;
    }

    public float getBarSpacePercent() {
        return barSpacePercent;
    }
}
