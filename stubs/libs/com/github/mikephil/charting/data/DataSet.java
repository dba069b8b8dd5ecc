// Stand-in for MPAndroidChart 2.x DataSet: entries with a label, colours and how their values are drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Minimum and maximum are worked out from the entries on every call, where MPAndroidChart computes
 * them when the set is built or told of changes.
 */
public abstract class DataSet<T extends Entry> {
    private final List<T> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>(Collections.singletonList(Color.rgb(0x8C, 0xEA, 0xFF)));
    private boolean drawValues = true;
    private float valueTextSize = 9f;
    private int valueTextColor = Color.BLACK;
    private Typeface valueTypeface;
    private ValueFormatter valueFormatter;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    public DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public List<T> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        colors = new ArrayList<>(Collections.singletonList(color));
    }

    public int getColor() {
        return colors.get(0);
    }

    /** The colour of the entry at this position; the colours repeat when there are fewer of them. */
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setColors(List<Integer> colors) {
        // A null or empty list keeps the current first colour in this stub; MPAndroidChart stores
        // the list as given.
        this.colors = colors == null || colors.isEmpty() ? new ArrayList<>(Collections.singletonList(getColor())) : colors;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTypeface(Typeface valueTypeface) {
        this.valueTypeface = valueTypeface;
    }

    public Typeface getValueTypeface() {
        return valueTypeface;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setAxisDependency(YAxis.AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T e : entries) {
            min = Math.min(min, e.getVal());
        }
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : entries) {
            max = Math.max(max, e.getVal());
        }
        return max;
    }
}
