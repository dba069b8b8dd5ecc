/*
 * Shows a searchable list of exercises that can be narrowed by muscle group, level and equipment,
 * and returns the chosen exercise to the calling screen as an activity result. The list comes
 * either from an intent extra or from the presenter, which delivers it to validListDetailsGet;
 * either way setting_group_color gives each run of same-group items a color, and setting_layout
 * then builds a fresh adapter. The search box and three multi-choice dialogs share three filter
 * lists, and each change is applied by calling the adapter's filterRecyclerView with the current
 * query and all three lists. Users whose trainer field is "1" also get a button that opens the
 * add-exercise screen; its result is repackaged and passed straight back as an "add" result.
 * Tapping a row instead returns that row as an "edit" result.
 */
package com.evberio.fitsw.activity.workout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.base.BaseActivity;
import com.evberio.fitsw.activity.exercise_progress.AddExerciseActivity;
import com.evberio.fitsw.adapter.ExerciseDetailAdapterSearchAdd;
import com.evberio.fitsw.databinding.ActivityExerciseListBinding;
import com.evberio.fitsw.listeners.ExerciseItemClicked;
import com.evberio.fitsw.model.ClientOpenCompleteDashboard;
import com.evberio.fitsw.model.UpdateAddExerciseType;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.ViewDetailItems;
import com.evberio.fitsw.model.exercise.ExercisesList;
import com.evberio.fitsw.presenters.AddWorkoutPresenter;
import com.evberio.fitsw.presenters.IAddWorkoutPresenter;
import com.evberio.fitsw.utils.Constants;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.view.IAddWorkoutView;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;

public class ExerciseListActivity extends BaseActivity implements TextWatcher, ExerciseItemClicked, IAddWorkoutView {

    /**
     * Group name of the last item colored. It persists across calls to setting_group_color, so if
     * a reload's first item has this group it reuses groupColor instead of advancing.
     */
    String previous_group_name = "";
    /**
     * Color shared by the current run of adjacent items with the same group name.
     */
    String groupColor;
    protected Context context;
    SweetAlertDialog pDialog;
    private ActivityExerciseListBinding binding;
    private User user;
    /**
     * Exercises currently shown. The field starts as the intent extra and is replaced by each
     * presenter result. The filter dialogs ignore taps while it is null or empty.
     */
    private ExercisesList list_ex_dashboard;
    IAddWorkoutPresenter add_multiple_presenter;
    String[] allColors;

    int previous_number = -1;
    /**
     * Set to true when the add button is clicked; get_data_from_previous_activity_and_server_call
     * reads it to choose between local coloring and a presenter fetch.
     */
    boolean needsRefresh = false;
    /**
     * colorIndex starts at 0 and is advanced before each read, so allColors[0] is never used. The colors
     * cycle through indices 1 to length-1; with 4 colors the sequence is 1, 2, 3, 1, 2, 3.
     */
    int colorIndex = 0;
    public String[] muscle_groups; // All muscle groups
    public boolean[] musclesChecked; // Tells if the muscle at index i is checked or not and updated with 'true' when clicked
    /**
     * Names of the selected muscle groups, in the order they were ticked. It is passed to every
     * filterRecyclerView call together with the level and equipment lists.
     */
    public ArrayList<String> musclesFilter = new ArrayList<>();
    public String[] levels;
    public boolean[] levelsChecked; // Tells if the level at index i is checked or not and updated with 'true' when clicked
    public ArrayList<String> levelsFilter = new ArrayList<>();
    public String[] equipments;
    public boolean[] equipmentsChecked;
    public ArrayList<String> equipmentsFilter = new ArrayList<>();

    /**
     * Null until a list has been loaded and setting_layout has run, which is why afterTextChanged
     * and the clear button check it.
     */
    ExerciseDetailAdapterSearchAdd list_dashboard_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExerciseListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Log.e("===", "onCreate exercise list activity");

        Utils.CHANGE_COLOR_OF_ANDROID_STATUS_BAR(this);

