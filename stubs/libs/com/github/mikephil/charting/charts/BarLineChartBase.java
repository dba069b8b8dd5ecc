// Stand-in for MPAndroidChart 2.x BarLineChartBase: x labels at the bottom, value axes on the sides, grid, border.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

import java.text.DecimalFormat;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground = true;
    private boolean drawBorders;
    private int borderColor = Color.BLACK;
    private int maxVisibleValueCount = 100;
    private final DecimalFormat axisFormat = new DecimalFormat("###,###,##0.##");
    /** The value range that the area's height shows, set before drawData. */
    protected float yMin, yMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Kept for the caller; this stand-in does not zoom. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /** Kept for the caller; this stand-in does not zoom. */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    /** Values are written next to the data only while there are fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    protected boolean valuesVisible() {
        return mData.getEntryCount() < maxVisibleValueCount;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        Float fixedMin = axisLeft.getAxisMinValue();
        yMin = fixedMin != null ? fixedMin : mData.getYMin();
        yMax = Math.max(mData.getYMax(), yMin);
        if (yMax == yMin) {
            yMax = yMin + 1;
        }
        // Only the top space is added here; unless a minimum is set, the library also lowers the
        // minimum by the axis's bottom space.
        yMax += (yMax - yMin) * axisLeft.getSpaceTop() / 100f;

        textPaint.setTypeface(null);
        textPaint.setTextSize(dp(10));
        textPaint.setColor(Color.DKGRAY);
        float labelHeight = textPaint.getTextSize();
        RectF content = new RectF(area);
        content.top += labelHeight / 2;
        if (axisLeft.isDrawLabelsEnabled()) {
            content.left += axisLabelWidth() + dp(4);
        }
        if (axisRight.isDrawLabelsEnabled()) {
            content.right -= axisLabelWidth() + dp(4);
        }
        if (xAxis.isDrawLabelsEnabled()) {
            content.bottom -= labelHeight + dp(6);
        } else {
            content.bottom -= labelHeight / 2;
        }
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawAxes(canvas, content);
        drawData(canvas, content);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(borderColor);
            canvas.drawRect(content, paint);
        }
    }

    private float axisLabelWidth() {
        float widest = 0;
        int count = axisLeft.getLabelCount();
        for (int i = 0; i < count; i++) {
            widest = Math.max(widest, textPaint.measureText(axisFormat.format(yMin + (yMax - yMin) * i / (count - 1))));
        }
        return widest;
    }

    private void drawAxes(Canvas canvas, RectF content) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        int xCount = mData.getXValCount();
        if (xAxis.isDrawGridLinesEnabled()) {
            paint.setColor(Color.LTGRAY);
            for (int i = 0; i < xCount; i++) {
                float x = xFor(i, content);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
        }
        // Labels and grid lines split the range into equal parts here; the library rounds the
        // interval to a readable step, so its labels can differ.
        int count = axisLeft.getLabelCount();
        for (int i = 0; i < count; i++) {
            float value = yMin + (yMax - yMin) * i / (count - 1);
            float y = yFor(value, content);
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            String label = axisFormat.format(value);
            if (axisLeft.isDrawLabelsEnabled()) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label, content.left - dp(4), y + textPaint.getTextSize() / 3, textPaint);
            }
            // Right labels repeat the left axis's values here; in the library the right axis has
            // its own range, taken from the data sets that depend on it.
            if (axisRight.isDrawLabelsEnabled()) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, content.right + dp(4), y + textPaint.getTextSize() / 3, textPaint);
            }
        }
        // Only the bottom and left lines are drawn, always grey; the library draws each axis line,
        // the right one included, only when enabled and with its own colour and width.
        paint.setColor(Color.GRAY);
        canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);

        if (!xAxis.isDrawLabelsEnabled() || xCount == 0) {
            return;
        }
        List<String> labels = mData.getXVals();
        float widest = 0;
        for (String label : labels) {
            widest = Math.max(widest, textPaint.measureText(label == null ? "" : label));
        }
        float slot = xCount > 1 ? Math.abs(xFor(1, content) - xFor(0, content)) : content.width();
        float gap = xAxis.getSpaceBetweenLabels() * textPaint.measureText("0");
        int step = Math.max(1, (int) Math.ceil((widest + gap) / Math.max(1, slot)));
        textPaint.setTextAlign(Paint.Align.CENTER);
        float y = content.bottom + textPaint.getTextSize() + dp(3);
        for (int i = 0; i < labels.size(); i += step) {
            String label = labels.get(i) == null ? "" : labels.get(i);
            float x = xFor(i, content);
            if (xAxis.isAvoidFirstLastClippingEnabled()) {
                float half = textPaint.measureText(label) / 2;
                x = Math.max(x, content.left + half);
                x = Math.min(x, getWidth() - getPaddingRight() - half);
            }
            canvas.drawText(label, x, y, textPaint);
        }
    }

    /** The horizontal position of an x index. */
    protected float xFor(int index, RectF content) {
        int count = mData.getXValCount();
        return count <= 1 ? content.centerX() : content.left + content.width() * index / (count - 1);
    }

    /** The vertical position of a value. */
    protected float yFor(float value, RectF content) {
        return content.bottom - content.height() * (value - yMin) / (yMax - yMin);
    }

    /** Draws the data sets inside the content rectangle, using xFor and yFor. */
    protected abstract void drawData(Canvas canvas, RectF content);
}
