/*
 * Lists workout programs with category filter spinners. Clients get two tabs, available programs
 * and active enrollments, that share one RecyclerView; other users get no tabs but an
 * edit-categories button. The NewProgramsViewModel is created in onViewCreated, and its LiveData
 * feeds updateAvailablePrograms, updateActivePrograms and updateCategories. The two program update
 * methods build an adapter on the first emission, then call setRecycler, which attaches the
 * adapter for the selected tab and reapplies the shared selectedOptions filter. onStart, which
 * runs after onViewCreated, requests all three lists, and row callbacks from both adapters open
 * activities, dialogs or the assignments editor.
 */
package com.evberio.fitsw.fragment.programs

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.Spinner
import android.widget.TextView

import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.tabs.TabLayout
import com.evberio.fitsw.R
import com.evberio.fitsw.activity.base.HomeScreenActivity
import com.evberio.fitsw.activity.program.AssignProgramActivity
import com.evberio.fitsw.activity.program.ProgramCreationActivity
import com.evberio.fitsw.activity.program.ProgramEditActivity
import com.evberio.fitsw.adapter.ActiveProgramsAdapter
import com.evberio.fitsw.adapter.ProgramListV2Adapter
import com.evberio.fitsw.databinding.FragmentProgramListV2Binding
import com.evberio.fitsw.fragment.base.BaseFragment
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.program.Program as TrainerProgram
import com.evberio.fitsw.model.revamped.Category
import com.evberio.fitsw.model.revamped.CategoryOption
import com.evberio.fitsw.model.revamped.Program
import com.evberio.fitsw.utils.PrefManager
import com.evberio.fitsw.viewmodel.app.NewProgramsViewModel

import java.util.Calendar
import java.util.Date

/**
 * Serves as the row-action listener for both adapters and as the click listener for btnEdit.
 */
