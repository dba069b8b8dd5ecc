// Stand-in for gspd SegmentedBarView's Segment: a value range and its colour.
package mobi.gspd.segmentedbarview;

public class Segment {
    private final float minValue;
    private final float maxValue;
    private final int color;

    public Segment(int minValue, int maxValue, int color) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.color = color;
    }

    public float getMinValue() {
        return minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public int getColor() {
        return color;
    }
}
