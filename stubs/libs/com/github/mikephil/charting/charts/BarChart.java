// Stand-in for MPAndroidChart 2.x BarChart: one bar per entry, data sets side by side in each x slot.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Draws a grey column behind each bar, the full height of the chart. */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    /** Values above the bars, or inside their tops. */
    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    /** Bars sit in the middle of equal slots. */
    @Override
    protected float xFor(int index, RectF content) {
        int count = Math.max(1, mData.getXValCount());
        return content.left + content.width() * (index + 0.5f) / count;
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        int sets = mData.getDataSetCount();
        float slot = content.width() / Math.max(1, mData.getXValCount());
        float base = yFor(Math.max(0, yMin), content);
        for (int d = 0; d < sets; d++) {
            BarDataSet set = (BarDataSet) mData.getDataSetByIndex(d);
            float groupWidth = slot * (100f - set.getBarSpacePercent()) / 100f;
            float barWidth = groupWidth / sets;
            for (int i = 0; i < set.getEntries().size(); i++) {
                BarEntry e = set.getEntries().get(i);
                float left = xFor(e.getXIndex(), content) - groupWidth / 2 + d * barWidth;
                if (drawBarShadow) {
                    paint.setStyle(Paint.Style.FILL);
                    // This shadow colour is fixed in the stub, while in the library each bar data
                    // set carries its own settable shadow colour.
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, content.top, left + barWidth, content.bottom, paint);
                }
                float top = yFor(e.getVal(), content);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(top, base), left + barWidth, Math.max(top, base), paint);
                if (set.isDrawValuesEnabled() && valuesVisible()) {
                    prepareValuePaint(set);
                    // A negative bar's label goes at the zero line here, while the library places
                    // it beyond the bar's lower end.
                    float y = drawValueAboveBar ? Math.min(top, base) - dp(3) : Math.min(top, base) + textPaint.getTextSize() + dp(2);
                    canvas.drawText(formatValue(set, e.getVal(), e, d), left + barWidth / 2, y, textPaint);
                }
            }
        }
    }
}
