// Stand-in for ithebk's BarChart view: a plain layout with the XML constructors.
package me.ithebk.barchart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BarChart extends LinearLayout {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
