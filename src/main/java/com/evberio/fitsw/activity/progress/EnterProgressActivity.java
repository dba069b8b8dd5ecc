/*
 * Shows a client's metrics from MetricsListViewModel, grouped by EnterProgressGroupingAdapter. The
 * adapter reports taps and swipes back through MetricsGroupingAdapter.Listener, which opens the
 * metric for editing or confirms a delete. The date string is set by onDateSet, starting with
 * today, and is read by both pickDate and save. save gathers the adapter's non-empty entries and
 * hands them to AssessmentListViewPresenter. The server's answer comes back through
 * ValidAssessment_submitt, or through the error callbacks.
 */
package com.evberio.fitsw.activity.progress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.base.BaseActivity;
import com.evberio.fitsw.adapter.metrics.EnterProgressGroupingAdapter;
import com.evberio.fitsw.adapter.metrics.MetricsGroupingAdapter;
import com.evberio.fitsw.adapter.metrics.MetricsListAdapter;
import com.evberio.fitsw.databinding.ActivityEnterAssessmentBinding;
import com.evberio.fitsw.model.AssessmentView;
import com.evberio.fitsw.model.EnterAssessment;
import com.evberio.fitsw.model.Metric;
import com.evberio.fitsw.model.MetricGrouping;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.presenters.AssessmentListViewPresenter;
import com.evberio.fitsw.presenters.IAssessmentListViewPresenter;
import com.evberio.fitsw.utils.DateHelper;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.view.IAssessment_View;
import com.evberio.fitsw.viewmodel.metrics.MetricsListViewModel;
import com.google.gson.JsonObject;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import me.drakeet.materialdialog.MaterialDialog;

/**
 * Enters one day's values for a client's metrics, grouped by category: every filled field is sent with the date
 * and the note in one addProgressWebServices.php call. Extras: user_detail, client_id, client_name and
 * from_activity ("client" when a trainer came from a client's graphs, which are then reopened with the reply).
 */
