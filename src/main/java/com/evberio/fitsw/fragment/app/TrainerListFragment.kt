/*
 * Shows the gym's trainers in a RecyclerView and adds or deletes them through
 * TrainerListPresenter, which answers through the ITrainerListFragmentView callbacks. The user
 * comes from the arguments but is replaced by the one stored in PrefManager when there is one, and
 * each presenter call is skipped while it is null. A loaded dashboard replaces the trainers list
 * that the inner adapter and holders read directly, so one notifyDataSetChanged redraws every row.
 */
package com.evberio.fitsw.fragment.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.evberio.fitsw.R
import com.evberio.fitsw.activity.upgrade.TrainerDetailsActivity
import com.evberio.fitsw.adapter.BaseAdapter
import com.evberio.fitsw.adapter.viewholder.BaseViewHolder
import com.evberio.fitsw.databinding.AdapterListDashboardBinding
import com.evberio.fitsw.databinding.FragmentBasicListBinding
import com.evberio.fitsw.fragment.base.BaseFragment
import com.evberio.fitsw.model.TrainerDashboard
import com.evberio.fitsw.model.User
import com.evberio.fitsw.presenters.ITrainerListPresenter
import com.evberio.fitsw.presenters.TrainerListPresenter
import com.evberio.fitsw.utils.GlideApp
import com.evberio.fitsw.utils.PrefManager
import com.evberio.fitsw.utils.Utils
import com.evberio.fitsw.view.ITrainerListFragmentView

/**
 * The gym's home page: its trainers. + adds a trainer (TrainerDetailsActivity, started from the activity with
 * ADD_TRAINER, which HomeScreenActivity hands back to onActivityResult); a long press deletes one after a
 * confirmation, and the gym keeps that trainer's clients.
 */
class TrainerListFragment : BaseFragment(), ITrainerListFragmentView {
    /**
     * Both the argument and the stored user may be absent; then no list is requested and deletes
     * are ignored.
     */
    private var user: User? = null
    private lateinit var binding: FragmentBasicListBinding
    private lateinit var presenter: ITrainerListPresenter
    /**
     * Read by TrainerAdapter and TrainerHolder; it is only ever replaced as a whole, in
     * validDetailsList.
     */
    private var trainers: List<TrainerDashboard.TrainerDashboard_Detail> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        user = arguments?.getParcelable(ARG_USER)
        // A stored user takes precedence over the argument.
        PrefManager.getInstance(context).user?.let { user = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBasicListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared list layout's search bar, loader and client name aren't used for trainers.
        binding.searchLL.visibility = View.GONE
        binding.recyclerProgress.visibility = View.GONE
        binding.tvClientName.visibility = View.GONE
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = TrainerAdapter()
        binding.fab.visibility = View.VISIBLE
        binding.fab.setOnClickListener {
            activity?.startActivityForResult(Intent(activity, TrainerDetailsActivity::class.java), ADD_TRAINER)
        }
        presenter = TrainerListPresenter(this, context)
        user?.let { presenter.getTrainerList(it) }
    }

    override fun validDetailsList(trainerDashboard: TrainerDashboard?) {
        // A null dashboard and null data both become the empty list, which brings up the
        // no-trainers message.
        trainers = trainerDashboard?.data ?: emptyList()
        binding.recycler.adapter?.notifyDataSetChanged()
        binding.tvAlternateMessage.text = getString(R.string.no_trainers_yet)
        binding.tvAlternateMessage.visibility = if (trainers.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun inValidDetails(message: String?) {
        // A null message falls back to the generic text, whereas onError always shows the generic
        // text and noInternetConnection passes its message through.
        Utils.showSnackbar(context, message ?: getString(R.string.something_went_wrong))
    }

    override fun noInternetConnection(message: String?) {
        Utils.showSnackbar(context, message)
    }

    override fun onError(message: String?) {
        Utils.showSnackbar(context, getString(R.string.something_went_wrong))
    }

    override fun showProgress() {
        showProgressDialog()
    }

    override fun hideProgress() {
        hideProgressDialog()
    }

    private fun confirmDelete(trainer: TrainerDashboard.TrainerDashboard_Detail) {
        // Without a user no dialog appears.
        val user = user ?: return
        // Only OK sends the user and the trainer's ID number to the presenter; cancel just closes
        // the dialog.
        AlertDialog.Builder(requireContext())
            .setTitle(trainer.trainerDisplayName)
            .setMessage(R.string.are_you_sure_delete)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                presenter.deleteTrainer(user, trainer.trainerIDNumber)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * A trainer added on TrainerDetailsActivity reloads the list.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful add reloads; a cancelled TrainerDetailsActivity leaves the list as it
        // is.
        if (requestCode == ADD_TRAINER && resultCode == Activity.RESULT_OK) {
            user?.let { presenter.getTrainerList(it) }
        }
    }

    /**
     * An inner class, so its count follows the fragment's current trainers after each replacement.
     */
    private inner class TrainerAdapter : BaseAdapter() {
        override fun getItemCount() = trainers.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            TrainerHolder(AdapterListDashboardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * The holder's own binding shadows the fragment's, so binding inside it means the row.
     */
    private inner class TrainerHolder(val binding: AdapterListDashboardBinding) : BaseViewHolder(binding.root) {
        init {
            // The row has no swipe here: a long press deletes, so the swipe's delete panel and the notes button stay hidden.
            binding.slideLayout.visibility = View.GONE
            binding.btnClientNotes.visibility = View.GONE
            binding.dobLL.visibility = View.GONE
            binding.tvDobLabel.visibility = View.GONE
        }

        /**
         * The long-press listener is set on every bind, so a recycled row deletes the trainer it
         * now shows, not an earlier one.
         */
        override fun bind(position: Int) {
            val trainer = trainers[position]
            binding.name.text = trainer.trainerDisplayName
            binding.email.text = trainer.trainerEmail
            // Shows ic_pic while loading and crops the picture to a circle.
            GlideApp.with(itemView.context).load(trainer.profilePic).placeholder(R.drawable.ic_pic).circleCrop()
                .into(binding.androidDashboard)
            binding.clientBox.setOnLongClickListener {
                confirmDelete(trainer)
                true
            }
        }
    }

    companion object {
        private const val ARG_USER = "user"
        /**
         * Public so the activity can start TrainerDetailsActivity with the same request code that
         * onActivityResult checks.
         */
        const val ADD_TRAINER = 200

        /**
         * A null user is accepted; onCreate may still find one in PrefManager.
         */
        @JvmStatic
        fun newInstance(user: User?) = TrainerListFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_USER, user) }
        }
    }
}
