// Stand-in for MPAndroidChart 2.x ViewPortHandler: the chart's drawing area, handed to value formatters.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }
}
