/*
 * Shows the signed-in user's exercise list, lets the user narrow it by search text and by muscle
 * group, level and equipment choice dialogs, and lets the user mark exercises and delete them.
 * Data comes from ExerciseListPresenter callbacks into setting_group_color, which tags each item
 * with a color, and then into a new ExerciseDetailAdapter that is filtered at once with the
 * current search text and the three filter lists. Those filter lists and their parallel checked
 * arrays are shared by every filtering path, and onSaveInstanceState saves them.
 * PrecreatedPresenter adds precreated exercises, after which the list is fetched again. The list
 * is requested in onCreateView and again in every onResume.
 */
package com.evberio.fitsw.fragment.workout;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.exercise_progress.AddExerciseActivity;
import com.evberio.fitsw.activity.workout.ExercisePreviewActivity;
import com.evberio.fitsw.adapter.ExerciseDetailAdapter;
import com.evberio.fitsw.databinding.ExerciseWorkoutListBinding;
import com.evberio.fitsw.fragment.base.BaseFragment;
import com.evberio.fitsw.listeners.ExerciseItemClicked;
import com.evberio.fitsw.model.PrecreatedData;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.ViewDetailItems;
import com.evberio.fitsw.model.exercise.ExercisesList;
import com.evberio.fitsw.presenters.ExerciseListPresenter;
import com.evberio.fitsw.presenters.IExerciseListPresenter;
import com.evberio.fitsw.presenters.IPrecreatedPresenter;
import com.evberio.fitsw.presenters.PrecreatedPresenter;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.view.IExerciseListfragmentView;
import com.evberio.fitsw.view.IPrecreatedView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * One object is the view for both presenters and the adapter's click listener, so presenter
 * results and list taps all come back as callbacks here.
 */
public class WorkoutExerciseFragment extends BaseFragment implements IExerciseListfragmentView, TextWatcher, ExerciseItemClicked, IPrecreatedView {

    private static final String TAG = "WorkoutExerciseFragment";

    /**
     * Read from the arguments in onCreate, then replaced in onCreateView with the user held by
     * PrefManager. It is sent with every presenter request and passed to AddExerciseActivity.
     */
    User user;
    /**
     * Holds the last list that was loaded. deleteSelectedItems removes entries from its data, and
     * onError rebuilds the adapter from it.
     */
    ExercisesList exercisesList;
    ExerciseDetailAdapter list_dashboard_adapter;

    Context context;

    /**
     * True only when the user's trainer field equals "0". It hides the add button and is passed to
     * each new adapter.
     */
    boolean isClient = false;
    /**
     * True while at least one item is marked. While it is true, the back key cancels the selection
     * instead of leaving the screen.
     */
    boolean multiSelecting = false;
    /**
     * Holds the adapter positions of marked items in the order they were marked.
     * deleteSelectedItems sorts them in descending order before removing anything.
     */
    ArrayList<Integer> itemsToDelete = new ArrayList<>();

    /**
     * previous_group_name and groupColor hold the last muscle group that was colored and the color
     * it got, and colorIndex is the last position taken from allColors.
     */
    String previous_group_name = "", groupColor;
    int previous_number = -1, colorIndex = 0;

    IExerciseListPresenter exerciseListPresenter;
    IPrecreatedPresenter iPrecreatedPresenter;

    //Filter Stuff
    String[] allColors, muscle_groups, levels, equipments;
    /**
     * Each array runs parallel by index to muscle_groups, levels or equipments. The dialogs read
     * these arrays and the callbacks write them, so a dialog that is opened again shows the same
     * ticks.
     */
    boolean[] musclesChecked, levelsChecked, equipmentsChecked;
    /**
     * Hold the names that are passed to filterRecyclerView. The dialog callbacks keep them in step
     * with the checked arrays, and the order of a list is the order in which items were ticked.
     */
    ArrayList<String> musclesFilter, equipmentsFilter, levelsFilter;
    private ExerciseWorkoutListBinding binding;

