// Stand-in for MPAndroidChart 2.x Legend: where and how the chart lists its colours with their labels.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class Legend {

    /**
     * The library has more positions, such as RIGHT_OF_CHART; only these two exist here.
     */
    public enum LegendPosition {
        BELOW_CHART_LEFT, ABOVE_CHART_RIGHT
    }

    /**
     * The library also offers CIRCLE and LINE.
     */
    public enum LegendForm {
        SQUARE
    }

    /**
     * The library also offers RIGHT_TO_LEFT.
     */
    public enum LegendDirection {
        LEFT_TO_RIGHT
    }

    private boolean enabled = true;
    private LegendPosition position = LegendPosition.BELOW_CHART_LEFT;
    private LegendForm form = LegendForm.SQUARE;
    private LegendDirection direction = LegendDirection.LEFT_TO_RIGHT;
    private float formSize = 8f;
    private float textSize = 10f;
    private int textColor = Color.BLACK;
    private float xEntrySpace = 6f;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public LegendPosition getPosition() {
        return position;
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public LegendForm getForm() {
        return form;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setDirection(LegendDirection direction) {
        this.direction = direction;
    }

    public float getFormSize() {
        return formSize;
    }

    public void setFormSize(float formSize) {
        this.formSize = formSize;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    public void setXEntrySpace(float xEntrySpace) {
        this.xEntrySpace = xEntrySpace;
    }
}
