/*
 * Adds a default-metrics entry to the client list supplied by the parent fragment and turns both
 * kinds of tap into a MetricsListActivity launch. The entry passes the literal id "default" with
 * the localized title, while a client row passes that client's id number and display name.
 */
package com.evberio.fitsw.fragment.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.progress.MetricsListActivity;
import com.evberio.fitsw.model.ListDashboard;
import com.evberio.fitsw.model.User;

/**
 * The trainer's metrics page: the default metric set above the list of clients; a tap opens that set's or that
 * client's metric list.
 */
public class AssessmentClientListFragment extends ProgressFragment {

    public static AssessmentClientListFragment newInstance(User user) {
        Bundle args = new Bundle();
        args.putParcelable("user", user);
        AssessmentClientListFragment fragment = new AssessmentClientListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView defaultMetrics = view.findViewById(R.id.tvDefaultMetrics);
        defaultMetrics.setVisibility(View.VISIBLE);
        // The entry is made visible here, and its tap uses the same launch path as a client row.
        defaultMetrics.setOnClickListener(v -> openMetrics("default", getString(R.string.default_metrics)));
    }

    @Override
    protected void onClientChosen(ListDashboard.ListDashboard_Detail client) {
        openMetrics(client.getClientIDNumber(), client.getClientDisplayName());
    }

    /**
     * Both taps set the same two extras, so the metrics screen can tell the default set from a
     * client only by the id value.
     */
    private void openMetrics(String clientId, String clientName) {
        Intent intent = new Intent(getContext(), MetricsListActivity.class);
        intent.putExtra("clientId", clientId);
        intent.putExtra("clientName", clientName);
        startActivity(intent);
    }
}
