/*
 * Shows a dialog for managing metric categories, each drawn as a chip in a chip group, with a text
 * field for adding new ones. onViewCreated sets up the listeners, gets a MetricsListViewModel,
 * asks it to load the categories and then observes its categories LiveData. Each time that data
 * changes, all the chips are rebuilt. Adding goes through the view model's addCategory, and
 * tapping a chip's close icon goes through deleteCategory, so the list on screen is only refreshed
 * through the observer.
 */
package com.evberio.fitsw.fragment.app

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.chip.Chip
import com.evberio.fitsw.R
import com.evberio.fitsw.databinding.FragmentTagEditorBinding
import com.evberio.fitsw.model.MetricCategory
import com.evberio.fitsw.viewmodel.metrics.MetricsListViewModel

class MetricCategoryEditor : DialogFragment(), View.OnClickListener {
    companion object {
        private const val TAG = "MetricCategoryEditor"
    }

    private lateinit var binding : FragmentTagEditorBinding
    private lateinit var viewModel : MetricsListViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog fragment attaches the returned root view
        // itself.
        binding = FragmentTagEditorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // TagEditorDialogFragment uses the same layout, so the title and hint are overridden here
        // and the info text is hidden.
        binding.tvTitle.text = getString(R.string.category_editor)
        binding.tilNewTag.hint = getString(R.string.new_category)
        binding.btnAddNewTag.setOnClickListener(this)
        binding.tvInfo.visibility = View.GONE

        // Both the Enter key and the IME Done action are sent through the add button's click, so
        // every way of adding ends in onClick. Returning true consumes the event, and returning
        // false lets other editor actions go through.
        binding.tietNewTag.setOnEditorActionListener { _ : TextView, i: Int, keyEvent: KeyEvent? ->
            if ((keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER) || i == EditorInfo.IME_ACTION_DONE){
                binding.btnAddNewTag.callOnClick()
                return@setOnEditorActionListener true
            }
            false
        }

        // Scoping to parentFragment lets the dialog share one view model instance with the
        // fragment that hosts it. If there is no parent fragment, the dialog gets its own
        // instance.
        viewModel = ViewModelProvider(parentFragment ?: this)[MetricsListViewModel::class.java]
        viewModel.queryMetricCategories()
        viewModel.categories.observe(viewLifecycleOwner){
            updateCategories(it)
        }
    }

    private fun updateCategories(categories: List<MetricCategory>?){
        if (categories == null) return
        // A null emission is ignored and the current chips stay on screen. Otherwise every chip is
        // removed and rebuilt in list order.
        binding.tagsCG.removeAllViews()

        for (c in categories){
            val chip = createChip(c)
            binding.tagsCG.addView(chip)
        }
    }

    private fun createChip(category: MetricCategory): Chip {
        val chip : Chip = layoutInflater.inflate(R.layout.material_chip_entry, binding.tagsCG, false) as Chip
        chip.text = category.name

        //delete category
        chip.setOnCloseIconClickListener {
            // A category without an id cannot be deleted, so tapping its close icon does nothing.
            if (category.id != null)
               viewModel.deleteCategory(category.id!!)
        }

        return chip
    }

    override fun onStart() {
        super.onStart()
        // The dialog window only exists once the dialog is started, so the full-width layout is
        // applied here rather than in onViewCreated.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btnAddNewTag){
            val newTag = binding.tietNewTag.text
            // Blank input such as "   " is ignored. Valid input is trimmed before it is saved, and
            // the field is cleared only after a category is added.
            if (newTag != null && !newTag.isBlank()){
                viewModel.addCategory(newTag.trim().toString())
                binding.tietNewTag.setText("")
            }
        }
    }
}
