/*
 * Feeds a RecyclerView of dashboard cards that all inflate the same layout: one line-chart card
 * per progress entry, then one trailing card showing the first client picture. The adapter keeps
 * the progress list and the picture list as mutable state. replaceGraphs rebinds every card, while
 * loadPictures rebinds only the last one. Taps on either kind of card are passed to an optional
 * GraphAdapterListener and do nothing until setListener has been called.
 */
package com.evberio.fitsw.adapter.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.evberio.fitsw.R
import com.evberio.fitsw.databinding.AdapterClientDashboardGraphBinding
import com.evberio.fitsw.model.GraphAssessment
import com.evberio.fitsw.model.ListClientPicture
import com.evberio.fitsw.utils.DateHelper
import com.evberio.fitsw.utils.GlideApp
import com.evberio.fitsw.utils.Utils

import java.text.ParseException

class ClientDashboardGraphAdapter(var progressData: List<GraphAssessment.ProgressData>?, var context: Context?): RecyclerView.Adapter<BaseViewHolder>(){

    private var listener: GraphAdapterListener? = null
    private var pictures : List<ListClientPicture.ClientPicture>? = null

    // The last item always shows the pictures card, all others are graphs
    override fun getItemViewType(position: Int): Int {
        // With no progress data itemCount is 1, so position 0 is the pictures card. With three
        // entries, positions 0 to 2 are graphs and position 3 is pictures.
        return if (position != itemCount - 1) GRAPH_TYPE else PICTURES_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = AdapterClientDashboardGraphBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return if (viewType == PICTURES_TYPE) PicturesViewHolder(binding)  else ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * One slot is always reserved for the pictures card, so the count is never zero, even when
     * progressData is null.
     */
    override fun getItemCount():Int = if (progressData != null) progressData!!.size + 1 else 1

    fun replaceGraphs(data: List<GraphAssessment.ProgressData>?) {
        // A null list is ignored and the previous graphs stay shown. The count may change, so
        // every card is rebound.
        data?.let {
            this.progressData = data
            notifyDataSetChanged()
        }
    }

    fun setListener(listener: GraphAdapterListener) {
        this.listener = listener
    }

    fun loadPictures(pics: List<ListClientPicture.ClientPicture>?) {
        pictures = pics
        // Only the trailing card reads pictures, so only that position is refreshed. If pictures
        // arrive before any progress data, that position is 0.
        notifyItemChanged(itemCount - 1)
    }

    inner class ViewHolder(var binding: AdapterClientDashboardGraphBinding):BaseViewHolder(binding.root) {

        var data: GraphAssessment.ProgressData? = null

        override fun bind(position: Int) {
            // Graph positions are always below progressData.size, so the position can index the
            // list directly.
            binding.tvMetricName.text = progressData?.get(position)?.assessmentName
            binding.topCL.setOnClickListener{
                listener?.goToGraph(binding.tvMetricName.text.toString())
            }
            data = progressData?.get(position)

            data?.let {
                // Holders are recycled, so the previous chart is removed first. Without this,
                // charts from earlier binds would stack inside the container.
                binding.graph.removeAllViews()
                val chart = LineChart(context)
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,400)
                params.setMargins(10, 10, 10, 0)
                chart.layoutParams = params
                val entry = ArrayList<Entry>()
                val xVals = ArrayList<String>()
                // The date list must have at least as many entries as progressValue, because both
                // are read at the same index.
                for (i in data!!.progressValue.indices) {
                    val progressValue = data!!.progressValue[i]
                    val month = data!!.date[i]
                    val yVal = progressValue.toFloat()
                    // Each point's x-index i pairs with xVals[i], so points are spaced evenly by
                    // order rather than by actual date gaps.
                    entry.add(Entry(yVal, i))
                    xVals.add(month)
                }
                val set1 = LineDataSet(entry, "")
                set1.setDrawValues(false)
                set1.setDrawHighlightIndicators(false)
                context?.let {
                    // The colour index cycles every ten cards: position 0 uses 1, position 8 uses
                    // 9 and position 9 wraps to 0. The border below uses the same index, so line
                    // and frame match.
                    set1.color = ContextCompat.getColor(context!!, Utils.getSupersetColor((adapterPosition + 1) % 10))
                }

                val dataset: ArrayList<ILineDataSet> = ArrayList()
                dataset.add(set1)
                val dta = LineData(xVals, dataset[0])
                dta.setValueTextSize(9f)
                chart.data = dta
                chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
                chart.setDoubleTapToZoomEnabled(false)
                chart.legend.isEnabled = false
                // All axis labels are hidden, leaving the chart as an unlabelled trend preview.
                chart.xAxis.setDrawLabels(false)
                chart.axisLeft.setDrawLabels(false)
                chart.axisRight.setDrawLabels(false)
                chart.setDrawGridBackground(false)
                // The chart consumes its own taps, so it repeats the card's goToGraph call. It
                // passes the metric name read back from the title view.
                chart.setOnClickListener {
                    listener?.goToGraph(binding.tvMetricName.text.toString())
                }
                chart.setDescription("")
                chart.setDrawBorders(true)
                context?.let {
                    chart.setBorderColor(ContextCompat.getColor(context!!, Utils.getSupersetColor((adapterPosition + 1) % 10)))
                }

                binding.graph.addView(chart)
            }

        }
    }

    inner class PicturesViewHolder(var binding: AdapterClientDashboardGraphBinding):BaseViewHolder(binding.root) {

        override fun bind(position: Int) {


            // The pictures card reuses the graph layout. The label shows the picture string, and
            // the metric title shows the first picture's date.
            binding.tvProgressGraphLabel.text = context?.getString(R.string.picture)
            try {
                binding.tvMetricName.text = DateHelper.prettifyDate(pictures?.firstOrNull()?.shortDate)
            } catch (e: ParseException) {
                // If the date cannot be prettified, the raw shortDate text is shown instead.
                binding.tvMetricName.text = pictures?.firstOrNull()?.shortDate
            }

            binding.ivPictures.visibility = View.VISIBLE

            // Only the first picture is loaded, and the placeholder drawable is shown if loading
            // fails.
            GlideApp.with(binding.root)
                .load(pictures?.firstOrNull()?.url)
                .error(R.drawable.no_image_placeholder)
                .into(binding.ivPictures)

            binding.topCL.setOnClickListener {
                listener?.goToPictures()
            }
        }
    }

    /**
     * goToGraph receives whatever metric name is currently shown on the tapped card.
     */
    interface GraphAdapterListener {
        fun goToGraph(graphName: String)
        fun goToPictures()
    }

    companion object {
        private const val GRAPH_TYPE = 0
        private const val PICTURES_TYPE = 1
    }

}
