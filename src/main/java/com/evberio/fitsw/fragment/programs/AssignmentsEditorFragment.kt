/*
 * Lists the assignments of one program and lets the user delete one or all of them. Each delete
 * goes through a ProgramDeleteTypeDialog, and the diff value chosen there is passed to
 * NewProgramsViewModel. The program id comes from the arguments, and onStart calls getAssignments
 * with it. The assignments LiveData delivers a map keyed by program id, and only this program's
 * list is taken from it. The first list builds the adapter, and later lists only update it.
 */
package com.evberio.fitsw.fragment.programs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evberio.fitsw.adapter.ProgramAssignmentsAdapter
import com.evberio.fitsw.databinding.FragmentProgramAssignmentsBinding
import com.evberio.fitsw.interfaces.FragmentWithBackPressed
import com.evberio.fitsw.model.revamped.Assignment
import com.evberio.fitsw.viewmodel.app.NewProgramsViewModel

class AssignmentsEditorFragment : Fragment(), ProgramAssignmentsAdapter.ProgramAssignmentListener, FragmentWithBackPressed {

    companion object {
        const val PROGRAM_ID = "program_id"

        @JvmStatic
        fun newInstance(programId: Int): AssignmentsEditorFragment {
            val fragment = AssignmentsEditorFragment()
            val args = Bundle()
            args.putInt(PROGRAM_ID, programId)
            fragment.arguments = args
            return fragment
        }
    }

    private var adapter: ProgramAssignmentsAdapter? = null

    lateinit var binding: FragmentProgramAssignmentsBinding

    private var programId: Int? = null

    lateinit var viewModel: NewProgramsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 when the key is missing, so programId is non-null whenever
            // arguments exist and stays null only without them.
            programId = it.getInt(PROGRAM_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProgramAssignmentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is scoped to this fragment, and it is assigned here before onStart first
        // uses it.
        viewModel = ViewModelProvider(this)[NewProgramsViewModel::class.java]

        viewModel.assignments.observe(viewLifecycleOwner, object : Observer<Map<Int, List<Assignment>>> {
            override fun onChanged(map: Map<Int, List<Assignment>>) {
                map?.let {
                    // A null programId or an absent key gives null here, and the recycler is then
                    // left as it is.
                    val assignments = map[programId]

                    assignments?.apply {
                        updateRecycler(this)
                    }
                }
            }

        })

        binding.tvDeleteAll.setOnClickListener {
            ProgramDeleteTypeDialog(requireContext(), ProgramDeleteTypeDialog.Type.ALL_ASSIGNMENTS, object : ProgramDeleteTypeDialog.ProgramDeleteTypeListener {
                override fun onOptionSelected(diff: Int, type: ProgramDeleteTypeDialog.Type) {
                    // Removes every assignment of this program and passes on the diff chosen in
                    // the dialog unchanged.
                    viewModel.deleteAllAssignments(programId, diff)
                }
            }).show()
        }
    }

    private fun updateRecycler(newList: List<Assignment>) {
        // The first list creates the adapter and attaches it with a vertical layout manager; later
        // lists go to updateList on that same adapter.
        if (adapter == null) {
            adapter = ProgramAssignmentsAdapter(newList, this)
            val manager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            binding.recycler.layoutManager = manager
            binding.recycler.adapter = adapter
        } else {
            adapter?.updateList(newList)
        }
    }

    override fun onAssignmentDeleteClicked(assignment: Assignment?) {
        // A null assignment from the adapter is ignored, and no dialog opens.
        assignment?.let { a ->
            ProgramDeleteTypeDialog(requireContext(), ProgramDeleteTypeDialog.Type.SINGLE_ASSIGNMENT, object : ProgramDeleteTypeDialog.ProgramDeleteTypeListener {
                override fun onOptionSelected(diff: Int, type: ProgramDeleteTypeDialog.Type) {
                    // Uses the assignment's own program_id rather than this fragment's programId.
                    viewModel.deleteAssignment(a.program_id, a.id, diff)
                }
            }).show()
        }
    }

    override fun onBackPressed(): Boolean {
        // The fragment is popped synchronously, and returning true reports the back press as
        // handled.
        parentFragmentManager.popBackStackImmediate()

        return true
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so returning to this screen asks the view model again for this
        // program's assignments.
        programId?.apply {
            viewModel.getAssignments(this)
        }
    }
}
