/*
 * Shows the outcome of the user's onboarding answers and lets them take up a program. Answers
 * arrive through sendResult, which passes the option ids to the activity-scoped
 * HomeScreenViewModel, or keeps them until onViewCreated if the fragment is not yet added. Two
 * LiveData observers then drive the layout. onboardingResult switches between an auto-assigned
 * card, a selectable program list and a no-match message, and isProgramChosen hides the list once
 * a program is chosen. Tapping add on a program opens a date picker, and the picked date,
 * formatted as year-month-day, is sent with the program id to assignToSelf.
 */
package com.evberio.fitsw.fragment.onboarding

import android.app.DatePickerDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evberio.fitsw.R
import com.evberio.fitsw.adapter.ProgramListV2Adapter
import com.evberio.fitsw.databinding.FragmentOnboardingResultBinding
import com.evberio.fitsw.model.revamped.CategoryOption
import com.evberio.fitsw.model.revamped.OnboardingResult
import com.evberio.fitsw.model.revamped.Program
import com.evberio.fitsw.viewmodel.app.HomeScreenViewModel
import java.util.Calendar
import java.util.Date

class OnboardingResultFragment : Fragment(), ProgramListV2Adapter.ProgramListListener {
    /**
     * Holds options that sendResult received before the fragment was added. onViewCreated replays
     * them once and then clears them.
     */
    private var optionsToUseOnStart: List<CategoryOption>? = null
    /**
     * Assigned in onCreateView, so touching it earlier throws.
     */
    internal lateinit var binding: FragmentOnboardingResultBinding

    /**
     * Created by the first program-list result and reused for later lists while it is still the
     * recycler's adapter.
     */
    private var programAdapter: ProgramListV2Adapter? = null

    /**
     * Scoped to the hosting activity through ViewModelProvider(requireActivity()), so every
     * fragment of that activity asking for HomeScreenViewModel gets this same instance.
     */
    internal lateinit var homeViewModel: HomeScreenViewModel

    /**
     *
     *
     * Lifecycle of fragment.
     *
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "onCreate: ")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d(TAG, "onCreateView: ")
        binding = FragmentOnboardingResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(TAG, "onViewCreated: ")
        super.onViewCreated(view, savedInstanceState)
        // Must come before the observers and the replay below, since all of them read
        // homeViewModel.
        homeViewModel = ViewModelProvider(requireActivity()).get(HomeScreenViewModel::class.java)
        observeResult()
        observeChosenProgram()
        // Sends any options parked while the fragment was not added. Clearing them afterwards
        // means they are applied only once.
        optionsToUseOnStart?.run {
            sendResult(this)
            optionsToUseOnStart = null
        }
    }


    /**
     *
     * Functions.
     *
     */

    //region Send result
    /**
     * Given result of onboarding decisions fragment, update vm
     *
     * @param options
     */
    fun sendResult(options: List<CategoryOption>) {
        // When the fragment is not added, the options are stored and sent later from
        // onViewCreated.
        if (isAdded) {
            // Options without an id are dropped, e.g. ids [3, null, 7] send [3, 7].
            homeViewModel.applyOnboarding(options.mapNotNull { it.id })
        } else {
            optionsToUseOnStart = options
        }
    }
    //endregion

