/*
 * Shows a client's progress graphs, one per metric that has progress data, and lets the user open,
 * add or share that data. On view creation it observes the groupings and loading state of a
 * MetricsListViewModel, then asks ListDashboardPresenter for the user's dashboard.
 * validDetailsList takes the client name and ID from the first dashboard entry, sets up the add
 * button and queries metric groupings for that client, while the groupings observer builds the
 * graph list in updateAdapter. Client_Id and Name_Client are set only by that callback and are
 * later passed to the activities it starts. Sharing a chart may first request storage permission,
 * keeping the chart in lastClicked until the result arrives.
 */
package com.evberio.fitsw.fragment.app;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.progress.EnterProgressActivity;
import com.evberio.fitsw.activity.progress.ProgressDataActivity;
import com.evberio.fitsw.adapter.metrics.MetricProgressGraphAdapter;
import com.evberio.fitsw.databinding.ActivityBasicRecyclerBinding;
import com.evberio.fitsw.fragment.base.BaseFragment;
import com.evberio.fitsw.model.ListDashboard;
import com.evberio.fitsw.model.Metric;
import com.evberio.fitsw.model.MetricGrouping;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.user.UserPreferences;
import com.evberio.fitsw.presenters.IListDashboardPresenter;
import com.evberio.fitsw.presenters.ListDashboardPresenter;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.view.IListDashboardfragmentView;
import com.evberio.fitsw.viewmodel.app.HomeScreenViewModel;
import com.evberio.fitsw.viewmodel.metrics.MetricsListViewModel;

import java.util.ArrayList;
import java.util.List;

