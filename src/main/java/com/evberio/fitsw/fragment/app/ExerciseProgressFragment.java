package com.evberio.fitsw.fragment.app;

import android.content.Intent;
import android.os.Bundle;

import com.evberio.fitsw.activity.exercise_progress.AssessmentExerciseProgressGraphActivity;
import com.evberio.fitsw.model.ListDashboard;
import com.evberio.fitsw.model.User;

/**
 * The trainer's (or gym's) exercise progress page: a list of clients; a tap opens the graphs and tables of all
 * that client's exercises.
 */
public class ExerciseProgressFragment extends ProgressFragment {

    public static ExerciseProgressFragment newInstance(User user) {
        Bundle args = new Bundle();
        args.putParcelable("user", user);
        ExerciseProgressFragment fragment = new ExerciseProgressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onClientChosen(ListDashboard.ListDashboard_Detail client) {
        Intent intent = new Intent(getContext(), AssessmentExerciseProgressGraphActivity.class);
        intent.putExtra("user_detail", user);
        intent.putExtra("client_id", client.getClientIDNumber());
        intent.putExtra("client_name", client.getClientDisplayName());
        intent.putExtra("exerciseId", "");
        startActivity(intent);
    }
}
