/*
 * Turns each pie-slice value into a whole-number percent label; the entry, data set index and
 * viewport are ignored, so one stateless object serves.
 */
package com.evberio.fitsw.fragment.dashboard

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler

internal object PieChartValueFormatter : ValueFormatter {
    override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
        // toInt truncates, so 42.9 shows as "42%".
        return "${value.toInt()}%"
    }
}