public class ClientProgressFragment extends BaseFragment implements IListDashboardfragmentView,
        MetricProgressGraphAdapter.Listener {

    IListDashboardPresenter clientworkout;
    /**
     * Client_Id and Name_Client stay null until validDetailsList runs, so extras built before then
     * carry null values.
     */
    String Client_Id;
    String Name_Client;
    protected Context context;
    User user;
    String action = "get";

    private ActivityBasicRecyclerBinding binding;
    private MetricsListViewModel viewModel;

    /**
     * Assessment name of the graph to scroll to; it is null when the one-argument factory was
     * used, and getPositionByGraphName then returns 0.
     */
    String graphName;
    private MetricProgressGraphAdapter adapter;
    public static final int REQUEST_CODE_EXTERNAL_STORAGE = 22;
    private String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Chart whose share was interrupted by the permission request; onRequestPermissionsResult
     * shares it once access is granted, and it is not cleared afterwards.
     */
    private LineChart lastClicked;

    private HomeScreenViewModel homeViewModel;

    public static ClientProgressFragment newInstance(User user, @Nullable String graphName) {
        Bundle args = new Bundle();
        args.putParcelable("user", user);
        args.putString("graphName", graphName);
        ClientProgressFragment fragment = new ClientProgressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves graphName out of the arguments, so onCreate reads it as null.
     */
    public static ClientProgressFragment newInstance(User user) {
        Bundle args = new Bundle();
        args.putParcelable("user", user);
        ClientProgressFragment fragment = new ClientProgressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // getArguments() must be non-null, so the fragment has to be built through newInstance;
        // this user is replaced in onViewCreated by the one stored in PrefManager.
        user = getArguments().getParcelable("user");
        graphName = getArguments().getString("graphName");
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        Log.i("dhl", "Within the Progress_Fragment_Trainer, inflating the progress graph.");
        binding = ActivityBasicRecyclerBinding.inflate(inflater, container, false);
        final View view = binding.getRoot();
        view.findViewById(R.id.topLayout).setVisibility(View.GONE);
        // The presenter reports back to this fragment through the IListDashboardfragmentView
        // callbacks below.
        clientworkout = new ListDashboardPresenter(this, context);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so the user preferences it holds are shared with that activity's
        // other fragments; the metrics view model below is scoped to this fragment only.
        homeViewModel = new ViewModelProvider(getActivity()).get(HomeScreenViewModel.class);
        viewModel = new ViewModelProvider(this).get(MetricsListViewModel.class);
        // Reset so that the first groupings delivered to this new view build a fresh adapter for
        // the new binding's recycler.
        adapter = null;
        viewModel.getMetricGroupings().observe(getViewLifecycleOwner(), this::updateAdapter);
        viewModel.getLoadingData().observe(getViewLifecycleOwner(), data -> {
            // A value of 1 shows the progress dialog; any other value hides it.
            if (data == 1) {
                showProgress();
            } else {
                hideProgress();
            }
        });

        user = PrefManager.getInstance(context).getUser();
        // onResume calls this too, so the dashboard is requested again each time the fragment
        // resumes.
        get_data_from_server();
    }

    /**
     * Flattens every grouping's metrics into one list, skipping groupings with null metrics and
     * metrics whose progress data is null or empty; e.g. groupings [A with 3 points, B with none]
     * and [C with 1 point] give [A, C].
     */
    private void updateAdapter(List<MetricGrouping> metricGroupings) {
        ArrayList<Metric> metrics = new ArrayList<>();
        for (MetricGrouping mg : metricGroupings) {
            if (mg.getMetrics() == null) {
                continue;
            }
            for (Metric metric : mg.getMetrics()) {
                if (metric.getProgress_data() == null || metric.getProgress_data().isEmpty()) {
                    continue;
                }
                metrics.add(metric);
            }
        }

        if (metrics.size() == 0) {
            binding.tvAlternateMessage.setVisibility(View.VISIBLE);
            binding.tvAlternateMessage.setText(getString(R.string.no_progress_data));
            binding.recycler.setVisibility(View.GONE);
        } else {
            binding.tvAlternateMessage.setVisibility(View.GONE);
            binding.recycler.setVisibility(View.VISIBLE);
        }

        // The first delivery creates the adapter without scrolling; each later delivery refreshes
        // the list and scrolls to the graph named by graphName, or to the top when none matches.
        if (adapter == null) {
            System.out.println(metrics.size());
            adapter = new MetricProgressGraphAdapter(metrics, this);
            // Edit permission is read again on every delivery, so the adapter follows the
            // preference value current at that time.
            adapter.setCanEditTables(checkEditAssessmentPermission());
            binding.recycler.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false));
            binding.recycler.setAdapter(adapter);

        } else {
            adapter.setCanEditTables(checkEditAssessmentPermission());
            this.adapter.updateList(metrics);
            int j = getPositionByGraphName(graphName, metrics);
            binding.recycler.scrollToPosition(j);
        }
    }

    @Override
    public void onEditDataClicked(Metric metric) {
        if (metric != null) {
            gotoNextActivity(metric);
        }
    }

    @Override
    public void onShareChartClicked(Metric metric, LineChart lineChart) {
        if (lineChart != null && getActivity() != null) {
            // With permission the chart is shared at once; otherwise it is kept in lastClicked and
            // the permission result resumes the share.
            if (Utils.hasPermission(getActivity().getApplicationContext(), permission)) {
                shareGraph(lineChart);
            } else {
                requestPermissions(permission, REQUEST_CODE_EXTERNAL_STORAGE);
                lastClicked = lineChart;
            }
        }
    }

    // Falls back to the first position when no metric matches the name
    public Integer getPositionByGraphName(String name, ArrayList<Metric> metrics) {
        // Example: with names [Weight, Body Fat] and name "Body Fat" the result is 1; a null name
        // fails every comparison and returns 0.
        for (int i = 0; i < metrics.size(); i++) {
            System.out.println(metrics.get(i).getAssessment_name());
            if (name != null && name.equals(metrics.get(i).getAssessment_name()))
                return i;
        }
        return 0;
    }

    private void gotoNextActivity(Metric assessment) {
        if (assessment == null) {
            return;
        }
        Intent intent = new Intent(context, ProgressDataActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("user_detail", user);
        // Progress points are copied into a new list because putParcelableArrayList takes an
        // ArrayList; null progress data yields an empty list.
        ArrayList list = new ArrayList<>();
        if (assessment.getProgress_data() != null) {
            list.addAll(assessment.getProgress_data());
        }

        extras.putParcelableArrayList("progress", list);
        extras.putString("metric_name", assessment.getAssessment_name());
        extras.putString("metric_id", Utils.stringValue(assessment.getAssessment_id()));
        extras.putString("client_id", Client_Id);
        extras.putString("client_name", Name_Client);
        intent.putExtras(extras);
        startActivity(intent);
    }

    private void get_data_from_server() {
        clientworkout.listDetailofUser(user, "0", "0", "", "0", "0");
    }

    /**
     * Returns true only when the preferences' edit_permissions map holds "1" for "assessment".
     * Missing preferences, a missing map or key, or no value posted yet all raise a
     * NullPointerException that is caught and returned as false.
     */
    private boolean checkEditAssessmentPermission() {
        homeViewModel.getUserPreferences();
        UserPreferences userPreferences = homeViewModel.getUserPrefs().getValue();
        try {
            String editPermissionString = userPreferences.getEdit_permissions().get("assessment");
            if (editPermissionString.equals("1")) {
                return true;
            } else {
                return false;
            }
        } catch (NullPointerException ne) {
            return false;
        }
    }

    @Override
    public void validDetailsList(ListDashboard listDashboard) {
        // Uses the first entry only; an empty data list is ignored.
        if (listDashboard.getData().isEmpty()) {
            return;
        }
        Name_Client = listDashboard.getData().get(0).getClientDisplayName();
        Client_Id = listDashboard.getData().get(0).getClientIDNumber();
        binding.tvClientName.setText(Name_Client);

        // The add button appears only with assessment edit permission and opens
        // EnterProgressActivity for the client just read from the dashboard.
        if (checkEditAssessmentPermission()) {
            binding.fab.setVisibility(View.VISIBLE);
        } else {
            binding.fab.setVisibility(View.GONE);
        }

        binding.fab.setOnClickListener((v) -> {
            Intent intent = new Intent(context, EnterProgressActivity.class);
            Bundle extras = new Bundle();
            extras.putParcelable("user_detail", user);
            extras.putString("client_id", Client_Id);
            extras.putString("client_name", Name_Client);
            extras.putString("from_activity", "trainer");
            intent.putExtras(extras);
            startActivity(intent);
        });

        // The client ID from the first dashboard entry selects which metric groupings are queried.
        viewModel.queryMetricsByGroup(Client_Id, 1);
    }

    @Override
    public void inValidDetails(String message) {
        if (!action.equals("get")) {
            Utils.showSnackbar(context, "" + message);
        }
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void onError(String message) {
        Utils.showSnackbar(context, "" + message);
    }

    @Override
    public void noInternetConnection(String message) {
        Utils.showSnackbar(context, "" + message);
    }

    private void shareGraph(LineChart lineChart) {
        Bitmap bitmap = lineChart.getChartBitmap();
        // Saves the chart bitmap into the device's image store under a title from resources;
        // insertImage returns the new item's URI as a string, or null when the insert fails.
        String pathofBmp = MediaStore.Images.Media.insertImage(
                context.getContentResolver(), bitmap,
                getResources().getString(R.string.share_graph_file), null);
        if (pathofBmp != null) {
            Uri uri = Uri.parse(pathofBmp);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // The saved image is passed through EXTRA_STREAM, and the chooser lets the user pick
            // the receiving app.
            shareIntent.setType("image/jpeg");
            shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareIntent, "Share image using"));
        } else {
            Utils.showSnackbar(context, "Error sharing graph");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_EXTERNAL_STORAGE: {
                // Each result is handled on its own: a denial shows a snackbar only when a
                // rationale should be shown, so no message appears after the user chose not to be
                // asked again, and each grant shares lastClicked.
                for (int i = 0, len = permissions.length; i < len; i++) {
                    String permission = permissions[i];
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission);
                        if (showRationale) {
                            Utils.showSnackbar(context, "Permission not granted");
                        }
                    } else if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        if (lastClicked != null) {
                            shareGraph(lastClicked);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        get_data_from_server();
    }
}
