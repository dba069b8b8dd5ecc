/*
 * Shows a dialog for editing one program's category options and its client-selectable flag, all
 * through a view model shared with the parent fragment. The program id arrives as an argument, is
 * read in onCreate, and is then used to load the program and to address every change. Each time
 * the observed program changes, the categories list is rebuilt from scratch: one row per category,
 * with a spinner of options still free to add and a removable chip for each option already
 * assigned. The view model does all the edits; the dialog only redraws when the observed program
 * changes.
 */
package com.evberio.fitsw.fragment.programs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.chip.Chip
import com.evberio.fitsw.R
import com.evberio.fitsw.databinding.DialogProgramEditSettingsBinding
import com.evberio.fitsw.databinding.LayoutProgramCategoryChipgroupBinding
import com.evberio.fitsw.model.revamped.CategoryOption
import com.evberio.fitsw.model.revamped.Program
import com.evberio.fitsw.viewmodel.app.NewProgramsViewModel

/**
 * Create it with newInstance so that PROGRAM_ID is in the arguments; otherwise programId stays -1.
 */
class ProgramCategorizationDialogFragment : DialogFragment() {
    lateinit var viewModel: NewProgramsViewModel
    var programId : Int = -1
    /**
     * Last program delivered by the observer; this field outlives the view, so initViews can
     * redraw from it when the view is created again.
     */
    private var program : Program? = null

    private lateinit var binding: DialogProgramEditSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt gives 0 if the key is missing from a bundle that does exist.
            programId = it.getInt(PROGRAM_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogProgramEditSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireParentFragment throws if the dialog is not shown as a child fragment; scoping to
        // the parent gives both fragments the same view model instance.
        val parent = requireParentFragment()
        viewModel = ViewModelProvider(parent).get(NewProgramsViewModel::class.java)

        viewModel.filters
        viewModel.getProgram(programId)
        viewModel.program.observe(viewLifecycleOwner, object : Observer<Program?> {
            override fun onChanged(program: Program?) {
                if(program != null) {
                    this@ProgramCategorizationDialogFragment.program = program
                    binding.tvTitle.text = program.programName
                    // Only a value of exactly 1 checks the box; null, 0 or any other value leaves
                    // it unchecked.
                    binding.checkClientSelectable.isChecked = program.isClientSelectable != null && program.isClientSelectable == 1
                    updateCategoryViews(program)
                }
            }
        })

        initViews()
    }

    private fun initViews() {
        // Sends 1 or 0 for the program loaded from the arguments, not the cached program object.
        binding.checkClientSelectable.setOnCheckedChangeListener { buttonView, isChecked ->
            val chk = if(isChecked) { 1 } else { 0 }
            viewModel.updateClientSelectable(chk, programId)
        }
        program?.let {
            updateCategoryViews(it)
        }
    }

    private fun updateCategoryViews(program: Program) {

        // Guards against redraws after the fragment has been detached, since requireContext below
        // would throw.
        if (context == null) return

        val categories = viewModel.categories.value ?: emptyList()
        // Old rows are removed first so that repeated observer calls do not stack duplicate
        // category rows.
        binding.categoriesLL.removeAllViews()
        // With no categories only this message is shown, because the loop below has nothing to
        // add.
        if(categories.isEmpty()) {
            val tv = TextView(requireContext())
            tv.text = tv.context.getString(R.string.no_categories_found)
            binding.categoriesLL.addView(tv)
        }
        for (category in categories) {
            val categoryChipGroup: LayoutProgramCategoryChipgroupBinding =
                LayoutProgramCategoryChipgroupBinding.inflate(
                    layoutInflater,
                    binding.categoriesLL,
                    false
                )
            categoryChipGroup.tvCatLabel.text = category.name
            val options = category.options ?: emptyList()
            val mutableOptions = options.toMutableList()
            val existingCategorization = program.categorization
            // Option ids from the program's existing categorization; entries without an option_id
            // are dropped.
            val existingCatIds = existingCategorization?.mapNotNull { it.option_id }
            // only offer options the program is not already categorized with
            mutableOptions.removeAll {
                existingCatIds != null && existingCatIds.contains(it.id)
            }
            val spinner = categoryChipGroup.spinner

            // Example: options A, B, C with B already assigned leave mutableOptions as A, C, so
            // the adapter holds "A", "C", "" and the blank entry sits at position 2.
            val adapter =
                ArrayAdapter<String>(
                    requireContext(),
                    R.layout.spinner_white_blank_text,
                    mutableOptions.map { it.toString() } + ""
                )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner.adapter = adapter

            // The blank entry after the options is preselected without animation, and the listener
            // is only attached afterwards, so every option can still be picked.
            categoryChipGroup.spinner.setSelection(mutableOptions.size, false)
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                    // keep the spinner's own label blank
                    if(p1 is TextView) {
                        p1.text = null
                    }
                    // position indexes mutableOptions, the same filtered list that backs the
                    // adapter, so options the program already has never map to a position. The
                    // blank entry after them is ignored.
                    if (position >= mutableOptions.size) return
                    val option = mutableOptions[position]
                    if (option.id != null && category.id != null) {
                        // Both ids must be present; otherwise the pick is silently ignored.
                        viewModel.categorizeProgram( option.id!!, category.id!!, programId)
                    }
                }
                override fun onNothingSelected(p0: AdapterView<*>?) {

                }

            }
            // Chips come from the program's option map, keyed by category id; a category with no
            // id or no entry gets no chips.
            val optionDataForCategory = category.id?.let { program.getCategoryOptionMap()?.get(it) } ?: emptyList()
            optionDataForCategory.forEach { optionData ->
                val chip = layoutInflater.inflate(R.layout.material_chip_entry, categoryChipGroup.chipGroup, false) as Chip
                chip.text = optionData.option_name
                chip.setOnCloseIconClickListener {
                    if(optionData.id != null) {
                        // Deletion uses the chip entry's own id together with programId, and the
                        // redraw waits for the observer to deliver the changed program.
                        viewModel.deleteCategorization(programId,optionData.id!!)
                    }
                }
                categoryChipGroup.chipGroup.addView(chip)
            }
            binding.categoriesLL.addView(categoryChipGroup.root)
        }
        val hashMap = program.getCategoryOptionMap()
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, when the dialog window exists, to stretch the dialog to full width
        // while keeping its height fitted to the content.
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        val window = dialog?.window
        window?.setLayout(width, height)
    }

    companion object {
        const val PROGRAM_ID = "program_id"
        @JvmStatic
        fun newInstance(programId: Int) =
            ProgramCategorizationDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(PROGRAM_ID, programId)
                }
            }

        private const val TAG = "ProgramCategorizationDi"
    }
}
