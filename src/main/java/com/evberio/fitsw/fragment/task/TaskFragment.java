/*
 * Lists one client's tasks and opens a task's details on a tap. Each row shows the task's note,
 * its date with weekday, and a state of open, complete or not met. onCreateView settles which
 * client to show, taking the arguments first and falling back to the signed-in user. onResume then
 * asks WorkoutOpenCompletePresenter for that client's tasks, and the presenter answers through
 * validTaskDetails or inValidTaskDetails and drives the progress and error callbacks. One state()
 * index picks both the label shown in the row and the status passed to the details screen.
 */
package com.evberio.fitsw.fragment.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.events.task.TaskDetailsActivity;
import com.evberio.fitsw.databinding.TasksDashboardFragmentBinding;
import com.evberio.fitsw.fragment.app.TabsFragment;
import com.evberio.fitsw.fragment.base.BaseFragment;
import com.evberio.fitsw.model.ClientOpenCompleteDashboard;
import com.evberio.fitsw.model.ClientOpenCompleteDashboard.OpenCompleteDetails;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.presenters.WorkoutOpenCompletePresenter;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.view.IOpenCompleteTaskView;

import java.util.List;

/**
 * Drawer › Events › Tasks for a client, or one client's tasks for a trainer: each task with its
 * date and state (open, complete, not met); a tap opens the task's details.
 */
public class TaskFragment extends BaseFragment implements IOpenCompleteTaskView {

    private TasksDashboardFragmentBinding binding;
    private User user;
    /**
     * Client whose tasks are listed; the id and name are also handed to the details screen so it
     * works on the same client.
     */
    private String clientId, clientName;

    public static TaskFragment newInstance(User user) {
        return newInstance(user, null, null);
    }

    /**
     * @param clientId null for the user's own tasks
     */
    public static TaskFragment newInstance(User user, String clientId, String clientName) {
        // A null clientId is stored as null, which onCreateView reads as a request for the
        // signed-in user's own tasks.
        Bundle args = new Bundle();
        args.putParcelable("user", user);
        args.putString("client_id", clientId);
        args.putString("client_name", clientName);
        TaskFragment fragment = new TaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = TasksDashboardFragmentBinding.inflate(inflater, container, false);
        // The user comes from the saved preferences rather than from the "user" argument, and it
        // is used for both the request and the details intent.
        user = PrefManager.getInstance(getContext()).getUser();
        if (getArguments() != null) {
            clientId = getArguments().getString("client_id");
            clientName = getArguments().getString("client_name");
        }
        // With no client given, the screen shows the signed-in user's own tasks under their own
        // name. If the user or its data is missing, clientId stays null and is sent to the
        // presenter as null.
        if (clientId == null && user != null && user.getDataNoArray() != null) {
            clientId = user.getDataNoArray().getUserIdNumber();
            clientName = user.getDataNoArray().getUser_name();
        }
        return binding.getRoot();
    }

    /**
     * Loads on every return, so a task changed in its details shows its new state.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A fresh presenter is created on each resume, and its answer replaces the list's adapter.
        new WorkoutOpenCompletePresenter(this, getContext()).listDetailofUser(user, clientId, "all", "Tasks", "");
    }

    @Override
    public void validTaskDetails(ClientOpenCompleteDashboard dashboard, String action) {
        List<OpenCompleteDetails> tasks = dashboard.getData();
        // The order matters: positions 0, 1 and 2 must match the values state() returns, so open,
        // complete and not met line up with them.
        String[] states = {getString(R.string.open), getString(R.string.complete), getString(R.string.notmet)};
        binding.empty.setVisibility(View.GONE);
        // Using simple_list_item_2 with text1 as the field lets the base adapter inflate and
        // recycle rows; getView then overwrites text1 with the note and fills text2.
        binding.taskDetail.setAdapter(new ArrayAdapter<OpenCompleteDetails>(requireContext(),
                android.R.layout.simple_list_item_2, android.R.id.text1, tasks) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // The second line is the formatted date, a middle dot and the state label. For
                // example, a task whose complete field is "2" ends with the not-met label.
                View row = super.getView(position, convertView, parent);
                OpenCompleteDetails task = tasks.get(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(task.getNote());
                ((TextView) row.findViewById(android.R.id.text2)).setText(
                        Utils.getFormattedDateWithWeekday(task.getShortDate()) + " · " + states[state(task)]);
                return row;
            }
        });
        // The task is looked up by position in the same list the adapter shows, so each click
        // matches the row that was tapped.
        binding.taskDetail.setOnItemClickListener((parent, view, position, id) -> {
            OpenCompleteDetails task = tasks.get(position);
            Intent intent = new Intent(getActivity(), TaskDetailsActivity.class);
            intent.putExtra("user", user);
            intent.putExtra("event", task);
            intent.putExtra("showOnSchedule", task.getShowOnSchedule());
            intent.putExtra("clientId", clientId);
            intent.putExtra("clientName", clientName);
            // Passes the TabsFragment state entry at the same index as the label shown in the row.
            intent.putExtra("status", TabsFragment.STATES[state(task)]);
            startActivity(intent);
        });
    }

    /**
     * Maps the complete field to a state index: "1" gives 1 (complete), "2" gives 2 (not met), and
     * null or any other value gives 0 (open). Putting the constant first in equals keeps a null
     * field from throwing.
     */
    private static int state(OpenCompleteDetails task) {
        return "1".equals(task.getComplete()) ? 1 : "2".equals(task.getComplete()) ? 2 : 0;
    }

    @Override
    public void inValidTaskDetails(String message) {
        // Clearing the adapter removes the tasks of an earlier load, so only the message shows.
        binding.taskDetail.setAdapter(null);
        binding.empty.setVisibility(View.VISIBLE);
        binding.empty.setText(message);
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
    public void noInternetConnection(String message) {
        Utils.showSnackbar(getContext(), message);
    }

    @Override
    public void onError(String message) {
        Utils.showSnackbar(getContext(), message);
    }

    /**
     * The add, delete and publish callbacks of the view interface have nothing to do on this
     * read-only list.
     */
    @Override
    public void onAddTaskSuccess(String message) {
    }

    @Override
    public void onDeleteTaskSuccess(String message) {
    }

    @Override
    public void onAddTaskAsPublishOrDraftSuccess() {
    }

    @Override
    public void onValidTaskDelete(String message) {
    }
}
