/*
 * Builds a client dashboard that shows today's events, compliance pie charts for a weekly, monthly
 * or custom range, progress graphs with pictures, achievements, and Google fitness cards for
 * steps, activity, body fat, calories, heart rate and weight. ClientDashboardViewModel publishes
 * results through LiveData, and the observers set up in onViewCreated push each result into a
 * lazily created adapter or a rebuilt view group. Control starts in onStart, which calls getData
 * at once or after a pending token refresh emits. getData reloads the stored user, asks the view
 * model for user details and today's events, then reads cached Google data and requests fresh
 * data. When a client id arrives, the view model is asked for progress, pictures, achievements and
 * weekly compliance. Rx subscriptions share one CompositeDisposable, which is disposed in
 * onDestroy.
 */
package com.evberio.fitsw.fragment.dashboard

import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.Value
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.Task
import com.google.api.services.people.v1.model.Person
import com.google.firebase.messaging.RemoteMessage
import com.evberio.fitsw.BuildConfig
import com.evberio.fitsw.R
import com.evberio.fitsw.activity.base.BaseActivity
import com.evberio.fitsw.activity.base.HomeScreenActivity
import com.evberio.fitsw.activity.events.nutrition.NutritionDetailsActivity
import com.evberio.fitsw.activity.events.task.TaskDetailsActivity
import com.evberio.fitsw.activity.events.workout.WorkoutDetailsActivity
import com.evberio.fitsw.adapter.AchievementsAdapter
import com.evberio.fitsw.adapter.ClientDashboardEventAdapter
import com.evberio.fitsw.adapter.viewholder.ClientDashboardGraphAdapter
import com.evberio.fitsw.application.FitswApplication
import com.evberio.fitsw.databinding.FragmentClientDashboardBinding
import com.evberio.fitsw.fragment.app.ClientProgressFragment
import com.evberio.fitsw.fragment.app.GifDialogFragment
import com.evberio.fitsw.fragment.app.PictureFragment
import com.evberio.fitsw.fragment.base.BaseFragment
import com.evberio.fitsw.fragment.messages.MessagesFragment
import com.evberio.fitsw.fragment.utility.AchievementSharingDialogFragment
import com.evberio.fitsw.model.ClientOpenCompleteDashboard
import com.evberio.fitsw.model.GraphAssessment
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.achievements.Achievement
import com.evberio.fitsw.model.revamped.ApiResponse
import com.evberio.fitsw.model.revamped.Compliance
import com.evberio.fitsw.model.revamped.Nutrition
import com.evberio.fitsw.model.revamped.UserEvent
import com.evberio.fitsw.model.revamped.Workout
import com.evberio.fitsw.model.revamped.events.MultiEventData
import com.evberio.fitsw.network.NetworkService
import com.evberio.fitsw.utils.DateHelper
import com.evberio.fitsw.utils.PrefManager
import com.evberio.fitsw.utils.Utils
import com.evberio.fitsw.utils.googlehelpers.BodyFatPercentQuery
import com.evberio.fitsw.utils.googlehelpers.FitHelper
import com.evberio.fitsw.utils.googlehelpers.GoogleUtil
import com.evberio.fitsw.utils.googlehelpers.HeartRateQuery
import com.evberio.fitsw.utils.googlehelpers.WeightQuery
import com.evberio.fitsw.utils.zeroOrNull
import com.evberio.fitsw.viewmodel.app.ClientDashboardViewModel
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import kotlin.properties.Delegates

/**
 * Acts as the listener for its own adapters, the compliance date dialog and view clicks, so each
 * of those callbacks lands in a method below.
 */
