/*
 * Lists the trainer's clients by display name. A tap swaps the list for a TaskFragment of that
 * client, hosted in topLayout as a child fragment. onCreateView starts the single load through
 * ListDashboardPresenter, which answers with validDetailsList or inValidDetails. The visibility of
 * luist and topLayout records which of the two is shown, and onBackPressed reads it to undo the
 * swap.
 */
package com.evberio.fitsw.fragment.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evberio.fitsw.R;
import com.evberio.fitsw.databinding.TasksDashboardFragmentBinding;
import com.evberio.fitsw.fragment.base.BaseFragment;
import com.evberio.fitsw.model.ListDashboard;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.presenters.ListDashboardPresenter;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.view.IListDashboardfragmentView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawer › Events › Tasks for a trainer: the clients; a tap shows that client's tasks in place,
 * and back returns to the clients.
 */
public class TasksDashboardFragment extends BaseFragment implements IListDashboardfragmentView {

    private TasksDashboardFragmentBinding binding;
    private User user;

    public static TasksDashboardFragment newInstance(User user) {
        Bundle args = new Bundle();
        args.putParcelable("user", user);
        TasksDashboardFragment fragment = new TasksDashboardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = TasksDashboardFragmentBinding.inflate(inflater, container, false);
        user = PrefManager.getInstance(getContext()).getUser();
        // The clients load once per view creation; going back from a client's tasks reuses the
        // list already shown.
        new ListDashboardPresenter(this, getContext()).listDetailofUser(user, "0", "0", "0", "", "0");
        return binding.getRoot();
    }

    @Override
    public void validDetailsList(ListDashboard listDashboard) {
        List<ListDashboard.ListDashboard_Detail> clients = listDashboard.getData();
        // names is built in the same order as clients, so an adapter position indexes straight
        // into clients.
        List<String> names = new ArrayList<>();
        for (ListDashboard.ListDashboard_Detail client : clients) {
            names.add(client.getClientDisplayName());
        }
        binding.empty.setVisibility(View.GONE);
        binding.taskDetail.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
        binding.taskDetail.setOnItemClickListener((parent, view, position, id) -> {
            ListDashboard.ListDashboard_Detail client = clients.get(position);
            binding.luist.setVisibility(View.GONE);
            binding.topLayout.setVisibility(View.VISIBLE);
            // replace keeps at most one client's TaskFragment in topLayout. The fragment receives
            // the client's id and name, so it lists that client's tasks and not the trainer's own.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.topLayout, TaskFragment.newInstance(user, client.getClientIDNumber(),
                            client.getClientDisplayName()))
                    .commit();
        });
    }

    @Override
    public boolean onBackPressed() {
        // Returning false when the client list is already showing, or when the view is gone,
        // leaves back handling to the caller.
        if (binding == null || binding.topLayout.getVisibility() != View.VISIBLE) {
            return false;
        }
        // The shown TaskFragment is removed rather than only hidden, so it does not stay attached
        // behind the gone container.
        Fragment shown = getChildFragmentManager().findFragmentById(R.id.topLayout);
        if (shown != null) {
            getChildFragmentManager().beginTransaction().remove(shown).commit();
        }
        binding.topLayout.setVisibility(View.GONE);
        binding.luist.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public void inValidDetails(String message) {
        // The adapter is left as it was, so a failed load shows its message alongside whatever
        // list was already set.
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
