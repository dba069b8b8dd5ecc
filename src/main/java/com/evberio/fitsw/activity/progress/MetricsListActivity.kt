/*
 * Shows the metrics of one client, or of the logged-in user, grouped by category, with two
 * spinners that sort the categories and the metrics inside them. onCreate builds the views and
 * starts observing the view model's metricGroupings, and onResume asks the view model to query
 * both lists and restores the saved spinner choices. The first list that arrives creates the
 * grouping adapter and subscribes to reorderSubject, and every later list only updates that
 * adapter. The adapter calls back into this activity on click (edit), swipe (confirm delete) and
 * drag (debounced reorder save), and onDestroy disposes the reorder subscription.
 */
package com.evberio.fitsw.activity.progress

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evberio.fitsw.R
import com.evberio.fitsw.activity.base.BaseActivity
import com.evberio.fitsw.adapter.metrics.MetricsGroupingAdapter
import com.evberio.fitsw.adapter.metrics.MetricsListAdapter
import com.evberio.fitsw.databinding.FragmentMetricsListBinding
import com.evberio.fitsw.fragment.app.MetricCategoryEditor
import com.evberio.fitsw.model.AssessmentView
import com.evberio.fitsw.model.Metric
import com.evberio.fitsw.model.MetricGrouping
import com.evberio.fitsw.model.User
import com.evberio.fitsw.utils.PrefManager
import com.evberio.fitsw.utils.Utils
import com.evberio.fitsw.viewmodel.metrics.MetricsListViewModel
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import me.drakeet.materialdialog.MaterialDialog

class MetricsListActivity : BaseActivity(), MetricsGroupingAdapter.Listener {

    private lateinit var binding: FragmentMetricsListBinding
    /**
     * Read once when the activity is constructed; init() reads it again through context if it is
     * still null.
     */
    private var user: User? = PrefManager.getInstance(this).user
    var clientId: String? = null
    var clientName: String? = null
    /**
     * Set to this in the init block, so the adapter, dialogs and intents can use it in place of
     * this.
     */
    var context: MetricsListActivity

    private lateinit var viewModel: MetricsListViewModel
    var adapter: MetricsGroupingAdapter? = null
    private lateinit var pDialog: SweetAlertDialog

    /**
     * Receives each reordered list from onMetricMoved, and a single subscription made in
     * updateMetricsList saves it.
     */
    val reorderSubject = PublishSubject.create<List<Metric>>()
    val disposable = CompositeDisposable()
    val prefManager = PrefManager.getInstance(this)

    companion object {
        private const val TAG = "MetricsListActivity"
    }

    init {
        context = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentMetricsListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.topLayout.visibility = View.VISIBLE
        pDialog = Utils.progressDialog(this)

        init()
        initViews()
        initViewModel()
    }

    private fun init() {
        val bundle = intent
        if (user == null) user = PrefManager.getInstance(context).user
        clientName = bundle.getStringExtra("clientName")
        clientId = bundle.getStringExtra("clientId")

        // If either extra is missing, both values fall back to the logged-in user's own name and
        // id, so the pair always comes from one source.
        if (clientName == null || clientId == null){
            clientName = user?.dataNoArray?.user_name
            clientId = user?.dataNoArray?.userIdNumber
        }

        initToolbar(getString(R.string.metrics), null)
        initBackButton()
        val title = tvToolBarTitle
        if (!clientName.isNullOrBlank()){
            title.text = resources.getString(R.string.clients_metrics, clientName)
        }
        // The "default" id replaces the client-name title set just above with the default-metrics
        // title and shows the trainer info text.
        when(clientId){
            "default" -> {
                title.text = resources.getString(R.string.default_metrics)
                binding.tvInfo.setText(R.string.assess_default_info_trainer)
            }
            else -> {
                binding.tvInfo.setText(R.string.assess_default_info_clients)
            }
        }
    }

