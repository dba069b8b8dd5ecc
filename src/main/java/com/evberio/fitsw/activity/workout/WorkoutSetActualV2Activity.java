/*
 * Records the actual results of one workout exercise beside its planned values and sends each
 * value to the presenter, one field at a time. onCreate builds the progress dialog, presenter and
 * preferences, then init reads the user, workout and exercise from the intent and updateUI shows
 * either the cardio inputs or the sets field plus rep and weight rows. Values go out when an input
 * loses focus, when the Fill button copies planned values, when a row adapter reports through
 * sendRowResults, and from the focused field on pause or back. Each value is keyed by the view's
 * tag. The presenter answers through the IWorkoutActualView callbacks, which show snackbars or the
 * progress dialog.
 */
package com.evberio.fitsw.activity.workout;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.base.BaseActivity;
import com.evberio.fitsw.adapter.PlannedActualRowAdapter;
import com.evberio.fitsw.databinding.ActivityWorkoutSetActualV2Binding;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.WorkoutActualData;
import com.evberio.fitsw.model.revamped.Exercise;
import com.evberio.fitsw.model.revamped.Workout;
import com.evberio.fitsw.presenters.IWorkoutActualPresenter;
import com.evberio.fitsw.presenters.WorkoutActualPresenter;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.view.IWorkoutActualView;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import io.reactivex.disposables.CompositeDisposable;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Acts as the ResultsMediator for both row adapters, so each edited rep or weight row comes back
 * through sendRowResults with its zero-based position.
 */
public class WorkoutSetActualV2Activity extends BaseActivity implements IWorkoutActualView, PlannedActualRowAdapter.ResultsMediator {
    protected Context context;
    private User user;
    private Workout workout;
    private Exercise exercise;
    private IWorkoutActualPresenter iWorkoutActualPresenter;
    /**
     * An app-private preferences file named after the package; here it only holds the flag for the
     * first-time info popup.
     */
    private SharedPreferences prefs;

    /**
     * Intent extra keys that init reads the workout and exercise from.
     */
    public static final String WORKOUT = "workout", EXERCISE = "exercise";
    private ActivityWorkoutSetActualV2Binding binding;
    private SweetAlertDialog pDialog;
    private CompositeDisposable disposable;


    /**
     * Created only in updateUI's non-cardio branch and used only on the sets and fill paths, which
     * are reached for non-cardio exercises.
     */
    PlannedActualRowAdapter repAdapter, weightAdapter;

    // Sends the edited field's value when an input loses focus
    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Reacting only to focus loss means a value is sent once the user leaves the field,
            // not on every keystroke.
            if (!hasFocus) {
                if (workout != null && exercise != null) {
                    if (view instanceof EditText) {
                        String res = ((EditText) view).getText().toString().trim();
                        if (res != null) {
                            // The tag is the field name sent to the presenter; "sets" is first
                            // passed through applySets, which may cap it and resizes both row
                            // lists.
                            if (view.getTag().toString().equals("sets")) {
                                res = applySets((EditText) view, res);
                            }
                            sendResultsRequestHelper(view.getTag().toString(), res);

                            iWorkoutActualPresenter.sendActualWorkoutData(user, context, view.getTag().toString(), res,
                                    exercise.getType(), exercise.getExercise_id(), workout.getWorkout_id());
                        }
                    }

                }
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = WorkoutSetActualV2Activity.this;
        binding = ActivityWorkoutSetActualV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The dialog exists before the presenter is built, so showProgress can always show it.
        pDialog = Utils.progressDialog(context);
        disposable = new CompositeDisposable();
        user = PrefManager.getInstance(context).getUser();
        // The presenter gets this activity as its view and reports results through the callbacks
        // below.
        iWorkoutActualPresenter = new WorkoutActualPresenter(this, context);
        prefs = getSharedPreferences(
                getPackageName(), Context.MODE_PRIVATE);

        init();


    }

    private void init() {

        Intent in = getIntent();
        // This replaces the user loaded from PrefManager in onCreate; getParcelableExtra yields
        // null when the "user" extra is absent.
        user = in.getParcelableExtra("user");
        workout = in.getParcelableExtra(WORKOUT);
        exercise = in.getParcelableExtra(EXERCISE);

        initToolbar(getResources().getString(R.string.workout_results), null);
        initBackButton();
        initListeners();

        // The key defaults to true, so the popup appears on every visit until the user presses OK,
        // which is the only place that stores false.
        if (prefs.getBoolean("show_results_info", true))
            showFirstTimeInfo();

        updateUI();
    }

