// Stand-in for MPAndroidChart 2.x LineDataSet: a line through its entries, with dots and an optional fill below.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    private Integer circleColor;
    private boolean drawFilled;
    private Drawable fillDrawable;
    private boolean drawHighlightIndicators = true;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    /** The dots take the line's colour unless a circle colour is set. */
    public int getCircleColor() {
        return circleColor != null ? circleColor : getColor();
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setFillDrawable(Drawable fillDrawable) {
        this.fillDrawable = fillDrawable;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    /** Kept for the caller; this stand-in highlights no tapped value. */
    public void setDrawHighlightIndicators(boolean drawHighlightIndicators) {
        this.drawHighlightIndicators = drawHighlightIndicators;
    }
}
