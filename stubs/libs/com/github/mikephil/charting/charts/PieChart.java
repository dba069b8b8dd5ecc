// Stand-in for MPAndroidChart 2.x PieChart: one slice per entry, with an optional hole, ring and centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

public class PieChart extends PieRadarChartBase<PieData> {
    private CharSequence centerText = "";
    private float centerTextSize = 12f;
    private boolean drawCenterText = true;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float transparentCircleRadius = 55f;
    private boolean usePercentValues;
    private boolean drawSliceText = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** The hole's radius in percent of the pie's radius. */
    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** The translucent ring around the hole reaches this far, in percent of the pie's radius. */
    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    /** Values are handed to the formatter as percent of the total. */
    public boolean isUsePercentValues() {
        return usePercentValues;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    /** Writes each slice's x label under its value. */
    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        PieDataSet set = (PieDataSet) mData.getDataSetByIndex(0);
        for (int i = 0; i < set.getEntries().size(); i++) {
            String label = xLabel(set.getEntries().get(i));
            if (label != null) {
                labels.add(label);
                colors.add(set.getColor(i));
            }
        }
    }

    private String xLabel(Entry e) {
        List<String> xVals = mData.getXVals();
        return e.getXIndex() >= 0 && e.getXIndex() < xVals.size() ? xVals.get(e.getXIndex()) : null;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        PieDataSet set = (PieDataSet) mData.getDataSetByIndex(0);
        float total = 0;
        for (Entry e : set.getEntries()) {
            total += Math.abs(e.getVal());
        }
        float radius = Math.min(area.width(), area.height()) / 2f - dp(4);
        if (total <= 0 || radius <= 0) {
            return;
        }
        float cx = area.centerX();
        float cy = area.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);

        int layer = canvas.saveLayer(oval, null);
        float angle = getRotationAngle();
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntries().size(); i++) {
            float sweep = 360f * Math.abs(set.getEntries().get(i).getVal()) / total;
            float gap = sweep > set.getSliceSpace() ? set.getSliceSpace() : 0;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + gap / 2, sweep - gap, true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
            paint.setXfermode(null);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
        canvas.restoreToCount(layer);

        float labelRadius = drawHole ? radius * (100f + holeRadius) / 200f : radius * 0.6f;
        angle = getRotationAngle();
        for (int i = 0; i < set.getEntries().size(); i++) {
            Entry e = set.getEntries().get(i);
            float sweep = 360f * Math.abs(e.getVal()) / total;
            double mid = Math.toRadians(angle + sweep / 2);
            float x = cx + (float) (labelRadius * Math.cos(mid));
            float y = cy + (float) (labelRadius * Math.sin(mid));
            angle += sweep;
            prepareValuePaint(set);
            if (set.isDrawValuesEnabled()) {
                float value = usePercentValues ? 100f * Math.abs(e.getVal()) / total : e.getVal();
                canvas.drawText(formatValue(set, value, e, 0), x, y, textPaint);
                y += textPaint.getTextSize();
            }
            String label = xLabel(e);
            if (drawSliceText && label != null) {
                canvas.drawText(label, x, y, textPaint);
            }
        }

        // Drawn as one line of plain text, so spans and line breaks are lost; the library lays the
        // centre text out over several lines inside the hole.
        if (drawCenterText && drawHole && centerText.length() > 0) {
            textPaint.setTypeface(null);
            textPaint.setTextSize(dp(centerTextSize));
            textPaint.setColor(Color.BLACK);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(centerText.toString(), cx, cy + textPaint.getTextSize() / 3, textPaint);
        }
    }
}
