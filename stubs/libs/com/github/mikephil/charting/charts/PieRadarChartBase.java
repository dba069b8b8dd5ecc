// Stand-in for MPAndroidChart 2.x PieRadarChartBase: a round chart that starts at a rotation angle.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;

public abstract class PieRadarChartBase<T extends ChartData<?>> extends Chart<T> {
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;

    public PieRadarChartBase(Context context) {
        super(context);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
        invalidate();
    }

    /** Kept for the caller; this stand-in is not turned by touch. */
    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }
}
