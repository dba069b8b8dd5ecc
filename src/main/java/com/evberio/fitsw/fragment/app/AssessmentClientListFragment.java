package com.evberio.fitsw.fragment.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.progress.MetricsListActivity;
import com.evberio.fitsw.fragment.base.BaseFragment;
import com.evberio.fitsw.model.ListDashboard;
import com.evberio.fitsw.model.User;

/**
 * The trainer's metrics page: the default metric set above the list of clients; a tap opens that set's or that
 * client's metric list.
 */
public class AssessmentClientListFragment extends BaseFragment {

    private User user;

    public static AssessmentClientListFragment newInstance(User user) {
        Bundle args = new Bundle();
        args.putParcelable("user", user);
        AssessmentClientListFragment fragment = new AssessmentClientListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = getArguments().getParcelable("user");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_client_host, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ChooseClientFragment chooser = (ChooseClientFragment) getChildFragmentManager().findFragmentById(R.id.clientChooserContainer);
        if (chooser == null) {
            chooser = ChooseClientFragment.newInstance(user, true);
            getChildFragmentManager().beginTransaction().replace(R.id.clientChooserContainer, chooser).commit();
        }
        chooser.setListener(new ChooseClientFragment.Companion.ChooseClientListener() {
            @Override
            public void onSingleClientChosen(ListDashboard.ListDashboard_Detail client) {
                if (client == null) {
                    return;
                }
                openMetrics(client.getClientIDNumber(), client.getClientDisplayName());
            }
        });
        TextView defaultMetrics = view.findViewById(R.id.tvDefaultMetrics);
        defaultMetrics.setVisibility(View.VISIBLE);
        defaultMetrics.setOnClickListener(v -> openMetrics("default", getString(R.string.default_metrics)));
    }

    private void openMetrics(String clientId, String clientName) {
        Intent intent = new Intent(getContext(), MetricsListActivity.class);
        intent.putExtra("clientId", clientId);
        intent.putExtra("clientName", clientName);
        startActivity(intent);
    }
}
