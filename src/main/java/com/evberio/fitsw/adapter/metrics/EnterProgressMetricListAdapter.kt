/*
 * Shows a grouping's metrics as rows with a visible input field and edit icon, and reads back what
 * the user typed. It records its RecyclerView when attached, and getNonEmptyEntries reads the
 * input fields of the rows attached at that moment. The parent grouping adapter calls it for each
 * group.
 */
package com.evberio.fitsw.adapter.metrics

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evberio.fitsw.adapter.viewholder.BaseViewHolder
import com.evberio.fitsw.databinding.AdapterMetricListBinding
import com.evberio.fitsw.model.Metric

class EnterProgressMetricListAdapter(
    metrics: List<Metric>?,
    metricSortType: Int,
    listener: MetricsGroupingAdapter.Listener? = null
) : MetricsListAdapter(metrics, metricSortType, listener) {

    /**
     * Null until attached, in which case getNonEmptyEntries returns an empty list.
     */
    var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = AdapterMetricListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return EnterProgressViewHolder(binding)
    }

    /**
     * Pairs each typed value with its metric's assessment_id. Blank text and metrics without an id
     * are skipped. For example, "72.5" typed for a metric with id 4 gives (4, "72.5"). Only rows
     * with an attached view are read, because getChildAt returns null past the attached children.
     */
    fun getNonEmptyEntries(): ArrayList<Pair<Int, String>> {
        val entries = ArrayList<Pair<Int, String>>()

        recyclerView?.let {
            for (i in 0 until itemCount) {
                val view = it.getChildAt(i)
                val vh = if (view != null) it.getChildViewHolder(view) else null
                if (vh is EnterProgressViewHolder) {
                    val etInput = vh.binding.etInput
                    val value = etInput.text.toString()
                    if (value.isNotBlank() && vh.metric?.assessment_id != null) {
                        entries.add(Pair(vh.metric!!.assessment_id!!, value))
                    }
                }
            }
        }

        return entries
    }

    inner class EnterProgressViewHolder(binding: AdapterMetricListBinding) :
        MetricHolder(binding) {

        /**
         * Runs after super.bind, so these visibility settings replace whatever the base binding
         * set on a recycled row.
         */
        override fun bind(position: Int) {
            super.bind(position)
            binding.tvDescription.visibility = View.GONE
            binding.etInput.visibility = View.VISIBLE
            binding.ivEditMetric.visibility = View.VISIBLE
        }
    }
}
