/*
 * Shows the user's fitness data on one screen: a step total and chart, a day-by-day activity pie
 * chart, and body fat, calories, heart rate and weight cards. onCreate first fills the step views
 * from results already cached on the GoogleUtil instance. It then sets up the cards and calls
 * loadData, which starts every query. Each query's success listener fills, shows or hides its own
 * card when the response arrives, so cards fill in no fixed order. Activity days are paged with
 * Next and Previous through activityBuckets and activityIndex, and each day's chart is cached in
 * activityChartMap. Weight is shown in pounds only if userPrefs has arrived before the weight
 * response.
 */
package com.evberio.fitsw.activity.healthdata

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.github.mikephil.charting.charts.PieChart
import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.Value
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.api.services.people.v1.model.Person
import com.evberio.fitsw.R
import com.evberio.fitsw.activity.base.BaseActivity
import com.evberio.fitsw.databinding.ActivityHealthDataBinding
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.revamped.user.UserPreferences
import com.evberio.fitsw.utils.DateHelper
import com.evberio.fitsw.utils.PrefManager
import com.evberio.fitsw.utils.googlehelpers.BodyFatPercentQuery
import com.evberio.fitsw.utils.googlehelpers.FitHelper
import com.evberio.fitsw.utils.googlehelpers.GoogleUtil
import com.evberio.fitsw.utils.googlehelpers.HeartRateQuery
import com.evberio.fitsw.utils.googlehelpers.WeightQuery
import com.evberio.fitsw.viewmodel.user.SettingsViewModel
import java.text.DecimalFormat
import java.text.ParseException
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Receives step results from GoogleUtil through the GoogleUtilListener callbacks and handles
 * clicks on the weight, body fat and heart rate cards through onClick.
 */
class HealthDataActivity : BaseActivity(), GoogleUtil.GoogleUtilListener, View.OnClickListener {

    private val context = this
    private lateinit var binding: ActivityHealthDataBinding
    /**
     * Besides running the queries, this instance holds aggregateSteps and dailySteps, which
     * onCreate reads before any new query has returned.
     */
    private val ggl = GoogleUtil.getInstance()
    private var user: User? = null
    /**
     * Stays null until the settings LiveData emits a value, and while it is null weight is shown
     * in kilograms.
     */
    private var userPrefs: UserPreferences? = null
    private lateinit var settingsViewModel: SettingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityHealthDataBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initToolbar(getString(R.string.health_data), null)
        initBackButton()

        val pref = PrefManager.getInstance(this)
        user = pref.user

        settingsViewModel = ViewModelProvider(this).get(SettingsViewModel::class.java)
        // Only non-null emissions replace userPrefs, so a later null keeps the last known
        // preferences.
        settingsViewModel.userPreferences.observe(this) { prefs ->
            if (prefs != null) {
                userPrefs = prefs
            }
        }

        // Shows cached step results at once; onTodayStepDataRetrieved and
        // onAggregateStepDataRetrieved replace them when fresh data arrives.
        if (ggl.aggregateSteps != null) {
            showAggregateStepData(ggl.aggregateSteps!!)
        }

        if (ggl.dailySteps != null) {
            binding.stepSummaryLayout.tvCount.text = ggl.dailySteps!!.asInt().toString()
        }

