/*
 * Shows a dialog for editing program categories and their options, backed by a
 * NewProgramsViewModel shared with the parent fragment. Each non-null emission of the view model's
 * categories list rebuilds the tabs, the add-category limit and the tab listener. Selecting a tab
 * records selectedCategory and fills the chip group with that category's options; the delete and
 * add-option actions then act on that category. Every edit is sent to the view model, and the
 * screen redraws only when the observed list emits again.
 */
package com.evberio.fitsw.fragment.programs

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.evberio.fitsw.R
import com.evberio.fitsw.databinding.DialogProgramEditCategoriesBinding
import com.evberio.fitsw.fragment.onboarding.SimpleAlertDialogFragment
import com.evberio.fitsw.model.revamped.Category
import com.evberio.fitsw.viewmodel.app.NewProgramsViewModel

class ProgramCategoryEditorDialogFragment : DialogFragment(), View.OnClickListener {

    companion object {
        private const val TAG = "ProgramCategoryEditorDi"
    }

    lateinit var binding: DialogProgramEditCategoriesBinding
    lateinit var viewModel: NewProgramsViewModel

    /**
     * Set only when a tab is selected, so it stays null until then. While it is null, confirming a
     * delete and adding an option both do nothing.
     */
    var selectedCategory: Category? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogProgramEditCategoriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is scoped to the parent fragment, so this dialog must be shown from a
        // fragment's child fragment manager. Otherwise requireParentFragment throws.
        viewModel = ViewModelProvider(requireParentFragment()).get(NewProgramsViewModel::class.java)
        viewModel.categories.observe(viewLifecycleOwner) { categories ->
            if (categories != null) {
                // Null emissions are ignored, so the tabs from the previous list stay on screen.
                setUpOptionTabs(categories)
            }
        }

        binding.btnDeleteCategory.setOnClickListener(this)
        binding.btnAddNewCat.setOnClickListener(this)
        binding.btnOptionPlus.setOnClickListener(this)
        binding.btnAddOption.setOnClickListener(this)

        binding.etNewCategory.setOnEditorActionListener { v, actionId, keyEvent ->
            if ((keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                // For IME actions keyEvent is null, so the key-code test fails and actionId alone
                // decides.
                binding.btnAddNewCat.callOnClick()
                true
            } else {
                false
            }
        }

        binding.etNewOption.setOnEditorActionListener { v, actionId, keyEvent ->
            if ((keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                binding.btnOptionPlus.callOnClick()
                true
            } else {
                false
            }
        }
    }

    fun setUpOptionTabs(categories: List<Category>) {
        // Rename existing tabs and drop those beyond the category count
        for (i in binding.tabLayout.tabCount - 1 downTo 0) {
            binding.tabLayout.getTabAt(i)?.let {
                if (i >= categories.size) {
                    binding.tabLayout.removeTab(it)
                } else {
                    it.text = categories[i].name
                }
            }
        }
        if (categories.size > binding.tabLayout.tabCount) {
            // After the loop, tabCount equals the smaller of the old tab count and the category
            // count. With 1 tab and 3 categories, categories 1 and 2 are appended.
            categories.subList(binding.tabLayout.tabCount, categories.size).forEach {
                val tab = binding.tabLayout.newTab()
                tab.text = it.name
                binding.tabLayout.addTab(tab)
            }
        }

        // No more categories can be added once there are five
        if (categories.size >= 5) {
            binding.btnAddNewCat.isEnabled = false
            binding.btnAddNewCat.alpha = 0.4f
        } else {
            binding.btnAddNewCat.isEnabled = true
            binding.btnAddNewCat.alpha = 1f
        }

        Log.d(TAG, "setUpOptionTabs: $categories")

        // The listener captures this emission's list. Clearing first keeps one listener, so no
        // older listener can index into a stale list.
        binding.tabLayout.clearOnTabSelectedListeners()
        // With an empty list no listener is attached, so selecting a tab has no effect.
        if (categories.isNotEmpty()) {
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let { setViews(it) }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    tab?.let { setViews(it) }
                }

                fun setViews(tab: TabLayout.Tab) {
                    // tab.position indexes the list directly. This relies on the tabs keeping the
                    // list's order, which the loops above preserve.
                    selectedCategory = categories[tab.position]
                    binding.optionsLayout.visibility = View.VISIBLE
                    // The chips are rebuilt from scratch on every selection, so no options from a
                    // previously selected category remain.
                    binding.optionsCG.removeAllViews()

                    selectedCategory?.options?.forEach { option ->
                        val chip =
                            layoutInflater.inflate(R.layout.material_chip_entry, binding.optionsCG, false) as Chip
                        chip.text = option.name
                        chip.setOnCloseIconClickListener {
                            // An option without an id cannot be deleted. Either way its chip stays
                            // until the list emits again.
                            option.id?.let { viewModel.deleteCategoryOption(it) }
                        }

                        binding.optionsCG.addView(chip)
                    }

                }
            })
        }

        // This runs after the listener is attached, so reselecting the current tab fires
        // onTabReselected. That refreshes the chips with the updated options.
        binding.tabLayout.getTabAt(binding.tabLayout.selectedTabPosition)?.select()


    }


    override fun onClick(v: View?) {
        if (v?.id == R.id.btnDeleteCategory) {
            val alertDialog = SimpleAlertDialogFragment.newInstance(
                getString(R.string.alert),
                getString(R.string.are_you_sure_delete),
                true
            )
            alertDialog.setPositiveButton(getString(R.string.ok)) {
                // Deletion goes through the view model, and the tabs update when the observer
                // receives the new list.
                selectedCategory?.id?.let { viewModel.deleteCategory(it) }
                alertDialog.dismiss()
            }.setNegativeButton(getString(R.string.cancel)) {
                alertDialog.dismiss()
            }.show(this.childFragmentManager, "confirmation")
        } else if (v?.id == R.id.btnAddNewCat) {
            if (binding.etNewCategory.text.isNullOrBlank().not()) {
                viewModel.createCategory(binding.etNewCategory.text.toString())
                binding.etNewCategory.setText("")
            }
        } else if (v?.id == R.id.btnOptionPlus) {
            if (binding.etNewOption.text.isNullOrBlank().not() && selectedCategory?.id != null) {
                // The check above guarantees that both selectedCategory and its id are non-null
                // here.
                viewModel.createCategoryOption(binding.etNewOption.text.toString(), selectedCategory!!.id!!)
                binding.etNewOption.setText("")
            }
            // This collapses the input back to the add-option button, whether or not an option was
            // created.
            binding.btnAddOption.callOnClick()
        } else if (v?.id == R.id.btnAddOption) {
            // The add-option button and the new-option group toggle so that exactly one of them is
            // visible.
            binding.groupNewOption.let {
                if (it.visibility == View.VISIBLE) {
                    binding.btnAddOption.visibility = View.VISIBLE
                    it.visibility = View.GONE
                } else {
                    binding.btnAddOption.visibility = View.GONE
                    it.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, which is why its layout is widened to full width
        // here.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

}
