/*
 * Shows one workout event with its exercise list by overriding the hooks of EventDetailsActivity.
 * init reads the launching intent and fills the header, and the workout is fetched through
 * WorkoutDetailsViewModel by workout id. updateUI renders the workout into a
 * WorkoutDetailsExerciseAdapter, whose clicks come back through the ExerciseListClickListener
 * methods here: they open a demo video, a progress graph or the results entry screen, or mark an
 * exercise complete. A copy-and-edit result asks the view model for a copied workout and then
 * opens that copy in AddEditWorkoutActivity.
 */
package com.evberio.fitsw.activity.events.workout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.events.CopyEventActivity;
import com.evberio.fitsw.activity.events.EventDetailsActivity;
import com.evberio.fitsw.activity.exercise_progress.AssessmentExerciseProgressGraphActivity;
import com.evberio.fitsw.activity.workout.WorkoutSetActualV2Activity;
import com.evberio.fitsw.adapter.events.WorkoutDetailsExerciseAdapter;
import com.evberio.fitsw.model.ClientOpenCompleteDashboard;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.Exercise;
import com.evberio.fitsw.model.revamped.UserEvent;
import com.evberio.fitsw.model.revamped.Workout;
import com.evberio.fitsw.utils.DateHelper;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.viewmodel.events.workout.WorkoutDetailsViewModel;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;

public class WorkoutDetailsActivity extends EventDetailsActivity implements WorkoutDetailsExerciseAdapter.ExerciseListClickListener {

    private static final String TAG = "WorkoutDetailsActivity";

    @Override
    protected void init() {
        initToolbar(context.getResources().getString(R.string.workout_details),null);
        initBackButton();
        Intent intent = getIntent();
        // A user passed in the intent takes priority, and the stored user from PrefManager is used
        // only when none was passed.
        user = intent.getParcelableExtra("user");
        if (user == null)
            user = PrefManager.getInstance(context).getUser();
        alreadyOnSchedule = intent.getStringExtra("showOnSchedule");
        openCompleteDetails = intent.getParcelableExtra("event");

        // Everything below reads openCompleteDetails, so the screen closes at once when no event
        // was supplied.
        if(openCompleteDetails == null) {
            finish();
            return;
        }

        clientNameTitle = intent.getStringExtra("clientName");
        clientId = intent.getStringExtra("clientId");

        Log.d(TAG, "clientId: " + clientId);

        // The comparison ignores case here, and the resulting isFavorite flag is later forwarded
        // to the edit screen as is_favorite.
        if(clientId != null && clientId.equalsIgnoreCase("favorite")){
            isFavorite = true;
        }
        status = intent.getStringExtra("status");
        tvEdit = getTvTopRightMessage();

        tvEdit.setText(getResources().getString(R.string.edit));

        // Edit and Copy are hidden only for a client user whose workout_edit is exactly "0". A
        // null value, any other value or missing user data leaves Edit visible.
        if(user != null && user.getDataNoArray() != null && user.getDataNoArray().isUserAClient() && user.getDataNoArray().getWorkout_edit() != null && user.getDataNoArray().getWorkout_edit().equals("0")){
            tvEdit.setVisibility(View.GONE);
            binding.btnCopy.setVisibility(View.GONE);
        }else {
            tvEdit.setVisibility(View.VISIBLE);
        }

        // Taps on Edit are delivered to this activity as the click listener.
        tvEdit.setOnClickListener(this);

        binding.tvClientName.setText(clientNameTitle);

        binding.tvEventName.setText(openCompleteDetails.getNote());
        // A short date that cannot be parsed leaves the date label blank instead of failing the
        // screen.
        try {
            binding.tvEventDate.setText(DateHelper.prettifyDate(openCompleteDetails.getShortDate()));
        } catch (ParseException e) {
            binding.tvEventDate.setText("");
        }
        binding.tvEventTime.setText(openCompleteDetails.getStartAndEndTime());
    }

    @Override
    protected void setViewModel() {
        viewModel = new ViewModelProvider(this).get(WorkoutDetailsViewModel.class);
    }

    @Override
    protected void getEventFromServer() {
        // Unlike refresh, the first load shows the progress indicator before asking for the
        // workout.
        showProgress();
        ((WorkoutDetailsViewModel) viewModel).getWorkout(openCompleteDetails.getWorkout_id(), user);
    }

    @Override
    protected void refresh() {
        ((WorkoutDetailsViewModel) viewModel).getWorkout(openCompleteDetails.getWorkout_id(), user);
    }

    @Override
    protected void updateUI(UserEvent event) {
        // Events that are not a Workout are ignored, so the screen keeps whatever it last showed.
        if (event instanceof Workout) {
            showProgress();
            setGeneralDetails(event);
            setAdapter((Workout) event);
            setStatus(event);
            hideProgress();
        }
    }

    private void setAdapter(Workout workout) {
        // On later loads the existing adapter gets the new workout through replaceWorkout. The
        // layout manager and adapter are created only on the first load.
        if (adapter != null && adapter instanceof WorkoutDetailsExerciseAdapter) {
            ((WorkoutDetailsExerciseAdapter) adapter).replaceWorkout(workout);
        } else {
            binding.recyclerItems.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            adapter = new WorkoutDetailsExerciseAdapter(context, workout, false, this);
            binding.recyclerItems.setAdapter(adapter);
        }
    }

