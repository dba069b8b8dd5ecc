/*
 * Shows each metric as a list row with its name, a category label, edit and share buttons and a
 * line chart of its progress points. onCreateViewHolder inflates the row layout into a
 * GraphHolder, whose bind reads the metric at its position from the adapter's metrics list. bind
 * builds a new LineChart from the metric's progress data and keeps it in the holder's lineChart
 * field, which the share button passes on. The canEditTables flag and the listener are read when a
 * row is bound, and updateList swaps the list and redraws every row.
 */
package com.evberio.fitsw.adapter.metrics

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.evberio.fitsw.R
import com.evberio.fitsw.adapter.BaseAdapter
import com.evberio.fitsw.adapter.viewholder.BaseViewHolder
import com.evberio.fitsw.databinding.AdapterMetricProgressGraphBinding
import com.evberio.fitsw.model.Metric
import com.evberio.fitsw.model.MetricProgressDataPoint
import com.evberio.fitsw.utils.DateHelper

/**
 * Both properties are nullable: a null metrics list gives zero rows, and a null listener makes the
 * button clicks do nothing.
 */
class MetricProgressGraphAdapter(var metrics: List<Metric>?, var listener: MetricProgressGraphAdapter.Listener?) : BaseAdapter() {

    /**
     * Only read in bind, so changing it affects rows bound afterwards, not rows already on screen.
     */
    var canEditTables : Boolean = true
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = AdapterMetricProgressGraphBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
        )
        return GraphHolder(binding)
    }

    /**
     * Declared inner so that bind can read the adapter's metrics, listener and canEditTables.
     */
    inner class GraphHolder(var binding: AdapterMetricProgressGraphBinding) : BaseViewHolder(binding.root) {
        var context : Context
        var metric : Metric? = null
        /**
         * Chart built by the latest bind. It is null when the metric has no progress data, and the
         * share callback then receives null.
         */
        var lineChart : LineChart? = null
        init {
            context = itemView.context
        }
        override fun bind(position: Int) {
            // getItemCount returns the list size, so the position stays within the list while it
            // is unchanged.
            metric = metrics?.get(position)

            if (metric != null) {

                binding.tvMetricName.text = metric?.assessment_name
                binding.tvCategoryLabel.text = metric?.categorization?.name

                if (canEditTables) {
                    binding.btnEditDataTable.visibility = View.VISIBLE
                    // The lambda reads the holder's metric field when clicked, so it reports the
                    // metric the holder was last bound to.
                    binding.btnEditDataTable.setOnClickListener {
                        listener?.onEditDataClicked(metric)
                    }
                }
                else {
                    binding.btnEditDataTable.visibility = View.GONE
                }

                binding.btnShareChart.setOnClickListener {
                    listener?.onShareChartClicked(metric, lineChart)
                }

                // Show the category label only where the category changes from the previous item
                val categoryId = metric?.categorization?.category_id
                // The category ids are compared with the previous row. Ids [1, 1, 2] show the
                // label on rows 0 and 2 and hide it on row 1. Two null ids count as a repeat.
                if (position != 0) {
                    var isCategoryRepeat : Boolean? = (categoryId ==
                            metrics?.get(position -1)?.categorization?.category_id)

                    if (isCategoryRepeat == true) {
                        binding.tvCategoryLabel.visibility = View.GONE
                    }
                    else {
                        binding.tvCategoryLabel.visibility = View.VISIBLE
                    }
                }
                else {
                    binding.tvCategoryLabel.visibility = View.VISIBLE
                }

                if (metric?.progress_data != null) ;
            }
            // Both branches empty graphFL, so a recycled row never keeps the chart drawn for an
            // earlier metric.
            if (metric != null && metric?.progress_data != null) {

                createLineChart(metric?.progress_data!!)
                binding.graphFL.removeAllViews()
                lineChart?.let { binding.graphFL.addView(it) }
            } else {
                binding.graphFL.removeAllViews()
                lineChart = null
            }

        }

        private fun createLineChart(dataPoints : List<MetricProgressDataPoint>) {

            // A new chart is built on every bind instead of updating the old one.
            val lineChart = LineChart(context)
            lineChart.setBackgroundColor(Color.WHITE)

            // Full width and a fixed height of 700 pixels.
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 700)
            lp.setMargins(10, 10, 10, 0)
            lineChart.layoutParams = lp
            // the labels that should be drawn on the XAxis
            val xVals = ArrayList<String>()

            val data = ArrayList<Entry>()
            for ((index, point) in dataPoints.withIndex()) {
                val s = point.date
                val v = point.value
                var pretty : String
                // If prettifyDate throws, the raw date string is used, or an empty label if the
                // date is null.
                try {
                    pretty = DateHelper.prettifyDate(s)
                } catch (e: Exception) {
                    pretty = s ?: ""
                }


                if (v != null) {
                    // Points with a null value get neither an entry nor a label, and each entry
                    // takes the position of its label as x. Values [5, null, 7] give entries at x
                    // 0 and 1 with two labels.
                    data.add(Entry(v, xVals.size))
                    xVals.add(pretty)
                }
            }


            // Add entries to dataset
            val dataSet = LineDataSet(data, metric?.assessment_name)
            val drawable = ContextCompat.getDrawable(
                    lineChart.context,
                    R.drawable.red_button_background
            )

            dataSet.setDrawFilled(true)
            dataSet.fillDrawable = drawable
            dataSet.color = lineChart.context.resources.getColor(R.color.red_btn_bg_color)
            // The labels list and the entries share their indexes, so each entry's x picks its
            // matching date label.
            val lineData = LineData(xVals, dataSet)

            lineData.setValueTextSize(9f)

            lineChart.data = lineData
            lineChart.description = metric?.assessment_name

            val xAxis = lineChart.xAxis
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            // Keeps the first and last x labels from being cut off at the chart edges.
            lineChart.xAxis.setAvoidFirstLastClipping(true)

            lineChart.setDoubleTapToZoomEnabled(false)

            // Format legend
            val l = lineChart.legend
            l.formSize = 10f
            l.position = Legend.LegendPosition.BELOW_CHART_LEFT
            l.textSize = 16f
            l.textColor = Color.BLACK


            // The local chart hides the field of the same name, so the field is only set once the
            // chart is fully set up.
            this.lineChart = lineChart
        }


    }

    override fun getItemCount(): Int = if (metrics != null) metrics!!.size else 0
    fun updateList(list: List<Metric>?) {
        metrics = list
        // Redraws every row, so bind rebuilds the chart for each visible row.
        notifyDataSetChanged()
    }

    interface Listener {
        fun onEditDataClicked(metric: Metric?)
        fun onShareChartClicked(metric: Metric?, lineChart: LineChart?)
    }
}
