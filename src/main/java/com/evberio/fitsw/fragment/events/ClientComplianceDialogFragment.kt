/*
 * Shows a dialog of pie charts, one per compliance category of a client that has at least one
 * count passing the nonzero check, each labelled with its formatted event type. The client arrives
 * as a Parcelable in the arguments bundle built by newInstance and is read back in onCreate.
 * onViewCreated sets the title, then createResources loads the typeface and colors, and only after
 * that builds the charts, because setupComplianceCharts and createPieChart read those lateinit and
 * notNull fields. Tapping a chart notifies every registered Listener with the category name and
 * the client; the exit button dismisses the dialog.
 */
package com.evberio.fitsw.fragment.events

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.evberio.fitsw.BuildConfig
import com.evberio.fitsw.R
import com.evberio.fitsw.databinding.DialogFragmentClientComplianceBinding
import com.evberio.fitsw.model.revamped.Compliance
import com.evberio.fitsw.model.revamped.user.ExternalUser
import com.evberio.fitsw.utils.Utils
import com.evberio.fitsw.utils.zeroOrNull
import kotlin.properties.Delegates

class ClientComplianceDialogFragment : DialogFragment(), View.OnClickListener {

    /**
     * Filled from the arguments in onCreate; if it stays null, no charts are built and the chart
     * area is hidden.
     */
    var user: ExternalUser? = null
    private lateinit var binding: DialogFragmentClientComplianceBinding
    /**
     * Delegates.notNull throws IllegalStateException if read before createResources assigns it, as
     * do the other two color fields.
     */
    private var colorBlue by Delegates.notNull<Int>()
    private var colorRed by Delegates.notNull<Int>()
    private var colorGreen by Delegates.notNull<Int>()
    private lateinit var tf: Typeface
    /**
     * Listeners are called in registration order; an ArrayList allows duplicates, so a listener
     * added twice is called twice, and removeObserver removes only one occurrence.
     */
    val observers: ArrayList<Listener> = arrayListOf()
    /**
     * Keys match the positions in the list built in setupComplianceCharts, so index 2 is
     * nutrition; the name is passed to listeners and to Utils.getFormattedEventType.
     */
    val eventMap : Map<Int,String> = mapOf(0 to "workout",1 to "task",2 to "nutrition", 3 to "simplified_nutrition")
    companion object {
         @JvmStatic
         fun newInstance(user: ExternalUser): ClientComplianceDialogFragment {
             return ClientComplianceDialogFragment().also {
                 // The key must match the one read with getParcelable in onCreate.
                 it.arguments = bundleOf(
                     "user" to user
                 )
             }
         }
     }

     override fun onCreate(savedInstanceState: Bundle?) {
         super.onCreate(savedInstanceState)
         arguments?.let {
             user = it.getParcelable("user")
         }
     }

