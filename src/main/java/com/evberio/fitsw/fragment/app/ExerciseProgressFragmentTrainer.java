/*
 * Shows a client's exercise progress as graphs or as a table, switched by two tabs. onCreateView
 * binds the table adapter to exerciseProgressData, adds the tabs and asks ListDashboardPresenter
 * for the user's dashboard. validDetailsList takes the client from the first entry and asks
 * GraphExerciseProgressPresenter for that client's exercise graph data, and ValidAssessment_graph
 * hands the result to populateData. populateData refills the shared list, creates or updates the
 * graph adapter and notifies the table adapter, so both tabs draw on the same data. The dashboard
 * is requested again from onResume and whenever the graphs tab is selected.
 */
package com.evberio.fitsw.fragment.app;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evberio.fitsw.R;
import com.evberio.fitsw.adapter.ExerciseProgressGraphAdapter;
import com.evberio.fitsw.adapter.ExerciseTableDataAdapter;
import com.evberio.fitsw.databinding.FragmentExerciseProgressDataBinding;
import com.evberio.fitsw.fragment.base.BaseFragment;
import com.evberio.fitsw.model.ListDashboard;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.exercise.ExerciseProgressData;
import com.evberio.fitsw.model.exercise.ExerciseProgressGraphAssessment;
import com.evberio.fitsw.presenters.GraphExerciseProgressPresenter;
import com.evberio.fitsw.presenters.IGraphExerciseProgress;
import com.evberio.fitsw.presenters.IListDashboardPresenter;
import com.evberio.fitsw.presenters.ListDashboardPresenter;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.view.IGraphExerciseProgressView;
import com.evberio.fitsw.view.IListDashboardfragmentView;

import java.util.ArrayList;
import java.util.List;

public class ExerciseProgressFragmentTrainer extends BaseFragment implements IListDashboardfragmentView, IGraphExerciseProgressView {

    IListDashboardPresenter clientworkout;
    IGraphExerciseProgress graph_progress;
    String Client_Id;
    String Name_Client;
    protected Context context;
    User user;
    String action = "get";
    private ExerciseProgressGraphAdapter graphAdapter;
    /**
     * Given to both adapters and refilled in place by populateData with clear and addAll rather
     * than replaced.
     */
    private List<ExerciseProgressData> exerciseProgressData = new ArrayList<>();
    private FragmentExerciseProgressDataBinding binding;
    private ExerciseTableDataAdapter exerciseTableDataAdapter;

    public static ExerciseProgressFragmentTrainer newInstance(User user) {
        Bundle args = new Bundle();
        args.putParcelable("user", user);
        ExerciseProgressFragmentTrainer fragment = new ExerciseProgressFragmentTrainer();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        getDataFromServer();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Requires arguments from newInstance; onCreateView then replaces this user with the one
        // stored in PrefManager.
        user = getArguments().getParcelable("user");
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentExerciseProgressDataBinding.inflate(inflater, container, false);
        // The detail action and the no-data message start hidden; populateData and toggleTabs
        // decide what is shown once data arrives.
        binding.actionDetail.setVisibility(View.GONE);
        exerciseTableDataAdapter = new ExerciseTableDataAdapter(exerciseProgressData, context);
        binding.recyclerViewTableData.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerViewTableData.setAdapter(exerciseTableDataAdapter);
        binding.textViewNoData.setVisibility(View.GONE);
        Log.e("===", "Table list size init is + " + exerciseProgressData.size() + " and values are " + exerciseProgressData.toString());
        View view = binding.getRoot();
        // settTabs attaches its listener only after adding both tabs, so the first tab's initial
        // selection does not call toggleTabs, whose position-0 branch needs clientworkout, which
        // is only created on the next line.
        settTabs();
        clientworkout = new ListDashboardPresenter(this, context);
        user = PrefManager.getInstance(context).getUser();
        // onResume also fetches, so the dashboard is requested both here and on each resume.
        getDataFromServer();
        return view;
    }

    private void getDataFromServer() {
        clientworkout.listDetailofUser(user, "0", "0", "", "0", "0");
    }

