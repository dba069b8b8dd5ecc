/*
 * Fills the shared event-details screen for a task. init reads the intent and shows what the
 * passed event already holds; getEventFromServer and refresh ask the view model for the full task,
 * and updateUI paints it once it arrives as a Task. Edit and copy both open AddEditTaskActivity
 * through editEvent, and the request code tells a copy from a plain edit. A result under
 * CopyEventActivity.COPY_AND_EDIT that names exactly one client asks the server to copy the task,
 * then opens the copy for editing. The fields used here, such as user, binding, viewModel, event
 * and disposable, come from EventDetailsActivity.
 */
package com.evberio.fitsw.activity.events.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.events.CopyEventActivity;
import com.evberio.fitsw.activity.events.EventDetailsActivity;
import com.evberio.fitsw.model.ClientOpenCompleteDashboard;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.Task;
import com.evberio.fitsw.model.revamped.UserEvent;
import com.evberio.fitsw.utils.DateHelper;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.viewmodel.events.task.TaskDetailsViewModel;

import java.text.ParseException;
import java.util.ArrayList;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Detail screen for a task event, as WorkoutDetailsActivity and NutritionDetailsActivity are for
 * theirs; a task has no item list and no timer.
 */
public class TaskDetailsActivity extends EventDetailsActivity {

    @Override
    protected void init() {
        initToolbar(context.getResources().getString(R.string.task_details), null);
        initBackButton();
        Intent intent = getIntent();
        user = intent.getParcelableExtra(USER);
        // The intent's user wins and the stored user is the fallback.
        if (user == null)
            user = PrefManager.getInstance(context).getUser();
        alreadyOnSchedule = intent.getStringExtra("showOnSchedule");
        openCompleteDetails = intent.getParcelableExtra(EVENT);
        // Without an event there is no task id to load, so the screen closes; the return keeps the
        // rest of init from reading a null event.
        if (openCompleteDetails == null) {
            finish();
            return;
        }

        clientNameTitle = intent.getStringExtra("clientName");
        clientId = intent.getStringExtra("clientId");
        // A client id of "favorite", in any letter case, marks the favorites list rather than a
        // real client; it is passed on to the editor as IS_FAVORITE.
        if (clientId != null && clientId.equalsIgnoreCase("favorite"))
            isFavorite = true;
        status = intent.getStringExtra("status");

        tvEdit = getTvTopRightMessage();
        tvEdit.setText(getResources().getString(R.string.edit));
        // As for workouts and nutrition: a client whose task_edit is "0" can neither edit nor copy.
        if (user != null && user.getDataNoArray() != null && user.getDataNoArray().isUserAClient()
                && "0".equals(user.getDataNoArray().getTask_edit())) {
            tvEdit.setVisibility(View.GONE);
            // Copy is hidden only in this branch, and the else branch does not show it again, so
            // otherwise it keeps the visibility its layout gives it.
            binding.btnCopy.setVisibility(View.GONE);
        } else {
            tvEdit.setVisibility(View.VISIBLE);
        }
        tvEdit.setOnClickListener(this);

        binding.btnTimer.setVisibility(View.GONE);
        binding.tvClientName.setText(clientNameTitle);
        binding.tvEventName.setText(openCompleteDetails.getNote());
        // A date that the parser rejects leaves the date field blank instead of stopping the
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
        viewModel = new ViewModelProvider(this).get(TaskDetailsViewModel.class);
    }

    @Override
    protected void getEventFromServer() {
        // The first load shows progress; refresh asks for the same task without it.
        showProgress();
        ((TaskDetailsViewModel) viewModel).getTask(openCompleteDetails.getTaskId(), user);
    }

    @Override
    protected void refresh() {
        ((TaskDetailsViewModel) viewModel).getTask(openCompleteDetails.getTaskId(), user);
    }

    @Override
    protected void updateUI(UserEvent event) {
        // viewModel is typed as the shared base, so only a Task is painted and any other event is
        // ignored.
        if (event instanceof Task) {
            showProgress();
            setGeneralDetails(event);
            setStatus(event);
            hideProgress();
        }
    }

    @Override
    protected void editEvent(UserEvent event, boolean copying, String clientId, String clientName) {
        // A null event opens nothing.
        if (event == null)
            return;

        Intent intent = new Intent(this, AddEditTaskActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(EVENT, event);
        bundle.putParcelable(USER, user);
        bundle.putString(CLIENT_NAME, clientName);
        bundle.putString(CLIENT_ID, clientId);
        bundle.putBoolean(IS_FAVORITE, isFavorite);
        bundle.putBoolean(COPYING, copying);
        // Plain edits and copies both open the editor in "edit" mode; COPYING and the request
        // code, COPY_EDIT or STANDARD_EDIT, tell them apart.
        bundle.putString("addOrEdit", "edit");
        intent.putExtras(bundle);
        startActivityForResult(intent, copying ? COPY_EDIT : STANDARD_EDIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == CopyEventActivity.COPY_AND_EDIT && data != null) {
            final String clientName = data.getStringExtra("client_name");
            ArrayList<String> clientIds = data.getStringArrayListExtra("selectedClients");
            // Only a single chosen client is handled; a missing list, an empty one or several
            // clients end here with nothing done.
            if (clientIds == null || clientIds.size() != 1)
                return;

            final String selectedClientId = clientIds.get(0);
            // Copying to favorites goes through addToFavorites instead of the server copy request.
            if (selectedClientId.equals("favorite")) {
                addToFavorites(event);
                return;
            }

            ((TaskDetailsViewModel) viewModel).copyAndEdit(user, event.getEvent_id(), selectedClientId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<ApiResponse<Task>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The subscription is kept in the inherited disposable along with the
                            // screen's other requests.
                            disposable.add(d);
                        }

                        @Override
                        public void onSuccess(ApiResponse<Task> response) {
                            // The copy counts only with success "1" and an event id. Then the
                            // copy, not the original, opens in the editor under the chosen client,
                            // and copying is true, so its result comes back under COPY_EDIT.
                            if ("1".equals(response.getSuccess()) && response.getData() != null && response.getData().getEvent_id() != null)
                                editEvent(response.getData(), true, selectedClientId, clientName);
                            else
                                Utils.showSnackbarShort(context, getString(R.string.something_went_wrong));
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures of the copy request show the same generic message as a
                            // rejected reply.
                            Utils.showSnackbarShort(context, getString(R.string.something_went_wrong));
                        }
                    });
        }
    }
}
