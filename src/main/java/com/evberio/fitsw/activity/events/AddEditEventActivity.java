/*
 * Abstract base screen for creating or editing a calendar event, leaving layout setup, data
 * loading and saving to subclasses through init, setViewModel, updateUI and deleteEvent. onCreate
 * inflates the binding, creates the progress dialog, connection detector and CompositeDisposable,
 * and only then calls init followed by setViewModel, so subclasses can rely on those fields.
 * callPublishDialog builds the additional-options dialog; its client button swaps in a
 * client-picker fragment, and setClientsToApplyEvent reuses that same dialog instance. Saving the
 * options always ends in finish. Back presses on a still-unsaved event wait for the view model's
 * worker before leaving, and every Rx subscription is parked in the shared disposable that
 * onDestroy clears.
 */
package com.evberio.fitsw.activity.events;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.base.BaseActivity;
import com.evberio.fitsw.databinding.ActivityAddEditEventBinding;
import com.evberio.fitsw.fragment.events.AdditionalOptionsDialog;
import com.evberio.fitsw.fragment.workout.WorkoutAddClientsFragment;
import com.evberio.fitsw.model.ListDashboard;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.UserEvent;
import com.evberio.fitsw.utils.InternetConnectionDetector;
import com.evberio.fitsw.utils.ReviewsUtil;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.viewmodel.events.AddEditEventViewModel;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Calendar;