    @Override
    public void validDetailsList(ListDashboard listDashboard) {
        // Uses the first entry only; an empty data list is ignored.
        if (listDashboard.getData().isEmpty()) {
            return;
        }
        Name_Client = listDashboard.getData().get(0).getClientDisplayName();
        Client_Id = listDashboard.getData().get(0).getClientIDNumber();
        binding.nameDetail.setText(Name_Client);
        // A new graph presenter is built for each dashboard result, with this fragment as its
        // view.
        graph_progress = new GraphExerciseProgressPresenter(this, context);
        Log.e(Utils.TAG, "" + Client_Id);
        graph_progress.listExerciseDetailsGraph(user, Client_Id, "");
    }

    @Override
    public void inValidDetails(String message) {
        if (!action.equals("get")) {
            Utils.showSnackbar(context, "" + message);
        }
    }

    @Override
    public void ValidAssessment_graph(ExerciseProgressGraphAssessment assessment_graph) {
        populateData(assessment_graph);
    }

    @Override
    public void inValidData(String message) {
        // The server message is ignored and a fixed text is shown instead.
        Utils.showSnackbar(context, "No data exist.");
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
    public void onError(String message) {
        Utils.showSnackbar(context, "" + message);
    }

    @Override
    public void noInternetConnection(String message) {
        Utils.showSnackbar(context, "" + message);
    }

    private void setGraphRecyclerAdapter() {
        graphAdapter = new ExerciseProgressGraphAdapter(context, exerciseProgressData);
        binding.recyclerGraphs.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        binding.recyclerGraphs.setAdapter(graphAdapter);
    }

    /**
     * Null or empty data leaves the list cleared and shows the no-data message. Any exception
     * while filling the list or adapter is shown as a generic error and recorded in Crashlytics,
     * and the table is still notified afterwards.
     */
    private void populateData(ExerciseProgressGraphAssessment assessment_graph) {
        try {
            exerciseProgressData.clear();
            if (assessment_graph.getData() != null && assessment_graph.getData().size() > 0) {
                binding.textViewNoData.setVisibility(View.GONE);
                exerciseProgressData.addAll(assessment_graph.getData());
                // The graph adapter is created on the first non-empty result only; later results
                // pass the refilled list to setProgressData.
                if (graphAdapter == null) {
                    setGraphRecyclerAdapter();
                } else {
                    graphAdapter.setProgressData(exerciseProgressData);
                }
            } else {
                setNoExerciseDateMessage();
            }
        } catch (Exception e) {
            onError(context.getResources().getString(R.string.graph_populate_error));
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        exerciseTableDataAdapter.notifyDataSetChanged();
        // When the table tab is selected, rerunning toggleTabs(1) matches visibility to the new
        // list size without the refetch that position 0 would trigger; e.g. a list that became
        // empty hides the table and shows the no-data text.
        if (binding.tabLayout.getSelectedTabPosition() == 1) {
            toggleTabs(1);
        }
    }

    private void settTabs() {
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.graphs)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.tables)));
        binding.tabLayout.setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_BOTTOM);
        Log.i("===", "Build SDK is " + Build.VERSION.SDK_INT);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                toggleTabs(tab.getPosition());
            }

            // Only selection changes act; tapping the tab that is already selected does nothing,
            // so it does not refetch.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setNoExerciseDateMessage() {
        // The graph adapter gets an empty list so earlier graphs disappear; if it was never
        // created there is nothing to clear.
        if (graphAdapter != null) {
            graphAdapter.setProgressData(new ArrayList<>());
        }
        binding.textViewNoData.setVisibility(View.VISIBLE);
    }

    private void toggleTabs(int position) {
        // Selecting the graphs tab refetches the whole chain starting from the dashboard, and
        // hides the no-data text until populateData decides again.
        if (position == 0) {
            getDataFromServer();
            binding.recyclerGraphs.setVisibility(View.VISIBLE);
            binding.textViewNoData.setVisibility(View.GONE);
            binding.recyclerViewTableData.setVisibility(View.GONE);
        } else {
            binding.recyclerGraphs.setVisibility(View.GONE);
            // The table tab uses the data already loaded, with no fetch; an empty list shows the
            // no-data text instead.
            if (exerciseProgressData.size() > 0) {
                binding.recyclerViewTableData.setVisibility(View.VISIBLE);
                binding.textViewNoData.setVisibility(View.GONE);
            } else {
                binding.recyclerViewTableData.setVisibility(View.GONE);
                binding.textViewNoData.setVisibility(View.VISIBLE);
            }
            exerciseTableDataAdapter.notifyDataSetChanged();
            Log.e("===", "Table list size is + " + exerciseProgressData.size() + " and values are "
                    + exerciseProgressData.toString());
        }
    }
}
