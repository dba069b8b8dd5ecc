/*
 * Lets the user pick clients to copy an event to and hands the picks back to the caller as an
 * activity result. The caller's "requestCode" extra decides the mode. COPY_NO_CHANGE gives a
 * multi-select list with a Done action, and any other value, or no value, gives a single-select
 * list that returns on the first tap. The client list is fetched once through the view model and
 * rendered into a SelectClientsAdapter. Selection callbacks keep selectedClients up to date, and
 * donePressed packs the event, the ids and the single-select name into the result.
 */
package com.evberio.fitsw.activity.events;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.base.BaseActivity;
import com.evberio.fitsw.adapter.SelectClientsAdapter;
import com.evberio.fitsw.databinding.ActivityBasicRecyclerBinding;
import com.evberio.fitsw.listeners.ISelectClientListener;
import com.evberio.fitsw.model.ClientOpenCompleteDashboard;
import com.evberio.fitsw.model.ListDashboard;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.UserEvent;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.viewmodel.events.CopyEventViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class CopyEventActivity extends BaseActivity implements ISelectClientListener, View.OnClickListener {

    /**
     * Result-bundle key for the chosen client id list.
     */
    public static final String SELECTED_CLIENTS = "selectedClients";
    /**
     * Values read from the "requestCode" intent extra. Only COPY_NO_CHANGE changes behaviour here.
     */
    public static final int COPY_NO_CHANGE = 200;
    public static final int COPY_AND_EDIT = 201;
    protected ArrayList<String> selectedClients;

    protected UserEvent event;
    protected User user;
    protected Context context;
    protected ListDashboard listDashboard;
    protected SelectClientsAdapter adapter;
    protected ActivityBasicRecyclerBinding binding;
    protected CopyEventViewModel viewModel;
    protected ClientOpenCompleteDashboard.OpenCompleteDetails openCompleteDetails;
    protected TextView tvDone;
    protected boolean singleSelect = true;
    /**
     * Filled only in single-select mode, so multi-select results carry an empty name.
     */
    protected String singleSelectedClientName = "";
    /**
     * Held separately so onDestroy can cancel a client-list request that is still in flight.
     */
    private Disposable clientListDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBasicRecyclerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        // A stored user is required, because getClientList reads the trainer from it without a
        // null check.
        user = PrefManager.getInstance(this).getUser();
        viewModel = new ViewModelProvider(this).get(CopyEventViewModel.class);
        selectedClients = new ArrayList<>();
        init();
        getClientList();
    }

    protected void init() {
        initToolbar(getString(R.string.copy), null);
        initBackButton();
        tvDone = getTvTopRightMessage();
        tvDone.setText(getString(R.string.done));
        binding.recycler.setPadding(0, 0, 0, Utils.getPixelValue(90, context));
        Intent intent = getIntent();
        // A missing extra defaults to COPY_AND_EDIT, which keeps single-select mode and leaves the
        // Done action hidden.
        int requestCode = intent.getIntExtra("requestCode", COPY_AND_EDIT);
        if (requestCode == COPY_NO_CHANGE) {
            singleSelect = false;
            tvDone.setVisibility(View.VISIBLE);
            tvDone.setOnClickListener(this);
        }

        event = intent.getParcelableExtra("event");
        openCompleteDetails = intent.getParcelableExtra("clientDetail");
    }

    protected void getClientList() {
        String trainerName = user.getDataNoArray().getTrainer();
        // subscribeOn still moves the request onto the io scheduler even though it is written
        // after observeOn, and results are delivered on the main thread.
        clientListDisposable = viewModel.getClientList(user, trainerName, "0", "0", "", "0", "0")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<ListDashboard>() {

                    @Override
                    public void onNext(ListDashboard listDash) {
                        // On a failed response, a list loaded earlier is rendered again and the
                        // error is shown. If nothing has been loaded yet, the list stays empty.
                        if (listDash.getSuccess().equals("1")) {
                            listDashboard = listDash;
                            setRecyclerView();
                        } else {
                            if (listDashboard != null) {
                                setRecyclerView();
                            }
                            Utils.showSnackbarShort(context, getString(R.string.something_went_wrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Throwable", "Throwable" + e);
                        Utils.showSnackbarShort(context, getString(R.string.something_went_wrong));
                    }

                    @Override
                    public void onComplete() {
                        Log.v(Utils.TAG(context), "OnComplete");
                    }

                });
    }

    protected void setRecyclerView() {
        binding.recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter receives singleSelect, so the mode chosen in init decides how rows respond
        // to taps.
        adapter = new SelectClientsAdapter(context, listDashboard, this, false, singleSelect);
        binding.recycler.setAdapter(adapter);
    }

    @Override
    public void clientSelected(ListDashboard.ListDashboard_Detail item) {
        // Ids are appended without checking for duplicates, and ArrayList.remove in
        // clientDeselected drops only the first matching id.
        selectedClients.add(item.getClientIDNumber());
        if (singleSelect) {
            singleSelectedClientName = item.getClientDisplayName();
            // In single-select mode the first tap returns a result straight away, with exactly one
            // id.
            donePressed();
        }
    }

    @Override
    public void clientDeselected(ListDashboard.ListDashboard_Detail itemToRemove) {
        selectedClients.remove(itemToRemove.getClientIDNumber());
    }

    protected void donePressed() {
        // An empty selection returns RESULT_CANCELED with no data.
        if (selectedClients.size() >= 1) {
            Intent data = new Intent();
            Bundle args = new Bundle();
            args.putParcelable("event", event);
            args.putStringArrayList(SELECTED_CLIENTS, selectedClients);
            args.putString("client_name", singleSelectedClientName);
            data.putExtras(args);
            setResult(Activity.RESULT_OK, data);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }

        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The click listener is attached only in COPY_NO_CHANGE mode, so this path serves the
            // multi-select Done action.
            case R.id.tvTopRightMessage:
                donePressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (clientListDisposable != null) {
            clientListDisposable.dispose();
        }
        super.onDestroy();
    }
}
