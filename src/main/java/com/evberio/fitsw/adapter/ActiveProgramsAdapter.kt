/*
 * Shows the active programs, each row with its name, length in days, notes, start and end dates,
 * and a cancel button. The full list is kept in list, and the rows shown come from filteredList,
 * which holds only the programs tagged with every chosen category option. filterAdapter filters by
 * the ids it is given, while updateList applies the ids in selectedOptions to the new list. Keep
 * selectedOptions in step with the ids passed to filterAdapter if a filter should survive the next
 * updateList.
 */
package com.evberio.fitsw.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evberio.fitsw.R
import com.evberio.fitsw.adapter.viewholder.BaseViewHolder
import com.evberio.fitsw.databinding.ViewholderActiveProgramRowBinding
import com.evberio.fitsw.model.revamped.CategoryOption
import com.evberio.fitsw.model.revamped.Program

class ActiveProgramsAdapter(var list: List<Program>?, var listener: ActiveProgramListListener) : BaseAdapter() {

    /**
     * Starts as an unfiltered copy, so every program shows until a filter is applied.
     */
    var filteredList: ArrayList<Program> = ArrayList(list ?: listOf())
    var selectedOptions: ArrayList<CategoryOption> = ArrayList()

    /**
     * Set only when the adapter is attached, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    companion object {
        private const val TAG = "ActiveProgramsAdapter"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ActiveProgramHolder(ViewholderActiveProgramRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Counts the filtered rows, not the full list.
     */
    override fun getItemCount() = filteredList.size

    fun filterAdapter(options: List<Int>?) {
        Log.d(TAG, "filterAdapter: $options")
        filteredList = filterByOption(list, options)
        notifyDataSetChanged()
    }

    // Keeps the programs whose categorization covers every given option id
    private fun filterByOption(programs: List<Program>?, optionIds: List<Int>?): ArrayList<Program> {
        // Having no filter means every program is shown, and the copy keeps filteredList separate
        // from the caller's list.
        if (optionIds.isNullOrEmpty()) {
            return ArrayList(programs ?: listOf())
        }

        val filteredList: MutableList<Program> = mutableListOf()

        programs?.forEach { program ->
            program.categorization?.mapNotNull { it.option_id }?.let {
                if (it.containsAll(optionIds)) {
                    filteredList.add(program)
                }
            }
        }

        return ArrayList(filteredList)
    }

    fun updateList(newList: List<Program>?) {
        list = newList
        // Gathers the ids of the selected options and drops any null ids, so an option without an
        // id doesn't filter anything.
        val ids: ArrayList<Int> = mutableListOf<Int?>().apply {
            selectedOptions.map { it.id }.forEach {
                add(it)
            }
        }.filterNotNull().toCollection(ArrayList<Int>())
        filteredList = filterByOption(newList, ids)
        notifyDataSetChanged()
    }


    inner class ActiveProgramHolder(var binding: ViewholderActiveProgramRowBinding) :
            BaseViewHolder(binding.root) {
        var program: Program? = null
        override fun bind(position: Int) {
            program = filteredList[adapterPosition]
            binding.programRowToolbar.text = program?.programName
            // Puts the program length into the length_blank_days string resource.
            binding.tvDays.text =
                itemView.context.getString(R.string.length_blank_days, program?.programLength)
            binding.programDescription.text = program?.programNotes
            binding.startDate.text = program?.start_date
            binding.endDate.text = program?.end_date

            binding.btnCancel.setOnClickListener {
                // Passes the holder's program as it is when the tap happens.
                listener.onCancelClicked(program)
            }

        }
    }

    interface ActiveProgramListListener {
        fun onCancelClicked(program: Program?)
    }
}
