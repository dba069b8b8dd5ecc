/*
 * Shows one client's metrics grouped by category in a RecyclerView, with spinners that sort
 * metrics and categories, a button that adds a metric, and handlers for clicking, swiping and
 * moving metrics. The client comes from the fragment arguments, or from the parcelled user when
 * those are absent. onStart asks the view model for that client's groupings, and each list it
 * emits either builds the grouping adapter on first delivery or updates it afterwards. Metric
 * moves go through a publish subject that is debounced by 500 ms before the view model is asked to
 * save the new order. While the fragment is started inside the home screen activity, the top-right
 * text opens a category editor dialog.
 */
package com.evberio.fitsw.fragment.app

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evberio.fitsw.R
import com.evberio.fitsw.activity.base.BaseActivity
import com.evberio.fitsw.activity.base.HomeScreenActivity
import com.evberio.fitsw.activity.progress.AddEditAssessmentItemActivity
import com.evberio.fitsw.adapter.metrics.MetricsGroupingAdapter
import com.evberio.fitsw.adapter.metrics.MetricsListAdapter
import com.evberio.fitsw.databinding.FragmentMetricsListBinding
import com.evberio.fitsw.fragment.base.BaseFragment
import com.evberio.fitsw.model.AssessmentView
import com.evberio.fitsw.model.Metric
import com.evberio.fitsw.model.MetricGrouping
import com.evberio.fitsw.model.User
import com.evberio.fitsw.utils.PrefManager
import com.evberio.fitsw.viewmodel.metrics.MetricsListViewModel
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import me.drakeet.materialdialog.MaterialDialog
import java.util.concurrent.TimeUnit

/**
 * The fragment is the grouping adapter's listener, so it receives click, swipe and move callbacks
 * from the list rows.
 */
class MetricsListFragment : BaseFragment(), MetricsGroupingAdapter.Listener {

    /**
     * onViewCreated may replace this with the user stored in PrefManager, so later intents carry
     * that user rather than the one from the arguments.
     */
    var user: User? = null
    var clientName: String? = null
    var clientId: String? = null
    var prefManager: PrefManager? = null

    private lateinit var binding: FragmentMetricsListBinding
    private lateinit var viewModel: MetricsListViewModel
    /**
     * This stays null until the first grouping list arrives, so spinner selections made before
     * then save the preference but sort nothing.
     */
    var adapter: MetricsGroupingAdapter? = null

    /**
     * Every move is emitted here, and the debounced subscription created in updateMetricsList
     * turns a burst of moves into one save.
     */
    val reorderSubject: PublishSubject<List<Metric>> = PublishSubject.create()
    /**
     * This holds the reorder subscription and is cleared in onDestroy rather than onDestroyView,
     * so the subscription lives as long as the fragment.
     */
    val disposable = CompositeDisposable()

    companion object {

        private const val TAG = "MetricsListFragment"

        @JvmStatic
        fun newInstance(user: User?) =
                MetricsListFragment().apply {
                    // Only "user" is put here, so onCreate finds no client name or id and takes
                    // both from the user, which must then be non-null or the !! throws.
                    arguments = Bundle().apply {
                        putParcelable("user", user)
                    }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            user = it.getParcelable("user")
            clientName = it.getString("client_name")
            clientId = it.getString("client_id")
        }

        // Both values are replaced if either one is missing. For example, a client name given
        // without an id is overwritten by the user's own name.
        if (clientName == null || clientId == null) {
            clientName = user!!.dataNoArray.user_name
            clientId = user!!.dataNoArray.userIdNumber
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentMetricsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        prefManager = PrefManager.getInstance(context)
        prefManager?.user?.let {
            user = it
        }

        binding.topLayout.visibility = View.GONE

        // The view model is scoped to the fragment, while the observers use viewLifecycleOwner, so
        // they are removed when the view is destroyed and added again on recreation.
        viewModel = ViewModelProvider(this).get(MetricsListViewModel::class.java)
        viewModel.getLoadingData().observe(viewLifecycleOwner, { loading: Int? ->
            handleProgress(
                loading
            )
        })

        viewModel.metricGroupings.observe(viewLifecycleOwner, { list: List<MetricGrouping>? ->
            if (list != null) {
                updateMetricsList(list)
            }
        })

        initViews()
    }

    override fun onStart() {
        super.onStart()

        if (activity is HomeScreenActivity) {
            (activity as HomeScreenActivity).setTopRight(BaseActivity.TopRightType.TEXT)
            val tvTopRightMessage = (activity as HomeScreenActivity).tvTopRightMessage
            tvTopRightMessage.text = getString(R.string.category_editor)
            tvTopRightMessage.setOnClickListener {
                val dialog = MetricCategoryEditor()
                dialog.show(childFragmentManager, "category_editor")
            }
        }

        // The query runs on every onStart, so returning from the add or edit activity reloads the
        // list.
        viewModel.queryMetricsByGroup(clientId)
    }

    /**
     * The top-right slot is reset before super.onStop so that other screens of the home activity
     * don't keep the category editor action.
     */
    override fun onStop() {
        if (activity is HomeScreenActivity) {
            (activity as HomeScreenActivity).setTopRight(BaseActivity.TopRightType.NONE)
        }
        super.onStop()
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    private fun initViews() {
        // Setup is skipped entirely if the fragment is detached and has no context.
        val context = context ?: return

        // Setup sorting spinners
        val directionSpinner = context.resources.getTextArray(R.array.metric_sort).toMutableList()

        // "Custom" is put first, so position 0 here is the custom order and position n is entry
        // n−1 of the metric_sort array.
        val dataset11: MutableList<CharSequence> = ArrayList(directionSpinner)
        dataset11.add(0, getString(R.string.custom))
        val adapter1 = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, dataset11)
        binding.spinnerMetrics.adapter = adapter1
        binding.spinnerMetrics.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Android spinners also report their initial selection, so this runs once during
                // setup and stores that position.
                prefManager?.setMetricSortingPref(position)
                adapter?.sortMetrics(position)
                adapter?.notifyDataSetChanged()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // This list has no custom entry, so passing position + 1 below gives the same index as the
        // metrics spinner. For example, the first sort option is position 0 here and 1 there.
        val dataset = ArrayList(directionSpinner)
        val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, dataset)
        binding.spinnerCategories.adapter = adapter

        binding.spinnerCategories.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                prefManager?.setMetricCategorySortingPref(position)
                this@MetricsListFragment.adapter?.sortCategories(position + 1)
                this@MetricsListFragment.adapter?.notifyDataSetChanged()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Collapsing the header turns the arrow to 90 degrees, and expanding it turns the arrow to
        // 270.
        binding.btnHideHeader.setOnClickListener {
            if (binding.groupHeader.visibility == View.VISIBLE) {
                binding.groupHeader.visibility = View.GONE
                binding.ivHideHeader.rotation = 90F
            } else {
                binding.groupHeader.visibility = View.VISIBLE
                binding.ivHideHeader.rotation = 270F
            }
        }

        binding.fabAddMetric.setOnClickListener {
            gotoNextActivity()
        }
    }

