/*
 * Shows one category's options as a radio group and reports the user's choice to registered
 * listeners. The category comes from the fragment arguments in onCreate and is drawn in
 * onViewCreated. Each radio button's id is its index in the option list, so a checked id maps
 * straight back to its option. Every check change calls onOptionSelected on all listeners. The
 * Next button calls onFinish with the last checked option, or shows a toast if none is checked.
 */
package com.evberio.fitsw.fragment.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evberio.fitsw.databinding.FragmentPickCategoryOptionBinding
import com.evberio.fitsw.model.revamped.Category
import com.evberio.fitsw.model.revamped.CategoryOption
import com.evberio.fitsw.utils.Utils

/**
 *
 * Pick options for a category.
 *
 */
class PickCategoryOptionFragment : Fragment() {
    /**
     * Listeners are kept in registration order and never removed. Registering the same one twice
     * makes it receive each event twice.
     */
    private val observers = ArrayList<OnFinishedListener>()
    private lateinit var binding: FragmentPickCategoryOptionBinding
    /**
     * Read from the arguments under CATEGORY. If it is null, setOptions draws nothing.
     */
    private var category: Category? = null
    /**
     * The option last checked in the radio group; null until the user checks one.
     */
    private var selected: CategoryOption? = null

    /**
     * onOptionSelected fires on every check change; onFinish fires only from the Next button.
     */
    interface OnFinishedListener {
        fun onOptionSelected(selectedOption: CategoryOption)
        fun onFinish(selectedOption: CategoryOption)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            category = it.getParcelable(CATEGORY)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentPickCategoryOptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOptions(category)
        binding.radioGroup.setOnCheckedChangeListener { radioGroup, i ->
            selected = category?.options?.get(i)
            selected?.run {
                notifySelected(this)
            }
        }
        binding.btnNext.setOnClickListener {
            if (selected != null) {
                notifyFinished(selected!!)
            } else {
                Toast.makeText(context, "Please select an option.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Shows the options of the category as radio buttons
     *
     * @param category
     */
    fun setOptions(category: Category?) {
        category?.run {
            binding.tvCategory.text = name
            // Clears earlier buttons so that calling this again with another category does not
            // stack options.
            binding.radioGroup.removeAllViews()
            // The side margins go through Utils.getPixelValue from 30. The vertical margins of 20
            // are passed to setMargins unchanged, which takes pixels.
            val margin = Utils.getPixelValue(30, context)
            options?.forEachIndexed { i, option ->
                val radio = RadioButton(context)
                radio.text = option.name
                // The checked-change listener relies on this index id to look up the option.
                radio.id = i
                val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.setMargins(margin, 20, margin, 20)
                radio.layoutParams = params
                binding.radioGroup.addView(radio)
            }
        }
    }

    fun registerObserver(observer: OnFinishedListener) {
        observers.add(observer)
    }

    /**
     * Notify selected and not finished
     *
     * @param selectedOption
     */
    fun notifySelected(selectedOption: CategoryOption) {
        observers.forEach {
            it.onOptionSelected(selectedOption)
        }
    }

    /**
     * Notify selected and finished
     *
     * @param selectedOption
     */
    fun notifyFinished(selectedOption: CategoryOption) {
        observers.forEach {
            it.onFinish(selectedOption)
        }
    }

    companion object {

        const val CATEGORY = "category"

        /**
         * This fragment help user to pick options.
         * @param category Category whose options to choose from
         * @return A new instance of fragment PickCategoryOptionFragment.
         */
        @JvmStatic
        fun newInstance(category: Category) =
                PickCategoryOptionFragment().apply {
                    // The category is stored as a Parcelable in the arguments, so it survives
                    // fragment recreation and is read back in onCreate.
                    arguments = Bundle().apply {
                        putParcelable(CATEGORY, category)
                    }
                }

    }
}