    /**
     * Stores the user in the arguments under "user", the key onCreate reads back.
     */
    public static WorkoutExerciseFragment newInstance(User user) {
        Bundle args = new Bundle();
        args.putParcelable("user", user);
        WorkoutExerciseFragment fragment = new WorkoutExerciseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the presenters, intents, toasts and snackbars used below.
        context = getActivity();

        allColors = getActivity().getResources().getStringArray(R.array.colors);
        user = getArguments().getParcelable("user");

        muscle_groups = getResources().getStringArray(R.array.muscle_groups);
        // Each checked array is sized to match its string array and starts all false, so dialog
        // row i maps to name i.
        musclesChecked = new boolean[muscle_groups.length];

        levels = getResources().getStringArray(R.array.levels);
        levelsChecked = new boolean[levels.length];

        equipments = getResources().getStringArray(R.array.equipments);
        equipmentsChecked = new boolean[equipments.length];

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saving both the names and the ticks lets onCreateView restore the button labels and the
        // dialog state after the fragment is recreated.
        outState.putStringArrayList("musclesFilter", musclesFilter);
        outState.putBooleanArray("musclesChecked", musclesChecked);

        outState.putStringArrayList("levelsFilter", levelsFilter);
        outState.putBooleanArray("levelsChecked", levelsChecked);

        outState.putStringArrayList("equipmentsFilter", equipmentsFilter);
        outState.putBooleanArray("equipmentsChecked", equipmentsChecked);

        // binding is only assigned in onCreateView, so the search text is saved only once a view
        // has been made.
        if (binding != null) {
            outState.putString("savedSearchText", binding.searchExercise.getText().toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ExerciseWorkoutListBinding.inflate(inflater, container, false);

        if (savedInstanceState != null) {

            // The restored arrays replace the ones built in onCreate. A label shows the first name
            // plus "..." when more than one is chosen, so ["Chest", "Back"] gives "Chest...", and
            // it keeps the layout's text when none is chosen.
            musclesFilter = savedInstanceState.getStringArrayList("musclesFilter");
            musclesChecked = savedInstanceState.getBooleanArray("musclesChecked");
            if (musclesFilter.size() > 1) {
                binding.muscleFilter.setText(musclesFilter.get(0) + "...");
            } else if (musclesFilter.size() == 1) {
                binding.muscleFilter.setText(musclesFilter.get(0));
            }

            levelsFilter = savedInstanceState.getStringArrayList("levelsFilter");
            levelsChecked = savedInstanceState.getBooleanArray("levelsChecked");
            if (levelsFilter.size() > 1) {
                binding.levelFilter.setText(levelsFilter.get(0) + "...");
            } else if (levelsFilter.size() == 1) {
                binding.levelFilter.setText(levelsFilter.get(0));
            }

            equipmentsFilter = savedInstanceState.getStringArrayList("equipmentsFilter");
            equipmentsChecked = savedInstanceState.getBooleanArray("equipmentsChecked");
            if (equipmentsFilter.size() > 1) {
                binding.equipmentsFilter.setText(equipmentsFilter.get(0) + "...");
            } else if (equipmentsFilter.size() == 1) {
                binding.equipmentsFilter.setText(equipmentsFilter.get(0));
            }

            // Setting this text fires afterTextChanged, which filters only if an adapter already
            // exists. setting_layout applies the same text once the list arrives.
            binding.searchExercise.setText(savedInstanceState.getString("savedSearchText"));
        } else {
            //First time creating the Fragment
            musclesFilter = new ArrayList<>();
            levelsFilter = new ArrayList<>();
            equipmentsFilter = new ArrayList<>();
        }

        // Both presenters are made for each new view and report back to this fragment.
        exerciseListPresenter = new ExerciseListPresenter(this, context);
        iPrecreatedPresenter = new PrecreatedPresenter(this, context);

        binding.searchExercise.addTextChangedListener(this);

        binding.deleteExercises.setOnClickListener((v) -> deleteSelectedItems());

        // Turns off the adapter's long-press mode, forgets every marked position and hides the
        // delete bar. The back key reuses this same handler.
        binding.cancelMultiselect.setOnClickListener((v) -> {
            list_dashboard_adapter.setLongPressing(false);
            if (itemsToDelete != null) {
                itemsToDelete.clear();
                binding.deleteExercisesBox.setVisibility(View.GONE);
                multiSelecting = false;
            }
        });

        // Opens AddExerciseActivity in "add" mode, with the user under "user_detail".
        binding.addExercise.setOnClickListener(view -> {

            Intent intent = new Intent(context, AddExerciseActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("user_detail", user);
            intent.putExtra("exercise", "add");
            intent.putExtras(bundle);
            startActivity(intent);

        });

        // The result arrives in onValidData or onInvalidData.
        binding.addPrecreatedExercices.setOnClickListener(view -> iPrecreatedPresenter.getPrecreatedExercises(user));

        //Start muscle Stuff
        binding.muscleFilter.setOnClickListener(v -> {
            //Initialize the AlertDialog.Builder
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setTitle(R.string.filter_by_muscle_alert_dialog)
                    .setMultiChoiceItems(R.array.muscle_groups, musclesChecked, (dialogInterface, chosenIndex, chosenBoolean) -> {
                        if (chosenBoolean) {//If checked, add the muscle group to the ArrayList.
                            Log.i("dhl", "Adding: " + (muscle_groups[chosenIndex]) + " to the musclesFilter.");
                            musclesFilter.add((muscle_groups[chosenIndex]));
                            musclesChecked[chosenIndex] = true;
                        } else if (musclesFilter.contains(muscle_groups[chosenIndex])) {
                            musclesFilter.remove(muscle_groups[chosenIndex]);
                            musclesChecked[chosenIndex] = false;
                        }
                    }).setPositiveButton(context.getResources().getString(R.string.done), (dialogInterface, chosenIndex) -> {
                        //When done

                        Log.i("dhl", "positive button of musclesFilter was clicked.");

                        //Clear the search
                        binding.searchExercise.setText("");

                        //Filter results
                        if (list_dashboard_adapter != null) {
                            // The search was just cleared, so the three lists alone decide what
                            // this call shows.
                            list_dashboard_adapter.filterRecyclerView(binding.searchExercise.getText().toString().trim(), musclesFilter, equipmentsFilter, levelsFilter, false);
                        }

                        // Rewrites the label from the current list and falls back to the default
                        // string once nothing is chosen.
                        if (musclesFilter.size() > 1) {
                            binding.muscleFilter.setText(musclesFilter.get(0) + "...");
                        } else if (musclesFilter.size() == 1) {
                            binding.muscleFilter.setText(musclesFilter.get(0));
                        } else {
                            binding.muscleFilter.setText(R.string.filter_by_muscle_string);
                        }
                    });

            AlertDialog dialog = alertDialog.create();
            dialog.show();
        });
        //End muscle Stuff

        //Start level Stuff
        binding.levelFilter.setOnClickListener(v1 -> {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            // Works the same way as the muscle dialog, but its rows come from the levels array
            // loaded in onCreate.
            alertDialog.setTitle(R.string.filter_by_level_alert_dialog)
                    .setMultiChoiceItems(levels, levelsChecked, (dialogInterface, chosenIndex, chosenBoolean) -> {
                        if (chosenBoolean) {
                            Log.i("dhl", "Adding: " + (levels[chosenIndex]) + " to the levelsFilter");
                            levelsFilter.add((levels[chosenIndex]));
                            levelsChecked[chosenIndex] = true;
                        } else if (levelsFilter.contains(levels[chosenIndex])) {
                            levelsFilter.remove(levels[chosenIndex]);
                            levelsChecked[chosenIndex] = false;
                        }
                    }).setPositiveButton(context.getResources().getString(R.string.done), (dialogInterface, chosenIndex) -> {

                        Log.i("dhl", "positive button of levelFilter was clicked.");

                        //Clear the search
                        binding.searchExercise.setText("");

                        //Filter results
                        if (list_dashboard_adapter != null) {
                            // Filters with the empty search text and the updated levelsFilter.
                            list_dashboard_adapter.filterRecyclerView(binding.searchExercise.getText().toString().trim(), musclesFilter, equipmentsFilter, levelsFilter, false);
                        }

                        // Applies the same label rule as the muscle button, using the default
                        // level string when the list is empty.
                        if (levelsFilter.size() > 1) {
                            binding.levelFilter.setText(levelsFilter.get(0) + "...");
                        } else if (levelsFilter.size() == 1) {
                            binding.levelFilter.setText(levelsFilter.get(0));
                        } else {
                            binding.levelFilter.setText(R.string.filter_by_level_string);
                        }
                    });

            AlertDialog dialog = alertDialog.create();
            dialog.show();
        });
        //End level Stuff

        //Start equipment Stuff
        binding.equipmentsFilter.setOnClickListener(v12 -> {
            // Puts a new list holding the same names into the field, so the ticks that follow
            // change this new object and not the list object given to earlier filterRecyclerView
            // calls.
            equipmentsFilter = new ArrayList<>(equipmentsFilter); //Reinitialize

            //Initialize the AlertDialog.Builder
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setTitle(R.string.filter_by_equipments_alert_dialog)
                    .setMultiChoiceItems(equipments, equipmentsChecked, (dialogInterface, chosenIndex, chosenBoolean) -> {
                        if (chosenBoolean) {//If checked, add the equipment to the ArrayList.
                            Log.i("dhl", "Checked and adding: " + (equipments[chosenIndex]) + " to equipmentsFilter.");
                            equipmentsFilter.add((equipments[chosenIndex]));
                            equipmentsChecked[chosenIndex] = true;
                        } else if (equipmentsFilter.contains(equipments[chosenIndex])) {
                            equipmentsFilter.remove(equipments[chosenIndex]);
                            equipmentsChecked[chosenIndex] = false;
                        }
                    }).setPositiveButton(context.getResources().getString(R.string.done), (dialogInterface, chosenIndex) -> {
                        //When done

                        //Clear the search
                        binding.searchExercise.setText("");

                        //Filter results
                        if (list_dashboard_adapter != null) {
                            // Filters with the empty search text and the updated equipmentsFilter.
                            list_dashboard_adapter.filterRecyclerView(binding.searchExercise.getText().toString().trim(), musclesFilter, equipmentsFilter, levelsFilter, false);
                        }

                        // Applies the same label rule, using the default equipment string when
                        // nothing is chosen.
                        if (equipmentsFilter.size() > 1) {
                            binding.equipmentsFilter.setText(equipmentsFilter.get(0) + "...");
                        } else if (equipmentsFilter.size() == 1) {
                            binding.equipmentsFilter.setText(equipmentsFilter.get(0));
                        } else {
                            binding.equipmentsFilter.setText(R.string.filter_by_equipments_string);
                        }
                    });

            AlertDialog dialog = alertDialog.create();
            dialog.show();
        });
        //End equipment Stuff

        //Start Clear Filter Stuff
        binding.clearFilter.setOnClickListener(v13 -> {
            // Empties the three lists in place and puts new all-false checked arrays in the
            // fields, so the next dialog opens with nothing ticked. The search text is kept, and
            // this is the only call that passes true as the last argument.
            Toast.makeText(context, "Clearing the filter.", Toast.LENGTH_SHORT).show();

            //Clear Filters
            musclesFilter.clear();
            levelsFilter.clear();
            equipmentsFilter.clear();

            //Reset Buttons
            binding.muscleFilter.setText(R.string.filter_by_muscle_string);
            // Each dialog reads the field when it is built, so it picks up this new array.
            musclesChecked = new boolean[muscle_groups.length];

            binding.levelFilter.setText(R.string.filter_by_level_string);
            levelsChecked = new boolean[levels.length];

            binding.equipmentsFilter.setText(R.string.filter_by_equipments_string);
            equipmentsChecked = new boolean[equipments.length];

            //Filter results
            if (list_dashboard_adapter != null) {
                list_dashboard_adapter.filterRecyclerView(binding.searchExercise.getText().toString().trim(), musclesFilter, equipmentsFilter, levelsFilter, true);
            }
        });

        // This must come before get_data_from_server and the trainer check below, because both
        // read this user.
        user = PrefManager.getInstance(context).getUser();
        get_data_from_server();

        View view = binding.getRoot();
        // The root view needs focus in touch mode to receive key events for the listener below.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // The back key is consumed only while items are marked. Otherwise returning false lets the
        // host handle it as usual.
        view.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (multiSelecting) {
                    binding.cancelMultiselect.callOnClick();
                    return true;
                }
            }
            return false;
        });

        // A null trainer leaves isClient false, so the add button stays visible.
        String trainer = user.getDataNoArray().getTrainer();
        if (trainer != null) {
            isClient = trainer.equals("0");
        }
        if (isClient) {
            binding.addExercise.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Makes sure a presenter exists, then asks it for the user's exercises. The answer comes back
     * through validExerciseDetailsList or inValidExerciseDetails.
     */
    private void get_data_from_server() {

        if (exerciseListPresenter == null) {
            exerciseListPresenter = new ExerciseListPresenter(this, context);
        }

        if (exerciseListPresenter == null) {
            exerciseListPresenter = new ExerciseListPresenter(this, context);
        }

        exerciseListPresenter.Exercise_List_Detail(user);
    }

    /**
     * Stores the list and builds a new adapter. The precreated button appears when the list holds
     * 10 items or fewer, so 10 shows it and 11 does not, and this method never hides the button.
     */
    @Override
    public void validExerciseDetailsList(ExercisesList exercise_list) {
        exercisesList = exercise_list;
        adapter_show_list(exercise_list);

        if (exercise_list.getData() != null) {
            if (exercise_list.getData().size() <= 10) {
                binding.addPrecreatedExercices.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A null list is skipped, so an onError before any successful load leaves the screen
     * unchanged.
     */
    private void adapter_show_list(ExercisesList exercise_list_detail) {
        if (exercise_list_detail != null) {
            setting_group_color(exercise_list_detail);
        }
    }

    /**
     * Gives each run of consecutive exercises with the same muscle group one color, and picks the
     * next color only when the group differs from the previous item. previous_group_name and
     * groupColor are fields, so on a reload the first item keeps the last color if its group matches
     * the last group seen.
     */
    private void setting_group_color(ExercisesList exercise_list_detail) {

        // For example, with the previous group Legs and colorIndex 0, the items Chest, Chest, Back
        // get allColors[1], allColors[1] and allColors[2].
        for (int i = 0; i < exercise_list_detail.getData().size(); i++) {
            String muscleGroup = exercise_list_detail.getData().get(i).getMuscleGroup();
            if (!previous_group_name.equals(muscleGroup)) {
                groupColor = nextGroupColor();
                previous_group_name = muscleGroup;
                exercise_list_detail.getData().get(i).setGroup_color(groupColor);
            } else {
                exercise_list_detail.getData().get(i).setGroup_color(groupColor);
            }
        }
        setting_layout(exercise_list_detail);
    }

    /**
     * Each load makes a new adapter that replaces the old one and filters it straight away, so the
     * current search text and filters also apply to fresh data.
     */
    private void setting_layout(ExercisesList exercise_list_detail) {
        list_dashboard_adapter = new ExerciseDetailAdapter(this, context, exercise_list_detail, isClient);
        binding.listExercise.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.listExercise.setAdapter(list_dashboard_adapter);

        list_dashboard_adapter.filterRecyclerView(binding.searchExercise.getText().toString().trim(), musclesFilter, equipmentsFilter, levelsFilter, false);

    }

    /**
     * colorIndex wraps to 1 instead of 0, so allColors[0] is never returned. With four colors and
     * colorIndex starting at 0, the calls give indexes 1, 2, 3, 1, 2, 3.
     */
    private String nextGroupColor() {
        if (colorIndex < allColors.length - 1) {
            colorIndex += 1;
        } else {
            colorIndex = 1;
        }
        return allColors[colorIndex];
    }

    @Override
    public void inValidExerciseDetails(ExercisesList Exercise_list_details) {
        // A success code of "2", or a list of 10 items or fewer, shows the precreated button. Any
        // other failure shows a generic error snackbar.
        if (Exercise_list_details.getSuccess().equals("2")) {
            binding.addPrecreatedExercices.setVisibility(View.VISIBLE);
        } else if (Exercise_list_details.getData() != null && Exercise_list_details.getData().size() <= 10) {
            binding.addPrecreatedExercices.setVisibility(View.VISIBLE);
        } else {
            Utils.showSnackbar(context, context.getResources().getString(R.string.something_went_wrong));
        }
    }

    @Override
    public void onValidData(PrecreatedData message) {
        // Hides the button and fetches the list again, so the newly added exercises appear.
        binding.addPrecreatedExercices.setVisibility(View.GONE);

        if (exerciseListPresenter == null) {
            exerciseListPresenter = new ExerciseListPresenter(this, context);
        }

        exerciseListPresenter.Exercise_List_Detail(user);

        Utils.showSnackbar(context, "" + getResources().getString(R.string.success_precreated_exercises));
    }

    @Override
    public void onInvalidData(String error) {
        Utils.showSnackbar(context, "" + error);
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
    public void onError(String error) {
        // Rebuilds the adapter from the last good list, if there is one, so the screen keeps
        // showing the earlier data beside the error.
        adapter_show_list(exercisesList);
        Utils.showSnackbar(context, "" + error);
    }

    @Override
    public void noInternetConnection(String error) {
        Utils.showSnackbar(context, "" + error);
    }

    /**
     * Left empty. This screen acts only on listItemClicked, previewClicked and
     * listItemClickedSelect.
     */
    @Override
    public void listItemClickedMultiple(ViewDetailItems.Vie_Items item, int position, String multiSelectDecision) {

    }

    @Override
    public void listItemClickedMultipleD(ViewDetailItems.Vie_Items item, int position, String multiSelectDecision) {
    }

    /**
     * Only afterTextChanged acts on edits, so this method and onTextChanged stay empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Filters again on every edit using the trimmed text, so " squat " searches for "squat".
        // Nothing happens before an adapter exists.
        if (binding.searchExercise != null) {
            if (binding.searchExercise.getText() != null) {
                if (list_dashboard_adapter != null) {
                    list_dashboard_adapter.filterRecyclerView(binding.searchExercise.getText().toString().trim(), musclesFilter, equipmentsFilter, levelsFilter, false);
                }
            }
        }
    }

    // On item click
    @Override
    public void listItemClicked(ExercisesList.ExerciseDetail exerciseDetail) {
        // Opens AddExerciseActivity in "edit" mode, with the user and the tapped exercise.
        Intent intent = new Intent(context, AddExerciseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("user_detail", user);
        bundle.putParcelable("exercise_detail", exerciseDetail);
        Log.d("debug", "bundle.putParceble(exerciseDetail)");
        intent.putExtras(bundle);
        intent.putExtra("exercise", "edit");
        startActivity(intent);
    }

    @Override
    public void previewClicked(ExercisesList.ExerciseDetail exerciseDetail) {
        // ExercisePreviewActivity gets the exercise under the key "exercise".
        Bundle args = new Bundle();
        args.putParcelable("exercise", exerciseDetail);
        Intent in = new Intent(getActivity(), ExercisePreviewActivity.class);
        in.putExtras(args);
        startActivity(in);
    }

    @Override
    public void listItemClickedSelect(int position, String selectionDecision, ExercisesList.ExerciseDetail exerciseDetail) {

        // "add" appends the position, and any other decision, including "demo", removes it.
        // Integer.valueOf selects remove(Object), so with [2, 5] removing 5 drops the value 5 and
        // does not try index 5. The delete bar and multiSelecting then follow whether the list is
        // empty.
        if (itemsToDelete != null) {
            if (selectionDecision.equals("add")) {
                itemsToDelete.add(position);
            } else {
                itemsToDelete.remove(Integer.valueOf(position));
            }
            if (itemsToDelete.size() > 0) {
                binding.deleteExercisesBox.setVisibility(View.VISIBLE);
                multiSelecting = true;
            } else {
                binding.deleteExercisesBox.setVisibility(View.GONE);
                multiSelecting = false;
            }
        }

        if (selectionDecision.equalsIgnoreCase("demo")) {
            Log.i("WorkoutExerciseFragment", " Exercise name : " + exerciseDetail.getExerciseName());
            Log.i("WorkoutExerciseFragment", " Exercise demo link  : " + exerciseDetail.getLink());
            try {
                String url = exerciseDetail.getLink();
                if (url != null && !url.equals("")) {
                    Uri gmmIntentUri = Uri.parse(url);
                    Intent mapIntent = null;
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    } else {
                        mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + url));
                    }
                    mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mapIntent);
                } else {
                    Toast.makeText(context, context.getString(R.string.no_demo_link), Toast.LENGTH_LONG).show();
                }
            } catch (Exception exception) {
                Log.e("WorkoutExerciseFragment", "Workout exercise Fragment exception : " + exception);
            }
        }
    }

    /**
     * Positions are removed from highest to lowest so that each removal does not shift the lower
     * positions still waiting. For [1, 4], removing 4 and then 1 hits the right items. Each
     * removed item is also deleted through the presenter using its ID and default flag, and
     * afterwards the marks are cleared and the delete bar is hidden.
     */
    private void deleteSelectedItems() {
        if (!itemsToDelete.isEmpty()) {
            int size = itemsToDelete.size();
            Collections.sort(itemsToDelete, Collections.reverseOrder());
            for (int i = 0; i < size; i++) {

                if (exercisesList != null
                        && itemsToDelete != null) {
                    if (exercisesList.getData().size() > i) {

                        ExercisesList.ExerciseDetail exercise = exercisesList.getData().get(itemsToDelete.get(i));
                        String exerciseID = exercise.getExerciseID();

                        exercisesList.getData().remove((int) itemsToDelete.get(i));
                        list_dashboard_adapter.notifyDataSetChanged();
                        exerciseListPresenter.deleteUserTaskItem(user, exerciseID, exercise.getDefaultItem());
                    }
                }
            }
            Utils.showSnackbar(context, getResources().getString(R.string.delete_exercises));

            // Removing the list from itself leaves it empty.
            itemsToDelete.removeAll(itemsToDelete);

            binding.deleteExercisesBox.setVisibility(View.GONE);
            multiSelecting = false;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the list each time the fragment resumes, so returning from AddExerciseActivity
        // shows the changes. On first display this follows the request already made in
        // onCreateView.
        get_data_from_server();

    }
}