    private void showFirstTimeInfo() {
        MaterialDialog mMaterialDialog = new MaterialDialog(context);
        mMaterialDialog.setTitle(getResources().getString(R.string.info));
        mMaterialDialog.setMessage(getResources().getString(R.string.enter_results_info_popup));
        mMaterialDialog.setPositiveButton(getResources().getString(R.string.ok),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        prefs.edit().putBoolean("show_results_info", false).apply();
                        mMaterialDialog.dismiss();
                    }
                });
        mMaterialDialog.show();
    }

    /**
     * All seven inputs share one listener; each view's tag picks the field name it is saved under.
     */
    private void initListeners() {
        binding.notesActual.setOnFocusChangeListener(onFocusChangeListener);
        binding.distanceActual.setOnFocusChangeListener(onFocusChangeListener);
        binding.setsActual.setOnFocusChangeListener(onFocusChangeListener);
        binding.timeActual.setOnFocusChangeListener(onFocusChangeListener);
        binding.restActual.setOnFocusChangeListener(onFocusChangeListener);
        binding.inclineActual.setOnFocusChangeListener(onFocusChangeListener);
        binding.resistActual.setOnFocusChangeListener(onFocusChangeListener);

        binding.btnFill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillActual();
            }
        });


    }

    /**
     * With no exercise, the views keep their layout defaults and no adapters are created.
     */
    private void updateUI() {
        if (exercise == null) {
            Log.d(Utils.TAG(context), "updateUI: exercise == null");
            return;
        }


        // The type must equal "cardio" exactly; any other value gets the sets, reps and weights
        // layout.
        if (exercise.getType().equals("cardio")) {
            binding.regularExerciseRepsWeightLL.setVisibility(View.GONE);
            binding.cardioResistInclineLL.setVisibility(View.VISIBLE);

            binding.distanceLL.setVisibility(View.VISIBLE);
            binding.setsLL.setVisibility(View.GONE);
            binding.notesLL.setVisibility(View.GONE);


            binding.tvDistancePlanned.setText(exercise.getDistance());
            binding.distanceActual.setText(exercise.getDistanceResult());

            binding.tvResistPlanned.setText(exercise.getResistance());
            binding.resistActual.setText(exercise.getResistanceResult());

            binding.tvInclinePlanned.setText(exercise.getIncline());
            binding.inclineActual.setText(exercise.getInclineResult());


        } else {
            binding.regularExerciseRepsWeightLL.setVisibility(View.VISIBLE);
            binding.cardioResistInclineLL.setVisibility(View.GONE);

            binding.distanceLL.setVisibility(View.GONE);
            binding.setsLL.setVisibility(View.VISIBLE);
            binding.notesLL.setVisibility(View.VISIBLE);

            // A null planned or actual sets count shows an empty field instead of the text "null".
            if (exercise.getSets() != null)
                binding.tvSetsListed.setText(exercise.getSets().toString());
            else binding.tvSetsListed.setText("");

            if (exercise.getSetsResult() != null)
                binding.setsActual.setText(exercise.getSetsResult().toString());
            else binding.setsActual.setText("");

            // Both adapters are rebuilt from the exercise each time this branch runs.
            repsRecycler();
            weightRecycler();
        }


        // Name, notes, time and rest are filled for both exercise types.
        binding.tvTitleExerciseName.setText(exercise.getName());
        binding.notesActual.setText(exercise.getNotesResult());


        binding.tvTimeListed.setText(exercise.getTime());
        binding.timeActual.setText(exercise.getTimeResult());

        binding.tvRestListed.setText(exercise.getRest());
        binding.restActual.setText(exercise.getRestResult());


    }

    // Fills reps & weights RecyclerViews (normal exercise, not cardio)
    private void repsRecycler() {
        binding.recyclerReps.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        repAdapter = new PlannedActualRowAdapter(this, exercise, PlannedActualRowAdapter.Type.REPS);
        binding.recyclerReps.setAdapter(repAdapter);
    }

    private void weightRecycler() {
        binding.recyclerWeight.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        weightAdapter = new PlannedActualRowAdapter(this, exercise, PlannedActualRowAdapter.Type.WEIGHTS);
        binding.recyclerWeight.setAdapter(weightAdapter);
    }

    private void fillAdapters() {
        repAdapter.fillActual();
        weightAdapter.fillActual();
    }

    /**
     * Clearing focus first makes the focus listener send what the user typed, before the planned
     * values below overwrite the fields and are sent.
     */
    private void fillActual() {
        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }

        if (exercise == null)
            return;

        // Each planned value is copied and sent only if it is non-null; otherwise the actual field
        // keeps its current text and nothing is sent for it.
        if (exercise.getType().equals("cardio")) {
            if (exercise.getDistance() != null) {
                binding.distanceActual.setText(exercise.getDistance());
                sendResultsRequestHelper(binding.distanceActual.getTag().toString(), exercise.getDistance());
            }
            if (exercise.getResistance() != null) {
                binding.resistActual.setText(exercise.getResistance());
                sendResultsRequestHelper(binding.resistActual.getTag().toString(), exercise.getResistance());
            }
            if (exercise.getIncline() != null) {
                binding.inclineActual.setText(exercise.getIncline());
                sendResultsRequestHelper(binding.inclineActual.getTag().toString(), exercise.getIncline());
            }
        } else {
            if (exercise.getSets() != null) {
                binding.setsActual.setText(exercise.getSets().toString());
                // Both adapters are resized to the planned count before fillAdapters copies row
                // values, so rep and weight rows stay paired.
                repAdapter.updateSize(exercise.getSets());
                weightAdapter.updateSize(exercise.getSets());
                sendResultsRequestHelper(binding.setsActual.getTag().toString(), exercise.getSets().toString());
            }

            fillAdapters();
        }

        // Time and rest apply to both exercise types, so they are handled after the branch.
        if (exercise.getTime() != null) {
            binding.timeActual.setText(exercise.getTime());
            sendResultsRequestHelper(binding.timeActual.getTag().toString(), exercise.getTime());
        }
        if (exercise.getRest() != null) {
            binding.restActual.setText(exercise.getRest());
            sendResultsRequestHelper(binding.restActual.getTag().toString(), exercise.getRest());
        }
    }


    /**
     * Every send carries the exercise type, exercise id and workout id along with the field and
     * value.
     */
    private void sendResultsRequestHelper(String field, String value) {
        iWorkoutActualPresenter.sendActualWorkoutData(user, context, field, value,
                exercise.getType(), exercise.getExercise_id(), workout.getWorkout_id());
    }

    @Override
    public void validData(WorkoutActualData data) {
    }

    @Override
    public void invalidData(String msg) {
        // Concatenating with "" turns a null message into the text "null" instead of passing null.
        Utils.showSnackbar(this, "" + msg);
    }

    @Override
    public void showProgress() {
        pDialog.show();
    }

    @Override
    public void hideProgress() {
        // The dialog is dismissed only if it is showing, so this is harmless when nothing is
        // shown.
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onError(String errorMsg) {
        Utils.showSnackbar(context, "" + errorMsg);
    }

    @Override
    public void noInternetConnection(String msg) {
        Utils.showSnackbar(context, "" + msg);
    }


    //    ResultsMediator
    @Override
    public void sendRowResults(String result, PlannedActualRowAdapter.Type type, Integer position) {
        // Positions are zero-based: REPS at position 0 becomes "rep1", and WEIGHTS at position 2
        // becomes "weight3". Any type other than REPS maps to a weight field.
        String field;
        if (type == PlannedActualRowAdapter.Type.REPS) {
            field = "rep" + (position + 1);
        } else {
            field = "weight" + (position + 1);
        }
        Log.d(Utils.TAG(context), "sendResults: field = " + field);
        iWorkoutActualPresenter.sendActualWorkoutData(user, context, field, result,
                exercise.getType(), exercise.getExercise_id(), workout.getWorkout_id());
    }


    @Override
    public void onBackPressed() {
        // Clearing focus lets the focus listener send the last edited value before the screen
        // closes.
        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }
        sendUpdate();
        // RESULT_OK is returned on every back press, whether or not anything was edited.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onPause() {
        // Sending the focused field here means a value still being typed is sent when the activity
        // pauses.
        super.onPause();
        sendUpdate();
    }

    /**
     * Sets are capped at 10. For example, typing 15 resizes the rows to 10 and rewrites the field
     * to show and send "10". Both adapters get the same count so rep and weight rows stay paired.
     * Returns the value to send.
     */
    private String applySets(EditText field, String res) {
        // Text that is not a number, including an empty field, throws here; the rows keep their
        // size and the text is returned unchanged to be sent. Values of 10 or less, including zero
        // or negative numbers, go to updateSize as they are.
        try {
            int setActual = Integer.parseInt(res);
            if (setActual > 10) {
                setActual = 10;
                field.setText("10");
                res = "10";
            }
            repAdapter.updateSize(setActual);
            weightAdapter.updateSize(setActual);
        } catch (NumberFormatException ignored) {
        }
        return res;
    }

    /**
     * Sends only the field that currently has focus, using the same tag and sets rules as the
     * focus listener.
     */
    private void sendUpdate() {


        if (getCurrentFocus() != null) {

            // The focused view is looked up again by its id in the activity's layout; a null
            // result skips the send.
            View tempView = findViewById(getCurrentFocus().getId());
            if (tempView != null) {
                if (tempView instanceof EditText) {
                    if (workout != null && exercise != null) {
                        String res = ((EditText) tempView).getText().toString().trim();
                        if (res != null) {
                            // A focused view tagged "reps" is not sent from here.
                            if (!tempView.getTag().toString().equals("reps")) {
                                if (tempView.getTag().toString().equals("sets")) {
                                    res = applySets((EditText) tempView, res);
                                }
                                Log.e(Utils.TAG(context), "sendUpdate: tempView.tag = " + tempView.getTag().toString());
                                iWorkoutActualPresenter.sendActualWorkoutData(user, context, tempView.getTag().toString(), res,
                                        exercise.getType(), exercise.getExercise_id(), workout.getWorkout_id());
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing keeps its window from outliving the activity.
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();

        // Releases any subscriptions collected in the composite before the activity is destroyed.
        disposable.dispose();
        super.onDestroy();
    }
}
