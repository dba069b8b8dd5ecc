/*
 * Loads the trainer's client list through EventRepository, leaves out the event's own client, and
 * shows the rest as a multiple-choice list. Done collects the checked rows, pops this fragment and
 * passes them to AddEditEventActivity.setClientsToApplyEvent. clients and the adapter's names are
 * filled together, so list positions index into clients. The pending request lives in disposable
 * until the view is destroyed.
 */
package com.evberio.fitsw.fragment.workout;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.events.AddEditEventActivity;
import com.evberio.fitsw.model.ListDashboard;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.repository.EventRepository;
import com.evberio.fitsw.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Picks the additional clients an event is also applied to (the event's own client is left
 * out) and hands them back to the AddEditEventActivity.
 */
public class WorkoutAddClientsFragment extends Fragment {

    private User user;
    /**
     * Kept parallel to the adapter's rows and rebuilt on each response.
     */
    private final List<ListDashboard.ListDashboard_Detail> clients = new ArrayList<>();
    private final CompositeDisposable disposable = new CompositeDisposable();
    private ListView listView;

    public static WorkoutAddClientsFragment newInstance(User user) {
        WorkoutAddClientsFragment fragment = new WorkoutAddClientsFragment();
        // The user is held only in this field, not in the arguments, so onViewCreated lets a
        // "user_detail" argument replace it when one is present.
        fragment.user = user;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_workout_add_clients, container, false);
        listView = view.findViewById(R.id.listClients);
        Button done = view.findViewById(R.id.btnDoneClients);
        done.setOnClickListener(v -> finishPicking());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.getParcelable("user_detail") != null)
            user = args.getParcelable("user_detail");
        String eventClientId = args == null ? null : args.getString("client_id");
        // Without a user, no request is made and the list stays empty.
        if (user == null)
            return;

        // subscribeOn runs the request on the io scheduler. observeOn delivers onNext and onError
        // on the main thread, where the ListView can be touched.
        disposable.add(EventRepository.getInstance().getClientList(user, "0", "", "0", "", "0", "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ListDashboard>() {
                    @Override
                    public void onNext(ListDashboard listDashboard) {
                        clients.clear();
                        List<String> names = new ArrayList<>();
                        if (listDashboard.getData() != null) {
                            for (ListDashboard.ListDashboard_Detail client : listDashboard.getData()) {
                                // Clients with no id are dropped, and so is the client equal to
                                // the event's client_id; a null client_id matches no client, so
                                // none is dropped by id.
                                if (client.getClientIDNumber() != null && !client.getClientIDNumber().equals(eventClientId)) {
                                    clients.add(client);
                                    names.add(client.getClientDisplayName());
                                }
                            }
                        }
                        // The fragment may be detached by the time the response arrives; in that
                        // case no adapter is set.
                        if (getContext() != null)
                            listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, names));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.showSnackbarShort(getContext(), getString(R.string.something_went_wrong));
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    private void finishPicking() {
        ArrayList<ListDashboard.ListDashboard_Detail> selected = new ArrayList<>();
        // getCheckedItemPositions is null when the list has no choice mode, hence the guard;
        // unchecked or never-touched positions read false.
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < clients.size(); i++) {
            if (checked != null && checked.get(i))
                selected.add(clients.get(i));
        }
        // The activity callback runs after the pop is queued, and it receives an empty list when
        // nothing is checked.
        getParentFragmentManager().popBackStack();
        if (getActivity() instanceof AddEditEventActivity)
            ((AddEditEventActivity) getActivity()).setClientsToApplyEvent(selected);
    }

    @Override
    public void onDestroyView() {
        // clear disposes the pending request, so a late response cannot touch the destroyed
        // listView. It also keeps the container usable for a new view.
        disposable.clear();
        super.onDestroyView();
    }
}
