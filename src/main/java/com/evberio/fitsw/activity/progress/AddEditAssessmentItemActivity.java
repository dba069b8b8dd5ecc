/*
 * Shows a form to add a metric or, when the "action" extra is "edit", to change an existing one,
 * for the client named in the intent. Edits go through the assessment presenter, which answers
 * through the IAssessment_View callbacks below, while adding goes through
 * MetricsListViewModel.createMetric. A category spinner is refilled from the view model each time
 * categories arrive, with a General entry of id 0 put first. In edit mode, picking a category
 * recategorizes the metric at once. Every success ends the screen with RESULT_OK and an "action"
 * extra of "success".
 */
package com.evberio.fitsw.activity.progress;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.base.BaseActivity;
import com.evberio.fitsw.databinding.ActivityAddEditAssessmentBinding;
import com.evberio.fitsw.model.AssessmentView;
import com.evberio.fitsw.model.EnterAssessment;
import com.evberio.fitsw.model.Metric;
import com.evberio.fitsw.model.MetricCategory;
import com.evberio.fitsw.model.OnResultListener;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.presenters.AssessmentListViewPresenter;
import com.evberio.fitsw.presenters.IAssessmentListViewPresenter;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.view.IAssessment_View;
import com.evberio.fitsw.viewmodel.metrics.MetricsListViewModel;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class AddEditAssessmentItemActivity extends BaseActivity implements IAssessment_View {
    private static final String TAG = "AddEditAssessmentItemAc";
    /**
     * Becomes true on the first tap of the save button. ValidDetails ignores presenter results
     * until then.
     */
    Boolean is_call = false;
    AssessmentView.AssessmentItem assessmentView;
    /**
     * Action is "edit" for editing, and any other value is treated as adding. clientId may be null
     * or "default", which changes how an edit is sent.
     */
    String Action, assessmentName, assessmentDes, clientName, clientId;
    IAssessmentListViewPresenter assessmentListViewPresenter;
    MetricsListViewModel viewModel;
    /**
     * Category id passed to createMetric. The default 0 matches the General entry added to the
     * spinner list.
     */
    int selectedCategory = 0;
    User user;
    protected Context context;
    private SweetAlertDialog pDialog;
    private ActivityAddEditAssessmentBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddEditAssessmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Utils.CHANGE_COLOR_OF_ANDROID_STATUS_BAR(this);
        // Must be set before Progress_dialog, which builds the dialog from this context.
        context = this;
        Progress_dialog();
        init();
        setCustomeFont();
        // Created after init has attached the save listener that uses it. That listener runs only
        // on a tap, by which time this field is set.
        assessmentListViewPresenter = new AssessmentListViewPresenter(this, context);
    }

    private void init() {
        Intent intent = getIntent();
        Action = intent.getStringExtra("action");
        clientName = intent.getStringExtra("client_name");
        clientId = intent.getStringExtra("client_id");
        user = (User) intent.getParcelableExtra("user_detail");
        selectedCategory = intent.getIntExtra("metric_category", 0);
        if (Action.equals("edit")) {
            Log.d(TAG, "init: edit");
            // Only the edit path reads this extra, so assessmentView stays null when adding and
            // the spinner handler then never recategorizes.
            assessmentView = intent.getParcelableExtra("assessment_detail");
            initToolbar(getResources().getString(R.string.edit_metric), null);
            set_data_in_field(assessmentView);
            binding.assessmentTick.setText(getResources().getString(R.string.update));
        } else {
            Log.d(TAG, "init: add");
            initToolbar(getResources().getString(R.string.add_metric), null);
        }
        initBackButton();
        binding.nameClientAssessment.setText(clientName);

        viewModel = new ViewModelProvider(this).get(MetricsListViewModel.class);

        // Runs on every category emission, and onStart asks for a fresh query each time. The list
        // and adapter are therefore rebuilt from scratch on each emission rather than appended to.
        viewModel.getCategories().observe(this, categories -> {
            Log.d(TAG, "init: metricCategories retrieved");
            List<MetricCategory> list = new ArrayList<>(categories);
            // General (id 0) goes to index 0, which shifts every fetched category down by one
            // position.
            list.add(0, new MetricCategory(0, getString(R.string.general)));
            ArrayAdapter<MetricCategory> adapter = new ArrayAdapter<>(AddEditAssessmentItemActivity.this,
                    android.R.layout.simple_spinner_dropdown_item, list);
            binding.spinnerCategory.setOnItemSelectedListener(null);
            binding.spinnerCategory.setAdapter(adapter);

            // Picks the row whose id equals selectedCategory; a later match overwrites an earlier
            // one, and rows with a null id are skipped. Example: selectedCategory 4 with fetched
            // ids [4, 9] gives position 1 after General. An id that is not in the list leaves
            // position 0, General.
            int selectedPosition = 0;
            for (int i = 0; i < list.size(); i++) {
                MetricCategory category = list.get(i);
                if (category.getId() != null && category.getId() == selectedCategory) {
                    selectedPosition = i;
                }
            }
            binding.spinnerCategory.setSelection(selectedPosition, false);
            binding.spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int pos,
                                           long l) {
                    Log.d(TAG, "onItemSelected: metric category selected");
                    // A row with a null id leaves selectedCategory as it was. The server call
                    // happens only when editing an item that has an ID. A non-numeric ID makes
                    // parseInt throw NumberFormatException, which is caught, so no call is made.
                    if (pos < list.size()) {
                        MetricCategory item = list.get(pos);
                        if (item.getId() != null) {
                            selectedCategory = item.getId();
                        }
                        try {
                            if (assessmentView != null && assessmentView.getAssessmentID() != null) {
                                viewModel.categorizeMetric(Integer.parseInt(assessmentView.getAssessmentID()), item.getId());
                            }
                        } catch (NullPointerException |
                                NumberFormatException ignored) {
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        });


        binding.assessmentTick.setOnClickListener(view -> {
            is_call = true;
            assessmentName = binding.etAssessmentName.getText().toString().trim();
            assessmentDes = binding.etAssessmentDetail.getText().toString().trim();
            // Only the name is required; an empty description is still sent.
            if (is_name_and_description(assessmentName, assessmentDes)) {
                // When editing, a null or "default" clientId sends an empty client with flag "1",
                // and a non-empty clientId sends it with flag "0". An empty clientId sends
                // nothing.
                if (Action.equals("edit")) {
                    if (clientId == null || clientId.equals("default")) {

                        Log.e("Assessment", "Assessment Edit 1: " + clientId);
                        assessmentListViewPresenter.send_value_of_assessment_edit(user, "", "1", "" + assessmentName, assessmentDes,
                                assessmentView.getAssessmentID());
                    } else {
                        if (clientId != null) {
                            if (clientId.length() > 0) {
                                Log.e("Assessment", "Assessment Edit 2: " + clientId);
                                assessmentListViewPresenter.send_value_of_assessment_edit(user, clientId, "0", "" + assessmentName, assessmentDes,
                                        assessmentView.getAssessmentID());
                            }
                        }
                    }
                } else {
                    // Adding uses the category chosen on the spinner. Success closes the screen,
                    // while onFailure leaves it open with no message.
                    viewModel.createMetric(clientId, assessmentName, assessmentDes, selectedCategory, new OnResultListener<Metric>() {
                        @Override
                        public void onSuccess(Metric metric) {
                            Call_Dialog_Of_Succesfully(getString(R.string.assessment_add));
                        }

                        @Override
                        public void onFailure() {

                        }
                    });

                }

            }
        });

    }

    /**
     * Returns false and shows a snackbar only when the trimmed name is empty; the description is
     * not checked.
     */
    private boolean is_name_and_description(String assessment_name, String assessment_des) {
        boolean checkStatus = true;
        if (TextUtils.isEmpty(assessment_name)) {
            checkStatus = false;
            Utils.showSnackbar(AddEditAssessmentItemActivity.this, getResources().getString(R.string.invalid_name_assessment) + "");
        }
        return checkStatus;
    }

    private void set_data_in_field(AssessmentView.AssessmentItem assessmentView) {
        Log.d(TAG, "set_data_in_field: " + assessmentView.getAssessmentName() + assessmentView.getAssessmentDesc());
        binding.etAssessmentName.setText(assessmentView.getAssessmentName());
        binding.etAssessmentDetail.setText(assessmentView.getAssessmentDesc());
    }

    private void setCustomeFont() {
        Utils.FONTS(AddEditAssessmentItemActivity.this, binding.nameClientAssessment);
        Utils.FONTS(AddEditAssessmentItemActivity.this, binding.etAssessmentName);
        Utils.FONTS(AddEditAssessmentItemActivity.this, binding.etAssessmentDetail);
    }

    /**
     * Builds one non-cancelable progress dialog. showProgress and hideProgress only show and
     * dismiss this instance.
     */
    private void Progress_dialog() {
        int PROGRESS_TYPE = SweetAlertDialog.PROGRESS_TYPE;
        pDialog = new SweetAlertDialog(context, PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(context, R.color.app_base_color));
        pDialog.setTitleText(getString(R.string.progress_dialog_title));
        pDialog.setCancelable(false);
    }


    @Override
    public void ValidDetails(AssessmentView assessmentView) {
        // Results the presenter delivers before the user taps save are ignored. The edit and add
        // branches differ only in the string they look up.
        if (is_call) {
            if (Action.equals("edit")) {
                Call_Dialog_Of_Succesfully(getResources().getString(R.string.assessment_update));
            } else {
                Call_Dialog_Of_Succesfully(getResources().getString(R.string.assessment_add));
            }
        }
    }

    @Override
    public void ValidAssessment_submitt(EnterAssessment enterAssessment) {

    }


    final void Call_Dialog_Of_Succesfully(String title_msg) {
        back_press("success");
    }

    /**
     * Both exits report RESULT_OK, so the caller tells them apart by the "action" extra: "success"
     * after a save and "btn" after back.
     */
    private void back_press(String msg) {
        Intent intent = new Intent();
        intent.putExtra("action", msg);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        back_press("btn");
    }

    @Override
    public void inValidData(String message) {
        // Concatenating with "" turns a null message into the text "null" rather than passing null
        // on.
        Utils.showSnackbar(context, message + "");
    }

    @Override
    public void showProgress() {
        pDialog.show();
    }

    @Override
    public void hideProgress() {
        // Calling this when there is no dialog, or when it is already dismissed, does nothing.
        if (pDialog != null) {
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Requests categories on every start. The observer set up in init, which ran earlier in
        // onCreate, rebuilds the spinner from the result.
        viewModel.queryMetricCategories();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing so it is not left attached to an activity that
        // is going away.
        hideProgress();
        super.onDestroy();

    }

    @Override
    public void onError(String message) {
        Utils.showSnackbar(context, message + "");
    }

    @Override
    public void noInternetConnection(String message) {
        Utils.showSnackbar(context, message + "");
    }
}
