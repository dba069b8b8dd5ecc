// Stand-in for QuadFlask colorpicker's ColorPickerView: a wheel of colour dots (hue around, saturation outwards); a tap picks one.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    /**
     * This stub offers only CIRCLE. The library also has a FLOWER wheel.
     */
    public enum WHEEL_TYPE {
        CIRCLE
    }

    /** Called when a tap on the wheel changes the colour. */
    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private float hue;
    private float saturation;
    private float lightness = 1f;
    private OnColorChangedListener listener;

    public ColorPickerView(Context context) {
        super(context);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The number of rings of dots. */
    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setInitialColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        saturation = hsv[1];
        lightness = hsv[2];
        invalidate();
    }

    public void setLightness(float lightness) {
        this.lightness = lightness;
        invalidate();
    }

    public float getLightness() {
        return lightness;
    }

    public int getSelectedColor() {
        return Color.HSVToColor(new float[]{hue, saturation, lightness});
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (240 * getResources().getDisplayMetrics().density);
        int width = resolveSize(size, widthMeasureSpec);
        setMeasuredDimension(width, Math.min(width, resolveSize(size, heightMeasureSpec)));
    }

    private float wheelRadius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    private float dotRadius() {
        return wheelRadius() / (2f * density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float dot = dotRadius();
        for (int ring = 0; ring < density; ring++) {
            float r = ring * 2 * dot;
            int count = ring == 0 ? 1 : (int) (2 * Math.PI * r / (2 * dot));
            for (int i = 0; i < count; i++) {
                float angle = 360f * i / count;
                paint.setColor(Color.HSVToColor(new float[]{angle, ring / (density - 1f), lightness}));
                double rad = Math.toRadians(angle);
                canvas.drawCircle(cx + (float) (r * Math.cos(rad)), cy + (float) (r * Math.sin(rad)), dot * 0.85f, paint);
            }
        }
        // The chosen colour: a ring around its place on the wheel.
        float r = saturation * (density - 1) * 2 * dot;
        double rad = Math.toRadians(hue);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dot / 3);
        paint.setColor(lightness > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(cx + (float) (r * Math.cos(rad)), cy + (float) (r * Math.sin(rad)), dot, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - getWidth() / 2f;
            float dy = event.getY() - getHeight() / 2f;
            float step = 2 * dotRadius();
            int ring = Math.min(density - 1, Math.round((float) Math.hypot(dx, dy) / step));
            saturation = ring / (density - 1f);
            hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
            invalidate();
            if (listener != null) {
                listener.onColorChanged(getSelectedColor());
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
