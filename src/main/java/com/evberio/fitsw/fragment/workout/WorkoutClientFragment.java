/*
 * Lists the trainer's choices through WorkOutClientAdapter, loaded once by ListDashboardPresenter
 * when the view is created. The adapter calls listClickListener with the tapped entry. That method
 * opens OpenCompleteWorkDietActivity for the entry's client and for the kind named by
 * getEventKind. Subclasses can override getEventKind and share the protected binding to list
 * another kind of event the same way.
 */
package com.evberio.fitsw.fragment.workout;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.diet.OpenCompleteWorkDietActivity;
import com.evberio.fitsw.adapter.WorkOutClientAdapter;
import com.evberio.fitsw.databinding.WorkoutFragmentBinding;
import com.evberio.fitsw.fragment.base.BaseFragment;
import com.evberio.fitsw.listeners.ListClickListener;
import com.evberio.fitsw.model.ListDashboard;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.presenters.IListDashboardPresenter;
import com.evberio.fitsw.presenters.ListDashboardPresenter;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.view.IListDashboardfragmentView;

/**
 * Drawer › Workouts for a trainer: the favorites, all clients and each client with their
 * completion bar; a tap opens that choice's workout lists.
 */
public class WorkoutClientFragment extends BaseFragment implements ListClickListener, IListDashboardfragmentView {

    /**
     * Protected so that subclasses reach the same layout.
     */
    protected WorkoutFragmentBinding binding;
    private User user;

    public static WorkoutClientFragment newInstance(User user) {
        return WorkoutFragment.withUser(new WorkoutClientFragment(), user);
    }

    /**
     * The kind of events listed, as the lists name it.
     */
    protected String getEventKind() {
        // Sent as the "from" extra of every list this screen opens.
        return "workout";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = WorkoutFragmentBinding.inflate(inflater, container, false);
        binding.LL.setVisibility(View.GONE);
        user = PrefManager.getInstance(getContext()).getUser();
        IListDashboardPresenter presenter = new ListDashboardPresenter(this, getContext());
        // The presenter answers in validDetailsList or inValidDetails, and it drives the progress
        // and error callbacks.
        presenter.listDetailofUser(user, "1", "1", "0", "", "0");
        return binding.getRoot();
    }

    @Override
    public void listClickListener(ListDashboard.ListDashboard_Detail item, String type) {
        String clientId = item.getClientIDNumber();
        Intent intent = new Intent(getActivity(), OpenCompleteWorkDietActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("client_id", clientId);
        // The entry whose id is "all" is labelled with the localized all-clients string instead of
        // its display name.
        intent.putExtra("client_name", "all".equals(clientId) ? getString(R.string.all_clients) : item.getClientDisplayName());
        intent.putExtra("from", getEventKind());
        startActivity(intent);
    }

    @Override
    public void validDetailsList(ListDashboard listDashboard) {
        binding.empty.setVisibility(View.GONE);
        // Passing this as the listener routes row taps to listClickListener; each answer replaces
        // the list with a new adapter.
        binding.workoutDetail.setAdapter(new WorkOutClientAdapter(this, getContext(), listDashboard));
    }

    @Override
    public void inValidDetails(String message) {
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
}
