// Stand-in for MPAndroidChart 2.x LineChart: each data set as a line through its entries, with dots and an optional fill.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        for (int d = 0; d < mData.getDataSetCount(); d++) {
            LineDataSet set = (LineDataSet) mData.getDataSetByIndex(d);
            List<Entry> entries = new ArrayList<>(set.getEntries());
            if (entries.isEmpty()) {
                continue;
            }
            // A sorted copy is drawn here; the library draws the entries in list order and expects
            // them already sorted by x index.
            entries.sort((a, b) -> Integer.compare(a.getXIndex(), b.getXIndex()));
            Path line = new Path();
            for (int i = 0; i < entries.size(); i++) {
                float x = xFor(entries.get(i).getXIndex(), content);
                float y = yFor(entries.get(i).getVal(), content);
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(xFor(entries.get(entries.size() - 1).getXIndex(), content), content.bottom);
                fill.lineTo(xFor(entries.get(0).getXIndex(), content), content.bottom);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    canvas.save();
                    canvas.clipPath(fill);
                    drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                    drawable.draw(canvas);
                    canvas.restore();
                } else {
                    // The fill takes the line's colour here; the library fills with the data set's
                    // separate fill colour.
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getColor());
                    paint.setAlpha(85);
                    canvas.drawPath(fill, paint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1.5f));
            paint.setColor(set.getColor());
            canvas.drawPath(line, paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getCircleColor());
            for (Entry e : entries) {
                canvas.drawCircle(xFor(e.getXIndex(), content), yFor(e.getVal(), content), dp(3), paint);
            }
            if (set.isDrawValuesEnabled() && valuesVisible()) {
                prepareValuePaint(set);
                for (Entry e : entries) {
                    canvas.drawText(formatValue(set, e.getVal(), e, d),
                            xFor(e.getXIndex(), content), yFor(e.getVal(), content) - dp(5), textPaint);
                }
            }
        }
    }
}
