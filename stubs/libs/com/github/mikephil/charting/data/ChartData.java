// Stand-in for MPAndroidChart 2.x ChartData: the x labels and the data sets of a chart; value settings apply to every set.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes the value style setters on to each data set; counts, minimum and maximum are worked out
 * on every call, where MPAndroidChart computes them once and again on notifyDataChanged.
 */
public abstract class ChartData<T extends IDataSet> {
    private final List<String> xVals;
    private final List<T> dataSets;

    protected ChartData(List<String> xVals, List<T> dataSets) {
        this.xVals = xVals == null ? new ArrayList<>() : xVals;
        this.dataSets = dataSets == null ? new ArrayList<>() : dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    /** Every data set here extends DataSet. */
    public DataSet<?> getDataSetByIndex(int index) {
        return (DataSet<?>) dataSets.get(index);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    /** The number of x slots: the labels, or more when an entry's index lies beyond them. */
    public int getXValCount() {
        // MPAndroidChart returns only the label count here.
        int count = xVals.size();
        for (int i = 0; i < dataSets.size(); i++) {
            for (Entry e : getDataSetByIndex(i).getEntries()) {
                count = Math.max(count, e.getXIndex() + 1);
            }
        }
        return count;
    }

    public int getEntryCount() {
        int count = 0;
        for (int i = 0; i < dataSets.size(); i++) {
            count += getDataSetByIndex(i).getEntries().size();
        }
        return count;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (int i = 0; i < dataSets.size(); i++) {
            min = Math.min(min, getDataSetByIndex(i).getYMin());
        }
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (int i = 0; i < dataSets.size(); i++) {
            max = Math.max(max, getDataSetByIndex(i).getYMax());
        }
        return max;
    }

    public void setValueTextSize(float size) {
        for (int i = 0; i < dataSets.size(); i++) {
            getDataSetByIndex(i).setValueTextSize(size);
        }
    }

    public void setValueTextColor(int color) {
        for (int i = 0; i < dataSets.size(); i++) {
            getDataSetByIndex(i).setValueTextColor(color);
        }
    }

    public void setValueTypeface(Typeface typeface) {
        for (int i = 0; i < dataSets.size(); i++) {
            getDataSetByIndex(i).setValueTypeface(typeface);
        }
    }

    public void setValueFormatter(ValueFormatter formatter) {
        for (int i = 0; i < dataSets.size(); i++) {
            getDataSetByIndex(i).setValueFormatter(formatter);
        }
    }

    public void setDrawValues(boolean enabled) {
        for (int i = 0; i < dataSets.size(); i++) {
            getDataSetByIndex(i).setDrawValues(enabled);
        }
    }
}
