/*
 * Shows leaderboard entries in a vertical list. onCreate sets up the layout, toolbar and back
 * button, then observes the view model's loading state and leaderboard. Each resume asks for a
 * fresh query, and each emitted list either builds the adapter or refreshes it.
 */
package com.evberio.fitsw.activity.progress

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evberio.fitsw.R
import com.evberio.fitsw.activity.base.BaseActivity
import com.evberio.fitsw.adapter.LevelLeaderboardAdapter
import com.evberio.fitsw.databinding.ActivityLevelLeaderboardBinding
import com.evberio.fitsw.model.LeaderboardData
import com.evberio.fitsw.viewmodel.metrics.MetricsListViewModel

class LevelLeaderboardActivity : BaseActivity() {

    /**
     * Stays null until the first leaderboard arrives, which is how updateLeaderboard tells a first
     * load from a refresh.
     */
    private var adapter: LevelLeaderboardAdapter? = null
    private lateinit var viewModel: MetricsListViewModel
    private lateinit var binding: ActivityLevelLeaderboardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLevelLeaderboardBinding.inflate(layoutInflater)

        val view = binding.root
        setContentView(view)
        initToolbar(getString(R.string.community_board), null)
        initBackButton()
        // Must run before onResume, which uses the view model assigned here.
        setupViewModel()
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(this).get(MetricsListViewModel::class.java)

        viewModel.loadingData.observe(this, { progress ->
            handleProgress(
                progress
            )
        })

        viewModel.leaderboard.observe(this, { leaderboard ->
            updateLeaderboard(leaderboard)
        })
    }

    private fun updateLeaderboard(leaderboard: List<LeaderboardData>) {
        if (adapter == null) {
            binding.recycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            adapter = LevelLeaderboardAdapter(leaderboard)
            binding.recycler.adapter = adapter
        } else {
            adapter?.updateList(leaderboard)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so the list is queried again each time; results
        // arrive through the observer registered in setupViewModel.
        viewModel.queryLeaderboard()
    }
}
