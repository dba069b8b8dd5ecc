/*
 * Shows a full-screen dialog that pages through one option-picking page per category, followed by
 * a result page. `loadProgramOnboardingData` fills the page list, and `showIfNotEmpty` then shows
 * the dialog only if pages exist. Each pick page reports choices through the listener callbacks,
 * which keep one option per category. A finishing pick advances the pager, and selecting the
 * result page hands it the collected options. Dismissing the dialog empties the page list, so the
 * next load starts from nothing.
 */
package com.evberio.fitsw.fragment.onboarding

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.evberio.fitsw.databinding.DialogOnboardingContainerBinding
import com.evberio.fitsw.model.revamped.CategoryOption
import com.evberio.fitsw.model.revamped.OnboardingData
import kotlin.jvm.JvmStatic

class OnboardingDialogFragment: DialogFragment(), PickCategoryOptionFragment.OnFinishedListener {

    companion object {
        private const val TAG = "OnboardingDialogFragmen"

        @JvmStatic
        fun newInstance() = OnboardingDialogFragment().apply {
            arguments = Bundle()
        }
    }

    private lateinit var binding: DialogOnboardingContainerBinding
    private val fragments = ArrayList<Fragment>()
    private var stateAdapter: OnboardingStateAdapter? = null
    private var currentFragment: Fragment? = null
    /**
     * Holds at most one option per category_id, because both callbacks remove any earlier pick for
     * that category before adding.
     */
    private val selectedOptions = ArrayList<CategoryOption>()
    /**
     * Updated only by the page callback; `nextPage` advances relative to it.
     */
    private var currentIndex = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogOnboardingContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stateAdapter = OnboardingStateAdapter(childFragmentManager, lifecycle)
        binding.viewPager.adapter = stateAdapter
        // The pager does not save its own state, so pages always come from the in-memory list
        // rather than from a restored state.
        binding.viewPager.isSaveEnabled = false
        // Keeps up to five neighbouring pages on each side alive, so pick pages keep their state
        // while the user moves back and forth.
        binding.viewPager.offscreenPageLimit = 5
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentIndex = position
                // Yields null when the position is past the list, for example while pages are
                // being cleared.
                currentFragment =
                    try {
                        fragments[position]
                    } catch (e: IndexOutOfBoundsException) {
                        null
                    }
                // The result page is re-sent the current picks every time it is selected, so it
                // reflects picks changed on earlier pages.
                if (currentFragment is OnboardingResultFragment)
                    (currentFragment as OnboardingResultFragment).sendResult(selectedOptions)
                // The done button becomes usable once the last page is reached
                if (position >= fragments.size - 1) {
                    binding.btnDone.isEnabled = true
                    binding.btnDone.alpha = 1.0f
                }
            }
        })
        TabLayoutMediator(binding.tabIndicator, binding.viewPager) { _, _ -> }.attach()
        // With several pages, done starts dimmed and disabled until the last page is selected. For
        // example, three categories give four pages, and done enables at position 3. With zero or
        // one page it is usable at once.
        if (fragments.size > 1) {
            binding.btnDone.isEnabled = false
            binding.btnDone.alpha = 0.4f
        } else {
            binding.btnDone.isEnabled = true
            binding.btnDone.alpha = 1.0f
        }
        binding.btnDone.setOnClickListener {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Pages are dropped after every dismissal; picks are reset separately when data is next
        // loaded.
        clearFragments()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    fun loadProgramOnboardingData(onboarding: OnboardingData?) {
        onboarding?.generic_program_automation?.let { genericProgramAutomation ->
            Log.d(TAG, "loadProgramOnboardingData: $genericProgramAutomation")
            genericProgramAutomation.show?.let { show ->
                if (show == 1) {
                    selectedOptions.clear()
                    genericProgramAutomation.categories.orEmpty().forEach {
                        val fragment = PickCategoryOptionFragment.newInstance(it)
                        fragment.registerObserver(this@OnboardingDialogFragment)
                        addFragment(fragment)
                    }
                    addFragment(OnboardingResultFragment.newInstance())
                }
            }
        }
    }

    override fun onOptionSelected(selectedOption: CategoryOption) {
        // Re-picking in the same category replaces the old option instead of adding a duplicate.
        selectedOptions.removeAll { it.category_id == selectedOption.category_id }
        selectedOptions.add(selectedOption)
    }

    override fun onFinish(selectedOption: CategoryOption) {
        selectedOptions.removeAll { it.category_id == selectedOption.category_id }
        selectedOptions.add(selectedOption)
        // Finishing a page records the pick like a plain selection, then moves on.
        nextPage()
    }

    fun nextPage() {
        // On the last page this does nothing, so the pager never goes past the end.
        if (currentIndex < fragments.size - 1) {
            binding.viewPager.setCurrentItem(currentIndex + 1)
        }
    }

    fun addFragment(frag: Fragment) {
        fragments.add(frag)
        // Before the view exists the adapter is null, so only the list grows; the adapter reads
        // the full list once it is attached.
        stateAdapter?.notifyItemInserted(fragments.size - 1)
    }

    fun addFragment(position: Int, frag: Fragment) {
        fragments.add(position, frag)
        stateAdapter?.notifyItemInserted(position)
    }

    fun clearFragments() {
        fragments.clear()
        stateAdapter?.notifyDataSetChanged()
    }

    fun showIfNotEmpty(manager: FragmentManager, tag: String?) {
        // Pending transactions run first so that `isAdded` reflects a show already committed,
        // which keeps the dialog from being shown twice.
        manager.executePendingTransactions()
        if (fragments.size > 0 && !isAdded && !isVisible && !(dialog?.isShowing ?: false)) show(manager, tag)
    }

    inner class OnboardingStateAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            // Returns the instance already in the list instead of building a new one.
            return fragments[position]
        }

        // Ids follow the fragment instance so inserted pages keep their own state
        override fun getItemId(position: Int): Long {
            return System.identityHashCode(fragments[position]).toLong()
        }

        /**
         * Checks against the current list, so ids of pages removed from it are no longer
         * considered present.
         */
        override fun containsItem(itemId: Long): Boolean {
            return fragments.any { System.identityHashCode(it).toLong() == itemId }
        }

    }

}
