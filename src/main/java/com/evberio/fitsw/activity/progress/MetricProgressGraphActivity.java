/*
 * Shows a client's metrics as a scrolling list of line charts, one for each metric that has
 * progress data, loaded through MetricsListViewModel. onCreate builds the progress dialog, reads
 * the intent extras, then registers the LiveData observers before the first query. onResume
 * queries again, so the list reloads each time the screen comes back into view, and on first
 * launch both onCreate and onResume send a query. The adapter calls back here: an edit opens
 * ProgressDataActivity with that metric's points, and a share renders the chart to a bitmap and
 * hands it to a share chooser. Sharing needs write-storage permission; without it the chart waits
 * in lastClicked until the permission result grants it.
 */
package com.evberio.fitsw.activity.progress;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.mikephil.charting.charts.LineChart;
import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.base.BaseActivity;
import com.evberio.fitsw.adapter.metrics.MetricProgressGraphAdapter;
import com.evberio.fitsw.databinding.ActivityBasicRecyclerBinding;
import com.evberio.fitsw.model.Metric;
import com.evberio.fitsw.model.MetricGrouping;
import com.evberio.fitsw.model.MetricProgressDataPoint;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.viewmodel.metrics.MetricsListViewModel;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class MetricProgressGraphActivity extends BaseActivity implements MetricProgressGraphAdapter.Listener {
    /**
     * Request code sent with the storage permission request and matched again in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE_EXTERNAL_STORAGE = 22;
    String clientId;
    String clientName;
    User user;

    private MetricProgressGraphAdapter adapter;
    protected Context context;
    private MetricsListViewModel viewModel;
    private SweetAlertDialog pDialog;

    private ActivityBasicRecyclerBinding binding;

    /**
     * Chart whose share was held back while the permission prompt is open; it is shared when the
     * grant arrives.
     */
    private LineChart lastClicked;

    private String permission[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBasicRecyclerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Utils.CHANGE_COLOR_OF_ANDROID_STATUS_BAR(this);
        context = this;
        // context must be assigned first because progressDialog uses it, and pDialog must exist
        // before the loading observer can call showProgress.
        progressDialog();
        init();
        viewModel = new  ViewModelProvider(this).get(MetricsListViewModel.class);
        // Observers are attached before getDataFromServer so the query's groupings and loading
        // state reach updateAdapter and the dialog.
        viewModel.getMetricGroupings().observe(this, this::updateAdapter);
        // A loading value of 1 shows the blocking dialog; any other value hides it.
        viewModel.getLoadingData().observe(this, integer -> {
            if(integer == 1){
                showProgress();
            }else{
                hideProgress();
            }
        });
        getDataFromServer();
    }

    private void init() {
        Intent intent = getIntent();
        // The user extra may be absent; getDataFromServer then loads the stored user instead.
        user = intent.getParcelableExtra("user_detail");
        clientName = intent.getStringExtra("client_name");
        clientId = intent.getStringExtra("client_id");
        String snackMessage = intent.getStringExtra("snackbar");
        initToolbar(getResources().getString(R.string.assessment_graph),null);
        initBackButton();
        binding.tvClientName.setVisibility(View.VISIBLE);
        binding.tvClientName.setText(clientName);
        binding.fab.setVisibility(View.VISIBLE);
        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intnt=new Intent(context, EnterProgressActivity.class);
                Bundle bundle=new Bundle();
                bundle.putParcelable("user_detail",user);
                bundle.putString("client_id", clientId);
                bundle.putString("client_name",clientName);
                bundle.putString("from_activity","client");
                intnt.putExtras(bundle);
                startActivity(intnt);
            }
        });
        // The snackbar is shown only for a non-null, non-empty message passed by the caller.
        if(snackMessage != null && !snackMessage.equals("")){
            Utils.showSnackbar(this,snackMessage);
        }



    }

    @Override
    protected void onResume() {
        super.onResume();
        getDataFromServer();
    }

    private void progressDialog(){
        pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(context, R.color.app_base_color));
        pDialog.setTitleText(getString(R.string.progress_dialog_title));
        pDialog.setCancelable(false);
    }

    private void getDataFromServer(){
        // Falls back to the user kept by PrefManager when no user was passed or its getDataNoArray
        // is null.
        if(user == null || user.getDataNoArray() == null){
            user = PrefManager.getInstance(context).getUser();
        }
        viewModel.queryMetricsByGroup(clientId, 1);
    }
    /**
     * Flattens all groupings into one list of metrics that have at least one progress point. For
     * example, groupings holding metrics A with three points, B with an empty list and C with null
     * data give a list with only A. Groupings whose metric list is null are skipped.
     */
    private  void updateAdapter(List<MetricGrouping> groupings){
        ArrayList<Metric> tmp = new ArrayList<>();
        for(MetricGrouping grp : groupings){
            if(grp.getMetrics() != null){
                for(Metric mtr : grp.getMetrics()){
                    if(mtr.getProgress_data() != null && !mtr.getProgress_data().isEmpty()){
                        tmp.add(mtr);
                    }
                }
            }
        }
        // With nothing to chart, the recycler is hidden and the no-data message is shown instead.
        if(tmp.size() == 0){
            binding.tvAlternateMessage.setVisibility(View.VISIBLE);
            binding.tvAlternateMessage.setText(getString(R.string.no_progress_data));
            binding.recycler.setVisibility(View.GONE);
        }else{
            binding.tvAlternateMessage.setVisibility(View.GONE);
            binding.recycler.setVisibility(View.VISIBLE);
        }

        // The adapter and layout manager are set up on the first result only; later results, such
        // as those from onResume, replace the adapter's list.
        if(adapter == null) {
            adapter = new MetricProgressGraphAdapter(tmp,this);
            binding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            binding.recycler.setAdapter(adapter);
        }else{
            adapter.updateList(tmp);
        }
    }

    @Override
    public void onEditDataClicked(Metric metric) {
        if(metric != null){
            gotoNextActivity(metric);
        }
    }

    @Override
    public void onShareChartClicked(Metric metric, LineChart chart) {
        if(chart == null){
            return;
        }
        // With the permission already held the chart is shared at once; otherwise the request is
        // made and the chart is remembered for the result callback.
        if(Utils.hasPermission(getApplicationContext(),permission)){
            shareGraph(chart);
        }else{
            ActivityCompat.requestPermissions(this, permission,REQUEST_CODE_EXTERNAL_STORAGE);
            lastClicked = chart;
        }

    }

    private void shareGraph(LineChart chart){
        // The chart is drawn to a bitmap and inserted into the device image store, which returns a
        // content URI string that the share intent carries as its stream.
        Bitmap bitmap = chart.getChartBitmap();
        Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, getResources().getString(R.string.share_graph_file) ,
                null));
        // creating intent for sharing image

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Share image using"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            // If request is cancelled, the result arrays are empty.
            case REQUEST_CODE_EXTERNAL_STORAGE: {
                // Walks each requested permission with its matching result. A grant shares the
                // remembered chart. A denial shows a snackbar only when the system says a
                // rationale should be shown; a denial without rationale does nothing.
                for (int i = 0, len = permissions.length; i < len; i++) {
                    String permission = permissions[i];

                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        // user rejected the permission
                        boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                        if (showRationale) {
                            Utils.showSnackbar(this, "Permission not granted");
                        }
                    } else if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        if(lastClicked != null){
                            shareGraph(lastClicked);
                        }

                        // user granted the permission
                    }
                }
                break;
            }
        }
    }

    /**
     * Copies the metric's points into an ArrayList because the bundle takes a parcelable
     * ArrayList, and passes the metric id as a string. A metric with null data sends an empty
     * list.
     */
    private void gotoNextActivity(Metric metric) {
        if(metric == null){return;}
        Intent intent = new Intent(context, ProgressDataActivity.class);
        Bundle bundle=new Bundle();
        bundle.putParcelable("user_detail", user);
        ArrayList<MetricProgressDataPoint> tmp = new ArrayList<>();
        if(metric.getProgress_data() != null){
            tmp.addAll(metric.getProgress_data());
        }
        bundle.putParcelableArrayList("progress",tmp);
        bundle.putString("metric_name",metric.getAssessment_name());
        bundle.putString("metric_id", Utils.stringValue(metric.getAssessment_id()));
        bundle.putString("client_id", clientId);
        bundle.putString("client_name",clientName);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    public void showProgress() {
        pDialog.show();
    }
    public void hideProgress() {
        // The dismiss is skipped once the activity is finishing.
        if (!isFinishing()) {
            if (pDialog != null) {
                pDialog.dismiss();
            }
        }
    }
    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away so it is not left attached to a
        // destroyed activity.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }
}
