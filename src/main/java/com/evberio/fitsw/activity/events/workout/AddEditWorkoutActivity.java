/*
 * Edits one workout: init builds an empty Workout or reads one from the intent, setViewModel hands
 * it to AddEditWorkoutViewModel, and every workout the view model publishes replaces event and is
 * pushed into the list adapter through updateUI. User edits from the adapter, dialogs and pickers
 * (details, date, thumbnail, exercise order, supersets, deletions, exercise values) are sent to
 * the view model, which later publishes the server's version. A workout without an event id is
 * created on the first usable detail or date, and later changes become updates keyed by that id.
 * Exercises are picked in ExerciseListActivity and return through onActivityResult, where add and
 * replace share one observer.
 */
package com.evberio.fitsw.activity.events.workout;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.events.AddEditEventActivity;
import com.evberio.fitsw.activity.exercise_progress.AssessmentExerciseProgressGraphActivity;
import com.evberio.fitsw.activity.workout.ExerciseListActivity;
import com.evberio.fitsw.adapter.events.AddEditWorkoutAdapter;
import com.evberio.fitsw.adapter.viewholder.AddEditFooterViewHolder;
import com.evberio.fitsw.databinding.ViewholderAddEditWorkoutHeaderBinding;
import com.evberio.fitsw.fragment.events.EditExerciseDialog;
import com.evberio.fitsw.fragment.utility.ThumbnailUploadFragment;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.exercise.ExercisesList;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.Exercise;
import com.evberio.fitsw.model.revamped.ExerciseGroup;
import com.evberio.fitsw.model.revamped.ExercisePair;
import com.evberio.fitsw.model.revamped.UserEvent;
import com.evberio.fitsw.model.revamped.Workout;
import com.evberio.fitsw.utils.Constants;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.viewmodel.ThumbnailUploadViewModel;
import com.evberio.fitsw.viewmodel.events.workout.AddEditWorkoutViewModel;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.materialdialog.MaterialDialog;

public class AddEditWorkoutActivity extends AddEditEventActivity implements AddEditWorkoutAdapter.AddEditWorkoutInterface, DatePickerDialog.OnDateSetListener {

    private static final String TAG = "AddEditWorkoutActivity";
    /**
     * Last exercise list returned by ExerciseListActivity in either result; it is handed back only
     * when that screen is reopened to replace an exercise, because the new-exercise path always
     * sends null.
     */
    private ExercisesList exercisesList;
    /**
     * Exercise the user chose to swap out from the edit dialog; it is cleared each time the dialog
     * opens, and a replace result is ignored while it is null.
     */
    private Exercise exerciseToReplace;
    /**
     * Image URL from the thumbnail view model; it is sent with every updateWorkout call and with
     * the create made from general details, but not with creates made from a date.
     */
    private String thumbnail;
    private ViewholderAddEditWorkoutHeaderBinding headerBinding;
    private ThumbnailUploadViewModel viewModelThumbnail;