public abstract class AddEditEventActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    public static final String ADD = "add";
    public static final String EDIT = "edit";
    public static final String DATE_EXTRA = "date_extra";
    public static final String ADD_OR_EDIT = "addOrEdit";

    protected Context context;
    protected InternetConnectionDetector internetConnectionDetector;
    protected CompositeDisposable disposable;
    protected ActivityAddEditEventBinding binding;
    protected SweetAlertDialog pDialog;
    /**
     * New screens start in add mode; subclasses switch this to EDIT.
     */
    protected String addOrEdit = ADD;
    protected String clientName, clientId, dateExtra;
    protected UserEvent event;
    private AdditionalOptionsDialog additionalOptionsDialog;
    protected RecyclerView.Adapter adapter;
    protected User user;
    protected AddEditEventViewModel viewModel;
    protected boolean isFavorite = false;
    protected boolean copying = false;
    protected PublishSubject<Integer> reorderSubject = PublishSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first because the binding must exist before init and setViewModel touch any views.
        setBinding();
        context = this;
        pDialog = Utils.progressDialog(this);
        internetConnectionDetector = new InternetConnectionDetector(context);
        disposable = new CompositeDisposable();
        // init runs before setViewModel, so a subclass's view-model wiring can use state that init
        // prepared.
        init();
        setViewModel();
    }

    protected void setBinding() {
        binding = ActivityAddEditEventBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    protected abstract void init();

    protected abstract void setViewModel();

    protected abstract void updateUI();

    protected void pickDate() {
        final Calendar c = Calendar.getInstance();
        // Moves the calendar back two years, then adds them back when opening the picker, so the
        // picker opens on today while the year range is based on the shifted year. If the current
        // year is Y, c holds Y-2 and the allowed years run from Y-7 to Y+1.
        c.set(c.get(Calendar.YEAR) - 2, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        final com.wdullaer.materialdatetimepicker.date.DatePickerDialog picker = DatePickerDialog.newInstance(AddEditEventActivity.this, c.get(Calendar.YEAR) + 2,
                c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.setYearRange(c.get(Calendar.YEAR) - 5, c.get(Calendar.YEAR) + 3);
        picker.show(getFragmentManager(), "Datepickerdialog");
    }

    protected abstract void deleteEvent();


    protected void attemptToOpen(String link) {
        try {
            // An empty link does nothing. A null link throws here and ends up in the catch below,
            // which shows the error snackbar.
            if (!link.equals("")) {
                if (!link.contains("http://") && !link.contains("https://")) {
                    link = "https://" + link;
                }
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }

        } catch (Exception e) {
            Utils.showSnackbarShort(context, getString(R.string.error_opening_link));
        }
    }

    /**
     * Requires callPublishDialog to have run first, because it uses the dialog that method stored.
     * With clients it builds a message such as "label:\nAnn, Bob, Cy" from the display names, and
     * with an empty list it leaves the dialog's clients unchanged. In both cases the dialog is
     * shown again.
     */
    public void setClientsToApplyEvent(ArrayList<ListDashboard.ListDashboard_Detail> listItems) {
        if (listItems.size() > 0){
            StringBuilder msg = new StringBuilder();
            msg.append(getResources().getString(R.string.apply_event_additional_clients)).append(":\n").append(listItems.get(0).getClientDisplayName());
            for (int i = 1; i < listItems.size(); i++) {
                msg.append(", " + listItems.get(i).getClientDisplayName());
            }
            additionalOptionsDialog.setAdditionalClients(listItems, msg);
        }

        // Undoes the hiding done when the client picker was opened.
        if (binding instanceof ActivityAddEditEventBinding && binding != null)
            binding.recyclerItems.setVisibility(View.VISIBLE);
        additionalOptionsDialog.show();
    }

    protected void callPublishDialog(boolean fromInsert, int reminderType) {
        // Creates a fresh dialog on every call and replaces the stored one, so later calls to
        // setClientsToApplyEvent act on the most recent dialog.
        additionalOptionsDialog = new AdditionalOptionsDialog(this, event, fromInsert, reminderType);
        additionalOptionsDialog.setListener(new AdditionalOptionsDialog.AdditionOptionsListener() {
            @Override
            public void onAdditionalClientsPressed() {

                Bundle args = new Bundle();
                args.putParcelable("user_detail", user);
                args.putString("client_id", event.getClient_id());
                args.putString("from", "event");

                WorkoutAddClientsFragment fragmentX = WorkoutAddClientsFragment.newInstance(user);
                fragmentX.setArguments(args);

                // The event list is hidden while the picker fragment covers the content area, and
                // it is shown again in setClientsToApplyEvent.
                if (binding instanceof ActivityAddEditEventBinding && binding != null)
                    binding.recyclerItems.setVisibility(View.GONE);
                // The transaction goes onto the back stack, so pressing back closes the picker
                // instead of this activity.
                getSupportFragmentManager().beginTransaction().replace(R.id.content, fragmentX).addToBackStack(null).commit();

            }

            @Override
            public void onUpdatePressed(int reminder, int repeatZero, int repeatEndVal, String notes, ArrayList<ListDashboard.ListDashboard_Detail> listItems, String strMemberAutoCancellation, String color, String addTagText, String selectedTag, String capacity) {
                // The callback's parameters are passed to the view model in a different order,
                // with repeatZero and reminder placed last, and the id, type and date come from
                // the current event.
                viewModel.applyAdditionalOptions(user, event.getEvent_id(), event.getEventType(), listItems, notes, strMemberAutoCancellation, color, repeatEndVal, event.getDate(), addTagText, selectedTag, capacity, repeatZero, reminder).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<ApiResponse<Object>>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                                disposable.add(d);
                            }

                            @Override
                            public void onSuccess(ApiResponse<Object> result) {

                                View view = getCurrentFocus();
                                if (view != null) {
                                    view.clearFocus();
                                }
                                // When a review prompt is due, finishing is deferred to the
                                // feedback flow's completion callback instead of happening right
                                // away.
                                if (ReviewsUtil.registerInteraction()) {
                                    ReviewsUtil.launchFeedbackFlow(getSupportFragmentManager(), () -> finish());
                                    return;
                                }
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                View view = getCurrentFocus();
                                if (view != null) {
                                    view.clearFocus();
                                }
                                // Failures also close the screen, and the snackbar is raised
                                // through the finishing activity's context.
                                finish();
                                Utils.showSnackbarShort(context, getString(R.string.something_went_wrong));
                            }

                        });
            }
        });

        additionalOptionsDialog.show();
    }

    protected void showProgress() {
        if (pDialog != null)
            pDialog.show();
    }

    protected void hideProgress() {
        // Skips dismissing while the activity is finishing, when the dialog is handled by
        // onDestroy.
        if (pDialog != null && pDialog.isShowing() && !isFinishing())
            pDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        View view = getCurrentFocus();
        if (view != null) {
            view.clearFocus();
        }

        // Only applies to an event that has no server id yet and whose view model is still busy.
        // Leaving at that point would abandon the pending work, so the screen waits for the worker
        // instead.
        if (event != null && event.getEvent_id() == null && viewModel.isWorking()) {
            viewModel.getWorkerSubject()
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Progress stays visible until the worker emits, fails or completes.
                            showProgress();
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Integer integer) {
                            // Calls the default back behaviour directly, bypassing this override
                            // so the wait is not triggered a second time.
                            AddEditEventActivity.super.onBackPressed();
                            hideProgress();
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideProgress();
                        }

                        @Override
                        public void onComplete() {
                            hideProgress();
                        }
                    });
            // Returns so the default back handling does not also run right away.
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the progress dialog's window from outliving the activity.
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();

        // Cancels pending requests so their callbacks never run against a destroyed activity.
        disposable.dispose();
        super.onDestroy();
    }

}
