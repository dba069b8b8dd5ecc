// Stand-in for MPAndroidChart 2.x YAxis: the value labels beside the chart and the horizontal grid lines.
package com.github.mikephil.charting.components;

public class YAxis {

    public enum AxisDependency {
        LEFT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private int labelCount = 6;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private float spaceTop = 10f;
    private Float axisMinValue;
    private boolean drawLabels = true;
    private boolean drawGridLines = true;

    /** The number of labels; the stand-in always draws exactly this many. */
    public void setLabelCount(int count, boolean force) {
        this.labelCount = Math.max(2, count);
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    /** Room above the highest value, in percent of the value range. */
    public float getSpaceTop() {
        return spaceTop;
    }

    public void setSpaceTop(float spaceTop) {
        this.spaceTop = spaceTop;
    }

    public void setAxisMinValue(float axisMinValue) {
        this.axisMinValue = axisMinValue;
    }

    /** The fixed minimum, or null when the lowest value sets it. */
    public Float getAxisMinValue() {
        return axisMinValue;
    }

    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }
}
