// Stand-in for MPAndroidChart 2.x XAxis: the x labels under the chart and the vertical grid lines.
package com.github.mikephil.charting.components;

public class XAxis {

    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position = XAxisPosition.BOTTOM;
    private boolean avoidFirstLastClipping;
    private int spaceBetweenLabels = 4;
    private boolean drawLabels = true;
    private boolean drawGridLines = true;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setAvoidFirstLastClipping(boolean avoidFirstLastClipping) {
        this.avoidFirstLastClipping = avoidFirstLastClipping;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return avoidFirstLastClipping;
    }

    /** The least room between two drawn labels, in characters; labels that would come closer are left out. */
    public void setSpaceBetweenLabels(int spaceBetweenLabels) {
        this.spaceBetweenLabels = spaceBetweenLabels;
    }

    public int getSpaceBetweenLabels() {
        return spaceBetweenLabels;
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