    @Override
    protected void editEvent(UserEvent event,boolean copying, String clientId, String clientName) {

        // A null event opens nothing.
        if(event == null)
            return;

        Intent intent = new Intent(this, AddEditWorkoutActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("event", event);
        bundle.putParcelable("user", user);

        bundle.putString("client_name", clientName);
        bundle.putString("client_id", clientId);
        bundle.putBoolean("is_favorite", isFavorite);
        bundle.putBoolean("copying", copying);
        bundle.putString("addOrEdit", "edit");

        intent.putExtras(bundle);
        // The request code tells the result handler whether this edit came from copying or from a
        // plain edit.
        if(copying)
            startActivityForResult(intent, COPY_EDIT);
        else
            startActivityForResult(intent, STANDARD_EDIT);
    }

    /**
     * Tapping an exercise row does nothing on this screen.
     */
    @Override
    public void onExerciseClicked(Exercise exercise, int position) {
    }

    @Override
    public void onDemoClicked(Exercise exercise) {
        if(exercise == null)
            return;

        String videoId = exercise.getYoutube_id();
        // An exercise without a YouTube id has no demo, so nothing is opened.
        if(videoId==null || videoId.isEmpty()){
            return;
        }
        // Open Youtube video in Youtube app
        Intent intent = YouTubeStandalonePlayer.createVideoIntent(this,
                context.getString(R.string.google_api_key),
                videoId,
                /*timeMillis = */0,
                /*autoplay = */true,
                /*lightboxMode = */ true);

        startActivity(intent);
    }

    @Override
    public void onHistoryClicked(Exercise exercise) {
        // The progress graph needs the loaded workout for its client id and an exercise database
        // id. A missing one of these quietly skips the action.
        if(event == null || exercise==null || exercise.getExercise_db_id() == null)
            return;

        Intent intent = new Intent(this, AssessmentExerciseProgressGraphActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("user_detail", user);
        bundle.putString("client_id", ((Workout)event).getClient_id());
        bundle.putString("client_name", clientNameTitle);

        // The numeric database id is sent as a string under exerciseId.
        bundle.putString("exerciseId", String.valueOf(exercise.getExercise_db_id()));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onEnterResultsClicked(Exercise exercise) {
        if(exercise==null)
            return;

        Intent intent = new Intent(this, WorkoutSetActualV2Activity.class);
        Bundle bundle = new Bundle();
        // The loaded event is passed as a Workout, together with the chosen exercise, so the
        // results screen knows both. ENTER_RESULTS marks its return.
        bundle.putParcelable("workout", (Workout) event);
        bundle.putParcelable("exercise", exercise);
        bundle.putParcelable("user", user);
        intent.putExtras(bundle);
        startActivityForResult(intent, ENTER_RESULTS);
    }

    @Override
    public void onCompleteChecked(Exercise exercise, int position, boolean isChecked) {
        // The message joins the exercise name and a status word, for example a name followed by
        // the complete string when checked.
        String message = exercise.getName() + " ";

        if(isChecked)
            message += getString(R.string.complete);
        else
            message += getString(R.string.incomplete);

        // The snackbar appears before the server call is made. The checked state is sent as 1 for
        // complete and 0 for incomplete.
        Utils.showSnackbarShort(context, message);
        ((WorkoutDetailsViewModel) viewModel).setExerciseComplete(user, exercise.getExercise_id(), exercise.getType(), isChecked ? 1 : 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result with data from the copy-and-edit flow is handled here. Every other
        // result is left to the superclass call above.
        if(resultCode == Activity.RESULT_OK  && requestCode == CopyEventActivity.COPY_AND_EDIT && data != null){
            final String clientName = data.getStringExtra("client_name");
            ArrayList<String> clientIds = data.getStringArrayListExtra("selectedClients");

            // Copy-and-edit works for exactly one selected client, so an empty or multi-client
            // selection does nothing.
            if(clientIds == null || clientIds.size() != 1)
                return;

            final String clientId = clientIds.get(0);

            //add to favorites if client id equals "favorite"
            if(clientId.equals("favorite")){
                addToFavorites(event);
                return;
            }

            ((WorkoutDetailsViewModel)viewModel).copyAndEdit(user, event.getEvent_id(), clientId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse<Workout>>() {
                    // The subscription is added to the shared disposable container owned by the
                    // activity.
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(ApiResponse<Workout> apiResponse) {

                        // The copy counts as successful only when success is "1" and the returned
                        // workout has an event id. It then opens with copying set to true, so the
                        // edit screen is started with COPY_EDIT.
                        if(apiResponse.getSuccess().equals("1") && apiResponse.getData() != null && apiResponse.getData().getEvent_id()!=null){
                            WorkoutDetailsActivity.this.editEvent(apiResponse.getData(), true, clientId, clientName);
                        }
                        else{
                            Utils.showSnackbarShort(context, getString(R.string.something_went_wrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and other errors show the same generic message as a failed
                        // response.
                        Utils.showSnackbarShort(context, getString(R.string.something_went_wrong));
                    }
                });
        }
    }
}
