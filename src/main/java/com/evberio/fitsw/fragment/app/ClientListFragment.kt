/*
 * Drives the trainer's client list from a fragment-scoped UsersViewModel. onViewCreated wires the
 * RecyclerView, sort spinner and buttons, then observes loading, clients and tags before asking
 * for tags and clients. Client data lands in a ClientListAdapter, which this fragment also sorts
 * and filters. Each tags emission rebuilds the filter chips, whose order must match the tag list
 * index for index. Tags are queried again on every resume, and clients again after a successful
 * return from the client screen.
 */
package com.evberio.fitsw.fragment.app

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.Chip
import com.evberio.fitsw.R
import com.evberio.fitsw.activity.base.HomeScreenActivity
import com.evberio.fitsw.activity.events.nutrition.AddEditNutritionActivity
import com.evberio.fitsw.activity.events.task.AddEditTaskActivity
import com.evberio.fitsw.activity.events.workout.AddEditWorkoutActivity
import com.evberio.fitsw.activity.notes.ClientNotesActivity
import com.evberio.fitsw.activity.upgrade.ClientDetailsActivity
import com.evberio.fitsw.adapter.ClientListAdapter
import com.evberio.fitsw.databinding.FragmentClientListBinding
import com.evberio.fitsw.fragment.base.BaseFragment
import com.evberio.fitsw.fragment.calendar.EventCalendarFragment
import com.evberio.fitsw.fragment.events.ClientComplianceDialogFragment
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.revamped.user.AccountTag
import com.evberio.fitsw.model.revamped.user.ExternalUser
import com.evberio.fitsw.utils.PrefManager
import com.evberio.fitsw.viewmodel.user.UsersViewModel

/**
 * The trainer's home page: their clients with this week's compliance charts, filtered by tags and sorted by name.
 * A row opens the client, their notes, their calendar (chart tap), the compliance dialog (chart long press) or a new
 * event; + adds a client. Client screens are started from the activity with ADD_EDIT_CLIENT, which
 * HomeScreenActivity hands back to onActivityResult.
 */
