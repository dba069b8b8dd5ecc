/*
 * Reads Google Fit responses and turns them either into lists of dated values or into
 * MPAndroidChart views. getFitnessOptions defines read access to a fixed set of data types, and
 * the permission checks compare an account against that set. Each parser and chart builder walks
 * one of two response shapes. Bucketed aggregate results give one value per bucket, dated by the
 * bucket start. A raw dataset gives one value per data point, dated by its own timestamp. Parsers
 * emit yyyy-MM-dd dates; chart builders collect entries with a running integer x index plus "MMM
 * dd" labels, pass both to the private createLineChart, createBarChart or createPieChart, and
 * return null when nothing was collected.
 */
package com.evberio.fitsw.utils.googlehelpers

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.ColorTemplate
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.Value
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.location.DetectedActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evberio.fitsw.R
import com.evberio.fitsw.model.revamped.wearables.ActivityData
import com.evberio.fitsw.model.revamped.wearables.HealthData
import com.evberio.fitsw.model.revamped.wearables.NewActivityData
import com.evberio.fitsw.model.revamped.wearables.NewHealthData
import com.evberio.fitsw.model.revamped.wearables.StepData
import com.evberio.fitsw.utils.DateHelper
import java.text.ParseException
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object FitHelper {
    private const val TAG = "GoogleUtil.FitHelper"
    /**
     * Builds a new read-only option set of nine data types on every call. oAuthPermissionsApproved
     * checks accounts against this same set, so adding a type here makes that check fail until the
     * user has granted the new type too.
     */
    @JvmStatic
    fun getFitnessOptions(): FitnessOptions {
        return FitnessOptions.builder()
                .addDataType(DataType.TYPE_HEIGHT, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.AGGREGATE_HEIGHT_SUMMARY, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.AGGREGATE_CALORIES_EXPENDED, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_BODY_FAT_PERCENTAGE, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.AGGREGATE_ACTIVITY_SUMMARY, FitnessOptions.ACCESS_READ)
                .build()
    }

    /**
     * Passes the account together with the full option set from getFitnessOptions, so it is true
     * only if every listed data type has been granted.
     */
    @JvmStatic
    fun oAuthPermissionsApproved(account: GoogleSignInAccount?): Boolean {
        return GoogleSignIn.hasPermissions(account, getFitnessOptions())
    }

    /**
     * Checks an arbitrary set of scopes instead of the Fit option set. The spread operator
     * forwards the vararg array to the Java varargs parameter.
     */
    @JvmStatic
    fun oAuthPermissionsApproved(account: GoogleSignInAccount?, vararg scopes: Scope): Boolean {
        return GoogleSignIn.hasPermissions(account, *scopes)
    }

    /**
     * Returns the height from the latest day found in the TYPE_HEIGHT dataset, or null when the
     * dataset is missing or has no points. Days are whole days since the epoch, and the comparison
     * is strict. For points at days 19000 (1.70), 19000 (1.72) and 18990 (1.68), the first point
     * sets lastDay to 19000, the second does not exceed it and the third is older, so 1.70 is
     * returned.
     */
    @JvmStatic
    fun readHeightData(dataReadResponse: DataReadResponse): Value? {
        Log.d(TAG, "getHeightData: success " + dataReadResponse.dataSets)
        val dataSet = dataReadResponse.getDataSet(DataType.TYPE_HEIGHT)
        var lastDay: Long = 0
        var heightValue: Value? = null
        if (dataSet != null) {
            Log.d("ProfileFragment", "onHeightDataReceived: " + dataSet.dataPoints)
            for (dp in dataSet.dataPoints) {
                Log.d(TAG, "getHeightData: value = " + dp.getValue(Field.FIELD_HEIGHT) + " time = " + dp.getTimestamp(TimeUnit.DAYS))
                // Because lastDay starts at 0, a point must fall after epoch day 0 to be picked at
                // all.
                if (dp.getTimestamp(TimeUnit.DAYS) > lastDay) {
                    lastDay = dp.getTimestamp(TimeUnit.DAYS)
                    heightValue = dp.getValue(Field.FIELD_HEIGHT)
                }
            }
        }

        return heightValue
    }

    /**
     * Only logs the response. Each bucket is printed with its start time rendered through
     * Date.toString, and nothing is returned or stored.
     */
    @JvmStatic
    fun readStepData(dataReadResponse: DataReadResponse) {
        val buckets = dataReadResponse.buckets
        Log.d(TAG, "readStepData: buckets: $buckets")
        Log.d(TAG, "readStepData: datasets: " + dataReadResponse.dataSets)
        for (b in buckets) {
            val ts = Date(b.getStartTime(TimeUnit.MILLISECONDS)).toString()
            Log.d(TAG, "readStepData: bucket " + ts + ": " + b.dataSets)
        }
    }

    /**
     * Yields one NewHealthData per bucket that has a step value. A null response or null bucket
     * list gives an empty list. Days without data are left out rather than filled, so 7 daily
     * buckets with 2 empty days give 5 entries.
     */
    @JvmStatic
    fun parseStepData(dataReadResponse: DataReadResponse?): List<NewHealthData> {
        val htList = mutableListOf<NewHealthData>()

        if (dataReadResponse != null) {
            val buckets = dataReadResponse.buckets

            if (buckets != null) {
                for (b in buckets) {
                    try {
                        // Any missing link in the chain (dataset, first point, steps value)
                        // becomes an exception that the empty catch swallows, so that bucket is
                        // skipped without a log line. Only the first data point of a bucket is
                        // read.
                        val steps = b.getDataSet(DataType.TYPE_STEP_COUNT_DELTA)?.dataPoints?.getOrNull(0)?.getValue(Field.FIELD_STEPS)?.asInt() ?: throw NullPointerException()
                        // The English locale keeps the yyyy-MM-dd digits and separators
                        // independent of the device language.
                        val date = DateHelper.formatDate(Date(b.getStartTime(TimeUnit.MILLISECONDS)), "yyyy-MM-dd", Locale.ENGLISH)
                        htList.add(NewHealthData(steps.toDouble(), date))
                    } catch (e: Exception) {
                    }
                }
            }
        }

        Log.d(TAG, "parseStepData: $htList")
        return htList
    }

    /**
     * Chooses the response shape by type. Weight, heart rate and body fat are read from the raw
     * dataset with per-point timestamps; every other type is read from buckets. The caller's read
     * request must match: for example TYPE_WEIGHT needs a dataset in the response, while
     * AGGREGATE_CALORIES_EXPENDED needs buckets.
     */
    @JvmStatic
    fun parseHealthData(dataReadResponse: DataReadResponse?, dataType: DataType, field: Field): List<NewHealthData> =
            if (dataType == DataType.TYPE_WEIGHT || dataType == DataType.TYPE_HEART_RATE_BPM || dataType == DataType.TYPE_BODY_FAT_PERCENTAGE)
                parseHealthDataFromDataset(dataReadResponse, dataType, field)
            else
                parseHealthDataFromBuckets(dataReadResponse, dataType, field)

    /**
     * Reads every point of each bucket's activity summary, not just the first. One daily bucket
     * with walking and running points therefore yields two entries that share the same date.
     * Duration is the raw FIELD_DURATION value, in milliseconds, converted to Double without
     * rescaling.
     */
    @JvmStatic
    fun parseActivityData(dataReadResponse: DataReadResponse?): List<NewActivityData> {
        val actList = mutableListOf<NewActivityData>()

        if (dataReadResponse != null) {
            val buckets = dataReadResponse.buckets

            if (buckets != null) {
                for (b in buckets) {
                    b.getDataSet(DataType.AGGREGATE_ACTIVITY_SUMMARY)?.dataPoints?.let { listOfDataPoints ->
                        for (dp in listOfDataPoints) {
                            Log.d(TAG, "parseActivityDataFromBuckets: $dp")
                            // A point missing any of the three fields throws on getValue or asInt.
                            // It is logged and skipped while the other points of the bucket are
                            // kept.
                            try {
                                val duration = dp.getValue(Field.FIELD_DURATION).asInt()
                                val date = DateHelper.formatDate(Date(b.getStartTime(TimeUnit.MILLISECONDS)), "yyyy-MM-dd", Locale.ENGLISH)
                                val activityCode = dp.getValue(Field.FIELD_ACTIVITY).asInt()
                                // The value stored in activeDuration is read from
                                // FIELD_NUM_SEGMENTS and becomes the fourth constructor argument.
                                val activeDuration = dp.getValue(Field.FIELD_NUM_SEGMENTS).asInt()
                                actList.add(NewActivityData(duration.toDouble(), date, activityCode, activeDuration))
                            } catch (e: Exception) {
                                Log.e(TAG, "parseHealthDataFromBuckets: ", e)
                            }
                        }
                    }
                }
            }
        }

        Log.d(TAG, "parseActivityData: $actList")
        return actList
    }

    /**
     * Generic form of parseStepData for any bucketed type and field. Values are read with asFloat,
     * so the field must hold a float value. Any failure while reading or formatting logs the error
     * and drops only that bucket.
     */
    @JvmStatic
    fun parseHealthDataFromBuckets(dataReadResponse: DataReadResponse?, dataType: DataType, field: Field): List<NewHealthData> {
        val htList = mutableListOf<NewHealthData>()

        if (dataReadResponse != null) {
            val buckets = dataReadResponse.buckets

            if (buckets != null) {
                for (b in buckets) {
                    Log.d(TAG, "parseHealthDataFromBuckets: $b")
                    try {
                        // Only the first data point of each bucket is used; later points in the
                        // same bucket are ignored.
                        val value = b.getDataSet(dataType)?.dataPoints?.getOrNull(0)?.getValue(field) ?: throw NullPointerException()

                        val htValue = value.asFloat().toDouble()
                        val date = DateHelper.formatDate(Date(b.getStartTime(TimeUnit.MILLISECONDS)), "yyyy-MM-dd", Locale.ENGLISH)
                        htList.add(NewHealthData(htValue, date))
                    } catch (e: Exception) {
                        Log.e(TAG, "parseHealthDataFromBuckets: ", e)
                    }
                }
            }
        }

        Log.d(TAG, "parseHealthData: $htList")
        return htList
    }

    /**
     * Yields one entry per data point, dated by the point's own timestamp. Two weigh-ins on the
     * same day therefore produce two entries with the same yyyy-MM-dd string; nothing is merged or
     * averaged.
     */
    @JvmStatic
    fun parseHealthDataFromDataset(dataReadResponse: DataReadResponse?, dataType: DataType, field: Field): List<NewHealthData> {
        val htList = mutableListOf<NewHealthData>()

        if (dataReadResponse != null) {
            val dataset = dataReadResponse.getDataSet(dataType)

            if (dataset != null) {
                val listOfDataPoints = dataset.dataPoints

                if (listOfDataPoints != null) {
                    for (dp in listOfDataPoints) {
                        Log.d(TAG, "parseHealthDataFromDataset: $dp")
                        try {
                            // A null point, or a point without the field, throws here and is
                            // logged and skipped like any other failure.
                            val value = dp?.getValue(field) ?: throw NullPointerException()
                            val htValue = value.asFloat().toDouble()
                            val date = DateHelper.formatDate(Date(dp.getTimestamp(TimeUnit.MILLISECONDS)), "yyyy-MM-dd", Locale.ENGLISH)
                            htList.add(NewHealthData(htValue, date))

                        } catch (e: Exception) {
                            Log.e(TAG, "parseHealthDataFromDataset: ", e)
                        }
                    }
                }
            }
        }

        Log.d(TAG, "parseHealthData: $htList")
        return htList
    }

    /**
     * Produces a full-width line chart, 600 px tall, with 10 px margins except at the bottom. The
     * label-list LineData constructor and Entry(value, index) pair each entry's integer index with
     * the string at that position in dateArray, so index 3 is drawn under dateArray[3].
     */
    private fun createLineChart(context: Context, entryValues: ArrayList<Entry>, dateArray: ArrayList<String>): LineChart {
        val lineChart = LineChart(context)

        lineChart.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600).apply {
            setMargins(10, 10, 10, 0)
        }

        // The empty set label is never shown because the legend is disabled below; point values
        // are hidden and only touch highlighting is drawn.
        val lineDataSet = LineDataSet(entryValues, "").apply {
            setDrawValues(false)
            setDrawHighlightIndicators(true)
            color = ContextCompat.getColor(context, R.color.app_base_color)
        }

        lineChart.data = LineData(dateArray, lineDataSet).apply {
            setValueTextSize(9f)
        }
        lineChart.legend.let { legend ->
            legend.isEnabled = false
        }

        lineChart.xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        lineChart.setDoubleTapToZoomEnabled(true)

        lineChart.apply {
            val xAxis = this@apply.xAxis
            xAxis.setDrawLabels(true)
            val axisLeft = this@apply.axisLeft
            axisLeft.setDrawLabels(true)
            // Only the bottom x axis and the left y axis carry labels; the right axis keeps its
            // line but no text.
            val axisRight = this@apply.axisRight
            axisRight.setDrawLabels(false)
            this@apply.setDrawGridBackground(false)
            this@apply.setDescription("")
            setDrawBorders(true)
            setBorderColor(ContextCompat.getColor(context, R.color.white))
        }

        return lineChart
    }

    /**
     * Builds a bar chart with the same size and margins as the line chart; the layout and axis
     * settings below are fixed and do not depend on the data.
     */
    private fun createBarChart(context: Context?, entryValues: ArrayList<BarEntry>, dateArray: ArrayList<String>): BarChart {
        val barChart = BarChart(context)

        barChart.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600).apply {
            setMargins(10, 10, 10, 0)
        }

        with(barChart) {
            setDrawBarShadow(false)
            setDrawValueAboveBar(true)
            setDescription("")
            // Value labels are drawn only while the visible entry count is below this limit, so 0
            // keeps them hidden for any number of bars.
            setMaxVisibleValueCount(0)
            setPinchZoom(false)
            setDrawGridBackground(false)
        }

        with(barChart.xAxis) {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            setSpaceBetweenLabels(2)
        }

        // Both y axes start at 0, so bars always measure from zero, and each keeps 15 percent
        // headroom above the tallest bar. Eight labels are requested without being forced.
        with(barChart.axisLeft) {
            setLabelCount(8, false)
            setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            spaceTop = 15f
            setAxisMinValue(0f)
        }

        with(barChart.axisRight) {
            setDrawGridLines(false)
            setLabelCount(8, false)
            spaceTop = 15f
            setAxisMinValue(0f) // allow 0 even if min value is > 0
        }

        with(barChart.legend) {
            position = Legend.LegendPosition.BELOW_CHART_LEFT
            form = Legend.LegendForm.SQUARE
            formSize = 9f
            textSize = 11f
            xEntrySpace = 4f
        }

        val barDataSet = BarDataSet(entryValues, "")
        // 35 percent of each x slot is left empty between bars.
        barDataSet.setBarSpacePercent(35f)
        val dataSets = ArrayList<IBarDataSet>().apply { add(barDataSet) }
        val data = BarData(dateArray, dataSets)

        data.setValueTextSize(10f)
        barChart.data = data
        return barChart
    }

    /**
     * Builds a donut chart 800 px tall: a white hole at 50 percent of the radius ringed by a
     * translucent white circle at 55 percent, with the localized activities string in the center.
     */
    private fun createPieChart(context: Context?, entryValues: ArrayList<Entry>, activityArray: ArrayList<String>): PieChart {
        val pieChart = PieChart(context)

        pieChart.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800).apply {
            setMargins(10, 10, 10, 0)
        }

        with(pieChart) {
            // set center text
            setCenterText(context?.getString(R.string.activities))
            setCenterTextSize(10f)
            setDescription("")
            setExtraOffsets(5f, 5f, 5f, 5f)
            dragDecelerationFrictionCoef = 0.95f
            isDrawHoleEnabled = true
            setHoleColor(Color.WHITE)
            setTransparentCircleColor(Color.WHITE)
            setTransparentCircleAlpha(110)
            holeRadius = 50f
            transparentCircleRadius = 55f
            setDrawCenterText(true)
            rotationAngle = 0f
            isRotationEnabled = true
            setHighlightPerTapEnabled(true)

        }
        // create a pie chart data set and edit the data
        val pieDataSet = PieDataSet(entryValues, "")
        pieDataSet.sliceSpace = 0f
        pieDataSet.selectionShift = 5f
        // The three templates plus holo blue form one palette. Slices take colors by index and
        // wrap around when there are more slices than colors.
        val colors = ArrayList<Int>()
        // colors from ColorTemplate
        for (c in ColorTemplate.JOYFUL_COLORS) {
            colors.add(c)
        }
        for (c in ColorTemplate.COLORFUL_COLORS) {
            colors.add(c)
        }
        for (c in ColorTemplate.PASTEL_COLORS) {
            colors.add(c)
        }
        colors.add(ColorTemplate.getHoloBlue())
        pieDataSet.colors = colors

        val data = PieData(activityArray, pieDataSet).apply {
            // Slice values print as whole minutes, truncated by toInt; 12.9 would show as "12
            // min.".
            setValueFormatter(ValueFormatter { value, _, _, _ -> "${value.toInt()} min." })
            setValueTextSize(11f)
            setValueTextColor(Color.WHITE)
        }
        pieChart.data = data

        val legend = pieChart.legend.apply {
            position = Legend.LegendPosition.ABOVE_CHART_RIGHT
            setDirection(Legend.LegendDirection.LEFT_TO_RIGHT)
        }

        return pieChart
    }

    /**
     * Adds one entry per data point. A point without the field plots as 0, and the value must
     * parse from its text form as a float; there is no try here, so a failure propagates to the
     * caller. Labels use the device locale, so month names follow the system language.
     */
    @JvmStatic
    fun getLineChartFromDataset(context: Context, dataReadResponse: DataReadResponse?, dataType: DataType, field: Field): LineChart? {
        val entryValues = ArrayList<Entry>()
        val dateArray = ArrayList<String>()
        var idx: Int

        if (dataReadResponse != null) {
            val dataset = dataReadResponse.getDataSet(dataType)
            if (dataset != null) {
                val listOfDataPoints = dataset.dataPoints

                if (listOfDataPoints != null) {
                    idx = 0

                    for (dp in listOfDataPoints) {
                        val value = dp?.getValue(field)?.toString()
                        val timestamp = dp.getTimestamp(TimeUnit.MILLISECONDS)

                        entryValues.add(Entry(value?.toFloat() ?: 0F, idx))

                        val date = DateHelper.formatDate(Date(timestamp), "MMM dd", Locale.getDefault())
                        dateArray.add(date)

                        idx++
                    }
                }
            }
        }
        // Returning null instead of an empty chart lets callers skip adding a view when there is
        // no data.
        return if (entryValues.size == 0) null else createLineChart(context, entryValues, dateArray)
    }

    /**
     * Unlike the bucket parsers, this plots every bucket, and an empty bucket becomes a 0 point.
     * Seven daily buckets with no data on day 3 give seven points, the third at 0. A
     * ParseException while formatting gives an empty label, so that bucket still gets a label
     * slot.
     */
    @JvmStatic
    fun getLineChartFromBuckets(context: Context, dataReadResponse: DataReadResponse?, dataType: DataType, field: Field): LineChart? {
        val entryValues = ArrayList<Entry>()
        val dateArray = ArrayList<String>()
        var idx: Int

        if (dataReadResponse != null) {
            val buckets = dataReadResponse.buckets
            if (buckets != null) {
                idx = 0
                for (b in buckets) {
                    val value = b.getDataSet(dataType)?.dataPoints?.getOrNull(0)?.getValue(field)?.toString()
                    val timestamp = b.getStartTime(TimeUnit.MILLISECONDS)

                    entryValues.add(Entry(value?.toFloat() ?: 0F, idx))

                    val date = try {
                        DateHelper.formatDate(Date(timestamp), "MMM dd",
                                Locale.getDefault())
                    } catch (e: ParseException) {
                        ""
                    }

                    dateArray.add(date)
                    idx++
                }
            }
        }

        return if (entryValues.size == 0) null else createLineChart(context, entryValues, dateArray)
    }

    /**
     * Each point is wrapped in its own try, and idx advances even when a point fails. With three
     * points where the second fails, the entries sit at indexes 0 and 2.
     */
    @JvmStatic
    fun getBarChartFromDataset(context: Context, dataReadResponse: DataReadResponse?, dataType: DataType, field: Field): BarChart? {
        val entryValues = ArrayList<BarEntry>()
        val dateArray = ArrayList<String>()

        var idx: Int

        if (dataReadResponse != null) {
            val dataset = dataReadResponse.getDataSet(dataType)
            if (dataset != null) {
                val listOfDataPoints = dataset.dataPoints

                if (listOfDataPoints != null) {
                    idx = 0
                    for (dp in listOfDataPoints) {
                        try {
                            val value = dp?.getValue(field)?.toString()
                            val timestamp = dp.getTimestamp(TimeUnit.MILLISECONDS)
                            entryValues.add(BarEntry(value?.toFloat() ?: 0F, idx))
                            val date = DateHelper.formatDate(Date(timestamp), "MMM dd",
                                    Locale.getDefault())
                            // put date on x-axis
                            dateArray.add(date)
                        } catch (e: Exception) {
                            Log.e(TAG, "getBarChartFromDataset: ", e)
                        }
                        idx++
                    }
                }
            }
        }

        return if (entryValues.size == 0) null else createBarChart(context, entryValues, dateArray)
    }

    /**
     * Bucket version of the bar builder. Buckets without data become 0-height bars, and idx
     * advances past any bucket whose processing throws.
     */
    @JvmStatic
    fun getBarChartFromBuckets(context: Context, dataReadResponse: DataReadResponse?, dataType: DataType, field: Field): BarChart? {
        val entryValues = ArrayList<BarEntry>()
        val dateArray = ArrayList<String>()
        var idx: Int

        if (dataReadResponse != null) {
            val buckets = dataReadResponse.buckets

            if (buckets != null) {
                idx = 0
                for (b in buckets) {
                    try {
                        val value = b.getDataSet(dataType)?.dataPoints?.getOrNull(0)?.getValue(field)?.toString()
                        val timestamp = b.getStartTime(TimeUnit.MILLISECONDS)

                        entryValues.add(BarEntry(value?.toFloat() ?: 0F, idx))

                        val date = DateHelper.formatDate(Date(timestamp), "MMM dd",
                                Locale.getDefault())
                        // put date on x-axis
                        dateArray.add(date)
                    } catch (e: Exception) {
                        Log.e(TAG, "getBarChartFromDataset: ", e)
                    }
                    idx++
                }
            }
        }

        return if (entryValues.isEmpty()) null else createBarChart(context, entryValues, dateArray)
    }

    /**
     * Charts the app's own StepData list. A null value plots as 0, and a null list or a list whose
     * entries all fail returns null. The index advances after a failed item too, so later points
     * keep their list positions.
     */
    @JvmStatic
    fun getStepSummaryChart(context: Context, stepData: List<StepData>?): LineChart? {
        val entryValues = ArrayList<Entry>()
        val dateArray = ArrayList<String>()

        stepData?.let {
            var idx = 0
            for (data in it) {
                try {
                    val date = data.date
                    val value = data.value
                    entryValues.add(Entry(value?.toFloat() ?: 0F, idx))
                    // Dates are tried first as plain days, then as full timestamps, then the raw
                    // string (or empty), so every added entry also gets a label.
                    val label = try {
                        DateHelper.prettify(date, "yyyy-MM-dd", "MMM dd")
                    } catch (e: java.text.ParseException) {
                        try {
                            DateHelper.prettify(date, "yyyy-MM-dd HH:mm:ss", "MMM dd")
                        } catch (e: java.text.ParseException) {
                            data.date ?: ""
                        }
                    }
                    dateArray.add(label)
                } catch (e: Exception) {
                    Log.e(TAG, "getStepSummaryChart: ", e)
                }
                idx++
            }
        }

        return if (entryValues.isEmpty()) null else createLineChart(context, entryValues, dateArray)
    }

    /**
     * Same value handling and label fallback as getStepSummaryChart, applied to HealthData and
     * drawn as a line.
     */
    @JvmStatic
    fun getLineChartFromHealthData(context: Context, healthData: List<HealthData>?): LineChart? {
        val entryValues = ArrayList<Entry>()
        val dateArray = ArrayList<String>()
        healthData?.let {
            var i = 0
            for (data in it) {
                try {
                    val date = data.date
                    val value = data.value
                    entryValues.add(Entry(value?.toFloat() ?: 0F, i))
                    val label = try {
                        DateHelper.prettify(date, "yyyy-MM-dd", "MMM dd")
                    } catch (e: java.text.ParseException) {
                        try {
                            DateHelper.prettify(date, "yyyy-MM-dd HH:mm:ss", "MMM dd")
                        } catch (e: java.text.ParseException) {
                            data.date ?: ""
                        }
                    }
                    dateArray.add(label)
                } catch (e: Exception) {
                    Log.e(TAG, "getLineChartFromHealthData: ", e)
                }
                i++
            }
        }
        return if (entryValues.isEmpty()) null else createLineChart(context, entryValues, dateArray)
    }

    /**
     * Bar counterpart of getLineChartFromHealthData. Indexing, null handling and label fallback
     * are the same.
     */
    @JvmStatic
    fun getBarChartFromHealthData(context: Context, healthData: List<HealthData>?): BarChart? {
        val entryValues = ArrayList<BarEntry>()
        val dateArray = ArrayList<String>()
        healthData?.let {
            var i = 0
            for (data in it) {
                try {
                    val date = data.date
                    val value = data.value
                    entryValues.add(BarEntry(value?.toFloat() ?: 0F, i))
                    val label = try {
                        DateHelper.prettify(date, "yyyy-MM-dd", "MMM dd")
                    } catch (e: java.text.ParseException) {
                        try {
                            DateHelper.prettify(date, "yyyy-MM-dd HH:mm:ss", "MMM dd")
                        } catch (e: java.text.ParseException) {
                            data.date ?: ""
                        }
                    }
                    dateArray.add(label)
                } catch (e: Exception) {
                    Log.e(TAG, "getBarChartFromHealthData: ", e)
                }
                i++
            }
        }

        return if (entryValues.isEmpty()) null else createBarChart(context, entryValues, dateArray)
    }

    /**
     * Builds an activity pie from one bucket's summary. Durations are turned into whole minutes
     * and STILL is skipped. Codes missing from activities are labeled with their number. Points
     * whose fields fail to read are dropped without a log. A failure inside createPieChart is
     * reported to Crashlytics and gives null.
     */
    @JvmStatic
    fun getActivitySummaryChart(context: Context?, bucket: Bucket?): PieChart? {
        val entryValues = ArrayList<Entry>()
        val activityArray = ArrayList<String>()
        if (bucket != null) {
            bucket.getDataSet(DataType.AGGREGATE_ACTIVITY_SUMMARY)?.dataPoints?.let { listOfDataPoints ->
                var i = 0
                for (dp in listOfDataPoints) {
                    try {
                        val activityCode = dp.getValue(Field.FIELD_ACTIVITY).asInt()
                        // Integer division truncates milliseconds to whole minutes: 150000 ms
                        // gives 2, and anything under 60000 ms gives a 0-minute slice that is
                        // still added.
                        val activeDuration = dp.getValue(Field.FIELD_DURATION).asInt() / 60000

                        // time spent still is left out of the chart
                        if (activityCode != DetectedActivity.STILL) {
                            entryValues.add(Entry(activeDuration.toFloat(), i))
                            activityArray.add(activities[activityCode] ?: activityCode.toString())
                            i++
                        }
                    } catch (e: Exception) {
                        // ignored
                    }
                    // The index counts only added slices, so slice indexes match label positions.
                }
            }
        }

        Log.d(TAG, "getActivitySummaryChart: entryvalues: $entryValues \n $activityArray")

        var pieChart: PieChart? = null

        if (entryValues.isEmpty()) {
            return null
        }

        try {
            pieChart = createPieChart(context, entryValues, activityArray)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(Throwable("Error creating pie chart from Fit Activity data", e))
        }
        return pieChart
    }

    /**
     * Same pie built from the app's ActivityData list. An item without a duration throws, is
     * logged and is skipped. An item with a null type is kept rather than treated as STILL, and
     * because toString on a null Int? yields "null", it is labeled "null".
     */
    @JvmStatic
    fun getActivitySummaryChart(context: Context, bucket: List<ActivityData>?): PieChart? {
        val entryValues = ArrayList<Entry>()
        val activityArray = ArrayList<String>()
        if (bucket != null) {
            var i = 0
            for (data in bucket) {
                try {
                    val activityCode = data.type

                    // For example, a duration of 5400000 gives 90 minutes. The division runs after
                    // toInt, so any fractional part is dropped first.
                    val activeDuration = data.duration?.toInt()
                            ?.let { durationInMs ->
                                durationInMs / 60000
                            } ?: throw Exception()
                    if (activityCode == null || activityCode != DetectedActivity.STILL) {
                        entryValues.add(Entry(activeDuration.toFloat(), i))
                        activityArray.add(activityCode?.let { activities[it] } ?: activityCode.toString())
                        i++
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "getActivitySummaryChart: ", e)
                }
                // The index counts only added slices.
            }
        }

        Log.d(TAG, "getActivitySummaryChart: entryvalues: $entryValues \n $activityArray")

        var pieChart: PieChart? = null

        if (entryValues.isEmpty()) {
            return null
        }

        try {
            pieChart = createPieChart(context, entryValues, activityArray)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(Throwable("Error creating pie chart from FitSW data", e))
        }
        return pieChart
    }

    fun validActivityBucket(bucket: Bucket?): Boolean {
        return bucket != null &&
                bucket.getDataSet(DataType.AGGREGATE_ACTIVITY_SUMMARY)?.dataPoints?.let { listOfDataPoints ->
                    !(listOfDataPoints.isEmpty() || listOfDataPoints.size == 1 && listOfDataPoints[0].getValue(Field.FIELD_ACTIVITY).asInt() == DetectedActivity.STILL)
                } ?: false
    }

    /**
     * Built once on first access. It maps DetectedActivity codes to slice labels; a code missing
     * here falls back to its number in the pie builders.
     */
    val activities: Map<Int, String> by lazy {
        mapOf(
                DetectedActivity.IN_VEHICLE to "in vehicle",
                DetectedActivity.ON_BICYCLE to "on bicycle",
                DetectedActivity.ON_FOOT to "on foot",
                DetectedActivity.TILTING to "(tilting)",
                DetectedActivity.WALKING to "walking",
                DetectedActivity.STILL to "still",
                DetectedActivity.UNKNOWN to "unknown",
                DetectedActivity.RUNNING to "running"
        )
    }
}