        initToolbar(getResources().getString(R.string.exercise_list), null);
        initBackButton();

        context = this;
        add_multiple_presenter = new AddWorkoutPresenter(this, this);
        allColors = getResources().getStringArray(R.array.colors);
        // Must run before the first presenter request below, because showProgress calls
        // pDialog.show() without a null check.
        Progress_dialog();

        muscle_groups = getResources().getStringArray(R.array.muscle_groups);
        // One flag per entry of R.array.muscle_groups. The dialog reads the same resource, so its
        // index which maps directly to muscle_groups[which].
        musclesChecked = new boolean[muscle_groups.length];

        levels = getResources().getStringArray(R.array.levels);
        levelsChecked = new boolean[levels.length];

        equipments = getResources().getStringArray(R.array.equipments);
        equipmentsChecked = new boolean[equipments.length];

        // Every edit of the search box reaches afterTextChanged, which refilters the list.
        binding.searchFood.addTextChangedListener(this);

        //transfer data from previous Activity
        get_data_from_previous_activity_and_server_call();

        // handle add exercise
        binding.addFoodFab.setVisibility(View.GONE);
        // The add button becomes visible only when the trainer field equals "1"; for any other
        // value it stays hidden.
        if (user.getDataNoArray().getTrainer().equals("1")) {
            binding.addFoodFab.setVisibility(View.VISIBLE);

            binding.addFoodFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    needsRefresh = true;
                    Log.i("dhl", "_Add_New_Exercise clicked.");
                    Intent intent = new Intent(ExerciseListActivity.this, AddExerciseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("user_detail", user);
                    intent.putExtras(bundle);
                    intent.putExtra("exercise", "add");
                    //Start new exercise activity and pass "on-the-fly" : true
                    intent.putExtra("on-the-fly", true);
                    // The result is handled in onActivityResult under REQUEST_CODE_ADD_EXERCISE.
                    startActivityForResult(intent, Constants.REQUEST_CODE_ADD_EXERCISE);
                }
            });
        }

        // Filter by muscle groups
        binding.btnMuscleFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog is rebuilt on each click from the current musclesChecked array. Ticks
                // therefore persist between openings, and they reset once the clear button
                // replaces the array.
                AlertDialog.Builder alertMessageDialog = new AlertDialog.Builder(ExerciseListActivity.this);
                alertMessageDialog.setTitle(R.string.filter_by_muscle_alert_dialog)
                        .setMultiChoiceItems(R.array.muscle_groups, musclesChecked, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                // Ticks update musclesFilter right away, not on Done. While no
                                // list is loaded, taps are not recorded. Dismissing without Done
                                // keeps the changed list, but the shown rows stay as they are
                                // until the next filter call.
                                if (list_ex_dashboard != null && list_ex_dashboard.getData().size() > 0) {
                                    if (isChecked) {
                                        Log.i("dhl", "Adding: " + muscle_groups[which] + " to the musclesFilter.");
                                        musclesFilter.add(muscle_groups[which]);
                                        musclesChecked[which] = true;
                                    } else {
                                        if (musclesFilter.contains(muscle_groups[which])) {
                                            musclesFilter.remove(muscle_groups[which]);
                                            musclesChecked[which] = false;
                                        }
                                    }
                                }
                            }
                        }).setPositiveButton(getResources().getString(R.string.done), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (list_ex_dashboard != null && list_ex_dashboard.getData().size() > 0) {
                                    Log.i("dhl", "positive button of musclesFilter was clicked.");
                                    // Confirming a filter discards any typed search text. setText
                                    // also fires afterTextChanged, which already filters with the
                                    // updated lists once the adapter exists.
                                    binding.searchFood.setText("");
                                    list_dashboard_adapter.filterRecyclerView(binding.searchFood.getText().toString().trim(), musclesFilter, equipmentsFilter, levelsFilter, false);
                                    // Update the button text
                                    if (musclesFilter.size() > 1) {
                                        binding.btnMuscleFilter.setText(musclesFilter.get(0) + "...");
                                    } else if (musclesFilter.size() == 1) {
                                        binding.btnMuscleFilter.setText(musclesFilter.get(0));
                                    } else {
                                        binding.btnMuscleFilter.setText(R.string.filter_by_muscle_string);
                                    }
                                }
                            }

                        });

                AlertDialog alertDialog = alertMessageDialog.create();
                alertDialog.show();

            }
        });

        // Filter by levels
        binding.btnLevelFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same flow as the muscle dialog, using levelsChecked and levelsFilter, with the
                // level button's label.
                AlertDialog.Builder alertMessageDialog = new AlertDialog.Builder(ExerciseListActivity.this);
                alertMessageDialog.setTitle(R.string.filter_by_level_alert_dialog)
                        .setMultiChoiceItems(R.array.levels, levelsChecked, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                if (list_ex_dashboard != null && list_ex_dashboard.getData().size() > 0) {
                                    if (isChecked) {
                                        Log.i("dhl", "Adding: " + levels[which] + " to the levelsFilter");
                                        levelsFilter.add(levels[which]);
                                        levelsChecked[which] = true;
                                    } else {
                                        if (levelsFilter.contains(levels[which])) {
                                            levelsFilter.remove(levels[which]);
                                            levelsChecked[which] = false;
                                        }
                                    }
                                }
                            }
                        }).setPositiveButton(getResources().getString(R.string.done), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (list_ex_dashboard != null && list_ex_dashboard.getData().size() > 0) {
                                    Log.i("dhl", "positive button of levelFilter was clicked.");
                                    binding.searchFood.setText("");
                                    list_dashboard_adapter.filterRecyclerView(binding.searchFood.getText().toString().trim(), musclesFilter, equipmentsFilter, levelsFilter, false);
                                    // Update the button text
                                    if (levelsFilter.size() > 1) {
                                        binding.btnLevelFilter.setText(levelsFilter.get(0) + "...");
                                    } else if (levelsFilter.size() == 1) {
                                        binding.btnLevelFilter.setText(levelsFilter.get(0));
                                    } else {
                                        binding.btnLevelFilter.setText(R.string.filter_by_level_string);
                                    }
                                }
                            }

                        });

                AlertDialog alertDialog = alertMessageDialog.create();
                alertDialog.show();
            }
        });

        // Filter by equipments
        binding.btnEquipFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same flow as the muscle dialog, using equipmentsChecked and equipmentsFilter,
                // with the equipment button's label.
                AlertDialog.Builder alertMessageDialog = new AlertDialog.Builder(ExerciseListActivity.this);
                alertMessageDialog.setTitle(R.string.filter_by_equipments_alert_dialog)
                        .setMultiChoiceItems(R.array.equipments, equipmentsChecked, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                if (list_ex_dashboard != null && list_ex_dashboard.getData().size() > 0) {
                                    if (isChecked) {
                                        Log.i("dhl", "Checked and adding: " + equipments[which] + " to equipmentsFilter.");
                                        equipmentsFilter.add(equipments[which]);
                                        equipmentsChecked[which] = true;
                                    } else {
                                        if (equipmentsFilter.contains(equipments[which])) {
                                            equipmentsFilter.remove(equipments[which]);
                                            equipmentsChecked[which] = false;
                                        }
                                    }
                                }
                            }
                        }).setPositiveButton(getResources().getString(R.string.done), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (list_ex_dashboard != null && list_ex_dashboard.getData().size() > 0) {
                                    binding.searchFood.setText("");
                                    list_dashboard_adapter.filterRecyclerView(binding.searchFood.getText().toString().trim(), musclesFilter, equipmentsFilter, levelsFilter, false);
                                    // Update the button text
                                    if (equipmentsFilter.size() > 1) {
                                        binding.btnEquipFilter.setText(equipmentsFilter.get(0) + "...");
                                    } else if (equipmentsFilter.size() == 1) {
                                        binding.btnEquipFilter.setText(equipmentsFilter.get(0));
                                    } else {
                                        binding.btnEquipFilter.setText(R.string.filter_by_equipments_string);
                                    }
                                }
                            }

                        });

                AlertDialog alertDialog = alertMessageDialog.create();
                alertDialog.show();

            }
        });

        // Clear the filters
        binding.btnClearFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(ExerciseListActivity.this, "Clearing the filter.", Toast.LENGTH_SHORT).show();
                // Clear the filters
                musclesFilter.clear();
                levelsFilter.clear();
                equipmentsFilter.clear();
                // Update the button texts
                binding.btnMuscleFilter.setText(R.string.filter_by_muscle_string);
                // Replaced by new all-false arrays instead of being cleared in place; the dialogs
                // pick them up because each one is built on click.
                musclesChecked = new boolean[muscle_groups.length];
                binding.btnLevelFilter.setText(R.string.filter_by_level_string);
                levelsChecked = new boolean[levels.length];
                binding.btnEquipFilter.setText(R.string.filter_by_equipments_string);
                equipmentsChecked = new boolean[equipments.length];

                // Refresh the list with the cleared filters
                if (list_dashboard_adapter != null) {
                    // The adapter may still be null if nothing has loaded. This call passes true
                    // as its last argument, unlike every other filterRecyclerView call here.
                    list_dashboard_adapter.filterRecyclerView(binding.searchFood.getText().toString().trim(), musclesFilter, equipmentsFilter, levelsFilter, true);
                }
            }
        });
    }// onCreate ends

    @Override
    public void onBackPressed() {
        // The caller receives RESULT_CANCELED and an empty intent, so no exercise is returned.
        Intent returnIntent = new Intent();
        setResult(Activity.RESULT_CANCELED, returnIntent);
        finish();
    }

    private void Progress_dialog() {

        // A progress spinner that cannot be cancelled, shown and hidden through the presenter's
        // showProgress and hideProgress callbacks.
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(context, R.color.app_base_color));
        pDialog.setTitleText(getString(R.string.progress_dialog_title));
        pDialog.setCancelable(false);
    }

    private void get_data_from_previous_activity_and_server_call() {
        Intent intent = getIntent();
        // Read from the "user" extra; the add button forwards the same object to
        // AddExerciseActivity under "user_detail".
        user = intent.getParcelableExtra("user");
        list_ex_dashboard = intent.getParcelableExtra("exercise_list");

        // A non-empty list from the intent is colored and shown at once. An absent or empty one
        // triggers a fetch whose result arrives in validListDetailsGet.
        if (list_ex_dashboard != null && list_ex_dashboard.getData().size() > 0) {
            if (!needsRefresh) {
                setting_group_color(list_ex_dashboard);
            } else {
                add_multiple_presenter.getAllExerciseGroupName(user, "get");
            }
        } else {
            add_multiple_presenter.getAllExerciseGroupName(user, "get");
        }
    }

    /**
     * Items are taken in list order, and a new color is drawn whenever an item's group name
     * differs from the one before it, so only adjacent items share a color. With four colors and
     * groups A, A, B, A from a fresh start, the first A gets allColors[1], the second A keeps it,
     * B gets allColors[2] and the last A gets allColors[3]. Because previous_group_name and
     * colorIndex are fields, a later call continues this sequence instead of restarting.
     */
    private void setting_group_color(ExercisesList list_ex_dashboard) {

        for (int i = 0; i < list_ex_dashboard.getData().size(); i++) {
            String muscleGroup = list_ex_dashboard.getData().get(i).getMuscleGroup();

            if (!previous_group_name.equals(muscleGroup)) {
                groupColor = nextGroupColor();
                previous_group_name = muscleGroup;
                list_ex_dashboard.getData().get(i).setGroup_color(groupColor);
            } else {
                list_ex_dashboard.getData().get(i).setGroup_color(groupColor);
            }
        }

        // Coloring must finish first, because the adapter is built from the already tagged items.
        setting_layout(list_ex_dashboard);
    }

    private void setting_layout(ExercisesList list_ex_dashboard) {

        // Each load creates a new adapter that replaces the previous one on the RecyclerView.
        list_dashboard_adapter = new ExerciseDetailAdapterSearchAdd(this, this, list_ex_dashboard, user);
        binding.listExerciseAdd.setLayoutManager(new LinearLayoutManager(this));
        // Applies the current search text and filters before attaching the adapter, so a reload
        // keeps what the user has narrowed.
        list_dashboard_adapter.filterRecyclerView(binding.searchFood.getText().toString().trim(), musclesFilter, equipmentsFilter, levelsFilter, false);
        binding.listExerciseAdd.setAdapter(list_dashboard_adapter);

    }

    private String nextGroupColor() {

        if (colorIndex < allColors.length - 1) {
            colorIndex = colorIndex + 1;
        } else {
            colorIndex = 1;
        }
        return allColors[colorIndex];
    }

    /**
     * Only afterTextChanged does anything; this method and onTextChanged are required by
     * TextWatcher.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The adapter is null before any list has loaded. Text typed earlier is applied later,
        // when setting_layout filters with the current query.
        if (binding.searchFood != null && binding.searchFood.getText() != null && list_dashboard_adapter != null) {
            list_dashboard_adapter.filterRecyclerView(binding.searchFood.getText().toString().trim(), musclesFilter, equipmentsFilter, levelsFilter, false);
        }
    }


    @Override
    public void listItemClicked(ExercisesList.ExerciseDetail exerciseDetail) {
        Intent returnIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("exercise_detail", exerciseDetail);
        bundle.putString("workout_type", "edit");
        returnIntent.putExtras(bundle);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Required by ExerciseItemClicked; left empty in this screen, as is listItemClickedMultipleD.
     */
    @Override
    public void listItemClickedMultiple(ViewDetailItems.Vie_Items vie_items, int position, String action) {

    }

    @Override
    public void listItemClickedMultipleD(ViewDetailItems.Vie_Items vie_items, int position, String action) {

    }

    @Override
    public void previewClicked(ExercisesList.ExerciseDetail exerciseDetail) {
        // Opens the preview without asking for a result. When the user comes back, onResume
        // requests the list again.
        Intent intent = new Intent(ExerciseListActivity.this, ExercisePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("exercise", exerciseDetail);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the add-exercise request is handled. Any other result code, or a result missing
        // either the name or the group extra, leaves this screen open.
        if (requestCode == Constants.REQUEST_CODE_ADD_EXERCISE) {

            if (resultCode == Activity.RESULT_OK && data.hasExtra("extra_exercise_name") && data.hasExtra("extra_exercise_group")) {
                String exercise_name = data.getStringExtra("extra_exercise_name");
                String muscle_group = data.getStringExtra("extra_exercise_group");
                String exercise_demoLink = data.getStringExtra("extra_exercise_demo_link");
                // The name and group come from plain string extras, while the id, level, equipment
                // and notes are read from this UpdateAddExerciseType parcel.
                UpdateAddExerciseType exercise_object = data.getParcelableExtra("updateAddExerciseType");

                ExercisesList.ExerciseDetail exerciseDetail = new ExercisesList.ExerciseDetail();
                exerciseDetail.setExerciseName("" + exercise_name);
                exerciseDetail.setExerciseID(exercise_object.getData().getItem_db_id());
                // A missing link is stored as "", the value listItemClickedSelect treats as having
                // no demo.
                exerciseDetail.setLink(exercise_demoLink != null ? exercise_demoLink : "");
                exerciseDetail.setExerciseLevel(exercise_object.getData().getExerciseLevel());
                exerciseDetail.setExerciseLevelID(exercise_object.getData().getExerciseLevelID());
                exerciseDetail.setEquipment(exercise_object.getData().getEquipment());
                exerciseDetail.setExerciseNotes(exercise_object.getData().getExerciseNotes());
                // Both note setters receive the same notes text from the parcel.
                exerciseDetail.setExercisesNotes(exercise_object.getData().getExerciseNotes());
                exerciseDetail.setMuscleGroup("" + muscle_group);
                // Only exactly "Cardio" or "cardio" selects the cardio routine type; any other
                // spelling, such as "CARDIO", falls through to "exercise".
                if (exerciseDetail.getMuscleGroup().equals("Cardio") || exerciseDetail.getMuscleGroup().equals("cardio"))
                    exerciseDetail.setRoutineType("cardio");
                else
                    exerciseDetail.setRoutineType("exercise");

                Intent returnIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("exercise_detail", exerciseDetail);
                // The current list goes back along with the new exercise, tagged "add". This
                // screen then finishes instead of showing the new item itself.
                bundle.putParcelable("exercise_list", list_ex_dashboard);
                bundle.putString("workout_type", "add");
                returnIntent.putExtras(bundle);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();

            }

        }
    }

    @Override
    public void validListDetailsWorkout(ClientOpenCompleteDashboard client_list_ex_dashboard) {

    }

    /**
     * Presenter callback for getAllExerciseGroupName. It replaces the list and recolors it, which
     * builds a new adapter with the current filters applied.
     */
    @Override
    public void validListDetailsGet(ExercisesList exercisesList, String actionType) {
        list_ex_dashboard = exercisesList;
        setting_group_color(list_ex_dashboard);
    }

    @Override
    public void listItemClickedSelect(int position, String action, ExercisesList.ExerciseDetail eachItem) {

        /*This is coming from adapter for play video*/
        Log.d("===", "exercise id : " + eachItem.getExerciseID());
        // Only the "demo" action is acted on; any other action does nothing beyond the log line.
        if (action.equalsIgnoreCase("demo")) {
            try {
                String demo = eachItem.getLink();
                if (!demo.equals("")) {
                    //Add scheme if missing
                    Uri webpage = Uri.parse(demo);
                    if (!demo.startsWith("http://") && !demo.startsWith("https://")) {
                        webpage = Uri.parse("http://" + demo);
                    }
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                    // FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task.
                    webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(webIntent);
                } else {
                    Toast.makeText(context, context.getString(R.string.no_demo_link), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Log.e("===", "Exception for edit workout detail" + e);
            }
        }
    }

    @Override
    public void onAddExerciseSuccess(String str) {

    }

    @Override
    public void onDeleteWorkOutSuccess(String str) {

    }

    @Override
    public void onAddWorkOutSuccess(String str) {

    }

    @Override
    public void onAddWorkOutAsPublishOrDraftSuccess() {

    }

    @Override
    public void onEditExerciseSuccess(String str) {

    }

    @Override
    public void inValidDetailsGet(String msg) {
        // Prefixing with "" turns a null message into the text "null", so the snackbar always gets
        // a string; onError and noInternetConnection do the same.
        Utils.showSnackbar(ExerciseListActivity.this, "" + msg);
    }

    @Override
    public void showProgress() {

        // pDialog is built in onCreate before any presenter request can reach this method.
        pDialog.show();
    }

    @Override
    public void hideProgress() {

        // Skips the dismiss when the dialog is not showing or the activity is already destroyed,
        // since a presenter callback can arrive after onDestroy.
        if (pDialog != null && pDialog.isShowing() && !isDestroyed()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onError(String msg) {
        Utils.showSnackbar(ExerciseListActivity.this, "" + msg);
    }

    @Override
    public void noInternetConnection(String msg) {
        Utils.showSnackbar(ExerciseListActivity.this, "" + msg);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window is not left attached to a
        // finished activity.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Requests the list on every resume, including the first one right after onCreate. A list
        // passed in the intent is therefore replaced by the presenter's list once it arrives, and
        // the colors continue from the current colorIndex.
        add_multiple_presenter.getAllExerciseGroupName(user, "get");
    }
}