public class EnterProgressActivity extends BaseActivity implements IAssessment_View, MetricsGroupingAdapter.Listener,
        DatePickerDialog.OnDateSetListener {

    private ActivityEnterAssessmentBinding binding;
    private MetricsListViewModel viewModel;
    private IAssessmentListViewPresenter presenter;
    private EnterProgressGroupingAdapter adapter;
    private SweetAlertDialog pDialog;
    protected Context context;
    private User user;
    private String clientId;
    private String clientName;
    private String fromActivity;
    /** The chosen day as the server takes it (yyyy-MM-dd). */
    private String date;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEnterAssessmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Utils.CHANGE_COLOR_OF_ANDROID_STATUS_BAR(this);
        context = this;

        Intent intent = getIntent();
        user = intent.getParcelableExtra("user_detail");
        // A missing extra, or one without dataNoArray, falls back to the user saved in
        // PrefManager.
        if (user == null || user.getDataNoArray() == null) {
            user = PrefManager.getInstance(context).getUser();
        }
        clientId = intent.getStringExtra("client_id");
        clientName = intent.getStringExtra("client_name");
        fromActivity = intent.getStringExtra("from_activity");

        initToolbar(getString(R.string.enter_progress), null);
        initBackButton();
        binding.tvClientName.setText(clientName);
        // The progress dialog is made once here and shown or hidden by the presenter through
        // showProgress and hideProgress.
        pDialog = Utils.progressDialog(context);
        presenter = new AssessmentListViewPresenter(this, context);

        Calendar today = Calendar.getInstance();
        // The date is set to today before any click can reach pickDate or save. Calendar's months
        // start at 0, matching what onDateSet expects.
        onDateSet(null, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        binding.etDate.setOnClickListener(v -> pickDate());
        binding.btnSave.setOnClickListener(v -> save());
        // A new metric is added in another screen; onResume reloads the groupings when this one
        // returns.
        binding.tvAddNewMetric.setOnClickListener(v -> {
            Intent add = new Intent(context, AddEditAssessmentItemActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("user_detail", user);
            bundle.putString("action", "add");
            bundle.putString("client_id", clientId);
            bundle.putString("client_name", clientName);
            add.putExtras(bundle);
            startActivity(add);
        });

        binding.recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        viewModel = new ViewModelProvider(this).get(MetricsListViewModel.class);
        viewModel.getMetricGroupings().observe(this, this::updateAdapter);
        // Only a loading value of 1 shows the list's progress bar; any other value hides it.
        viewModel.getLoadingData().observe(this, loading ->
                binding.recyclerProgress.setVisibility(loading == 1 ? View.VISIBLE : View.GONE));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Again on every resume, so a metric added through tvAddNewMetric shows on return.
        viewModel.queryMetricsByGroup(clientId, null);
    }

    private void updateAdapter(List<MetricGrouping> groupings) {
        // Metrics are counted across all groupings, with null lists counting as 0: groupings of 3,
        // null and 2 give 5.
        int count = 0;
        for (MetricGrouping grouping : groupings) {
            count += grouping.getMetrics() == null ? 0 : grouping.getMetrics().size();
        }
        // With no metrics at all, the "no metrics" message replaces the swipe hint.
        binding.tvAlternateMessage.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        binding.tvAlternateMessage.setText(R.string.no_metrics_to_enter);
        binding.tvSwipeToDelete.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        // The adapter is created on the first emission only; later lists go through updateList on
        // the same adapter.
        if (adapter == null) {
            adapter = new EnterProgressGroupingAdapter(groupings, this);
            binding.recycler.setAdapter(adapter);
        } else {
            adapter.updateList(groupings);
        }
    }

    private void pickDate() {
        // The stored date is split back into numbers, and the month goes back to 0-based for the
        // picker.
        String[] parts = date.split("-");
        DatePickerDialog.newInstance(this, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1,
                Integer.parseInt(parts[2])).show(getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        // The month becomes 1-based and every part is zero-padded, so month index 0 and day 7 end
        // in "-01-07". Locale.US keeps the digits ASCII for the server.
        date = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
        try {
            // The field shows a prettified date, or the raw string if DateHelper cannot parse it;
            // save always sends the raw form.
            binding.etDate.setText(DateHelper.prettifyDate(date));
        } catch (ParseException e) {
            binding.etDate.setText(date);
        }
    }

    /** Sends the filled fields as a JSON object of metric id to value; with none filled, nothing is sent. */
    private void save() {
        // Before the first groupings arrive there is no adapter, which counts as nothing entered.
        ArrayList<Pair<Integer, String>> entries = adapter == null ? new ArrayList<>() : adapter.getNonEmptyEntries();
        if (entries.isEmpty()) {
            Utils.showSnackbar(context, getString(R.string.enter_at_least_one_value));
            return;
        }
        JsonObject values = new JsonObject();
        for (Pair<Integer, String> entry : entries) {
            // Keys are metric ids as strings and values are trimmed, so an entry (12, " 80.5 ")
            // becomes {"12":"80.5"}; a repeated id keeps its last value.
            values.addProperty(String.valueOf(entry.getFirst()), entry.getSecond().trim());
        }
        // A null note text is sent as an empty string.
        String note = binding.etNote.getText() == null ? "" : binding.etNote.getText().toString().trim();
        // The JSON travels as a string alongside the trainer, client id, date and note.
        presenter.send_value_of_assessment(user, clientId, date, values.toString(), note);
    }

    @Override
    public void ValidAssessment_submitt(EnterAssessment assessment) {
        // When coming from a client's graphs, the graph screen is reopened with CLEAR_TOP, which
        // clears the activities above it, and the server's message goes in the "snackbar" extra.
        if ("client".equals(fromActivity)) {
            Intent intent = new Intent(context, MetricProgressGraphActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("user_detail", user);
            intent.putExtra("client_id", clientId);
            intent.putExtra("client_name", clientName);
            intent.putExtra("snackbar", assessment.getMessage());
            startActivity(intent);
        }
        // This screen closes after a successful save either way.
        finish();
    }

    @Override
    public void ValidDetails(AssessmentView assessment) {
    }

    /** Opens the metric for editing, as the metric list does. */
    @Override
    public void onMetricClicked(Metric metric) {
        // A metric without an assessment id cannot be opened for editing, so the tap is ignored.
        if (metric == null || metric.getAssessment_id() == null) {
            return;
        }
        Intent intent = new Intent(context, AddEditAssessmentItemActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("user_detail", user);
        // The edit screen gets an AssessmentItem built from the metric's owner id, assessment id,
        // name and description, with the last field null.
        bundle.putParcelable("assessment_detail", new AssessmentView.AssessmentItem(metric.getUser_id_number(),
                String.valueOf(metric.getAssessment_id()), metric.getAssessment_name(), metric.getDescription(), null));
        bundle.putString("action", "edit");
        bundle.putString("client_id", clientId);
        bundle.putString("client_name", clientName);
        // A metric with no category, or no category id, is sent as category 0.
        bundle.putInt("metric_category", metric.getCategorization() == null || metric.getCategorization().getCategory_id() == null
                ? 0 : metric.getCategorization().getCategory_id());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onMetricMoved(@NonNull List<Metric> metrics) {
    }

    /** A swiped metric is deleted after a confirmation; cancelling draws the row back. */
    @Override
    public void onMetricSwiped(Metric metric, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull MetricsListAdapter listAdapter) {
        MaterialDialog dialog = new MaterialDialog(context);
        dialog.setTitle(getString(R.string.alert));
        dialog.setMessage(getString(R.string.are_you_sure_delete));
        dialog.setPositiveButton(getString(R.string.ok), v -> {
            // The delete goes ahead only when the metric has an id; the dialog closes either way.
            if (metric != null && metric.getMetric_id() != null) {
                viewModel.deleteMetric(metric.getMetric_id());
            }
            dialog.dismiss();
        });
        dialog.setNegativeButton(getString(R.string.cancel), v -> {
            // Redrawing the row at its position puts back the row that was swiped away.
            listAdapter.notifyItemChanged(viewHolder.getAdapterPosition());
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void inValidData(String message) {
        // Concatenation keeps a null message from failing; it shows as "null".
        Utils.showSnackbar(context, "" + message);
    }

    @Override
    public void onError(String message) {
        Utils.showSnackbar(context, "" + message);
    }

    @Override
    public void noInternetConnection(String message) {
        Utils.showSnackbar(context, "" + message);
    }

    @Override
    public void showProgress() {
        // pDialog is created in onCreate, so it exists by the time the presenter calls this.
        pDialog.show();
    }

    @Override
    public void hideProgress() {
        // The guard lets this run from onDestroy even when no dialog is showing.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is closed before destruction so it does not outlive the activity's
        // window.
        hideProgress();
        super.onDestroy();
    }
}
