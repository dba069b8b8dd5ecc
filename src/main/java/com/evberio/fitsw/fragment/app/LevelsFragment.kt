/*
 * Shows one client's fitness levels: their name, an overall level number, a profile picture on a
 * background tinted with the overall level's colour, and one ten-segment bar per category.
 * `clientId` and `clientName` arrive as arguments and are read in `onCreate`. `onViewCreated`
 * attaches observers to `MetricsListViewModel`, and `onResume` starts `queryLevels(clientId)`. The
 * results come back through LiveData into `updateLevels`, `updateOverall` and `updatePic`. The
 * community board button forwards the same id and name to `LevelLeaderboardActivity`.
 */
package com.evberio.fitsw.fragment.app

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.evberio.fitsw.R
import com.evberio.fitsw.activity.progress.LevelLeaderboardActivity
import com.evberio.fitsw.databinding.FragmentLevelsBinding
import com.evberio.fitsw.fragment.base.BaseFragment
import com.evberio.fitsw.model.MetricCategoryLevel
import com.evberio.fitsw.utils.GlideApp
import com.evberio.fitsw.viewmodel.metrics.MetricsListViewModel
import android.content.Intent
import mobi.gspd.segmentedbarview.Segment
import mobi.gspd.segmentedbarview.SegmentedBarView

class LevelsFragment : BaseFragment() {
    private var clientId: String? = null
    private var clientName: String? = null
    private lateinit var binding: FragmentLevelsBinding

    private lateinit var viewModel: MetricsListViewModel

    companion object {
        private const val TAG = "LevelsFragment"

        @JvmStatic
        fun newInstance(clientId: String?, clientName: String?) =
            LevelsFragment().apply {
                // The keys written here must match those read in `onCreate`. Keeping them in the
                // arguments Bundle lets them survive fragment recreation.
                arguments = Bundle().apply {
                    putString("clientId", clientId)
                    putString("clientName", clientName)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both fields stay null. The name view is then blank and `queryLevels`
        // receives a null id.
        arguments?.let {
            clientId = it.getString("clientId")
            clientName = it.getString("clientName")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLevelsBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewModel()

        binding.tvClientName.text = clientName

        // Set up community board button
        binding.btnCommunityBoard.setOnClickListener {
            activity?.let {
                val intent = Intent(it, LevelLeaderboardActivity::class.java).apply {
                    putExtra("clientId", clientId)
                    putExtra("clientName", clientName)
                }
                startActivity(intent)
            }
        }

    }

    private fun setupViewModel() {
        // The ViewModel is scoped to this fragment. Observers use `viewLifecycleOwner`, so they
        // are removed when the view is destroyed and re-added on the next `onViewCreated`.
        viewModel = ViewModelProvider(this).get(MetricsListViewModel::class.java)

        viewModel.loadingData.observe(viewLifecycleOwner) { isLoading ->
            handleProgress(isLoading)
        }

        viewModel.levels.observe(viewLifecycleOwner) { levels ->
            updateLevels(levels)
        }

        viewModel.overallLevel.observe(viewLifecycleOwner) { overallLevel ->
            updateOverall(overallLevel)
        }

        // The clear happens before the observer is attached, so whatever the observer first
        // receives reflects the cleared state.
        viewModel.clearProfilePic()
        viewModel.profilePic.observe(viewLifecycleOwner) { profilePic ->
            updatePic(profilePic)
        }
    }

    private fun updateLevels(levels: List<MetricCategoryLevel>?) {
        // Each emission rebuilds the list from scratch, so repeated loads do not stack duplicate
        // rows. A null list leaves the container empty.
        binding.scrollableLL.removeAllViews() // Clear previous views

        levels?.forEach { levelData ->
            val inflater = LayoutInflater.from(context)
            // Passing the parent with attachToRoot false applies the container's layout params
            // without adding the view. It is added explicitly at the end of the loop.
            val levelView = inflater.inflate(
                R.layout.layout_level_segmented_bar,
                binding.scrollableLL,
                false
            )

            val tvCategoryName = levelView.findViewById<TextView>(R.id.tvCategoryName)
            val tvLevelNumber = levelView.findViewById<TextView>(R.id.tvLevelNumber)

            tvCategoryName.text = levelData.name
            tvLevelNumber.text = levelData.avg

            val segmentedBarView = levelView.findViewById<SegmentedBarView>(R.id.segBar)
            setUpWithLevelData(segmentedBarView, levelData)

            binding.scrollableLL.addView(levelView)
        }
    }

    private fun updateOverall(overallLevel: MetricCategoryLevel?) {
        if (overallLevel == null) return

        // `Color.parseColor` throws IllegalArgumentException on a malformed hex. A null
        // `hex_color` becomes "#null" and also throws. The level text is set first, so it still
        // updates when the tint is skipped.
        try {
            binding.tvLevelNumber.text = overallLevel.avg
            binding.profileBackgroundFL.backgroundTintList = ColorStateList
                .valueOf(Color.parseColor("#${overallLevel.hex_color}"))
        } catch (ignored: Exception) {
            // Invalid color values are ignored
        }
    }

    private fun updatePic(picUrl: String?) {
        // With a null URL the picture keeps whatever it showed before. A failed load shows
        // `ic_profile` instead.
        picUrl?.let {
            GlideApp.with(this)
                .load(it)
                .circleCrop()
                .error(R.drawable.ic_profile)
                .into(binding.ivProfilePic)
        }
    }

    private fun setUpWithLevelData(segmentedBarView: SegmentedBarView, levelData: MetricCategoryLevel) {
        val levels: ArrayList<Segment> = ArrayList<Segment>()

        // Ten one-unit segments; segment i takes the category colour when i < value, others stay
        // grey. For value 3, segments 0–2 are coloured and 3–9 grey; a null value greys all ten,
        // and a null or unparseable colour falls back to "888888".
        val segmentColor = try {
            Color.parseColor("#${levelData.hex_color ?: "888888"}")
        } catch (ignored: IllegalArgumentException) {
            Color.parseColor("#888888")
        }
        for (i in 0..9) {
            levels.add(
                Segment(
                    i,
                    i + 1,
                    if (i < levelData.value ?: 0) segmentColor else Color.GRAY
                )
            )
        }

        segmentedBarView.setSegments(levels)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the leaderboard, so the levels are
        // reloaded each time the fragment becomes visible.
        viewModel.queryLevels(clientId)
    }

    override fun onBackPressed(): Boolean {
        // The comparison with false means a null user or null `dataNoArray` takes the return-false
        // path. The fragment pops itself and reports the back press as handled only when the user
        // is known not to be a client.
        if (viewModel.user?.dataNoArray?.isUserAClient() == false) {
            parentFragmentManager.popBackStackImmediate()
            return true
        }
        return false
    }

}
