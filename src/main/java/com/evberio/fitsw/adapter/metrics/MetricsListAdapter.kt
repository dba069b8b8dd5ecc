/*
 * Shows one category's metrics in an order fixed when the adapter is built and lets them be
 * reordered by drag. sortedList is derived once from metricSortType. Rows bind from it, and a
 * click on a row goes to the shared listener. Drag moves arrive through onItemMove, which swaps
 * entries in metrics and reports the whole list to the listener.
 */
package com.evberio.fitsw.adapter.metrics

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.evberio.fitsw.adapter.BaseAdapter
import com.evberio.fitsw.adapter.viewholder.BaseViewHolder
import com.evberio.fitsw.databinding.AdapterMetricListBinding
import com.evberio.fitsw.interfaces.ItemTouchHelperAdapter
import com.evberio.fitsw.model.Metric
import java.util.Collections

open class MetricsListAdapter(
    var metrics: List<Metric>?,
    metricSortType: Int,
    var listener: MetricsGroupingAdapter.Listener? = null
) : BaseAdapter(), ItemTouchHelperAdapter {

    /**
     * CUSTOM keeps the very list object passed in, so swaps made in onItemMove also reorder what
     * the rows show. An unknown sort type leaves the list null and the adapter empty.
     */
    var sortedList: List<Metric>? = when(metricSortType) {
        MetricsGroupingAdapter.CUSTOM -> metrics
        MetricsGroupingAdapter.ALPHABETICAL -> metrics?.sortedBy { it.assessment_name?.uppercase() }
        MetricsGroupingAdapter.REVERSE_ALPHABETICAL -> metrics?.sortedByDescending { it.assessment_name?.uppercase() }
        else -> null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return MetricHolder(
            AdapterMetricListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = sortedList?.size ?: 0


    /**
     * Called once per step of a drag, so the two positions are neighbours: moving from 2 to 3
     * exchanges those two entries and returns "2,3".
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): String {
        metrics?.let { items ->
            Collections.swap(items, fromPosition, toPosition)
            Log.d(TAG, "onItemMove: $items")
            notifyItemMoved(fromPosition, toPosition)
            listener?.onMetricMoved(items)
        }

        return "$fromPosition,$toPosition"
    }

    override fun onItemDismiss(position: Int) {
    }

    open inner class MetricHolder(
        var binding: AdapterMetricListBinding
    ) : BaseViewHolder(binding.root) {

        var metric: Metric? = null

        override fun bind(position: Int) {
            metric = sortedList?.get(position)

            metric?.let { metric ->
                binding.tvName.text = metric.assessment_name
                binding.tvDescription.text = metric.description
                // Set again on every bind, so the click reports the metric this holder currently
                // shows.
                binding.contentCL.setOnClickListener {
                    listener?.onMetricClicked(metric)
                }
            }
        }
    }

    companion object {
        private const val TAG = "MetricsListAdapter"
    }
}