class DashboardFragment : BaseFragment(), View.OnClickListener, ClientDashboardEventAdapter.ClientDashboardListener,
ClientDashboardGraphAdapter.GraphAdapterListener, DatePickerDialog.OnDateSetListener, AchievementsAdapter.Listener {

    private lateinit var viewModel: ClientDashboardViewModel
    var clientId: String? = null
    private val disposable = CompositeDisposable()
    private var eventAdapter: ClientDashboardEventAdapter? = null
    private var graphAdapter: ClientDashboardGraphAdapter? = null
    private var achievementsAdapter: AchievementsAdapter? = null
    /**
     * Set in createResources. Reading any of the three colours before that call throws
     * IllegalStateException, so chart building must run after onViewCreated.
     */
    private var colorBlue: Int by Delegates.notNull()
    private var colorRed: Int by Delegates.notNull()
    private var colorGreen: Int by Delegates.notNull()
    private lateinit var tf: Typeface
    var user: User? = null
    lateinit var binding: FragmentClientDashboardBinding
    /**
     * Holds buckets in response order, so the last entry is the newest. activityIndex is the
     * position of the bucket on screen, and the Next and Previous buttons move it within
     * 0..lastIndex.
     */
    private val activityBuckets = ArrayList<Bucket>() //Ordered bucket of activity summaries
    /**
     * Keyed by Bucket, so going back to a bucket already shown reuses its chart instead of
     * building it again.
     */
    private val activityChartMap = HashMap<Bucket, PieChart>() //Store already created charts
    private var activityIndex: Int = 0
    private lateinit var app: FitswApplication

    /**
     * Defaults to six days before now, so together with endDate (today) the custom range covers
     * seven calendar days. For example, if today is the 10th, the range is the 4th to the 10th.
     */
    private var startDate = Calendar.getInstance().apply { //6 days ago
        add(Calendar.DATE, -6)
    }.time
    private var endDate = Calendar.getInstance().time
    /**
     * Either "start" or "end". onClick sets it before opening the picker, and onDateSet writes the
     * chosen day into the matching field.
     */
    private var whichDate = "start"

    /**
     * Limits the high-five GIF to one showing per fragment instance, however many events are
     * completed.
     */
    private var highFiveShown = false

    internal val ggl = GoogleUtil.getInstance()

    /**
     * Updates the step summary card when Google step data arrives.
     * */
    private val googleUtilListener = object : GoogleUtil.GoogleUtilListener {
        override fun onTodayStepDataRetrieved(steps: Value?) {
            // A null step value is shown as 0 rather than left blank.
            binding.stepSummaryLayout.tvCount.text = (steps?.asInt() ?: 0).toString()
        }

        override fun onAggregateStepDataRetrieved(dataReadResponse: DataReadResponse?) {
            if (context != null && binding != null) {
                // The frame is cleared first so it never holds more than one chart. If the helper
                // returns null, the frame is left empty.
                binding.stepSummaryLayout.graphFrame.removeAllViews()
                FitHelper.getLineChartFromBuckets(context!!, dataReadResponse, DataType.TYPE_STEP_COUNT_DELTA, Field.FIELD_STEPS)?.let {
                    binding.stepSummaryLayout.graphFrame.addView(it)
                }
            }
        }

        // Left empty because the dashboard shows nothing from the import callback.
        override fun onImportFinished(person: Person?, height: Value?) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Reads the user stored under "user" by newInstance. getData later replaces it with
            // the user held in PrefManager.
            user = it.getParcelable("user")
        }
    }

    companion object {
        const val TAG = "DashboardFragment"
        /**
         * Request code passed to startActivityForResult for the workout, task and nutrition detail
         * screens alike.
         */
        const val DETAIL_WORKOUT_ACTIVITY = 300
        @JvmStatic
        fun newInstance(user: User?): DashboardFragment {
            val fragment = DashboardFragment()
            val bundle = Bundle().apply {
                putParcelable("user", user)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentClientDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        app = FitswApplication.get(context)
        // Must run before any chart is built, because createPieChart and updateWeeklyCompliance
        // read the colours and typeface set here.
        createResources()
        // Registers the radio listener before viewModel is assigned. This is safe because the
        // listener only runs on a later user selection.
        setUpCompliance()

        viewModel = ViewModelProvider(this).get(ClientDashboardViewModel::class.java)
        setUpObservers()
        // The logo is shown only for build flavors whose name does not contain that substring.
        if (!BuildConfig.FLAVOR.contains("fitsw")) {
            binding.ivLogo.visibility = View.VISIBLE
        }
        setOnClickListeners()
    }

    private fun createResources() {
        val res = resources
        // Typeface reused for the compliance labels and the pie chart values.
        tf = Typeface.createFromAsset(res.assets, "fonts/Poppins-Regular.ttf")
        colorBlue = ResourcesCompat.getColor(res, R.color.compliance_open, null)
        colorRed = ResourcesCompat.getColor(res, R.color.compliance_notmet, null)
        colorGreen = ResourcesCompat.getColor(res, R.color.compliance_complete, null)
    }

    private fun setUpCompliance() {
        // Both fields use the device's short date format, while requests use a fixed yyyy-MM-dd
        // form.
        binding.etStartCompliance.setText(
            DateFormat.getDateFormat(context)
                .format(startDate)
        )
        binding.etEndCompliance.setText(
            DateFormat.getDateFormat(context)
                .format(endDate)
        )
        binding.radioGroupCompliance.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.monthly -> {
                    binding.customTimeFrameLL.visibility = View.GONE
                    viewModel.getMonthlyCompliance(user)
                }
                R.id.weekly -> {
                    binding.customTimeFrameLL.visibility = View.GONE
                    viewModel.getWeeklyCompliance(user)
                }
                R.id.custom -> {
                    binding.customTimeFrameLL.visibility = View.VISIBLE
                    // Dates are sent as yyyy-MM-dd with Locale.ENGLISH so the digits stay ASCII
                    // whatever the device language. The 4th of March is sent with its month and
                    // day as 03-04.
                    viewModel.getComplianceInRange(
                        user,
                        DateHelper.formatDate(startDate, "yyyy-MM-dd", Locale.ENGLISH),
                        DateHelper.formatDate(endDate, "yyyy-MM-dd", Locale.ENGLISH)
                    )
                }
            }
        }
        binding.etStartCompliance.setOnClickListener(this)
        binding.etEndCompliance.setOnClickListener(this)
        binding.btnApplyComplianceDates.setOnClickListener(this)
    }

    private fun setUpObservers() {
        // Every observer is bound to viewLifecycleOwner, so updates stop once the view is
        // destroyed and no stale binding is touched.
        viewModel.loadingData?.observe(viewLifecycleOwner, { progress -> handleProgress(progress) })
        viewModel.clientIdLiveData.observe(viewLifecycleOwner) { cId ->
            clientId = cId
            // A null client id skips the four follow-up loads. Each non-null id triggers all four
            // loads again.
            cId?.apply {
                viewModel.getProgressData(user, this)
                viewModel.getPictures(user, this)
                viewModel.getAllAchievements(user)
                viewModel.getWeeklyCompliance(user)
            }
        }
        viewModel.multiEventDataLiveData.observe(viewLifecycleOwner) { data -> updateEventAdapter(data) }
        viewModel.complianceDataLiveData.observe(viewLifecycleOwner) { data -> updateWeeklyCompliance(data) }
        viewModel.progressDataLiveData.observe(viewLifecycleOwner) { data -> updateGraphAdapter(data) }
        viewModel.clientPicturesLiveData.observe(viewLifecycleOwner) { data -> graphAdapter?.loadPictures(data) }
        viewModel.achievementsLiveData.observe(viewLifecycleOwner) { achievements -> updateAchievementsAdapter(achievements) }

        val application = FitswApplication.get(activity)
        // Each push message refreshes the unread badge from the stored count, and an error hides
        // the badge. The subscription is stored in the shared disposable from onSubscribe.
        application.fcmSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<RemoteMessage> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }

                override fun onNext(remoteMessage: RemoteMessage) {
                    updateNewMessageBadge()
                }

                override fun onError(e: Throwable) {
                    binding.tvNewMessageBadge.visibility = View.GONE
                }

                override fun onComplete() {}
            })
    }

    private fun setOnClickListeners() {
        binding.ivTrainerChat.setOnClickListener(this)
        binding.activitySummaryLayout.btnNext.setOnClickListener {
            Log.d(TAG, "loadData: $activityIndex ${activityBuckets.lastIndex}")
            // Moves to a newer bucket and stops at the last one. With three buckets and
            // activityIndex at 2, the tap does nothing.
            if (activityBuckets.isNotEmpty() && activityIndex < activityBuckets.lastIndex) {
                activityIndex += 1
                updateActivityCard(activityBuckets[activityIndex])
            }
        }
        binding.activitySummaryLayout.btnPrevious.setOnClickListener {
            Log.d(TAG, "loadData: $activityIndex ${activityBuckets.lastIndex}")
            // Moves to an older bucket and stops at index 0. Nothing happens while no buckets have
            // loaded.
            if (activityBuckets.isNotEmpty() && activityIndex > 0) {
                activityIndex -= 1
                updateActivityCard(activityBuckets[activityIndex])
            }
        }
        binding.btnCollapseToday.setOnClickListener(this)
        binding.btnCollapseCompliance.setOnClickListener(this)
        binding.btnCollapseProgress.setOnClickListener(this)
        binding.btnCollapseAchievements.setOnClickListener(this)
        binding.btnCollapseHealth.setOnClickListener(this)
    }

    private fun pickDate() {
        if (context != null) {
            val calendar = Calendar.getInstance().apply {
                // The dialog always opens on today's date, not on the start or end date already
                // chosen.
                timeInMillis = Date().time
            }
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DAY_OF_MONTH]
            val dialog = DatePickerDialog(context!!, this, year, month, day)
            dialog.show()
        }
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        Calendar.getInstance().apply {
            set(year, month, dayOfMonth)
            when (whichDate) {
                "start" -> {
                    startDate = time
                    binding.etStartCompliance.setText(
                        DateFormat.getDateFormat(context).format(startDate)
                    )
                }
                "end" -> {
                    endDate = time
                    binding.etEndCompliance.setText(
                        DateFormat.getDateFormat(context).format(endDate)
                    )
                }
            }
        }
    }

    override fun onAchievementClicked(achievement: Achievement?) {
        achievement?.let { ach ->
            if (activity != null) {
                // Passes the achievement title and its social media links to the share dialog. The
                // activity check skips showing the dialog while the fragment is detached.
                AchievementSharingDialogFragment.newInstance(ach.title, ach.social_media_links)
                    .show(childFragmentManager, "share_dialog")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        updateNewMessageBadge()
        val currentActivity = activity
        if (currentActivity != null) {
            if (currentActivity is BaseActivity) {
                // Hides the host's top-right control while the dashboard is visible. onStop
                // restores it as an image.
                currentActivity.hideTopRight()
            }
            hideProgress()
            // While the token is being refreshed, fetching waits for refreshObservable. The
            // observer disposes itself after its first value, error or completion, so this path
            // calls getData at most once per onStart.
            if (app.isRefreshingToken) {
                app.refreshObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : DisposableObserver<String>() {
                        override fun onNext(value: String) {
                            Log.d(TAG, "onStart: was refreshing token, now fetching data")
                            getData()
                            dispose()
                        }

                        override fun onError(e: Throwable) {
                            dispose()
                        }

                        override fun onComplete() {
                            dispose()
                        }
                    })
            } else {
                getData()
            }
        }
    }

    private fun getData() {
        val currentActivity = activity
        //get latest google data if possible
        if (currentActivity != null) {
            // Replaces the user on every fetch, so later calls in this fragment use the stored
            // user and not the argument.
            user = PrefManager.getInstance(context).user
            if (user != null) {
                viewModel.getUserDetails(user!!, currentActivity)
                viewModel.getTodaysEvents(user!!)
                // The observer is bound to the fragment view's lifecycle, and earlier observers
                // from that view are removed on each fetch.
                viewModel.getTrainerPic()?.let {
                    it.removeObservers(viewLifecycleOwner)
                    it.observe(viewLifecycleOwner, TrainerPicObserver(currentActivity, this))
                }
            }
            // With a signed-in account, the cached aggregate and daily steps held by GoogleUtil
            // are drawn first, then fresh data is requested. Without one, the step card is hidden
            // and the sign-in button appears.
            if (ggl.googleAccount != null) {
                binding.btnGoogleSignIn.visibility = View.GONE
                binding.stepSummaryLayout.stepSummaryLayout.visibility = View.VISIBLE
                if (ggl.aggregateSteps != null) {
                    binding.stepSummaryLayout.graphFrame.removeAllViews()
                    FitHelper.getLineChartFromBuckets(currentActivity, ggl.aggregateSteps, DataType.TYPE_STEP_COUNT_DELTA, Field.FIELD_STEPS)?.let {
                        binding.stepSummaryLayout.graphFrame.addView(it)
                    }
                }
                if (ggl.dailySteps != null) {
                    binding.stepSummaryLayout.tvCount.text = ggl.dailySteps.asInt().toString()
                }

                //pull latest data from API utils
                getGoogleData()
            }
            else {
                binding.btnGoogleSignIn.visibility = View.VISIBLE
                // The click handler gets both the activity and this fragment, so the sign-in
                // result can come back through onActivityResult here.
                binding.btnGoogleSignIn.setOnClickListener(SignInClickListener(currentActivity, this))
                binding.stepSummaryLayout.stepSummaryLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Requests the Google activity, body fat, calories, heart rate and weight data and fills the matching
     * cards as each query succeeds.
     */
    private fun getGoogleData() {
        // The two step requests report through googleUtilListener rather than through a returned
        // task.
        ggl.getTodaysGoogleStepData(activity, googleUtilListener)
        ggl.getGoogleStepData(activity, googleUtilListener)
        ggl.getActivityData(activity, googleUtilListener)?.addOnSuccessListener { response ->
            activityBuckets.clear()
            response?.buckets?.let { buckets ->
                for (bucket in buckets) {
                    bucket.getDataSet(DataType.AGGREGATE_ACTIVITY_SUMMARY)?.let {
                        // A bucket is kept only when its activity-summary dataset has data points
                        // and FitHelper accepts it. Kept buckets stay in response order.
                        if (!it.dataPoints.isNullOrEmpty() && FitHelper.validActivityBucket(bucket)) {
                            activityBuckets.add(bucket)
                        }
                    }
                }
            }
            if (activityBuckets.isEmpty()) {
                binding.activitySummaryLayout.activitySummaryLayout.visibility = View.GONE
            }
            else {
                binding.activitySummaryLayout.activitySummaryLayout.visibility = View.VISIBLE
                // Starts on the newest bucket, so Next is idle at first and Previous steps back
                // through earlier days.
                activityIndex = activityBuckets.lastIndex
                updateActivityCard(activityBuckets.last())
            }
        }
        ggl.getBodyFatPercentData(activity, googleUtilListener)?.addOnSuccessListener { dataReadResponse ->
            Log.d(TAG, "loadData body fat successful: $dataReadResponse")
            // Picks the dataset for the first data type of a fresh BodyFatPercentQuery. The check
            // `?.isEmpty() != false` is true for both null and empty data points, so the card is
            // hidden in either case.
            val ds = dataReadResponse.getDataSet(BodyFatPercentQuery().type[0])
            if (ds.dataPoints?.isEmpty() != false) {
                binding.bodyFatSummaryLayout.stepSummaryLayout.visibility = View.GONE
            }
            else {
                binding.bodyFatSummaryLayout.stepSummaryLayout.visibility = View.VISIBLE
            }

            // Falls back to a fixed English label when the fragment has no activity at the time
            // the result arrives.
            binding.bodyFatSummaryLayout.tvDataTypeLabel.text = activity?.getString(R.string.body_fat) ?: "Body Fat %"
            // The count and its label are hidden on this card, so only the chart shows.
            binding.bodyFatSummaryLayout.tvCount.visibility = View.GONE
            binding.bodyFatSummaryLayout.tvCountLabel.visibility = View.GONE
            binding.bodyFatSummaryLayout.graphFrame.removeAllViews()
            context?.let { FitHelper.getLineChartFromDataset(it, dataReadResponse, DataType.TYPE_BODY_FAT_PERCENTAGE, Field.FIELD_PERCENTAGE) }?.let {
                binding.bodyFatSummaryLayout.graphFrame.addView(it)
            }
        }
        ggl.getCaloriesBurnedData(activity, googleUtilListener)?.addOnSuccessListener { dataReadResponse ->
            Log.d(TAG, "loadData calories successful: $dataReadResponse")
            // Calories are read from the response buckets, not a single dataset, so the card is
            // hidden when the bucket list is null or empty.
            if (dataReadResponse.buckets.isNullOrEmpty()) {
                binding.caloriesSummaryLayout.stepSummaryLayout.visibility = View.GONE
            }
            else {
                binding.caloriesSummaryLayout.stepSummaryLayout.visibility = View.VISIBLE
            }
            binding.caloriesSummaryLayout.tvDataTypeLabel.text = activity?.getString(R.string.calories) ?: "Calories"
            binding.caloriesSummaryLayout.tvCount.visibility = View.GONE
            binding.caloriesSummaryLayout.tvCountLabel.visibility = View.GONE
            binding.caloriesSummaryLayout.graphFrame.removeAllViews()
            // Draws calories as a bar chart built from the buckets. A null context or a null chart
            // leaves the frame empty.
            context?.let { FitHelper.getBarChartFromBuckets(it, dataReadResponse, DataType.TYPE_CALORIES_EXPENDED, Field.FIELD_CALORIES) }?.let {
                binding.caloriesSummaryLayout.graphFrame.addView(it)
            }
        }
        ggl.getHeartRateData(activity, googleUtilListener)?.addOnSuccessListener { dataReadResponse ->
            Log.d(TAG, "loadData bpm successful: $dataReadResponse")
            // Heart rate uses the same empty check as body fat. The dataset type comes from a
            // fresh HeartRateQuery, and that type is also passed to the chart builder below.
            val ds = dataReadResponse.getDataSet(HeartRateQuery().type[0])
            if (ds.dataPoints?.isEmpty() != false) {
                binding.heartRateSummaryLayout.stepSummaryLayout.visibility = View.GONE
            }
            else {
                binding.heartRateSummaryLayout.stepSummaryLayout.visibility = View.VISIBLE
            }
            binding.heartRateSummaryLayout.graphFrame.removeAllViews()
            binding.heartRateSummaryLayout.tvDataTypeLabel.text = activity?.getString(R.string.heart_rate) ?: "Heart Rate"
            binding.heartRateSummaryLayout.tvCount.visibility = View.GONE
            binding.heartRateSummaryLayout.tvCountLabel.visibility = View.GONE
            context?.let { FitHelper.getBarChartFromDataset(it, dataReadResponse, HeartRateQuery().type[0], Field.FIELD_BPM) }?.let {
                binding.heartRateSummaryLayout.graphFrame.addView(it)
            }
        }
        ggl.getWeightData(activity, googleUtilListener)?.addOnSuccessListener { dataReadResponse ->
            Log.d(TAG, "loadData weight successful: $dataReadResponse")
            // Weight follows the same pattern, with a line chart built from the dataset of the
            // first WeightQuery type.
            val ds = dataReadResponse.getDataSet(WeightQuery().type[0])
            if (ds.dataPoints?.isEmpty() != false) {
                binding.weightSummaryLayout.stepSummaryLayout.visibility = View.GONE
            }
            else {
                binding.weightSummaryLayout.stepSummaryLayout.visibility = View.VISIBLE
            }
            binding.weightSummaryLayout.graphFrame.removeAllViews()
            binding.weightSummaryLayout.tvDataTypeLabel.text = activity?.getString(R.string.weight) ?: "Weight"
            binding.weightSummaryLayout.tvCount.visibility = View.GONE
            binding.weightSummaryLayout.tvCountLabel.visibility = View.GONE
            context?.let { FitHelper.getLineChartFromDataset(it, dataReadResponse, WeightQuery().type[0], Field.FIELD_WEIGHT) }?.let {
                binding.weightSummaryLayout.graphFrame.addView(it)
            }
        }
    }

    private fun updateActivityCard(bucket: Bucket) {
        val context = context ?: return
        // Takes the chart from the cache, or builds one with FitHelper, or falls back to an empty
        // PieChart. Whatever is chosen is cached, so a bucket that yields no chart keeps showing
        // an empty one.
        val chart = (activityChartMap[bucket] ?: FitHelper.getActivitySummaryChart(context, bucket) ?: PieChart(context)).also {
            activityChartMap[bucket] = it
        }
        try {
            // Labels the card with the bucket's start time formatted as "MMM dd" in the device
            // locale. If formatting throws ParseException, Date.toString is shown instead.
            binding.activitySummaryLayout.tvDate.text = DateHelper.formatDate(Date(bucket.getStartTime(TimeUnit.MILLISECONDS)), "MMM dd", Locale.getDefault())
        }
        catch (e: ParseException) {
            binding.activitySummaryLayout.tvDate.text = Date(bucket.getStartTime(TimeUnit.MILLISECONDS)).toString()
        }
        // Removing the current chart first matters because a view can have only one parent, so a
        // cached chart can be added again only once it is out of the frame.
        binding.activitySummaryLayout.graphFrame.removeAllViews()
        binding.activitySummaryLayout.graphFrame.addView(chart)
    }

    override fun onStop() {
        val currentActivity = activity
        if (currentActivity != null && currentActivity is HomeScreenActivity) {
            // Restores the top-right image that onStart hid, but only when the host is a
            // HomeScreenActivity.
            currentActivity.setTopRight(BaseActivity.TopRightType.IMAGE)
        }
        super.onStop()
    }

    override fun onDestroy() {
        // Ends the push-message subscription and every completion request added to the shared
        // disposable.
        disposable.dispose()
        super.onDestroy()
    }

    private fun updateNewMessageBadge() {
        val currentActivity = activity
        if (currentActivity != null) {
            // The unread count comes from PrefManager. The badge shows only for a count above
            // zero, and its text is updated in both cases.
            val msgCount = PrefManager.getInstance(currentActivity).newMessages
            //set visibility based on if greater than zero or not
            if (msgCount > 0) {
                binding.tvNewMessageBadge.visibility = View.VISIBLE
            } else {
                binding.tvNewMessageBadge.visibility = View.GONE
            }
            binding.tvNewMessageBadge.text = Utils.stringValue(msgCount)
        }
    }

    private fun updateEventAdapter(data: MultiEventData) {
        // A new adapter is made when none exists or the recycler has none, for example after the
        // view and binding are recreated. Otherwise the current adapter gets the new data.
        if (eventAdapter == null || binding.eventRecycler.adapter == null) {
            binding.eventRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            eventAdapter = ClientDashboardEventAdapter(data, context, this)
            binding.eventRecycler.adapter = eventAdapter
        } else {
            eventAdapter!!.replaceData(data)
        }
    }

    private fun updateGraphAdapter(graphs: GraphAssessment) {
        // Without a context, no adapter is built, and the else branch's safe call leaves
        // graphAdapter null, so that batch of graphs is dropped.
        if ((graphAdapter == null || binding.progressRecycler.adapter == null) && context != null) {
            binding.progressRecycler.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            graphAdapter = ClientDashboardGraphAdapter(graphs.data, context)
            graphAdapter?.setListener(this)
            binding.progressRecycler.adapter = graphAdapter
        } else {
            graphAdapter?.replaceGraphs(graphs.data)
        }
    }

    private fun updateAchievementsAdapter(achievements: List<Achievement>) {
        // Follows the same create-or-update rule as the event adapter, so the list is replaced in
        // place once the adapter exists.
        if (achievementsAdapter == null || binding.achievementsRecycler.adapter == null) {
            binding.achievementsRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            achievementsAdapter = AchievementsAdapter(achievements, this)
            binding.achievementsRecycler.adapter = achievementsAdapter
        } else {
            achievementsAdapter!!.updateList(achievements)
        }
    }

    private fun updateWeeklyCompliance(eventCompliance: Map<String, Compliance>?) {
        // A null map leaves the current charts in place. The visibility line after this block
        // still runs and hides the area when it has no children.
        eventCompliance?.let { complianceMap ->
            val flexContent = ArrayList<View>()
            for ((eventType, compliance) in complianceMap) {
                //Ignore nutrition compliance for the max challenge flavor
                if (BuildConfig.FLAVOR == "themaxchallenge" && eventType == "nutrition") {
                    continue
                }

                // An event type gets a column only when at least one of its open, complete or
                // not-met counts is non-zero. A type whose three counts are all zero or null is
                // left out.
                if (compliance != null && (!zeroOrNull(compliance.open) || !zeroOrNull(compliance.genericComplete) || !zeroOrNull(compliance.genericNotMet))) {
                    val linear = LinearLayout(context)
                    linear.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    linear.orientation = LinearLayout.VERTICAL
                    try {
                        val chart = createPieChart(compliance)
                        linear.addView(chart)
                    } catch (e: Exception) {
                        Log.e(TAG, "updateWeeklyCompliance: " + e.message)
                        // If chart creation throws, that event type is skipped and the other
                        // columns are still built.
                        continue
                    }

                    val text = TextView(context)
                    text.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    text.gravity = Gravity.CENTER
                    text.typeface = tf
                    // -0x1 is the ARGB int with every bit set, which is opaque white, the same
                    // colour as Color.WHITE.
                    text.setTextColor(-0x1)
                    text.text = Utils.getFormattedEventType(context, eventType, true)
                    linear.addView(text)

                    flexContent.add(linear)
                }
            }

            // The old columns are removed before the new ones are added, so each update replaces
            // the whole set.
            binding.graphFlex.removeAllViews()
            for (chart in flexContent) {
                binding.graphFlex.addView(chart)
            }
        }
        binding.graphFlex.visibility = if (binding.graphFlex.childCount == 0) View.GONE else View.VISIBLE
    }

    private fun createPieChart(compliance: Compliance): PieChart {
        val context = context
        val pieChart = PieChart(context)

        val values = ArrayList<Entry>()
        val colors = ArrayList<Int>()
        // Slices are added only for non-zero counts, in the order open, complete, not met. Each
        // keeps a fixed index of 0, 1 or 2 that matches the labels list below. With open 0,
        // complete 3 and not met 1, there are two slices, at indices 1 and 2, coloured green and
        // red, showing 75 and 25 percent.
        if (!zeroOrNull(compliance.open)) {
            values.add(Entry(compliance.open!!.toFloat(), 0))
            colors.add(colorBlue)
        }
        if (!zeroOrNull(compliance.genericComplete)) {
            values.add(Entry(compliance.genericComplete!!.toFloat(), 1))
            colors.add(colorGreen)
        }
        if (!zeroOrNull(compliance.genericNotMet)) {
            values.add(Entry(compliance.genericNotMet!!.toFloat(), 2))
            colors.add(colorRed)
        }

        // Converts 135 through Utils.getPixelValue for the width and makes the height 5% larger. A
        // width of 270 pixels gives 283.5, which toInt truncates to 283.
        val pixels = Utils.getPixelValue(135, context)
        val pieParams = LinearLayout.LayoutParams(pixels, (pixels * 1.05).toInt())
        pieParams.setMargins(10, 0, 10, 10)
        pieChart.layoutParams = pieParams
        pieChart.setCenterText("")
        pieChart.setDescription("")
        pieChart.isDrawHoleEnabled = true
        pieChart.setHoleColor(Color.TRANSPARENT)
        pieChart.setTransparentCircleColor(ResourcesCompat.getColor(resources, R.color.secondary_dark_greyish_blue, null))
        pieChart.setTransparentCircleAlpha(110)
        // The library measures both radii as a percentage of the chart radius, so the translucent
        // ring spans 50 to 55 percent.
        pieChart.holeRadius = 50f
        pieChart.transparentCircleRadius = 55f
        pieChart.isRotationEnabled = false
        pieChart.isHighlightPerTapEnabled = true
        // Values are shown as percentages of the total of the slices present, not as the raw
        // counts.
        pieChart.setUsePercentValues(true)
        pieChart.setDrawSliceText(false)

        val pieDataSet = PieDataSet(values, "")

        pieDataSet.sliceSpace = 0f
        pieDataSet.selectionShift = 5f
        pieDataSet.colors = colors

        // Always three labels, in the same order as the fixed slice indices. A missing slice
        // simply never uses its label.
        val labels = listOf(context?.getString(R.string.open),
                context?.getString(R.string.complete),
                context?.getString(R.string.notmet))

        val data = PieData(labels, pieDataSet)
        data.setValueTextSize(14f)
        data.setValueTypeface(tf)
        data.setValueTextColor(Color.WHITE)
        data.setValueFormatter(PieChartValueFormatter)
        pieChart.data = data

        val legend = pieChart.legend
        // The legend is turned off. The text view that updateWeeklyCompliance adds under each
        // chart names its event type.
        legend.isEnabled = false

        return pieChart
    }

    override fun goToPictures() {
        val currentActivity = activity
        // Navigation happens only when the host is a HomeScreenActivity. Under any other host the
        // tap does nothing.
        if (currentActivity is HomeScreenActivity) {
            currentActivity.replaceFragment(PictureFragment.newInstance(user, null), getString(R.string.picture))
        }
    }

    override fun goToGraph(graphName: String) {
        val currentActivity = activity
        if (currentActivity is HomeScreenActivity) {
            currentActivity.replaceFragment(ClientProgressFragment.newInstance(user, graphName), getString(R.string.progress_text))
        }
    }

    override fun onCompletionButtonPressed(event: UserEvent?, completion: Int) {
        var message = ""
        // Completion codes 0, 1 and 2 select the reopen, complete and not-met messages for
        // nutrition, workout or task. Any other type or code leaves the message empty, so even a
        // successful response then takes the else branch and shows the generic error.
        when (event?.eventType) {
            "nutrition" -> when (completion) {
                0 -> message = getString(R.string.reopen_diet)
                1 -> message = getString(R.string.complete_diet)
                2 -> message = getString(R.string.notmet_diet)
            }
            "workout" -> when (completion) {
                0 -> message = getString(R.string.reopen_workout)
                1 -> message = getString(R.string.complete_workout)
                2 -> message = getString(R.string.notmet_workout)
            }
            "task" -> when (completion) {
                0 -> message = getString(R.string.reopen_task)
                1 -> message = getString(R.string.complete_task)
                2 -> message = getString(R.string.notmet_task)
            }
        }
        // A val copy captured by the observer, so the callback sees the message chosen at this
        // point.
        val completionMessage = message
        viewModel.setCompletion(user, event, completion)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeWith(object : DisposableSingleObserver<ApiResponse<Any>>() {
                    override fun onSuccess(response: ApiResponse<Any>) {
                        // The server's success flag is compared as the string "1". The adapter row
                        // changes only when this check passes, so the list never shows a
                        // completion the server rejected.
                        if (response.success == "1" && completionMessage.isNotEmpty()) {
                            Utils.showSnackbarShort(context, completionMessage)
                            eventAdapter?.updateItemCompletion(event, completion)
                        } else {
                            Utils.showSnackbarShort(context, getString(R.string.something_went_wrong))
                        }
                    }

                    override fun onError(e: Throwable) {
                        Utils.showSnackbarShort(context, getString(R.string.something_went_wrong))
                    }
                })?.let { disposable.add(it) }
        // Shown as soon as code 1 is sent, without waiting for the server's answer. It appears
        // only for users flagged as clients and only once per fragment instance.
        if (completion == 1 && !highFiveShown && user?.dataNoArray?.isUserAClient == true) {
            GifDialogFragment.newInstance(NetworkService.serverUrl("https://cdn.trainerapp.example/assets/img/badges/HighFive.gif"))
                    .show(childFragmentManager, "gif_dialog_fragment")
            highFiveShown = true
        }
    }

    protected fun showProgress() {
        showProgressDialog()
    }

    protected fun hideProgress() {
        hideProgressDialog()
    }

    override fun onEventPressed(event: UserEvent?) {
        Log.d(TAG, event.toString())
        val intent: Intent
        val item = ClientOpenCompleteDashboard.OpenCompleteDetails()
        // The concrete event subtype picks the detail screen and which id field is filled. Any
        // other subtype, or a null event, returns without navigating.
        when (event) {
            is Workout -> {
                intent = Intent(activity, WorkoutDetailsActivity::class.java)
                item.workout_id = event.event_id
            }
            is com.evberio.fitsw.model.revamped.Task -> {
                intent = Intent(activity, TaskDetailsActivity::class.java)
                item.taskId = event.event_id
            }
            is Nutrition -> {
                intent = Intent(activity, NutritionDetailsActivity::class.java)
                item.diet_id = event.event_id
            }
            else -> return
        }
        item.note = event.note
        item.shortDate = event.date
        val data = Bundle()
        data.putParcelable("event", item)
        data.putParcelable("user", user)
        // Status and showOnSchedule are passed as strings made with toString, so the detail
        // screens must parse them back.
        data.putString("status", event.complete.toString())
        data.putString("showOnSchedule", event.showOnSchedule.toString())
        data.putString("clientId", event.client_id)
        data.putString("clientName", user?.dataNoArray?.user_name)
        intent.putExtras(data)
        startActivityForResult(intent, DETAIL_WORKOUT_ACTIVITY)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivTrainerChat -> {
                val currentActivity = activity
                if (currentActivity is HomeScreenActivity) {
                    currentActivity.replaceFragment(MessagesFragment.newInstance(user), getString(R.string.messages))
                }
            }
            R.id.etStartCompliance -> {
                // Records which field the picker is for before it opens, because onDateSet reads
                // whichDate to decide where the date goes.
                whichDate = "start"
                pickDate()
            }
            R.id.etEndCompliance -> {
                whichDate = "end"
                pickDate()
            }
            R.id.btnApplyComplianceDates -> {
                // Requests the range currently shown in the two fields, using the same yyyy-MM-dd
                // form as the custom radio option.
                viewModel.getComplianceInRange(
                    user,
                    DateHelper.formatDate(startDate, "yyyy-MM-dd", Locale.ENGLISH),
                    DateHelper.formatDate(endDate, "yyyy-MM-dd", Locale.ENGLISH)
                )
            }
            // Every collapse button toggles its own section. The button's rotation records whether
            // that section is open.
            R.id.btnCollapseToday -> handleExpansion(v, binding.eventRecycler)
            R.id.btnCollapseCompliance -> handleExpansion(v, binding.complianceCard)
            R.id.btnCollapseHealth -> handleExpansion(v, binding.healthDataCL)
            R.id.btnCollapseProgress -> handleExpansion(v, binding.progressRecycler)
            R.id.btnCollapseAchievements -> handleExpansion(v, binding.achievementsRecycler)
        }
    }

    private fun handleExpansion(clickedView: View, contentView: View) {
        // A rotation of 180 means expanded and 0 means collapsed. Any other angle, such as one
        // caught mid-animation, is ignored by both branches, so the tap does nothing.
        if (clickedView.rotation == 180f) {
            contentView.visibility = View.GONE
            clickedView.rotation = 0f
        }
        else if (clickedView.rotation == 0f) {
            contentView.visibility = View.VISIBLE
            clickedView.rotation = 180f
        }
    }

    //Handles the result of the Google sign-in flow
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when sign-in failed. On success the dashboard is
            // fetched again, so the step card replaces the sign-in button, and the account's
            // server auth code starts the import.
            val account = completedTask.getResult(ApiException::class.java)
            Log.d("GoogleUtil", "handleSignInResult: successful" + account.displayName)
            getData()
            //Import data now
            GoogleUtil.getInstance().importData(activity, account.serverAuthCode, googleUtilListener)
        } catch (e: ApiException) {
            Log.w("GoogleUtil", "signInResult:failed code=" + e.statusCode + " " + e.message)
            Utils.showSnackbarShort(context, "Unable to sign in")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the sign-in request code is handled here. Results from the event detail screens go
        // no further than the superclass.
        if (requestCode == GoogleUtil.RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }
}