class ClientListFragment : BaseFragment(), ClientListAdapter.Listener, ClientComplianceDialogFragment.Listener {
    /**
     * May stay null when neither the arguments nor the stored preferences hold a user; sorting
     * then shows only the first two options.
     */
    private var user: User? = null
    private lateinit var binding: FragmentClientListBinding
    private lateinit var viewModel: UsersViewModel
    /**
     * Built once with the fragment and no list, so a recreated view reattaches the same adapter,
     * keeping its sort and tag filter.
     */
    private val adapter = ClientListAdapter(null, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        user = arguments?.getParcelable(ARG_USER)
        // The stored user, when present, wins over the one passed in the arguments.
        PrefManager.getInstance(context).user?.let { user = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentClientListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = adapter
        setupSort()
        // A null client makes openClientDetails start the add flow.
        binding.fab.setOnClickListener { openClientDetails(null) }
        binding.btnEditTags.setOnClickListener {
            TagEditorDialogFragment().show(childFragmentManager, "tag_editor")
        }

        // The tag editor is shown as a child, so it shares this view model and its tag list.
        viewModel = ViewModelProvider(this).get(UsersViewModel::class.java)
        // Observing with viewLifecycleOwner ties these observers to the view, so a recreated view
        // does not stack duplicate observers.
        viewModel.loadingData.observe(viewLifecycleOwner) { handleProgress(it) }
        viewModel.clients.observe(viewLifecycleOwner) { clients ->
            adapter.updateList(clients)
            // A null or empty list shows the alternate message.
            binding.tvAlternateMessage.visibility = if (clients.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.tags.observe(viewLifecycleOwner) { updateTagFilter(it) }
        viewModel.queryTags()
        viewModel.queryClients()
    }

    /**
     * Trainer names only mean something to a gym, so only a gym can sort by them.
     */
    private fun setupSort() {
        val options = resources.getStringArray(R.array.client_sort_options).toList()
        // Example: a gym (gym == "1") sees every option, anyone else only options 0 and 1. Because
        // the shown list is a prefix, spinner positions equal option indexes in sortList, and the
        // array must hold at least two entries for subList.
        val shown = if (user?.dataNoArray?.gym == "1") options else options.subList(0, 2)
        binding.sortSpinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, shown)
        binding.sortSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                adapter.sortList(position)
                // A full refresh redraws every row in the new order.
                adapter.notifyDataSetChanged()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * One checkable chip per account tag; the list shows the clients that carry every checked tag. Checked tags that
     * no longer exist are dropped from the filter.
     */
    private fun updateTagFilter(tags: List<AccountTag>?) {
        // Tags without an id cannot be filtered on and are left out. Example: selected ids [3, 7]
        // with tags now [3, 5] keeps checked = [3].
        val tagIds = tags?.mapNotNull { it.id } ?: emptyList()
        val checked = adapter.selectedTagIds.filter { tagIds.contains(it) }
        // Chips are rebuilt on every emission, in tag-list order, which is what lets
        // filterByCheckedTags map chip i to tags[i].
        binding.tagFilterCG.removeAllViews()
        tags?.forEach { tag ->
            val chip = Chip(requireContext())
            chip.text = tag.name
            chip.isCheckable = true
            // Set before the listener is attached, so restoring a check does not trigger filtering
            // once per chip.
            chip.isChecked = checked.contains(tag.id)
            tag.color?.let {
                try {
                    // The colour is stored without the hash sign. parseColor throws on a malformed
                    // value, and the catch absorbs it.
                    chip.chipBackgroundColor = ColorStateList.valueOf(Color.parseColor("#$it"))
                } catch (e: Exception) {
                    // an unreadable colour keeps the default chip
                }
            }
            // Every toggle recomputes the filter from all chips, using the tag list captured with
            // this emission.
            chip.setOnCheckedChangeListener { _, _ -> filterByCheckedTags(tags) }
            binding.tagFilterCG.addView(chip)
        }
        // Applies the carried-over selection once, after all chips exist.
        adapter.filterByTags(checked)
    }

    private fun filterByCheckedTags(tags: List<AccountTag>) {
        val checked = ArrayList<Int>()
        for (i in 0 until binding.tagFilterCG.childCount) {
            val id = tags.getOrNull(i)?.id
            // A chip whose tag has no id is never included, even when checked.
            if ((binding.tagFilterCG.getChildAt(i) as Chip).isChecked && id != null) checked.add(id)
        }
        adapter.filterByTags(checked)
    }

    private fun openClientDetails(client: ExternalUser?) {
        val intent = Intent(activity, ClientDetailsActivity::class.java)
        if (client == null) {
            intent.putExtra("action", "add")
        } else {
            // Existing clients are sent with the action "listner", their id number and the whole
            // ExternalUser.
            intent.putExtra("action", "listner")
            intent.putExtra("client_id", client.user_id_number)
            intent.putExtra("details", client)
        }
        activity?.startActivityForResult(intent, ADD_EDIT_CLIENT)
    }

    override fun onClientClicked(client: ExternalUser?) {
        if (client != null) openClientDetails(client)
    }

    override fun onNotesClicked(client: ExternalUser?) {
        if (client == null) return
        val intent = Intent(activity, ClientNotesActivity::class.java)
        intent.putExtra("user", user)
        intent.putExtra("client_detail", client)
        startActivity(intent)
    }

    /**
     * Opens the client's calendar in place of the list, with a back arrow, as the calendar's own client chooser does.
     */
    override fun onChartsClicked(eventType: String, client: ExternalUser?) {
        // Only a HomeScreenActivity host can swap the page, so any other host, or a null client,
        // stops here.
        val home = activity as? HomeScreenActivity ?: return
        if (client == null) return
        (childFragmentManager.findFragmentByTag(COMPLIANCE_DIALOG) as? ClientComplianceDialogFragment)?.dismiss()
        home.replaceFragment(
            EventCalendarFragment.newInstance(user, client.user_id_number, client.user_name),
            getString(R.string.calendar)
        )
        home.showBackButton()
    }

    override fun onChartsLongClicked(client: ExternalUser) {
        val dialog = ClientComplianceDialogFragment.newInstance(client)
        // Registering this fragment routes the dialog's callbacks back here.
        dialog.registerObserver(this)
        dialog.show(childFragmentManager, COMPLIANCE_DIALOG)
    }

    override fun onAddEventClicked(client: ExternalUser?, eventType: String) {
        if (client == null) return
        // Example: "task" opens AddEditTaskActivity, "nutrition" opens AddEditNutritionActivity,
        // and "workout" or any other value opens AddEditWorkoutActivity.
        val target = when (eventType) {
            "task" -> AddEditTaskActivity::class.java
            "nutrition" -> AddEditNutritionActivity::class.java
            else -> AddEditWorkoutActivity::class.java
        }
        val intent = Intent(activity, target)
        intent.putExtra("addOrEdit", "add")
        intent.putExtra("client_id", client.user_id_number)
        intent.putExtra("client_name", client.user_name)
        intent.putExtra("user", user)
        startActivity(intent)
    }

    /**
     * A changed client (a new picture) reloads the list.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the client screen reloads the list; a cancelled one leaves
        // it as it is.
        if (requestCode == ADD_EDIT_CLIENT && resultCode == Activity.RESULT_OK) {
            viewModel.queryClients()
        }
    }

    override fun onResume() {
        super.onResume()
        // The view model is set only in onViewCreated, so this check guards the lateinit; on the
        // first resume it repeats the query that onViewCreated just made.
        if (::viewModel.isInitialized) viewModel.queryTags()
    }

    companion object {
        private const val ARG_USER = "user"
        private const val COMPLIANCE_DIALOG = "compliance_dialog"
        /**
         * Public, so code outside this fragment can match the request code when handing results
         * back.
         */
        const val ADD_EDIT_CLIENT = 231

        @JvmStatic
        fun newInstance(user: User?) = ClientListFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_USER, user) }
        }
    }
}
