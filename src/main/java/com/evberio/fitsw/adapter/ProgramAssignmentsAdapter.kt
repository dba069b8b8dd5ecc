/*
 * Lists program assignments, showing each one's assigned user id and start date, with a delete
 * button that hands that assignment to ProgramAssignmentListener. Each holder's bind fills its row
 * from the adapter's list. updateList replaces the list and redraws every row.
 */
package com.evberio.fitsw.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evberio.fitsw.adapter.viewholder.BaseViewHolder
import com.evberio.fitsw.databinding.AdapterProgramAssignmentBinding
import com.evberio.fitsw.model.revamped.Assignment

class ProgramAssignmentsAdapter(var list: List<Assignment>?, var listener: ProgramAssignmentListener): BaseAdapter() {

    interface ProgramAssignmentListener{
        fun onAssignmentDeleteClicked(assignment: Assignment?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewBinding = AdapterProgramAssignmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AssignmentHolder(viewBinding)
    }

    override fun getItemCount(): Int {
        // A null list gives no rows.
        return list?.size ?: 0
    }

    inner class AssignmentHolder(var binding: AdapterProgramAssignmentBinding): BaseViewHolder(binding.root) {

        var assignment: Assignment? = null

        override fun bind(position: Int) {
            // Kept in a field so the delete click sends whichever assignment the holder shows when
            // tapped, even after it is rebound.
            assignment = list?.get(position)

            binding.tvUserName.text = assignment?.assigned_user_id
            binding.tvStartDate.text = assignment?.start_date
            binding.btnDelete.setOnClickListener {
                listener.onAssignmentDeleteClicked(assignment)
            }
        }
    }

    fun updateList(list: List<Assignment>?) {
        this.list = list
        // A full redraw is used because the new list may differ in size and content.
        notifyDataSetChanged()
    }
}
