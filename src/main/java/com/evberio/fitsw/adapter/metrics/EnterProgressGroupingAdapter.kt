/*
 * Shows metric groupings as rows, each holding a nested list of metrics with editable input
 * fields, and gathers what the user typed across all groups. Each grouping row builds an
 * EnterProgressMetricListAdapter, and getNonEmptyEntries asks each of those for its filled
 * entries. A swipe toward the start on a metric row goes to the shared listener together with that
 * row's nested adapter.
 */
package com.evberio.fitsw.adapter.metrics

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.evberio.fitsw.adapter.viewholder.BaseViewHolder
import com.evberio.fitsw.databinding.AdapterMetricCategoryBinding
import com.evberio.fitsw.model.MetricGrouping

class EnterProgressGroupingAdapter(
    metricGroupings: List<MetricGrouping>,
    listener: MetricsGroupingAdapter.Listener? = null
) :
    MetricsGroupingAdapter(
        metricGroupings,
        listener
    ) {

    /**
     * Set only in onAttachedToRecyclerView and null before then, in which case getNonEmptyEntries
     * returns an empty list.
     */
    var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = AdapterMetricCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return EntryViewHolder(binding)
    }

    /**
     * Walks the RecyclerView's attached child views, not the data. getChildAt returns null past
     * the last attached child, so groupings with no row on screen add nothing. Entries from each
     * group are added in child order.
     */
    fun getNonEmptyEntries(): ArrayList<Pair<Int, String>> {
        val entries = ArrayList<Pair<Int, String>>()

        recyclerView?.let {
            for (i in 0 until itemCount) {
                val view = it.getChildAt(i)
                val vh = if (view != null) it.getChildViewHolder(view) else null
                if (vh is EntryViewHolder) {
                    if (vh.adapter is EnterProgressMetricListAdapter) {
                        entries.addAll((vh.adapter as EnterProgressMetricListAdapter).getNonEmptyEntries())
                    }
                }
            }
        }

        return entries
    }

    inner class EntryViewHolder(binding: AdapterMetricCategoryBinding) :
        ViewHolder(binding) {

        /**
         * Each grouping gets its own entry adapter over its metrics, sharing this adapter's sort
         * setting and listener.
         */
        override fun getNewAdapter(metricGrouping: MetricGrouping?): MetricsListAdapter {
            return EnterProgressMetricListAdapter(
                metricGrouping?.metrics, metricSort, listener
            )
        }

        /**
         * Drag flags of 0 turn off dragging, so only swipes toward START are handled.
         */
        override val simpleItemTouchCallback = object : ItemTouchHelper.SimpleCallback(
            0,
            ItemTouchHelper.START
        ) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Returning false means rows are never moved.
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Only MetricHolder rows report swipes. If this holder has no nested adapter yet,
                // the swipe is dropped without calling the listener.
                if (viewHolder is MetricsListAdapter.MetricHolder) {
                    val metric = viewHolder.metric
                    adapter?.let { listener?.onMetricSwiped(metric, viewHolder, it) }
                }
            }
        }
    }
}
