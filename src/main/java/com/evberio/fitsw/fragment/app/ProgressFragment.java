/*
 * Hosts a client chooser as a child fragment and turns a chosen client into an activity launch.
 * onCreate reads the user from the arguments, and onViewCreated reuses or adds the chooser and
 * sets its listener. The listener passes each non-null client to onClientChosen, which subclasses
 * override to open a different screen with the same user and client extras.
 */
package com.evberio.fitsw.fragment.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.progress.MetricProgressGraphActivity;
import com.evberio.fitsw.fragment.base.BaseFragment;
import com.evberio.fitsw.model.ListDashboard;
import com.evberio.fitsw.model.User;

/**
 * The trainer's (or gym's) progress page: a list of clients; a tap opens that client's metric graphs. The other
 * client-list pages of the drawer differ only in what a tap opens.
 */
public class ProgressFragment extends BaseFragment {

    /**
     * Protected so subclasses can put it into their own intents.
     */
    protected User user;

    public static ProgressFragment newInstance(User user) {
        Bundle args = new Bundle();
        args.putParcelable("user", user);
        ProgressFragment fragment = new ProgressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes arguments are present, as newInstance always sets them; a fragment made without
        // them fails here.
        user = getArguments().getParcelable("user");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_client_host, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a configuration change the restored child is found by its container id, so a
        // second chooser is not added.
        ChooseClientFragment chooser = (ChooseClientFragment) getChildFragmentManager().findFragmentById(R.id.clientChooserContainer);
        if (chooser == null) {
            chooser = ChooseClientFragment.newInstance(user, true);
            getChildFragmentManager().beginTransaction().replace(R.id.clientChooserContainer, chooser).commit();
        }
        // Set on both the found and the new chooser, so choices reach this fragment instance.
        chooser.setListener(new ChooseClientFragment.Companion.ChooseClientListener() {
            @Override
            public void onSingleClientChosen(ListDashboard.ListDashboard_Detail client) {
                // Null choices are dropped, so onClientChosen and its overrides get a non-null
                // client.
                if (client != null) {
                    onClientChosen(client);
                }
            }
        });
    }

    protected void onClientChosen(ListDashboard.ListDashboard_Detail client) {
        Intent intent = new Intent(getContext(), MetricProgressGraphActivity.class);
        intent.putExtra("user_detail", user);
        intent.putExtra("client_id", client.getClientIDNumber());
        intent.putExtra("client_name", client.getClientDisplayName());
        startActivity(intent);
    }
}
