/*
 * Shows metric groupings as category rows, each with its own nested list of metrics built by
 * MetricsListAdapter. updateList stores new groupings, reorders the categories by the stored
 * categorySort and records metricSort, then redraws. Rows are bound from the sorted copy. Each
 * row's ViewHolder builds a fresh inner adapter on every bind and owns an ItemTouchHelper that
 * drags metrics within that inner list and passes swipes toward the start to the listener. The two
 * sort fields are shared state that binding and dragging read later, so a change only shows once
 * rows are rebound.
 */
package com.evberio.fitsw.adapter.metrics

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evberio.fitsw.adapter.BaseAdapter
import com.evberio.fitsw.adapter.viewholder.BaseViewHolder
import com.evberio.fitsw.databinding.AdapterMetricCategoryBinding
import com.evberio.fitsw.model.Metric
import com.evberio.fitsw.model.MetricGrouping

open class MetricsGroupingAdapter(
    var metricGroupings: List<MetricGrouping>?,
    var listener: Listener? = null
) : BaseAdapter() {

    /**
     * Rows are bound from this list, not from metricGroupings, and until a sort runs it is the
     * same list object.
     */
    var sortedList: List<MetricGrouping>? = metricGroupings
    /**
     * Kept so that updateList can reapply the last chosen category order to new data.
     */
    var categorySort: Int = ALPHABETICAL
    var metricSort: Int = CUSTOM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ViewHolder(
            AdapterMetricCategoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * The count comes from metricGroupings while bind reads sortedList, and sorting keeps the
     * size, so the two agree once sortedList was derived from the current groupings.
     */
    override fun getItemCount(): Int = metricGroupings?.size ?: 0

    /**
     * Sorting has to run before notifyDataSetChanged so that the rebound rows read the new order.
     */
    fun updateList(metricGroupings: List<MetricGrouping>?) {
        this.metricGroupings = metricGroupings
        sortCategories(categorySort)
        sortMetrics(metricSort)
        notifyDataSetChanged()
    }

    fun sortCategories(categorySort: Int) {
        this.categorySort = categorySort
        when (categorySort) {
            ALPHABETICAL -> {
                // The comparison ignores case and puts a null category first, so "legs", null,
                // "Arms" becomes null, "Arms", "legs".
                sortedList = metricGroupings?.sortedBy { it.category?.uppercase() }
            }
            REVERSE_ALPHABETICAL -> {
                sortedList = metricGroupings?.sortedByDescending { it.category?.uppercase() }
            }
        }

        Log.d(TAG, "sortCategories: ${metricGroupings}    ---    $sortedList");
    }

    /**
     * Only stores the mode: inner lists pick it up when rows are rebound, and getDragDirs reads it
     * at the start of each drag.
     */
    fun sortMetrics(metricSort: Int) {
        this.metricSort = metricSort
    }

    interface Listener {
        fun onMetricMoved(metrics: List<Metric>)
        fun onMetricSwiped(metric: Metric?, viewHolder: RecyclerView.ViewHolder, adapter: MetricsListAdapter)
        fun onMetricClicked(metric: Metric?)
    }

    open inner class ViewHolder(var binding: AdapterMetricCategoryBinding) :
        BaseViewHolder(binding.root) {

        var metricGrouping: MetricGrouping? = null
        var adapter: MetricsListAdapter? = null
        private val itemTouchHelper: ItemTouchHelper by lazy { ItemTouchHelper(simpleItemTouchCallback) }

        /**
         * The drag directions given here are 0 because getDragDirs supplies them, and swipes are
         * accepted only toward START.
         */
        open val simpleItemTouchCallback: ItemTouchHelper.SimpleCallback = object : ItemTouchHelper.SimpleCallback(
            0, ItemTouchHelper.START) {
            // Dragging is only allowed while metrics are in custom order
            override fun getDragDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                return if(metricSort == CUSTOM) {
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END
                } else {
                    0
                }
            }

            override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                val fromPosition = source.adapterPosition
                val toPosition = target.adapterPosition
                // Delegates to the inner adapter bound to this row, which swaps the two metrics
                // and reports the new order to the listener.
                adapter?.onItemMove(fromPosition, toPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Only metric rows carry a metric, and the swipe is forwarded together with this
                // row's inner adapter so the listener can act on that list.
                if(viewHolder is MetricsListAdapter.MetricHolder) {
                    val metric = viewHolder.metric
                    adapter?.let { adapter -> listener?.onMetricSwiped(metric, viewHolder, adapter) }
                }
            }
        }

        override fun bind(position: Int) {
            // Reads the sorted list, so position refers to the sorted order.
            metricGrouping = sortedList?.get(position)

            binding.tvCategoryName.text = metricGrouping?.category
            binding.contentCL.isClickable = false
            binding.contentCL.isFocusable = false
            // Each bind gives the inner list a fresh layout manager and adapter, so a recycled
            // holder never shows another category's metrics. The touch helper is attached once.
            binding.recycler.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
            adapter = getNewAdapter(metricGrouping)
            binding.recycler.adapter = adapter

            itemTouchHelper.attachToRecyclerView(binding.recycler)
        }

        /**
         * Open so subclasses can supply another inner adapter. It receives the current metricSort,
         * which fixes that list's order until the next bind.
         */
        open fun getNewAdapter(metricGrouping: MetricGrouping?): MetricsListAdapter {
            return MetricsListAdapter(metricGrouping?.metrics, metricSort, listener)
        }
    }

    companion object {
        /**
         * Shared by both adapters as the values for categorySort and metricSort.
         */
        const val CUSTOM = 0
        const val ALPHABETICAL = 1
        const val REVERSE_ALPHABETICAL = 2

        private const val TAG = "MetricsGroupingAdapter"
    }
}
