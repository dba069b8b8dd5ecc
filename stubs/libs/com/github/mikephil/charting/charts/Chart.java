// Stand-in for MPAndroidChart 2.x Chart: a view that draws its data on a Canvas, with a legend and a description.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends ViewGroup {
    protected T mData;
    private String description = "";
    private float descriptionTextSize = 8f;
    private final Legend legend = new Legend();
    private float extraLeftOffset, extraTopOffset, extraRightOffset, extraBottomOffset;
    private float dragDecelerationFrictionCoef = 0.9f;
    private boolean highlightPerTapEnabled = true;
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat defaultFormat = new DecimalFormat("###,###,##0.#");

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    /**
     * Only stores the data and redraws; the library's setData also recomputes the value range,
     * offsets and default value formatter, and ignores a null argument.
     */
    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
        invalidate();
    }

    public String getDescription() {
        return description;
    }

    public void setDescriptionTextSize(float size) {
        // No range is kept here, unlike the library, which clamps the size to between 6 and 16.
        descriptionTextSize = size;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeftOffset = left;
        extraTopOffset = top;
        extraRightOffset = right;
        extraBottomOffset = bottom;
    }

    public float getExtraLeftOffset() {
        return extraLeftOffset;
    }

    public void setExtraLeftOffset(float offset) {
        extraLeftOffset = offset;
    }

    public float getExtraRightOffset() {
        return extraRightOffset;
    }

    public void setExtraRightOffset(float offset) {
        extraRightOffset = offset;
    }

    /** Kept for the caller; this stand-in does not scroll or fling. */
    public float getDragDecelerationFrictionCoef() {
        return dragDecelerationFrictionCoef;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        // Any value is kept here; the library clamps it to at least 0 and below 1, turning 1 or
        // more into 0.999.
        dragDecelerationFrictionCoef = coef;
    }

    /** Kept for the caller; this stand-in highlights nothing on a tap. */
    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    /** The chart as it is drawn now, on a white ground when the view has no background. */
    public Bitmap getChartBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = getBackground();
        if (background == null) {
            canvas.drawColor(Color.WHITE);
        }
        draw(canvas);
        return bitmap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int fallback = dp(200);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? fallback : MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? fallback : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTypeface(null);
        RectF area = new RectF(getPaddingLeft() + dp(extraLeftOffset), getPaddingTop() + dp(extraTopOffset),
                getWidth() - getPaddingRight() - dp(extraRightOffset), getHeight() - getPaddingBottom() - dp(extraBottomOffset));
        if (mData == null || mData.getEntryCount() == 0) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(dp(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", area.centerX(), area.centerY(), textPaint);
            return;
        }
        drawLegend(canvas, area);
        if (!description.isEmpty()) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(dp(descriptionTextSize));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, area.right - dp(4), area.bottom - dp(4), textPaint);
            area.bottom -= textPaint.getTextSize() + dp(6);
        }
        viewPortHandler.getContentRect().set(area);
        drawChart(canvas, area);
    }

    /** Draws the data inside the area left by the legend and the description. */
    protected abstract void drawChart(Canvas canvas, RectF area);

    /** The legend's labels with their colours; by default one per data set that has a label. */
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            DataSet<?> set = mData.getDataSetByIndex(i);
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                labels.add(set.getLabel());
                colors.add(set.getColor());
            }
        }
    }

    /** Draws the legend in rows above or below the chart and takes their height from the area. */
    private void drawLegend(Canvas canvas, RectF area) {
        if (!legend.isEnabled()) {
            return;
        }
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        collectLegend(labels, colors);
        if (labels.isEmpty()) {
            return;
        }
        textPaint.setTextSize(dp(legend.getTextSize()));
        textPaint.setTextAlign(Paint.Align.LEFT);
        float form = dp(legend.getFormSize());
        float space = dp(legend.getXEntrySpace());
        float rowHeight = Math.max(form, textPaint.getTextSize()) + dp(4);
        List<List<Integer>> rows = new ArrayList<>();
        List<Float> rowWidths = new ArrayList<>();
        float rowWidth = 0;
        for (int i = 0; i < labels.size(); i++) {
            float w = form + dp(4) + textPaint.measureText(labels.get(i)) + space;
            if (rows.isEmpty() || (rowWidth + w > area.width() && rowWidth > 0)) {
                rows.add(new ArrayList<>());
                rowWidths.add(0f);
                rowWidth = 0;
            }
            rows.get(rows.size() - 1).add(i);
            rowWidth += w;
            rowWidths.set(rows.size() - 1, rowWidth);
        }
        boolean above = legend.getPosition() == Legend.LegendPosition.ABOVE_CHART_RIGHT;
        float top = above ? area.top : area.bottom - rows.size() * rowHeight;
        for (int r = 0; r < rows.size(); r++) {
            float x = above ? area.right - rowWidths.get(r) : area.left;
            float centerY = top + r * rowHeight + rowHeight / 2;
            for (int i : rows.get(r)) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(colors.get(i));
                canvas.drawRect(x, centerY - form / 2, x + form, centerY + form / 2, paint);
                x += form + dp(4);
                textPaint.setColor(legend.getTextColor());
                canvas.drawText(labels.get(i), x, centerY + textPaint.getTextSize() / 3, textPaint);
                x += textPaint.measureText(labels.get(i)) + space;
            }
        }
        if (above) {
            area.top += rows.size() * rowHeight;
        } else {
            area.bottom -= rows.size() * rowHeight;
        }
    }

    /** The label of a value: the data set's formatter, or the number with at most one decimal. */
    protected String formatValue(DataSet<?> set, float value, Entry entry, int dataSetIndex) {
        // Without a formatter, the library picks the decimals from the data's range when the data
        // is set, rather than always allowing one.
        ValueFormatter formatter = set.getValueFormatter();
        return formatter != null ? formatter.getFormattedValue(value, entry, dataSetIndex, viewPortHandler)
                : defaultFormat.format(value);
    }

    protected void prepareValuePaint(DataSet<?> set) {
        textPaint.setTextSize(dp(set.getValueTextSize()));
        textPaint.setColor(set.getValueTextColor());
        textPaint.setTypeface(set.getValueTypeface());
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    protected int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