    //region Observers
    /**
     * Observe onboarding result
     */
    private fun observeResult() {
        // Bound to viewLifecycleOwner, so the observer stops with the view, and a recreated view
        // registers a fresh one instead of stacking duplicates.
        homeViewModel.onboardingResult.observe(viewLifecycleOwner, object : Observer<OnboardingResult?> {
            override fun onChanged(result: OnboardingResult?) {
                // A null result leaves the current layout untouched.
                result?.run {
                    // The three branches are exclusive. Each one sets the visibility of both the
                    // list and the card, so no view from an earlier state stays shown.
                    if (isAutoAssigned()) {
                        binding.tvTitle.text = getString(R.string.program_auto_assigned)
                        binding.recyclerPrograms.visibility = View.GONE
                        binding.cardAssigned.visibility = View.VISIBLE
                        assignment_data?.program_data?.run {
                            binding.programRowToolbar.text = programName
                            binding.programDescription.text = programNotes
                            binding.programRowLength.text = getString(R.string.length_blank_days, programLength)
                        }
                        // The cancel button appears only when an assignment id is present. The id
                        // is converted with toInt before use.
                        assignment_data?.assignment_id?.toInt()?.run {
                            binding.btnCancel.visibility = View.VISIBLE
                            binding.btnCancel.setOnClickListener {
                                // Here, this is the Int id from the enclosing run, not the
                                // fragment.
                                homeViewModel.cancelAssignment(this)
                            }
                        }
                    } else if (isProgramsList()) {
                        binding.tvTitle.text = getString(R.string.program_please_choose_from_following)
                        binding.recyclerPrograms.visibility = View.VISIBLE
                        binding.cardAssigned.visibility = View.GONE
                        programs?.let { programs ->
                            programAdapter?.takeIf { binding.recyclerPrograms.adapter === it }?.run {
                                updateList(programs)
                            } ?: run {
                                // Runs when no adapter exists yet or the one kept belongs to an
                                // earlier view.
                                binding.recyclerPrograms.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                                programAdapter = ProgramListV2Adapter(programs, this@OnboardingResultFragment)
                                binding.recyclerPrograms.adapter = programAdapter
                            }
                        }
                    } else {
                        binding.tvTitle.text = getString(R.string.programs_no_matches)
                        binding.recyclerPrograms.visibility = View.GONE
                        binding.cardAssigned.visibility = View.GONE
                    }
                }

            }
        })
    }


    private fun observeChosenProgram() {
        homeViewModel.isProgramChosen.observe(viewLifecycleOwner, {
            // Only true acts; false or null leave the screen as it is. A later onboardingResult
            // emission can still overwrite the title set here.
            if (it == true) {
                binding.recyclerPrograms.visibility = View.GONE
                binding.tvTitle.text = getString(R.string.programs_all_set)
            }
        })
    }
    //endregion

    //region Make selection

    override fun onAddClicked(program: Program?) {
        pickDate(object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                // DatePicker months are zero-based, so January arrives as 0.
                val month = monthOfYear + 1
                val monthString = if (month < 10) "0$month" else "${month}"
                val dayString = if (dayOfMonth < 10) "0$dayOfMonth" else "${dayOfMonth}"
                // Month and day are zero-padded: month index 2 and day 5 give "-03-05" after the
                // year.
                val startDate = "$year-$monthString-$dayString"
                // program may be null, and then a null id is passed on.
                homeViewModel.assignToSelf(program?.programID, startDate)
            }
        })
    }

    private fun pickDate(listener: DatePickerDialog.OnDateSetListener) {
        // No dialog is shown when the fragment has no context.
        context?.let {
            val cal = Calendar.getInstance()
            cal.time = Date()
            // Calendar.MONTH is also zero-based, which is what DatePickerDialog expects, so the
            // picker opens on today.
            val datePickerDialog = DatePickerDialog(it, listener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
            datePickerDialog.show()
        }
    }

    override fun onConfigureCategoriesClicked() {

    }

    override fun onProgramClicked(program: Program?) {

    }

    override fun onCategorizeProgram(program: Program?) {

    }

    override fun onExistingClicked(program: Program?) {

    }

    override fun onDeleteClicked(program: Program?) {

    }

    //endregion

    companion object {

        private const val TAG = "OnboardingResultFragmen"

        /**
         * @return A new instance of fragment OnboardingResultFragment.
         */
        @JvmStatic
        fun newInstance(): OnboardingResultFragment = OnboardingResultFragment().apply {
            // The arguments bundle is empty; this fragment reads no arguments.
            arguments = Bundle()
        }
    }
}