    /**
     * Opens the editor in "add" mode with no assessment detail, passing the current user and
     * client.
     */
    private fun gotoNextActivity() {
        val activity = activity ?: return
        val intent = Intent(activity, AddEditAssessmentItemActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("user_detail", user)
        bundle.putString("action", "add")
        bundle.putString("client_name", clientName)
        bundle.putString("client_id", clientId)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun updateMetricsList(metricsList: List<MetricGrouping>) {
        // The field is copied into a local so the null check smart-casts in the else branch.
        val adapter = this.adapter
        if (adapter == null) {
            // The adapter and the reorder subscription are created only on the first delivery.
            // After that the adapter is non-null, so the subject is never subscribed twice.
            this.adapter = MetricsGroupingAdapter(metricsList, this)
            binding.recyclerMetrics.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.recyclerMetrics.adapter = this.adapter

            // Only the last list of a run of moves spaced less than 500 ms apart is emitted, and
            // it is observed on the main thread before the view model call.
            reorderSubject.debounce(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<List<Metric>> {
                        override fun onSubscribe(d: Disposable) {
                            disposable.add(d)
                        }

                        override fun onNext(newMetricsOrder: List<Metric>) {
                            if (newMetricsOrder.isNotEmpty()) {
                                // The category is read from the first metric only, and empty lists
                                // or missing client or category ids are dropped without saving.
                                val categoryId = newMetricsOrder[0].categorization?.category_id

                                if (clientId != null && categoryId != null) {
                                    viewModel.reorderMetrics(clientId!!, categoryId, newMetricsOrder)
                                }
                            }
                        }

                        override fun onError(e: Throwable) {
                            Log.e(TAG, "onError: ", e)
                        }

                        override fun onComplete() {}
                    })

        } else {
            adapter.updateList(metricsList)
            // The adapter field outlives the view, so a recreated binding's RecyclerView has no
            // adapter until it is attached again here.
            if (binding.recyclerMetrics.adapter == null) {
                binding.recyclerMetrics.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                binding.recyclerMetrics.adapter = adapter
            }
        }
    }

    override fun onMetricClicked(metric: Metric?) {
        val activity = activity ?: return

        // Only metrics with an assessment id open the editor; a click on any other metric is
        // ignored.
        if (metric?.assessment_id != null) {
            val assessment = AssessmentView.AssessmentItem(
                    metric.user_id_number,
                    metric.assessment_id.toString(),
                    metric.assessment_name,
                    metric.description, null);

            val intent = Intent(activity, AddEditAssessmentItemActivity::class.java)

            val bundle = Bundle()
            bundle.putParcelable("user_detail", user)
            bundle.putParcelable("assessment_detail", assessment)
            bundle.putString("action", "edit")
            bundle.putString("client_id", clientId)
            bundle.putString("client_name", clientName)
            // A metric without a categorization is sent with category 0.
            bundle.putInt("metric_category", metric.categorization?.category_id ?: 0)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * The swiped row stays swiped while the dialog is open. Cancel rebinds it through
     * notifyItemChanged to restore it, and OK deletes the metric through the view model only if it
     * has a metric id.
     */
    override fun onMetricSwiped(metric: Metric?, viewHolder: RecyclerView.ViewHolder, adapter: MetricsListAdapter) {
        val dialog = MaterialDialog(context)
        dialog.setTitle(getString(R.string.alert))
        dialog.setMessage(getString(R.string.are_you_sure_delete))
        dialog.setPositiveButton(getString(R.string.ok)) {

            if (metric?.metric_id != null) {
                viewModel.deleteMetric(metric.metric_id)
            }
            dialog.dismiss()
        }
        dialog.setNegativeButton(getString(R.string.cancel)) {
            adapter.notifyItemChanged(viewHolder.adapterPosition)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Each move is forwarded unchanged, and the debounce in updateMetricsList decides when it is
     * saved.
     */
    override fun onMetricMoved(metrics: List<Metric>) {
        reorderSubject.onNext(metrics)
    }
}
