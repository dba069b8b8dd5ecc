/*
 * Loads one exercise's progress for a client through GraphExerciseProgressPresenter and shows it
 * two ways from one shared list. Both adapters are handed exerciseProgressData, which
 * ValidAssessment_graph clears and refills in place. The table adapter exists from onCreate; the
 * graph adapter is made only on the first reply that has data. The selected tab and each reply
 * decide which of the graph list, the table and the no-data text are visible. The presenter's
 * progress callbacks do nothing here, so no dialog shows while loading.
 */
package com.evberio.fitsw.activity.exercise_progress;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.base.BaseActivity;
import com.evberio.fitsw.adapter.ExerciseProgressGraphAdapter;
import com.evberio.fitsw.adapter.ExerciseTableDataAdapter;
import com.evberio.fitsw.databinding.ActivityExerciseProgressDataBinding;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.exercise.ExerciseProgressData;
import com.evberio.fitsw.model.exercise.ExerciseProgressGraphAssessment;
import com.evberio.fitsw.presenters.GraphExerciseProgressPresenter;
import com.evberio.fitsw.presenters.IGraphExerciseProgress;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.view.IGraphExerciseProgressView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One exercise's progress for one client (extras user_detail, client_id, client_name, exerciseId),
 * in a graphs tab and a tables tab, as ExerciseProgressFragmentTrainer shows every exercise.
 */
public class AssessmentExerciseProgressGraphActivity extends BaseActivity implements IGraphExerciseProgressView {

    private Context context;
    private ActivityExerciseProgressDataBinding binding;
    private IGraphExerciseProgress graphProgress;
    private User user;
    private String clientId;
    private String exerciseId;
    /**
     * Cleared and refilled rather than replaced, so the list handed to the adapters stays the same
     * object.
     */
    private final List<ExerciseProgressData> exerciseProgressData = new ArrayList<>();
    private ExerciseProgressGraphAdapter graphAdapter;
    private ExerciseTableDataAdapter exerciseTableDataAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        binding = ActivityExerciseProgressDataBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar(getString(R.string.exercise_progress_text), null);
        initBackButton();

        Bundle extras = getIntent().getExtras();
        user = extras.getParcelable("user_detail");
        clientId = extras.getString("client_id");
        exerciseId = extras.getString("exerciseId");
        binding.nameDetail.setText(extras.getString("client_name"));

        exerciseTableDataAdapter = new ExerciseTableDataAdapter(exerciseProgressData, context);
        binding.recyclerViewTableData.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerViewTableData.setAdapter(exerciseTableDataAdapter);
        // Both start hidden. The graphs tab, added first, becomes the selected one, and the
        // listener is attached only after the tabs exist, so it does not run for that first
        // selection.
        binding.recyclerViewTableData.setVisibility(View.GONE);
        binding.textViewNoData.setVisibility(View.GONE);
        setTabs();

        graphProgress = new GraphExerciseProgressPresenter(this, context);
        graphProgress.listExerciseDetailsGraph(user, clientId, exerciseId);
    }

    private void setTabs() {
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.graphs)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.tables)));
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Worked case: on the tables tab (position 1) with no data, the graphs and the
                // table are hidden and only the no-data text shows; with data, the table shows and
                // the text is hidden.
                boolean graphs = tab.getPosition() == 0;
                boolean empty = exerciseProgressData.isEmpty();
                binding.recyclerGraphs.setVisibility(graphs ? View.VISIBLE : View.GONE);
                binding.recyclerViewTableData.setVisibility(!graphs && !empty ? View.VISIBLE : View.GONE);
                binding.textViewNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
                // Rebinds the table so it shows what the shared list holds now when its tab opens.
                exerciseTableDataAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void ValidAssessment_graph(ExerciseProgressGraphAssessment assessmentGraph) {
        exerciseProgressData.clear();
        // A reply with null data is handled as an empty one.
        if (assessmentGraph.getData() != null) {
            exerciseProgressData.addAll(assessmentGraph.getData());
        }
        // Returns before the adapters are touched, so on empty only the no-data text changes.
        if (exerciseProgressData.isEmpty()) {
            binding.textViewNoData.setVisibility(View.VISIBLE);
            return;
        }
        binding.textViewNoData.setVisibility(View.GONE);
        // The table shows only while the tables tab (position 1) is in front; the graph list keeps
        // the visibility the tabs last gave it.
        binding.recyclerViewTableData.setVisibility(binding.tabLayout.getSelectedTabPosition() == 1 ? View.VISIBLE : View.GONE);
        // The first reply with data creates the graph adapter; later replies pass the list to it
        // again through setProgressData.
        if (graphAdapter == null) {
            graphAdapter = new ExerciseProgressGraphAdapter(context, exerciseProgressData);
            binding.recyclerGraphs.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            binding.recyclerGraphs.setAdapter(graphAdapter);
        } else {
            graphAdapter.setProgressData(exerciseProgressData);
        }
        exerciseTableDataAdapter.notifyDataSetChanged();
    }

    @Override
    public void inValidData(String message) {
        // The message is not shown; a rejected reply only brings up the no-data text.
        binding.textViewNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void noInternetConnection(String message) {
        // Concatenating with "" turns a null message into the text "null" instead of passing null
        // on.
        Utils.showSnackbar(context, "" + message);
    }

    @Override
    public void onError(String message) {
        Utils.showSnackbar(context, "" + message);
    }
}