class ProgramListV2Fragment : BaseFragment(),
    ProgramListV2Adapter.ProgramListListener,
    ActiveProgramsAdapter.ActiveProgramListListener,
    View.OnClickListener {

    companion object {

        private const val TAG = "ProgramListV2Fragment"

        /**
         * Stores the user, which may be null, under the "user" key that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(user: User?): ProgramListV2Fragment {
            val fragment = ProgramListV2Fragment()
            val args = Bundle().apply {
                putParcelable("user", user)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onViewCreated. The tab listeners and onStart call it, and both run only after
     * that assignment.
     */
    lateinit var viewModel: NewProgramsViewModel
    private lateinit var binding: FragmentProgramListV2Binding
    private var user: User? = null
    /**
     * Both adapters stay null until their first LiveData list arrives, so setRecycler may attach a
     * null adapter before then.
     */
    var programsAdapter: ProgramListV2Adapter? = null
    var activeAdapter: ActiveProgramsAdapter? = null
    /**
     * Starts true, so the first toggleExpanded call collapses the spinners into the summary chips.
     */
    private var isFiltersExpanded: Boolean = true
    /**
     * Holds at most one option per category, because onItemSelected removes the category's entry
     * before adding. Both adapters filter on it.
     */
    var selectedOptions = ArrayList<CategoryOption>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            user = it.getParcelable("user")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProgramListV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null user or null data fails this check and takes the trainer branch.
        if (user?.dataNoArray?.isUserAClient == true) {
            binding.tabLayout.visibility = View.VISIBLE
            // Selected before the listener is added, so this does not trigger a fetch.
            binding.tabLayout.getTabAt(0)?.select()
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Swaps to the cached adapter for the new tab at once. The fetch result later
                    // calls setRecycler again through the observer.
                    setRecycler()
                    when (tab?.position) {
                        0 -> {
                            viewModel.getPrograms_2()
                        }

                        1 -> {
                            viewModel.getActivePrograms()
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    setRecycler()
                }

                // Reselecting refetches the tab's list without swapping adapters.
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    when (tab?.position) {
                        0 -> {
                            viewModel.getPrograms_2()
                        }

                        1 -> {
                            viewModel.getActivePrograms()
                        }
                    }
                }

            })
        } else {
            binding.tabLayout.visibility = View.GONE
            binding.tabLayout.getTabAt(0)?.select()
            binding.btnEdit.visibility = View.VISIBLE
            binding.btnEdit.setOnClickListener(this)
        }
        viewModel = ViewModelProvider(this).get(NewProgramsViewModel::class.java)
        viewModel.loadingData.observe(viewLifecycleOwner, this::handleProgress)
        // Null emissions are ignored.
        viewModel.programs.observe(viewLifecycleOwner) {
            it?.let { updateAvailablePrograms(it) }
        }
        viewModel.active.observe(viewLifecycleOwner) {
            it?.let { updateActivePrograms(it) }
        }
        viewModel.categories.observe(viewLifecycleOwner) {
            it?.let { updateCategories(it) }
        }
        binding.fab.setOnClickListener {
            startProgramCreation(null)
        }
    }

    override fun onConfigureCategoriesClicked() {

    }

    fun startProgramCreation(args: Bundle?) {
        val intent = Intent(context, ProgramCreationActivity::class.java)
        args?.let {
            intent.putExtras(it)
        }
        startActivity(intent)
    }

    /**
     * The layout manager is created only once. For users without tabs, tab 0 was still selected,
     * so programsAdapter is shown. Filter ids skip options whose id is null: options with ids 3
     * and null give [3].
     */
    fun setRecycler() {
        if (binding.recycler.layoutManager == null) {
            binding.recycler.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )
        }
        if (binding.tabLayout.getTabAt(0)?.isSelected == true) {
            binding.recycler.adapter = programsAdapter
        } else {
            binding.recycler.adapter = activeAdapter
        }
        programsAdapter?.let {
            it.filterAdapter(selectedOptions.mapNotNull { it.id })
        }
        activeAdapter?.let {
            it.filterAdapter(selectedOptions.mapNotNull { it.id })
        }
    }

    fun createAdapter(programs: List<Program>) {
        Log.d(TAG, "createAdapter: ")
        programsAdapter = ProgramListV2Adapter(programs, this)
    }

    fun createActiveAdapter(programs: List<Program>) {
        Log.d(TAG, "createActiveAdapter: ")
        activeAdapter = ActiveProgramsAdapter(programs, this)
    }

    /**
     * The first emission builds the adapter, and later emissions update it in place. Either way
     * the filter is reapplied by setRecycler.
     */
    fun updateAvailablePrograms(programs: List<Program>) {
        if (programsAdapter == null) {
            createAdapter(programs)
        } else {
            programsAdapter?.updateList(programs)
        }
        setRecycler()
    }

    fun updateActivePrograms(programs: List<Program>) {
        if (activeAdapter == null) {
            createActiveAdapter(programs)
        } else {
            activeAdapter?.updateList(programs)
        }
        setRecycler()
    }

    /**
     * The index chosen in the CLIENT_ENROLLMENT dialog goes to deleteAssignment with the program
     * and assignment ids, both null if the program is null.
     */
    override fun onCancelClicked(program: Program?) {
        context?.let {
            val mTypeDialog = ProgramDeleteTypeDialog(it,
                ProgramDeleteTypeDialog.Type.CLIENT_ENROLLMENT,
                object : ProgramDeleteTypeDialog.ProgramDeleteTypeListener {
                    override fun onOptionSelected(
                        index: Int,
                        type: ProgramDeleteTypeDialog.Type
                    ) {
                        viewModel.deleteAssignment(program?.programID, program?.assignment_id, index)
                    }
                })
            mTypeDialog.show()
        }
    }

    /**
     * Rebuilds every spinner on each emission and shows a message when there are no categories.
     * Each spinner's first entry is an "any" option built from the category's name, id and
     * user_id_number, followed by the category's own options, if any.
     */
    fun updateCategories(categories: List<Category>) {
        context?.let { mContext ->
            binding.spinnersLL.removeAllViews()
            if (categories.isEmpty()) {
                val tv = TextView(mContext)
                tv.text = mContext.getString(R.string.no_filters_available)
                tv.setPadding(20, 20, 20, 20)
                tv.gravity = Gravity.CENTER
                binding.spinnersLL.addView(tv)
            }
            for (category in categories) {
                Log.d(TAG, "bind: $category")
                val spinner = Spinner(mContext)
                val options = mutableListOf(CategoryOption.getAnyOption(category.name, category.id, category.user_id_number))
                options.addAll(category.options ?: emptyList())
                spinner.adapter =
                    ArrayAdapter(
                        mContext,
                        android.R.layout.simple_spinner_dropdown_item,
                        options
                    )
                spinner.onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                            val selectedOption = options[position]
                            // Position 0 is the "any" option, which leaves this category unfiltered
                            selectedOptions.removeAll { it.category_id == category.id }
                            if (position != 0) {
                                selectedOptions.add(selectedOption)
                            }
                            // Both adapters are filtered, not only the visible one, so switching
                            // tabs shows the same filter.
                            programsAdapter?.let {
                                it.filterAdapter(selectedOptions.mapNotNull { it.id })
                            }
                            activeAdapter?.let {
                                it.filterAdapter(selectedOptions.mapNotNull { it.id })
                            }
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {

                        }

                    }
                binding.spinnersLL.addView(spinner)
            }
            // The click handlers are set again on each rebuild, replacing the previous ones.
            binding.mainCL.setOnClickListener {
                toggleExpanded()
            }
            // Resets each spinner to "any". Any spinner whose selection changes then runs
            // onItemSelected, which removes its category from selectedOptions.
            binding.btnClearFilter.setOnClickListener {
                binding.spinnersLL.children.forEach {
                    if (it is Spinner) {
                        it.setSelection(0)
                    }
                }
            }
        }
    }

    /**
     * When the filters are expanded, this collapses them: it shows the flexbox summary and hides
     * the spinners, clear button and edit button. Otherwise it restores the spinners; btnEdit
     * returns only when isUserAClient is explicitly false, so a null user keeps it hidden. The
     * flag is flipped last.
     */
    fun toggleExpanded() {
        if (!isFiltersExpanded){
            binding.flexFilters.visibility = View.GONE
            binding.spinnersLL.visibility = View.VISIBLE
            binding.btnClearFilter.visibility = View.VISIBLE
            if (user?.dataNoArray?.isUserAClient == false) binding.btnEdit.visibility = View.VISIBLE
        } else {
            binding.flexFilters.visibility = View.VISIBLE
            fillFlexBox()
            binding.spinnersLL.visibility = View.GONE
            binding.btnClearFilter.visibility = View.GONE
            binding.btnEdit.visibility = View.GONE
        }
        isFiltersExpanded = !isFiltersExpanded
    }

    /**
     * Adds one TextView chip per selected option, after clearing the old chips.
     */
    fun fillFlexBox() {
        binding.flexFilters.removeAllViews()
        for (option in selectedOptions) {
            val textView = layoutInflater.inflate(R.layout.textview_program_filter_selection, binding.flexFilters, false) as TextView
            textView.text = option.name
            binding.flexFilters.addView(textView)
        }
    }

    /**
     * Converts the list item to the trainer Program model, using -1 as the id and 0 as the length
     * when they are missing, and passes it to ProgramEditActivity under "program".
     */
    override fun onProgramClicked(program: Program?) {
        val mProgram = TrainerProgram()
        mProgram.id = program?.programID ?: -1
        mProgram.length = program?.programLength ?: 0
        mProgram.name = program?.programName
        mProgram.notes = program?.programNotes
        val args = Bundle().apply {
            putParcelable("program", mProgram)
        }
        val mIntent = Intent(context, ProgramEditActivity::class.java).apply {
            putExtras(args)
        }
        startActivity(mIntent)
    }

    /**
     * Opens the date picker on today's date; Calendar's month value is zero-based, as the picker
     * expects.
     */
    private fun pickDate(listener: DatePickerDialog.OnDateSetListener) {
        context?.let {
            val calendar = Calendar.getInstance()
            calendar.setTime(Date())
            val datePicker = DatePickerDialog(
                it, listener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
            )
            datePicker.show()
        }
    }

    /**
     * Clients pick a start date and assign the program to themselves. Everyone else, including a
     * user with null data, goes to AssignProgramActivity.
     */
    override fun onAddClicked(program: Program?) {
        user?.dataNoArray?.let {
            if (it.isUserAClient) {
                pickDate(object: DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(p0: DatePicker?, year: Int, month: Int, day: Int) {
                        // The picker's month is zero-based, so 1 is added, and month and day are
                        // padded to two digits. Month index 2 and day 7 give year-03-07.
                        val newMonth = month + 1
                        var mm = "" + newMonth
                        val d = "" + day
                        if (newMonth < 10) {
                            mm = "0$mm"
                        }
                        val dd: String =
                            if (day < 10) {
                                "0$day"
                            } else {
                                d
                            }
                        val date = "$year-$mm-$dd"
                        viewModel.assignToSelf(program?.programID, date)
                    }

                })
                // Stops here so a client does not also fall through to the trainer assignment
                // screen.
                return
            }
        }
        val mProgram = TrainerProgram().apply {
            id = program?.programID ?: -1
            length = program?.programLength ?: 0
            name = program?.programName
            notes = program?.programNotes
        }
        val intent = Intent(context, AssignProgramActivity::class.java).apply {
            putExtra("program", mProgram)
        }
        startActivity(intent)
    }

    /**
     * Does nothing if the program id is null or the host is not HomeScreenActivity. Otherwise it
     * replaces fragment_content with the assignments editor and adds it to the back stack so Back
     * returns here.
     */
    override fun onExistingClicked(program: Program?) {
        val id = program?.programID ?: return
        (activity as? HomeScreenActivity)?.let {
            it.setTvToolBarTitle(getString(R.string.assignments))
            val fragment = AssignmentsEditorFragment.newInstance(id)
            parentFragmentManager.beginTransaction().replace(
                R.id.fragment_content,
                fragment
            )
                .addToBackStack(null)
                .commit()
            it.setCurrentFragment(fragment)
            it.showBackButton()
        }
    }

    /**
     * Checking context first keeps requireContext from throwing once the fragment is detached. The
     * chosen delete option index goes to deleteProgram.
     */
    override fun onDeleteClicked(program: Program?) {
        context ?: return
        val id = program?.programID ?: return
        ProgramDeleteTypeDialog(requireContext(),
            ProgramDeleteTypeDialog.Type.ENTIRE_PROGRAM,
            object : ProgramDeleteTypeDialog.ProgramDeleteTypeListener {
                override fun onOptionSelected(
                    index: Int,
                    type: ProgramDeleteTypeDialog.Type
                ) {
                    viewModel.deleteProgram(id.toInt(), index)
                }
            }).show()
    }

    /**
     * Shown on the child fragment manager, so the dialog belongs to this fragment.
     */
    override fun onCategorizeProgram(program: Program?) {
        val id = program?.programID ?: return

        ProgramCategorizationDialogFragment.newInstance(id.toInt())
            .show(childFragmentManager, "categorization")
    }

    protected fun showProgress() {
        showProgressDialog()
    }

    protected fun hideProgress() {
        hideProgressDialog()
    }

    /**
     * A user stored in PrefManager replaces the one from the arguments. All three lists are
     * refetched on every start, so returning from the create, edit or assign activities shows
     * fresh data.
     */
    override fun onStart() {
        PrefManager.getInstance(context).user?.let {
            this.user = it
        }
        viewModel.getPrograms_2()
        viewModel.getActivePrograms()
        viewModel.getFilters()
        // The create button, hidden by the layout, is shown only when trainer equals "1".
        if (user?.dataNoArray?.trainer == "1") {
            binding.fab.visibility = View.VISIBLE
        }
        (activity as HomeScreenActivity).setTvToolBarTitle(getString(R.string.program))
        super.onStart()
    }

    /**
     * btnEdit is the only view given this listener, and only for non-clients. It opens the
     * category editor dialog.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnEdit -> {
                val dialog = ProgramCategoryEditorDialogFragment()
                dialog.show(childFragmentManager, "cat_editor")
            }
        }
    }
}