    private fun initViews(){

        setTopRight(BaseActivity.TopRightType.TEXT)
        tvTopRightMessage.text = getString(R.string.category_editor)
        tvTopRightMessage.setOnClickListener{
            val categoryEditor = MetricCategoryEditor()
            categoryEditor.show(this.supportFragmentManager, "category_editor")
        }

        // Spinner position p is stored as is but passed to sortCategories as p + 1, so the first
        // entry (p = 0) sorts with key 1.
        val categoryList = context.resources.getTextArray(R.array.metric_sort).toMutableList()
        val adapter = ArrayAdapter<CharSequence>(
            this, android.R.layout.simple_spinner_dropdown_item, categoryList)
        binding.spinnerCategories.adapter = adapter
        binding.spinnerCategories.onItemSelectedListener = object: AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                position: Int,
                p3: Long
            ) {
                prefManager.metricCategorySortingPref = position
                // Before the first list arrives the adapter is null, so only the preference is
                // saved.
                this@MetricsListActivity.adapter?.let {
                    it.sortCategories(position + 1)
                    it.notifyDataSetChanged()
                }
            }
            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }

        val sortList = categoryList.toMutableList()
        // Because "custom" is inserted at index 0, this spinner's positions are shifted by one
        // against the category spinner. Position 0 means custom, and position 1 means the first
        // metric_sort entry.
        sortList.add(0, getString(R.string.custom))
        val sortAdapter = ArrayAdapter<CharSequence>(
            this, android.R.layout.simple_spinner_dropdown_item, sortList)
        binding.spinnerMetrics.adapter = sortAdapter
        binding.spinnerMetrics.onItemSelectedListener = object: AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                position: Int,
                p3: Long
            ) {
                prefManager.metricSortingPref = position
                this@MetricsListActivity.adapter?.let {
                    // Unlike the category spinner, the position is passed without an offset.
                    it.sortMetrics(position)
                    it.notifyDataSetChanged()
                }
            }
            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }

        binding.btnHideHeader.setOnClickListener {
            // Hiding the header turns the arrow to 90 degrees, and showing it turns the arrow to
            // 270.
            if(binding.groupHeader.visibility == View.VISIBLE){
                binding.groupHeader.visibility = View.GONE
                binding.ivHideHeader.rotation = 90f
            }else{
                binding.groupHeader.visibility = View.VISIBLE
                binding.ivHideHeader.rotation = 270f
            }
        }

        binding.fabAddMetric.setOnClickListener { gotoNextActivity() }
    }

    private fun initViewModel(){
        viewModel = ViewModelProvider(this)[MetricsListViewModel::class.java]
        // Null emissions are ignored, so the adapter is only ever created from a real list.
        viewModel.metricGroupings.observe(this, Observer {
            it?.let { metricList->
                updateMetricsList(metricList)
            }
        })
    }

    private fun updateMetricsList(metricsList: List<MetricGrouping>){
        // Creating the adapter and subscribing happen only on this first path, which keeps
        // reorderSubject down to one subscriber however many lists arrive later.
        if (adapter == null){
            adapter = MetricsGroupingAdapter(metricsList, this)
            binding.recyclerMetrics.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.recyclerMetrics.adapter = adapter

            // Debouncing by 500 ms means a burst of drag moves saves only the last list, once the
            // moves have paused for half a second.
            reorderSubject
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.Observer<List<Metric>> {
                    // Adding the subscription to the composite lets onDestroy dispose it.
                    override fun onSubscribe(d: Disposable){disposable.add(d)}
                    override fun onComplete(){}
                    override fun onNext(t: List<Metric>) {
                        if (t.isNotEmpty()) {
                            // The category for the save is taken from the first metric. An empty
                            // list, a first metric with no category, or a null clientId skips the
                            // save.
                            val category = t[0].categorization?.category_id
                            if (clientId != null && category != null)
                                viewModel.reorderMetrics(clientId!!, category, t)
                        }
                    }
                    override fun onError(e: Throwable) {
                        Log.e(TAG, "onError: ", e)
                    }
                })
        }
        else adapter?.updateList(metricsList)
    }

    override fun onMetricClicked(metric: Metric?) {
        // Metrics with no assessment id cannot be opened for editing, so a click on them does
        // nothing.
        if (metric?.assessment_id == null) return
        val assessmentId: Int = metric.assessment_id ?: return
        // The numeric assessment id is passed as a string, and the last field is left null.
        val assessment = AssessmentView.AssessmentItem(
            metric.user_id_number,
            assessmentId.toString(),
            metric.assessment_name,
            metric.description,
            null
        )

        val intent = Intent(context, AddEditAssessmentItemActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("user_detail", user)
        bundle.putParcelable("assessment_detail", assessment)
        bundle.putString("action", "edit")
        bundle.putString("client_id", clientId)
        bundle.putString("client_name", clientName)
        // A metric with no categorization is sent with category 0.
        val categoryId = metric.categorization?.category_id ?: 0
        bundle.putInt("metric_category", categoryId)

        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun onMetricSwiped(
        metric: Metric?,
        viewHolder: RecyclerView.ViewHolder,
        adapter: MetricsListAdapter
    ) {
        // Deletion waits for confirmation, and the swiped row stays displaced until one of the
        // buttons is pressed.
        val mOptionDialog = MaterialDialog(context)
        mOptionDialog.setTitle(getString(R.string.alert))
        mOptionDialog.setMessage(getString(R.string.are_you_sure_delete))

        mOptionDialog.setPositiveButton(
            getString(R.string.ok)
        ) {
            // OK calls the view model's delete only when the metric has an id. In every case the
            // dialog is closed.
            metric?.metric_id?.let { id -> viewModel.deleteMetric(id) }
            mOptionDialog.dismiss()
        }
        mOptionDialog.setNegativeButton(
            getString(R.string.cancel)
        ) {
            // Restore the swiped row when deletion is cancelled
            adapter.notifyItemChanged(viewHolder.adapterPosition)
            mOptionDialog.dismiss()
        }
        mOptionDialog.show()
    }

    override fun onMetricMoved(metrics: List<Metric>) {
        // Each drag emission goes into the debounced stream set up in updateMetricsList rather
        // than being saved at once.
        reorderSubject.onNext(metrics)
    }

    private fun gotoNextActivity() {
        // Uses the same keys as the edit path, but with action "add" and with no assessment_detail
        // or metric_category extras.
        val intent = Intent(context, AddEditAssessmentItemActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("user_detail", user)
        bundle.putString("action", "add")
        bundle.putString("client_name", clientName)
        bundle.putString("client_id", clientId)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Querying on every resume, and not only in onCreate, reloads the lists when returning
        // from the add or edit screen.
        viewModel.queryMetricsByGroup(clientId)
        viewModel.queryMetricCategories()
        // Restoring the saved positions can trigger the spinner listeners, which re-sort the
        // adapter if it already exists.
        binding.spinnerCategories.setSelection(prefManager.metricCategorySortingPref)
        binding.spinnerMetrics.setSelection(prefManager.metricSortingPref)
    }

    override fun onDestroy() {
        // Clearing disposes the reorder subscription, so a reorder still waiting out its debounce
        // when the activity is destroyed is never saved.
        disposable.clear()
        super.onDestroy()
    }
}