    /**
     * Shared by the add and replace flows in onActivityResult; it reloads the workout on both
     * success and failure so the list shows the server's state.
     */
    private SingleObserver<ApiResponse<Exercise>> newExerciseObserver = new SingleObserver<ApiResponse<Exercise>>() {
        @Override
        public void onSubscribe(Disposable d) {
            // Adds the subscription to the activity's shared disposable container, alongside the
            // other server calls.
            AddEditWorkoutActivity.this.disposable.add(d);
        }

        @Override
        public void onSuccess(ApiResponse<Exercise> response) {
            refresh();
            // Only a success flag of "1" opens the edit dialog for the returned exercise, so the
            // user can fill in its values straight away; any other flag only refreshes.
            if (response.getSuccess().equals("1")) {
                callEditExerciseDialog(response.getData());
            }
        }

        @Override
        public void onError(Throwable e) {
            Log.e(Utils.TAG(context), "onError: ", e);
            refresh();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModelThumbnail = new ViewModelProvider(this).get(ThumbnailUploadViewModel.class);
        // Each new URL is stored first, then passed on through onGeneralDetailChanged with null
        // name, description and notes, so a saved workout gets an update carrying just the new
        // thumbnail.
        viewModelThumbnail.getImageURL().observe(this, thumbnail -> {
            this.thumbnail = thumbnail;
            onGeneralDetailChanged(null, null, null);
        });
        // Runs after super.onCreate and reads event and binding, so both must be ready by the time
        // the superclass setup returns.
        setupRecyclerView();
    }

    @Override
    protected void init() {
        headerBinding = ViewholderAddEditWorkoutHeaderBinding.inflate(getLayoutInflater());
        Intent intent = getIntent();
        addOrEdit = intent.getStringExtra("addOrEdit");
        // Missing extra means add mode; later code calls addOrEdit.equals directly, so it must
        // never be null.
        if (addOrEdit == null) addOrEdit = "add";
        clientId = intent.getStringExtra("client_id");
        Log.d(TAG, "clientId: " + clientId);
        copying = intent.getBooleanExtra("copying", false);
        isFavorite = intent.getBooleanExtra("is_favorite", false);
        clientName = intent.getStringExtra("client_name");
        dateExtra = intent.getStringExtra("date_extra");
        // An added workout starts with an empty routine and no event id; it keeps the null id
        // until the view model publishes the created workout, and other methods use that null to
        // choose create over update.
        if (addOrEdit.equals("add")) {
            Workout workout = new Workout();
            workout.setRoutine(new ArrayList<>());
            event = workout;
            initToolbar(getString(R.string.add_workout), null);
        } else {
            // Edit and copy both load the passed workout; copying changes only the title here and
            // is later handed to callPublishDialog.
            event = (UserEvent) intent.getParcelableExtra("event");
            if (copying) {
                initToolbar(getString(R.string.copy_workout), null);
            } else {
                initToolbar(getString(R.string.edit_workout), null);
            }
        }
        initBackButton();
        // Falls back to the user stored in preferences when the caller passed none.
        user = (User) intent.getParcelableExtra("user");
        if (user == null) {
            user = PrefManager.getInstance(this).getUser();
        }
    }

    /**
     * Applies a date given at launch. Nothing happens offline or without an event. An unsaved
     * workout is created with an empty name, that date, empty description and null notes and
     * thumbnail. A saved one gets a date-only update. While a create is already running for an
     * unsaved workout, the date is dropped.
     */
    private void createFromDateExtra(String dateString) {
        if (event == null || !internetConnectionDetector.isConnectingToInternet()) {
            return;
        }
        if (event.getEvent_id() == null && !viewModel.isWorking()) {
            if (dateString == null || dateString.isEmpty()) return;
            // Server takes favorite as an int: isFavorite true sends 1, false sends 0.
            int favorite = 0;
            if (isFavorite) favorite = 1;
            ((AddEditWorkoutViewModel) viewModel).createWorkout(user, "", dateString, "", null, clientId, favorite, null);
        } else if (event.getEvent_id() != null) {
            ((AddEditWorkoutViewModel) viewModel).updateWorkout(user, event.getEvent_id(), null, dateString, null, null, thumbnail);
        }
    }


    @Override
    protected void setViewModel() {
        viewModel = new ViewModelProvider(this).get(AddEditWorkoutViewModel.class);
        viewModel.initialData(event);
        // Emissions are ignored while this.event is null; otherwise each published workout
        // replaces the local copy and is pushed into the adapter.
        viewModel.getEvent().observe(this, event -> {
            if (this.event == null) return;
            this.event = event;
            updateUI();
        });

        // Handled here rather than in init because createWorkout and updateWorkout need the view
        // model, which only exists from this point.
        if (dateExtra != null) {
            createFromDateExtra(dateExtra);
        }
    }

    private void setupRecyclerView() {
        // A new adapter, touch helper and reorder subscription are built only when no workout
        // adapter is attached yet; on later calls the existing adapter just receives the current
        // workout.
        if (adapter == null || binding.recyclerItems.getAdapter() == null || !(adapter instanceof AddEditWorkoutAdapter)) {
            binding.recyclerItems.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            adapter = new AddEditWorkoutAdapter(this, (Workout) event, clientName, this);
            ((AddEditWorkoutAdapter) adapter).setReorderSubject(reorderSubject);
            binding.recyclerItems.setAdapter(adapter);
            binding.recyclerItems.setItemViewCacheSize(8);
            attachItemTouchHelper();
            // Send the new exercise order once dragging has settled
            reorderSubject.debounce(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Integer integer) {
                            // Moves at 0, 200 and 400 ms produce one save at about 900 ms. The
                            // routine is flattened group by group in display order, so a
                            // two-exercise superset followed by one single exercise sends three
                            // pairs. The emitted integer is not used.
                            if (event instanceof Workout) {
                                ArrayList<ExercisePair> list = new ArrayList<>();
                                for (ExerciseGroup group : ((Workout) event).getRoutine()) {
                                    list.addAll(group.getExercise_ids());
                                }
                                ((AddEditWorkoutViewModel) viewModel).updateWorkoutOrder(user, event.getEvent_id(), list);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            ((AddEditWorkoutAdapter) adapter).replaceWorkout((Workout) event);
        }
    }

    private void attachItemTouchHelper() {
        // Rows can be dragged in any direction, but swiping works only toward the start edge,
        // which starts the delete flow.
        ItemTouchHelper.SimpleCallback callback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END, ItemTouchHelper.START) {
            @Override
            public int interpolateOutOfBoundsScroll(@NonNull RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, int totalSize, long msSinceStartScroll) {
                // Doubling the elapsed time makes the default edge auto-scroll speed up twice as
                // fast while an item is dragged near the top or bottom.
                return super.interpolateOutOfBoundsScroll(recyclerView, viewSize, viewSizeOutOfBounds, totalSize, msSinceStartScroll * 2);
            }

            @Override
            public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Header and footer rows can be neither swiped nor dragged, so only exercise rows
                // take part.
                if (viewHolder instanceof AddEditFooterViewHolder || viewHolder instanceof AddEditWorkoutAdapter.AddEditWorkoutHeaderViewHolder) {
                    return 0;
                } else return super.getSwipeDirs(recyclerView, viewHolder);
            }

            @Override
            public int getDragDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof AddEditFooterViewHolder || viewHolder instanceof AddEditWorkoutAdapter.AddEditWorkoutHeaderViewHolder) {
                    return 0;
                } else return super.getDragDirs(recyclerView, viewHolder);
            }


            @Override
            public boolean isLongPressDragEnabled() {
                return super.isLongPressDragEnabled();
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {

                // Refusing header and footer targets keeps exercises between them while dragging.
                if (target instanceof AddEditWorkoutAdapter.AddEditWorkoutHeaderViewHolder || target instanceof AddEditFooterViewHolder) {
                    return false;
                }
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();

                if (adapter == null || !(adapter instanceof AddEditWorkoutAdapter)) return false;
                ((AddEditWorkoutAdapter) adapter).onItemMove(fromPosition, toPosition);
                reorderSubject.onNext(1);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // Only opens the confirmation; the row is deleted or restored there.
                onExerciseSwiped(viewHolder);
            }
        };

        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(binding.recyclerItems);
    }

