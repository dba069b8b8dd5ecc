// Stand-in for gspd's SegmentedBarView: draws its segments side by side, each as wide as its range.
package mobi.gspd.segmentedbarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SegmentedBarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Segment> segments = new ArrayList<>();

    public SegmentedBarView(Context context) {
        super(context);
    }

    public SegmentedBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SegmentedBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSegments(List<Segment> segments) {
        this.segments = segments == null ? new ArrayList<>() : new ArrayList<>(segments);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minHeight = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(minHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = 0;
        for (Segment s : segments) {
            total += Math.max(0, s.getMaxValue() - s.getMinValue());
        }
        if (total <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float gap = segments.size() > 1 ? 2 * getResources().getDisplayMetrics().density : 0;
        for (Segment s : segments) {
            float w = width * Math.max(0, s.getMaxValue() - s.getMinValue()) / total;
            paint.setColor(s.getColor());
            canvas.drawRect(left, top, left + w - gap, bottom, paint);
            left += w;
        }
    }
}