        // Labels and click listeners are set before loadData starts any query, so the response
        // handlers find the cards ready.
        initCards()
        loadData()
    }

    private fun initCards() {
        binding.bodyFatCL.setOnClickListener(this)
        binding.weightCL.setOnClickListener(this)
        binding.heartRateCL.setOnClickListener(this)

        binding.weightSummaryLayout.tvDataTypeLabel.text = getString(R.string.weight)
        binding.weightSummaryLayout.tvCount.isGone = true
        binding.weightSummaryLayout.tvCountLabel.isGone = true

        binding.bodyFatSummaryLayout.tvDataTypeLabel.text = getString(R.string.body_fat)
        binding.bodyFatSummaryLayout.tvCount.isGone = true
        binding.bodyFatSummaryLayout.tvCountLabel.isGone = true

        binding.heartRateSummaryLayout.tvDataTypeLabel.text = getString(R.string.heart_rate)
        binding.heartRateSummaryLayout.tvCount.isGone = true
        binding.heartRateSummaryLayout.tvCountLabel.isGone = true
    }

    /**
     * Reuses the chart cached for this bucket, or builds one and caches it. When FitHelper returns
     * null, an empty PieChart is cached in its place, so the helper is called only once per
     * bucket.
     */
    private fun updateActivityCard(bucket: Bucket) {
        Log.d("HealthDataActivity", "updateActivityCard: $bucket")

        var activityPieChart = activityChartMap[bucket]
        if (activityPieChart == null) {
            activityPieChart = FitHelper.getActivitySummaryChart(context, bucket) ?: PieChart(context)
            activityChartMap[bucket] = activityPieChart
        }

        // Shows the bucket's start time as "MMM dd" in the default locale, for example "Mar 03".
        // If a ParseException is thrown, the raw Date.toString() is shown instead.
        try {
            binding.activitySummaryLayout.tvDate.text = DateHelper.formatDate(Date(
                bucket.getStartTime(TimeUnit.MILLISECONDS)
            ),
            "MMM dd", Locale.getDefault())
        } catch (e: ParseException) {
            binding.activitySummaryLayout.tvDate.text =
                Date(bucket.getStartTime(TimeUnit.MILLISECONDS)).toString()
        }

        // A cached chart may still be attached to this frame from an earlier display, and a view
        // that already has a parent cannot be added again, so the frame is cleared first.
        binding.activitySummaryLayout.graphFrame.removeAllViews()
        binding.activitySummaryLayout.graphFrame.addView(activityPieChart)
    }

    private fun loadData() {
        ggl.getTodaysGoogleStepData(this, this)
        ggl.getGoogleStepData(this, this)

        // Next moves toward newer days and stops at the last index. With 3 buckets and
        // activityIndex at 2, a click does nothing.
        binding.activitySummaryLayout.btnNext.setOnClickListener {
            Log.d("HealthDataActivity", "loadData: $activityIndex ${activityBuckets.lastIndex}")
            if (activityBuckets.isNotEmpty() && activityIndex < activityBuckets.lastIndex) {
                activityIndex++
                updateActivityCard(activityBuckets[activityIndex])
            }
        }

        binding.activitySummaryLayout.btnPrevious.setOnClickListener {
            Log.d("HealthDataActivity", "loadData: $activityIndex ${activityBuckets.lastIndex}")
            // Previous moves toward older days and stops at index 0.
            if (activityBuckets.isNotEmpty() && activityIndex > 0) {
                activityIndex--
                updateActivityCard(activityBuckets[activityIndex])
            }
        }

        // If getActivityData returns null, no listener is attached and the activity card keeps its
        // layout default. The list is cleared before refilling so repeated loads don't add the
        // same days twice.
        ggl.getActivityData(this, this)?.addOnSuccessListener { response ->
            activityBuckets.clear()

            response?.buckets?.forEach {
                val dataSet = it.getDataSet(DataType.AGGREGATE_ACTIVITY_SUMMARY)
                val points = dataSet?.dataPoints

                // A bucket is kept only if its activity summary has data points and
                // FitHelper.validActivityBucket accepts it.
                if (!points.isNullOrEmpty() && FitHelper.validActivityBucket(it)) {
                    activityBuckets.add(it)
                }
            }

            if (activityBuckets.isEmpty()) {
                binding.activitySummaryLayout.activitySummaryLayout.isGone = true
            } else {
                binding.activitySummaryLayout.activitySummaryLayout.isVisible = true
                // Paging starts at the newest day. With 5 buckets the index becomes 4, and the
                // first Previous click moves it to 3.
                activityIndex = activityBuckets.lastIndex

                updateActivityCard(activityBuckets.last())
            }
        }

        ggl.getBodyFatPercentData(this, this)?.addOnSuccessListener { response ->
            Log.d("HealthDataActivity", "loadData body fat successful: $response")

            // The data set is chosen by the first data type of the query, and `!!` throws if that
            // type list is null. The card is hidden when there are no points. Otherwise it shows
            // the percentage of the last point as Value.toString() gives it.
            val dataSet = response.getDataSet(BodyFatPercentQuery().type?.get(0)!!)
            if (dataSet.dataPoints.isNullOrEmpty()) {
                binding.cardBodyFatPercent.isGone = true
            } else {
                binding.cardBodyFatPercent.isVisible = true

                binding.tvBodyFatCount.text = response.getDataSet(
                    BodyFatPercentQuery().type?.get(
                        0
                    )!!
                ).dataPoints?.last()?.getValue(Field.FIELD_PERCENTAGE)?.toString()
                    ?: ""
            }

            // Summary cards show a chart only, so the count views are hidden again each time a
            // response arrives.
            binding.bodyFatSummaryLayout.tvDataTypeLabel.text = getString(R.string.body_fat)
            binding.bodyFatSummaryLayout.tvCount.isGone = true
            binding.bodyFatSummaryLayout.tvCountLabel.isGone = true

            binding.bodyFatSummaryLayout.graphFrame.removeAllViews()

            // The frame was cleared above, so a null chart leaves it empty instead of showing an
            // old chart.
            val chart = FitHelper.getLineChartFromDataset(context,
                response,
                DataType.TYPE_BODY_FAT_PERCENTAGE,
                Field.FIELD_PERCENTAGE
            )

            if (chart != null) {
                binding.bodyFatSummaryLayout.graphFrame.addView(chart)
            }
        }

        // The calories card is never hidden. Its chart is built from the response buckets, while
        // body fat, heart rate and weight charts are built from a data set.
        ggl.getCaloriesBurnedData(this, this)?.addOnSuccessListener { response ->
            Log.d("HealthDataActivity", "loadData calories successful: $response")

            binding.caloriesSummaryLayout.tvDataTypeLabel.text = getString(R.string.calories)
            binding.caloriesSummaryLayout.tvCount.isGone = true
            binding.caloriesSummaryLayout.tvCountLabel.isGone = true

            binding.caloriesSummaryLayout.graphFrame.removeAllViews()

            val chart = FitHelper.getBarChartFromBuckets(context,
                response,
                DataType.TYPE_CALORIES_EXPENDED,
                Field.FIELD_CALORIES
            )

            if (chart != null) {
                binding.caloriesSummaryLayout.graphFrame.addView(chart)
            }
        }

        ggl.getHeartRateData(this, this)?.addOnSuccessListener { response ->
            Log.d("HealthDataActivity", "loadData bpm successful: $response")

            // The displayed BPM is the last point's value cut down to an integer, so 72.8 shows as
            // "72".
            val dataSet = response.getDataSet(HeartRateQuery().type?.get(0)!!)
            if (dataSet.dataPoints.isNullOrEmpty()) {
                binding.cardHeartRate.isGone = true
            } else {
                binding.cardHeartRate.isVisible = true

                binding.tvHeartRateCount.text = response.getDataSet(
                    HeartRateQuery().type?.get(
                        0
                    )!!
                ).dataPoints?.last()?.getValue(Field.FIELD_BPM)?.let {
                    it.asFloat().toInt().toString()
                } ?: ""
            }

            binding.heartRateSummaryLayout.graphFrame.removeAllViews()
            binding.heartRateSummaryLayout.tvDataTypeLabel.text = getString(R.string.heart_rate)
            binding.heartRateSummaryLayout.tvCount.isGone = true
            binding.heartRateSummaryLayout.tvCountLabel.isGone = true

            val chart = FitHelper.getBarChartFromDataset(context,
                response,
                HeartRateQuery().type?.get(0)!!,
                Field.FIELD_BPM
            )

            if (chart != null) {
                binding.heartRateSummaryLayout.graphFrame.addView(chart)
            }
        }

        ggl.getWeightData(this, this)?.addOnSuccessListener { response ->
            Log.d("HealthDataActivity", "loadData weight successful: $response")

            val dataSet = response.getDataSet(WeightQuery().type?.get(0)!!)
            if (dataSet.dataPoints.isNullOrEmpty()) {
                binding.cardWeight.isGone = true
            } else {
                binding.cardWeight.isVisible = true

                val weightPoint = response.getDataSet(
                    WeightQuery().type?.get(
                        0
                    )!!
                ).dataPoints?.last()?.getValue(Field.FIELD_WEIGHT)?.asFloat()

                // w is typed Any? so it can hold first the Float weight and then its formatted
                // String.
                var w: Any? = weightPoint
                var unit = "kg"

                if (userPrefs != null && w != null) {
                    // Only the exact value "imperial" switches to pounds; any other value keeps
                    // kilograms. For example, 70 kg × 2.20462 = 154.3234, which is shown as "154.3
                    // lbs".
                    if (userPrefs!!.measurement_system == "imperial") {
                        w = weightPoint!!.times(2.20462F)
                        unit = "lbs"
                    }
                }

                // The pattern "0.#" keeps at most one decimal and drops a trailing zero, so 70.0
                // shows as "70".
                val df = DecimalFormat("0.#")
                // If there is no weight value, w is null, formatting throws, the exception is
                // swallowed, w stays null and the text becomes "N/A".
                try {
                    w = df.format(w).toString()
                } catch (e: Exception) {
                    // no-op
                }

                binding.tvWeightCount.text = w?.let { "${it.toString()} $unit" } ?: "N/A"
            }

            binding.weightSummaryLayout.graphFrame.removeAllViews()
            binding.weightSummaryLayout.tvDataTypeLabel.text = getString(R.string.weight)
            binding.weightSummaryLayout.tvCount.isGone = true
            binding.weightSummaryLayout.tvCountLabel.isGone = true

            val chart = FitHelper.getLineChartFromDataset(context,
                response,
                WeightQuery().type?.get(0)!!,
                Field.FIELD_WEIGHT
            )

            if (chart != null) {
                binding.weightSummaryLayout.graphFrame.addView(chart)
            }
        }
    }

    /**
     * Called with the cached response from onCreate and again from the callback. Clearing the
     * frame first stops the second chart from being stacked on the first.
     */
    private fun showAggregateStepData(dataReadResponse: DataReadResponse) {
        binding.stepSummaryLayout.graphFrame.removeAllViews()

        val chart = FitHelper.getLineChartFromBuckets(context,
            dataReadResponse,
            DataType.TYPE_STEP_COUNT_DELTA,
            Field.FIELD_STEPS
        )

        if (chart != null) {
            binding.stepSummaryLayout.graphFrame.addView(chart)
        }
    }

    //GoogleUtil callbacks
    override fun onImportFinished(person: Person?, height: Value?) {
        //no-op
    }

    override fun onTodayStepDataRetrieved(steps: Value?) {
        // A null value shows "0" rather than leaving the count blank.
        binding.stepSummaryLayout.tvCount.text = steps?.asInt()?.toString() ?: 0.toString()
    }

    override fun onAggregateStepDataRetrieved(dataReadResponse: DataReadResponse) {
        showAggregateStepData(dataReadResponse)
    }

    /**
     * Each card click shows or hides that card's inner expandable layout. Views with any other id
     * are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.weightCL -> {
                if (binding.weightSummaryLayout.stepSummaryLayout.isVisible) {
                    binding.weightSummaryLayout.stepSummaryLayout.isGone = true
                } else {
                    binding.weightSummaryLayout.stepSummaryLayout.isVisible = true
                }
            }

            R.id.bodyFatCL -> {
                if (binding.bodyFatSummaryLayout.stepSummaryLayout.isVisible) {
                    binding.bodyFatSummaryLayout.stepSummaryLayout.isGone = true
                } else {
                    binding.bodyFatSummaryLayout.stepSummaryLayout.isVisible = true
                }
            }

            R.id.heartRateCL -> {
                if (binding.heartRateSummaryLayout.stepSummaryLayout.isVisible) {
                    binding.heartRateSummaryLayout.stepSummaryLayout.isGone = true
                } else {
                    binding.heartRateSummaryLayout.stepSummaryLayout.isVisible = true
                }
            }
        }
    }

    companion object {
        private const val TAG = "HealthDataActivity"
    }

    /**
     * When activityBuckets is not empty, this stays between 0 and lastIndex. The buttons change it
     * only within that range, and a reload resets it to the newest day.
     */
    private var activityIndex = 0
    private val activityBuckets = ArrayList<Bucket>()
    /**
     * Keyed by Bucket and never cleared, so charts from earlier loads stay in the map after
     * activityBuckets is refilled.
     */
    private val activityChartMap = HashMap<Bucket, PieChart>()
}