    @Override
    protected void updateUI() {
        // Non-workout events are ignored, so the adapter cast is only reached with a Workout.
        if (event instanceof Workout) {
            ((AddEditWorkoutAdapter) adapter).replaceWorkout((Workout) event);
        }
    }

    /**
     * Reloads the workout by id; the result comes back through the getEvent observer and updateUI.
     */
    private void refresh() {
        if (event == null || user == null) return;
        ((AddEditWorkoutViewModel) viewModel).getWorkout(event.getEvent_id(), user);
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based. Month index 2 becomes 3 and is padded to "03", and day
        // 7 becomes "07", so the string is year-03-07.
        monthOfYear += 1;
        String month = monthOfYear + "";
        String day = dayOfMonth + "";
        String dueDate = year + "-" + (monthOfYear < 10 ? "0" + monthOfYear : month) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : day);
        // The date is set on the local workout before any server call, so the header redraw at the
        // end shows it even while a create is still running.
        if (event == null) return;
        ((Workout) event).setDate(dueDate);
        // Same create-or-update rule as the other detail edits, except the create sends only the
        // date, with an empty name and null description, notes and thumbnail. If a create is
        // already running, only the local copy changes.
        if (event.getEvent_id() == null && !viewModel.isWorking()) {
            int favorite = 0;
            if (isFavorite) favorite = 1;
            ((AddEditWorkoutViewModel) viewModel).createWorkout(user, "", dueDate, null, null, clientId, favorite, null);
        } else if (event.getEvent_id() != null) {
            ((AddEditWorkoutViewModel) viewModel).updateWorkout(user, event.getEvent_id(), null, dueDate, null, null, thumbnail);
        }
        // Adapter row 0 is the header that shows the date.
        adapter.notifyItemChanged(0);
    }


    @Override
    public void onSupersetDoneClicked(ArrayList<ExercisePair> ids) {
        ((AddEditWorkoutViewModel) viewModel).createSuperset(user, ids);
    }

    @Override
    public void onRemoveSupersetClicked(ExerciseGroup exerciseGroup, int position) {
        if (event instanceof Workout) {
            ((AddEditWorkoutViewModel) viewModel).splitSuperset(user, Integer.valueOf(event.getEvent_id()), exerciseGroup.getExercise_ids().get(0).getId());
        }
    }


    @Override
    public void onSupersetNumberClicked(ExerciseGroup exerciseGroup, int position) {
        // A number-only text field, wrapped in a padded layout, for the superset set count.
        final EditText edittext = new EditText(context);
        final LinearLayout wrapper = new LinearLayout(context);
        edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        wrapper.setPadding(25, 5, 25, 5);
        wrapper.setLayoutParams(params);
        edittext.setLayoutParams(params);
        wrapper.addView(edittext);
        new AlertDialog.Builder(context).setTitle(getString(R.string.supersets))
                .setMessage("Enter the number of supersets:")
                .setView(wrapper).setPositiveButton(R.string.ok, (dialog, which) -> {
            if (event instanceof Workout) {
                ExercisePair ids = exerciseGroup.getExercise_ids().get(0);
                // The count is stored on the group's first exercise, looked up by its pair type
                // and id; a missing exercise or empty text is ignored in setNumberOfSupersets.
                Exercise exercise = ((Workout) event).getMap(ids.getType()).get(ids.getId());
                setNumberOfSupersets(exercise, edittext.getText().toString().trim());
            }
            dialog.dismiss();
        }).setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss()).show();
    }

    private void setNumberOfSupersets(Exercise exercise, String sets) {
        Log.d(TAG, "setNumberOfSupersets: " + exercise + " " + sets);
        // The count goes to the server as the typed text; the number input type keeps it to
        // digits.
        if (exercise == null || sets == null || sets.isEmpty()) return;
        ((AddEditWorkoutViewModel) viewModel).assignExerciseSets(user, exercise, sets);
    }

    @Override
    public void onCompleteChecked(Exercise exercise, int position, boolean isComplete) {

    }

    @Override
    public void onExerciseClicked(Exercise exercise, int position) {
        callEditExerciseDialog(exercise);
    }

    @Override
    public void onEnterResultsClicked(Exercise exercise) {

    }

    @Override
    public void onHistoryClicked(Exercise exercise) {
        // The progress graph needs the exercise's database id; the client comes from the workout,
        // not from the launch extras.
        if (event == null || exercise == null || exercise.getExercise_db_id() == null)
            return;
        Intent intent = new Intent(this, AssessmentExerciseProgressGraphActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("user_detail", user);
        bundle.putString("client_id", event.getClient_id());
        bundle.putString("client_name", clientName);
        bundle.putString("exerciseId", exercise.getExercise_db_id().toString());
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * New exercises open the list with no prior list and return under REQUEST_CODE_ADD_EXERCISE.
     * Replacements pass the last returned list and return under REQUEST_CODE_DETAIL_EXERCISE.
     * onActivityResult branches on these two codes.
     */
    private void gotoNextActivityForExerciseList(ExercisesList exerciseList, boolean isNewExercise) {
        if (isNewExercise) {
            Log.e("===", "new exercise");
            Intent intent = new Intent(this, ExerciseListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("user", user);
            bundle.putParcelable("exercise_list", null);
            intent.putExtras(bundle);
            this.startActivityForResult(intent, Constants.REQUEST_CODE_ADD_EXERCISE);
        } else {
            Log.e("===", " edit exercise");
            Intent intent = new Intent(this, ExerciseListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("user", user);
            bundle.putParcelable("exercise_list", exerciseList);
            intent.putExtras(bundle);
            this.startActivityForResult(intent, Constants.REQUEST_CODE_DETAIL_EXERCISE);
        }
    }

    private void saveExerciseDetails(Exercise exercise) {
        // Offline saves are not queued: a snackbar is shown and nothing is sent, while the caller
        // still closes the dialog.
        if (!internetConnectionDetector.isConnectingToInternet()) {
            Utils.showSnackbarShort(context, getString(R.string.no_internet_connection));
            return;
        }

        ((AddEditWorkoutViewModel) viewModel).assignExerciseValues(user, exercise)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ApiResponse<Exercise>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onSuccess(ApiResponse<Exercise> response) {
                // Refresh runs before the flag check on both success and error, so the list always
                // reloads from the server; a "0" flag only adds an error snackbar.
                refresh();
                if (response.getSuccess().equals("0")) {
                    Utils.showSnackbarShort(context, getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onError(Throwable e) {
                refresh();
                Utils.showSnackbarShort(context, getString(R.string.something_went_wrong));
                Log.e(TAG, "onError: ", e);
            }
        });
    }

    @Override
    public void onExerciseSwiped(RecyclerView.ViewHolder viewHolder) {
        if (event == null) return;
        // The first adapter row is the header
        int position = viewHolder.getAdapterPosition() - 1;
        List<ExerciseGroup> groups = ((Workout) event).getRoutine();
        // Swiping adapter row 3 picks routine group 2. Rows outside the routine, such as the
        // header at row 0 giving -1, are ignored.
        if (groups == null || position < 0 || position >= groups.size()) return;

        ExerciseGroup group = ((Workout) event).getRoutine().get(position);

        // Supersets get their own warning, because confirming removes the whole group.
        String message = group.getTypeEnum() == ExerciseGroup.TypeEnum.SUPERSET ?
                getString(R.string.message_super_set) :
                getString(R.string.are_you_sure_delete);

        new AlertDialog.Builder(context).setTitle(getString(R.string.alert))
                .setMessage(message).setPositiveButton(R.string.ok, (dialog, which) -> {
            // The event is checked again on confirm, since the dialog can stay open while the
            // workout changes.
            if (event == null) {
                dialog.dismiss();
                return;
            }
            // A superset is deleted as a whole by its color and is not removed from the list here.
            // A single exercise is looked up through its first pair; it is deleted on the server
            // only if found, but its row is removed locally either way.
            if (group.getTypeEnum() == ExerciseGroup.TypeEnum.SUPERSET) {
                ((AddEditWorkoutViewModel) viewModel).deleteSuperset(user, event.getEvent_id(), group.getColor());
            } else {
                String ids = group.getExercise_ids().get(0).getId();
                String type = group.getExercise_ids().get(0).getType();
                Exercise exercise = ((Workout) event).getMap(type).get(ids);
                if (exercise != null) {
                    ((AddEditWorkoutViewModel) viewModel).deleteExercise(user, exercise);
                }
                ((AddEditWorkoutAdapter) adapter).removeExercise(viewHolder.getAdapterPosition() - 1);
            }
        }).setNegativeButton(R.string.cancel, (dialog, which) -> {
            // After a swipe the row is already out of view, so cancelling or dismissing reloads
            // the workout to bring it back.
            dialog.dismiss();
            refresh();
        }).setOnCancelListener(d -> refresh()).create().show();
    }

    @Override
    public void onDemoClicked(Exercise exercise) {
        // Does nothing without a non-empty video id. Otherwise it starts the standalone player at
        // 0 ms with autoplay and lightbox mode on, using the app's API key.
        if (exercise == null) return;
        String youtubeId = exercise.getYoutube_id();
        if (youtubeId == null || youtubeId.isEmpty()) return;
        Intent intent = YouTubeStandalonePlayer.createVideoIntent(this, context.getString(R.string.google_api_key), youtubeId, 0, true, true);
        startActivity(intent);
    }


    /**
     * A single-button info dialog that also closes when touched outside.
     */
    private void showInfoBox(String message) {
        final MaterialDialog replaceAlert = new MaterialDialog(this);
        replaceAlert.setTitle(getResources().getString(R.string.info));
        replaceAlert.setMessage(message);
        replaceAlert.setCanceledOnTouchOutside(true);
        replaceAlert.setPositiveButton(getResources().getString(R.string.ok), view -> replaceAlert.dismiss());
        replaceAlert.show();
    }

    private void callEditExerciseDialog(Exercise exercise) {
        // Cleared on every open so that a replace result cannot act on an exercise chosen in an
        // earlier dialog.
        exerciseToReplace = null;
        EditExerciseDialog alertDialog = new EditExerciseDialog(this, exercise);
        alertDialog.setEditExerciseClickListener(new EditExerciseDialog.EditExerciseListener() {
            @Override
            public void onNameClicked() {
                alertDialog.dismiss();
                // Remembers which exercise to swap, then opens the list in replace mode; the
                // choice arrives in onActivityResult under REQUEST_CODE_DETAIL_EXERCISE.
                exerciseToReplace = exercise;
                gotoNextActivityForExerciseList(exercisesList, false);
            }

            @Override
            public void onSaveClicked(Exercise exercise) {
                // The dialog closes right after the save is started, including when
                // saveExerciseDetails stops because there is no connection.
                saveExerciseDetails(exercise);
                alertDialog.dismiss();
            }

            @Override
            public void onCancelClicked() {
                alertDialog.dismiss();
            }

            @Override
            public void repsInfoClicked() {
                showInfoBox(getResources().getString(R.string.reps_info));
            }

            @Override
            public void weightInfoClicked() {
                showInfoBox(getResources().getString(R.string.weight_info));
            }

            @Override
            public void historyClicked() {
                // Same checks and extras as onHistoryClicked, but for the exercise shown in this
                // dialog.
                if (event == null || exercise == null || exercise.getExercise_db_id() == null)
                    return;
                Intent intent = new Intent(AddEditWorkoutActivity.this, AssessmentExerciseProgressGraphActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("user_detail", user);
                bundle.putString("client_id", event.getClient_id());
                bundle.putString("client_name", clientName);
                bundle.putString("exerciseId", exercise.getExercise_db_id().toString());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        alertDialog.show();
    }

    @Override
    public void openThumbnailFragment() {
        // Add mode opens a blank uploader and edit mode passes the current workout. The back stack
        // entry lets back close it. The chosen URL is observed in onCreate through
        // ThumbnailUploadViewModel, which is scoped to this activity.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (addOrEdit.equals("add")) {
            transaction.replace(R.id.addEditImageFragment, new ThumbnailUploadFragment().newInstance()).addToBackStack(null).commit();
        } else {
            transaction.replace(R.id.addEditImageFragment, new ThumbnailUploadFragment().newInstance(event)).addToBackStack(null).commit();
        }
    }

    @Override
    protected void deleteEvent() {
        // On confirm, the server delete is requested only for a saved workout. The deleted result
        // and finish happen in every case, even for an unsaved workout, and without waiting for
        // the delete call.
        new AlertDialog.Builder(context).setTitle(getString(R.string.alert))
                .setMessage(getString(R.string.delete_workout_string)).setPositiveButton(R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            if (user != null && event != null && event.getEvent_id() != null) {
                ((AddEditWorkoutViewModel) viewModel).deleteWorkouts(user, Collections.singletonList(event.getEvent_id()));
            }
            setResult(Constants.RESULT_EVENT_DELETED);
            finish();
        }).setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss()).create().show();
    }

    @Override
    public void onLinkButtonClicked(String link) {
        // Null links are ignored.
        if (link != null) attemptToOpen(link);
    }

    @Override
    public void onAdapterItemClicked(View view) {
        internetConnectionDetector.isConnectingToInternet();
        // Clears focus from whichever view holds it, such as a header text field, before handling
        // the click.
        View v = this.getCurrentFocus();
        if (v != null) {
            v.clearFocus();
        }
        switch (view.getId()) {
            case R.id.btnSuperset:
                ((AddEditWorkoutAdapter) adapter).toggleSupersetActions();
                break;
            case R.id.btnAddItem:
                // A new workout without an id, with no create running, has nothing to add
                // exercises to yet, so the user is asked for a name, the detail that creates it.
                // While a create or update is running, a progress view waits for the next worker
                // signal and opens the list only if an id exists by then, disposing after that one
                // signal. Otherwise the list opens at once.
                if (addOrEdit.equals("add") && event != null && event.getEvent_id() == null && !viewModel.isWorking()) {
                    Utils.showSnackbarShort(context, getString(R.string.please_enter_workout_name_first));
                } else if (viewModel.isWorking()) {
                    showProgress();
                    disposable.add(viewModel.getWorkerSubject().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Integer>() {
                        @Override
                        public void onNext(@NonNull Integer integer) {
                            hideProgress();
                            if (event != null && event.getEvent_id() != null)
                                gotoNextActivityForExerciseList(exercisesList, true);
                            dispose();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            hideProgress();
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                        }
                    }));
                } else {
                    gotoNextActivityForExerciseList(exercisesList, true);
                }
                break;
            case R.id.etEventDate:
            case R.id.btnCalendar:
                pickDate();
                break;
            case R.id.btnDelete:
                deleteEvent();
                break;
            case R.id.btnDraft:
                // Draft passes 0 and publish passes 1, along with the copy flag.
                callPublishDialog(copying, 0);
                break;
            case R.id.btnPublish:
                callPublishDialog(copying, 1);
                break;
        }
    }

    @Override
    public void onGeneralDetailChanged(String name, String description, String notes) {
        if (event == null || !internetConnectionDetector.isConnectingToInternet()) {
            return;
        }
        if (event.getEvent_id() == null && !viewModel.isWorking()) {
            if (Utils.allNullOrEmpty(name, description, notes)) return;
            int favorite = 0;
            if (isFavorite) favorite = 1;
            ((AddEditWorkoutViewModel) viewModel).createWorkout(user, name, "", description, notes, clientId, favorite, thumbnail);
        } else if (event.getEvent_id() != null) {
            ((AddEditWorkoutViewModel) viewModel).updateWorkout(user, event.getEvent_id(), name, null, description, notes, thumbnail);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and unknown request codes are ignored. Both handled codes store the
        // returned exercise list before any check, so it is kept even if the rest is skipped.
        if (resultCode == RESULT_OK) {
            if (requestCode == Constants.REQUEST_CODE_ADD_EXERCISE && data != null) {
                ExercisesList.ExerciseDetail exerciseDetail = data.getParcelableExtra("exercise_detail");
                exercisesList = data.getParcelableExtra("exercise_list");
                if (event == null || exerciseDetail == null) return;
                if (!internetConnectionDetector.isConnectingToInternet()) {
                    Utils.showSnackbarShort(context, getString(R.string.no_internet_connection));
                    return;
                }
                ((AddEditWorkoutViewModel) viewModel).addExercise(user, Integer.valueOf(event.getEvent_id()), exerciseDetail.getExerciseID(), exerciseDetail.getRoutineType())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(newExerciseObserver);
            } else if (requestCode == Constants.REQUEST_CODE_DETAIL_EXERCISE && data != null) {
                ExercisesList.ExerciseDetail exerciseDetail = data.getParcelableExtra("exercise_detail");
                exercisesList = data.getParcelableExtra("exercise_list");

                if (exerciseDetail == null || exerciseToReplace == null) return;
                if (!internetConnectionDetector.isConnectingToInternet()) {
                    Utils.showSnackbarShort(context, getString(R.string.no_internet_connection));
                    return;
                }
                // Both exercise ids are parsed as ints; a non-numeric id shows an error instead of
                // calling replaceExercise, and the old exercise's type is sent with the swap.
                try {
                    Integer newExerciseId = Integer.parseInt(exerciseDetail.getExerciseID());
                    Integer oldExerciseId = Integer.parseInt(exerciseToReplace.getExercise_id());
                    ((AddEditWorkoutViewModel) viewModel).replaceExercise(user, newExerciseId, oldExerciseId, exerciseToReplace.getType())
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(newExerciseObserver);
                } catch (NumberFormatException e) {
                    Utils.showSnackbarShort(this, getString(R.string.something_went_wrong));
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
