/*
 * Shows the achievements for a user or client as a vertical list, with a "nothing to show" message
 * when the list is empty, and opens a sharing dialog when an item is tapped. The user and clientId
 * arguments are read in onCreate and passed to the view model in onViewCreated. The view model's
 * loading flag drives the progress indicator, and the LiveData returned by getAllAchievements
 * feeds each emission into updateAdapter.
 */
package com.evberio.fitsw.fragment.achievements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evberio.fitsw.R
import com.evberio.fitsw.adapter.AchievementsAdapter
import com.evberio.fitsw.databinding.FragmentBasicListBinding
import com.evberio.fitsw.fragment.base.BaseFragment
import com.evberio.fitsw.fragment.utility.AchievementSharingDialogFragment
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.achievements.Achievement
import com.evberio.fitsw.viewmodel.app.AchievementsViewModel

class AchievementsFragment : BaseFragment(), AchievementsAdapter.Listener {
    /**
     * Both values come only from the fragment arguments set in newInstance and are passed
     * unchanged to getAllAchievements.
     */
    private var user: User? = null
    private var clientId: String? = null
    private var adapter: AchievementsAdapter? = null
    private lateinit var binding: FragmentBasicListBinding
    private var viewModel: AchievementsViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            user = getParcelable("user")
            clientId = getString("clientId")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBasicListBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this).get(AchievementsViewModel::class.java)

        viewModel?.loadingData?.observe(viewLifecycleOwner) { show ->
            handleProgress(show)
        }

        // Null emissions are skipped, so the list keeps its previous contents. Observing with
        // viewLifecycleOwner removes the observer when the view is destroyed.
        viewModel?.getAllAchievements(user, clientId)?.observe(viewLifecycleOwner) { data ->
            data?.apply { updateAdapter(this) }
        }
    }

    private fun updateAdapter(data: List<Achievement>?) {
        // The adapter and layout manager are created on the first emission for each view. Later
        // emissions reuse the adapter through updateList.
        if (adapter == null || binding.recycler.adapter == null) {
            binding.recycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = AchievementsAdapter(data, this)
            binding.recycler.adapter = adapter
        } else adapter?.updateList(data)

        // This is true only for a non-null empty list. A null list falls to the else branch and
        // leaves the recycler visible.
        if (data?.size == 0) {
            binding.tvAlternateMessage.text = getString(R.string.nothing_to_show)
            binding.recycler.visibility = View.GONE
            binding.tvAlternateMessage.visibility = View.VISIBLE
            return
        } else {
            binding.recycler.visibility = View.VISIBLE
            binding.tvAlternateMessage.visibility = View.GONE
        }
    }

    override fun onAchievementClicked(item: Achievement?) {
        // A tap is ignored when the item is null or the fragment is detached from its activity.
        if (null == item || activity == null) return

        // The dialog is shown through childFragmentManager, so this fragment manages it.
        AchievementSharingDialogFragment.newInstance(item.title, item.social_media_links).show(childFragmentManager, "share_dialog")
    }

    companion object {
        @JvmStatic
        fun newInstance(user: User?, clientId: String?) = AchievementsFragment().apply {
            arguments = Bundle().apply {
                putParcelable("user", user)
                putString("clientId", clientId)
            }
        }
    }
}