     override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
         binding = DialogFragmentClientComplianceBinding.inflate(inflater, container, false)
         return binding.root
     }

     override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
         super.onViewCreated(view, savedInstanceState)
         binding.btnExit.setOnClickListener(this)
         binding.tvTitle.text = getString(R.string.compliance_for_blank,user?.user_name)
         // Must run before setupComplianceCharts, which reads tf and the colors through
         // createPieChart.
         createResources()
         setupComplianceCharts()
     }

    fun registerObserver(observer: Listener) {
        observers.add(observer)
    }

    fun removeObserver(observer: Listener){
        observers.remove(observer)
    }

     private fun createResources() {
         tf = Typeface.createFromAsset(resources.assets, "fonts/Poppins-Regular.ttf")
         colorBlue = ResourcesCompat.getColor(resources, R.color.compliance_open, null)
         colorRed = ResourcesCompat.getColor(resources, R.color.compliance_notmet, null)
         colorGreen = ResourcesCompat.getColor(resources, R.color.compliance_complete, null)
     }

     /**
      * Can be called again: graphFlex is cleared before the new charts are added, so charts are
      * replaced rather than appended. When user or its compliance is null, existing children are
      * kept and only the visibility is updated.
      */
     fun setupComplianceCharts() {
         user?.let { currentUser ->
             currentUser.compliance?.let { compliance ->
                 val chartArray = arrayListOf<View>()
                 listOf(compliance.workout, compliance.task, compliance.nutrition,compliance.simplified_nutrition).forEachIndexed { index, item ->
                     if (BuildConfig.FLAVOR == "themaxchallenge" && eventMap[index] == "nutrition") return@forEachIndexed
                     item?.let {
                         // A chart is built only if at least one of the three counts fails
                         // zeroOrNull, the same test createPieChart applies per slice, so every
                         // built chart has at least one entry.
                         if (!it.open.zeroOrNull() || !it.genericComplete.zeroOrNull() || !it.genericNotMet.zeroOrNull()) {
                             val container = LinearLayout(context).apply {
                                 layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                                 orientation = LinearLayout.VERTICAL
                             }
                             // If building the chart throws, the error is logged and return@let
                             // drops only this category; the remaining categories are still
                             // processed.
                             val chart = try {
                                 createPieChart(item).apply {
                                     setOnClickListener {
                                         observers.forEach { observer ->
                                             observer.onChartsClicked(eventMap[index] ?: "workout", this@ClientComplianceDialogFragment.user)
                                         }
                                     }
                                 }
                             } catch (e: java.lang.Exception) {
                                 Log.e("DashboardFragment", "updateWeeklyCompliance: " + e.message)
                                 return@let
                             }

                             container.addView(chart)
                             container.addView(TextView(context).apply {
                                 layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                 gravity = Gravity.CENTER
                                 typeface = tf
                                 setTextColor(Color.WHITE)
                                 text = Utils.getFormattedEventType(context, eventMap[index], true)
                             })
                             chartArray.add(container)
                         }
                     }
                 }
                 // The new views are collected first and swapped in at once, so a category that
                 // failed earlier never leaves the area partly cleared.
                 binding.graphFlex.removeAllViews()
                 chartArray.forEach { binding.graphFlex.addView(it) }
             }
         }
         // Hidden when no category qualified, for example when every count is zero or null.
         binding.graphFlex.visibility = if (binding.graphFlex.childCount == 0) View.GONE else View.VISIBLE
     }

     /**
      * Each slice keeps a fixed x index (0 open, 1 complete, 2 not met) that matches the order of
      * xVals, and its color is appended in the same step so colors[i] belongs to entries[i].
      * Example: open 0, complete 3, not met 1 gives entries [3 at x 1, 1 at x 2] and colors
      * [green, red].
      */
     private fun createPieChart(compliance: Compliance): PieChart {
         val pieChart = PieChart(context)
         val entries = arrayListOf<Entry>()
         val colors = arrayListOf<Int>()
         if (!compliance.open.zeroOrNull()) {
             entries.add(Entry(compliance.open!!.toFloat(), 0))
             colors.add(colorBlue)
         }
         if (!compliance.genericComplete.zeroOrNull()) {
             entries.add(Entry(compliance.genericComplete!!.toFloat(), 1))
             colors.add(colorGreen)
         }
         if (!compliance.genericNotMet.zeroOrNull()) {
             entries.add(Entry(compliance.genericNotMet!!.toFloat(), 2))
             colors.add(colorRed)
         }
         // The same value is used for width and height, so the chart is square; the margins below
         // are raw pixels.
         val px = Utils.getPixelValue(135, context)
         val params = LinearLayout.LayoutParams(px, px)
         params.setMargins(10, 0, 10, 10)
         pieChart.extraLeftOffset = 10F
         pieChart.extraRightOffset = 10F
         pieChart.layoutParams = params
         pieChart.centerText = ""
         pieChart.setDescription("")
         pieChart.isDrawHoleEnabled = true
         pieChart.setHoleColor(Color.TRANSPARENT)
         pieChart.setTransparentCircleColor(ResourcesCompat.getColor(resources, R.color.secondary_dark_greyish_blue, null))
         pieChart.setTransparentCircleAlpha(110)
         pieChart.holeRadius = 50f
         pieChart.transparentCircleRadius = 55f
         pieChart.isRotationEnabled = true
         pieChart.isHighlightPerTapEnabled = true
         pieChart.isUsePercentValues = true
         pieChart.setDrawSliceText(false)
         pieChart.setOnTouchListener(null)
         pieChart.isClickable = true
         val dataset = PieDataSet(entries, "")
         dataset.sliceSpace = 0f
         dataset.selectionShift = 5f
         dataset.setColors(colors)
         val xVals: List<String?> = listOf(context?.getString(R.string.open), context?.getString(R.string.complete), context?.getString(R.string.notmet))
         val data = PieData(xVals, dataset)
         data.setValueTextSize(14f)
         data.setValueTypeface(tf)
         data.setValueTextColor(Color.WHITE)
         // With isUsePercentValues on, value is the slice's percentage while entry.val is the raw
         // count, and both are truncated by toInt. Example: complete 2, not met 1 gives 66.66 for
         // the first slice, shown as "66% (2)".
         data.setValueFormatter { value, entry, _, _ ->
             val string = StringBuilder()
             string.append(value.toInt())
             string.append("% (")
             string.append(entry.`val`.toInt())
             string.append(")")
             string.toString()
         }
         pieChart.data = data
         pieChart.legend.isEnabled = false
         return pieChart
     }

     /**
      * Only btnExit is handled; clicks from any other view fall through the when and do nothing.
      */
     override fun onClick(view: View?) {
         when(view?.id) {
             R.id.btnExit -> {
                 dialog?.let {
                     if(it.isShowing)
                         it.dismiss()
                 }
             }
         }
     }

     override fun onStart() {
         super.onStart()
         dialog?.let {
             // Applied in onStart because the dialog's window exists by then; the dialog spans the
             // full width and its window background becomes transparent.
             it.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
             it.window?.setBackgroundDrawableResource(android.R.color.transparent)
         }
     }

     /**
      * eventType is one of the eventMap values, and client is the dialog's user, which may be
      * null.
      */
     interface Listener {
        fun onChartsClicked(eventType: String, client: ExternalUser?)
     }
}
