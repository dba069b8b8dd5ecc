/*
 * Shows a RecyclerView of programs that can be narrowed to those tagged with every selected
 * category option. The full data lives in list, and the rows actually shown live in filteredList,
 * which both getItemCount and bind read. filterAdapter and updateList rebuild filteredList from
 * the full list through filterByOption and then redraw everything. Each row passes its program to
 * ProgramListListener when a button is tapped. The stored user from PrefManager decides which
 * buttons appear and whether the whole row reacts to taps.
 */
package com.evberio.fitsw.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evberio.fitsw.R
import com.evberio.fitsw.adapter.viewholder.BaseViewHolder
import com.evberio.fitsw.databinding.ViewholderProgramListRowBinding
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.revamped.CategoryOption
import com.evberio.fitsw.model.revamped.Program
import com.evberio.fitsw.utils.PrefManager

class ProgramListV2Adapter(var list: List<Program>?, var listener: ProgramListListener) : BaseAdapter() {

    lateinit var recyclerView: RecyclerView
    /**
     * Starts as a copy of list, so the first display is unfiltered; a null list gives no rows.
     */
    var filteredList: ArrayList<Program> = ArrayList(list ?: emptyList())
    /**
     * updateList turns these into their ids and silently drops any option whose id is null.
     */
    var selectedOptions: ArrayList<CategoryOption> = ArrayList() // Selected categories for filtering

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ViewholderProgramListRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProgramViewHolder(binding)
    }

    inner class ProgramViewHolder(var binding: ViewholderProgramListRowBinding) : BaseViewHolder(binding.root) {
        var program: Program? = null
        /**
         * Read once when the holder is created and reused on every later bind of that holder.
         */
        val user: User? = PrefManager.getInstance(itemView.context).user

        override fun bind(position: Int) {
            // Indexes filteredList, so positions refer to the filtered rows, not to the full list.
            program = filteredList[adapterPosition]

            // Set program name and length
            binding.programRowToolbar.text = program?.programName
            binding.programRowLength.text = itemView.context.getString(R.string.length_blank_days, program?.programLength)
            binding.programDescription.text = program?.programNotes

            // User is a client, disable edit and delete features
            user?.dataNoArray?.let {
                // Clients lose the delete, existing and category buttons, and the add button is
                // relabelled as enroll.
                if (it.isUserAClient()) {
                    binding.programRowDeleteBtn.visibility = View.GONE
                    binding.btnExisting.visibility = View.GONE
                    binding.btnAdd.text = itemView.context.getString(R.string.enroll)
                    binding.btnCategorySettings.visibility = View.GONE
                }
            }

            // Handle trainer clicks
            if (user?.dataNoArray?.trainer == "1") {
                // The row itself is clickable only when the trainer flag is the string "1".
                itemView.setOnClickListener {
                    listener.onProgramClicked(program)
                }
            }

            // Handle button clicks
            binding.btnAdd.setOnClickListener { listener.onAddClicked(program) }
            binding.programRowDeleteBtn.setOnClickListener { listener.onDeleteClicked(program) }
            binding.btnExisting.setOnClickListener { listener.onExistingClicked(program) }
            binding.btnCategorySettings.setOnClickListener { listener.onCategorizeProgram(program) }
        }
    }

    override fun getItemCount(): Int {
        return filteredList.size
    }

    // Filter function to update the list based on selected categories
    fun filterAdapter(selectedOptions: List<Int>?) {
        Log.d("ProgramListV2Adapter", "filterAdapter: $selectedOptions")
        // Filters the full list each time rather than the current filteredList, so successive
        // calls replace the filter instead of stacking it.
        filteredList = filterByOption(list, selectedOptions)
        notifyDataSetChanged()
    }


    // Helper function to filter the list based on selected categories
    private fun filterByOption(fullList: List<Program>?, selectedOptions: List<Int>?): ArrayList<Program> {
        // A null or empty selection means no filter, and a copy of the whole list is returned.
        if (selectedOptions.isNullOrEmpty()) return ArrayList(fullList ?: emptyList())

        val filtered = ArrayList<Program>()
        // A null fullList falls through and yields an empty result.
        fullList?.forEach { program ->
            // Ensure categorization is not null and contains the required options
            if (program.categorization != null &&
                program.categorization.map { it.option_id }.containsAll(selectedOptions)
            ) {
                // Kept only if its option ids cover every selected id. With selection [2, 5], a
                // program with options [2, 3, 5] is kept, while one with [2, 3] is dropped.
                filtered.add(program)
            }
        }
        return filtered
    }


    // Update the list and apply filtering
    fun updateList(newList: List<Program>?) {
        list = newList
        val oldList = ArrayList(filteredList)

        // This local shadows the field of the same name; it holds the ids passed to
        // filterByOption.
        val selectedOptions: ArrayList<Int> = arrayListOf()
        this.selectedOptions.forEach {
            it.id?.let { it1 -> selectedOptions.add(it1) }
        }
        // Reapplies the current category selection to the new data, so a refresh keeps the user's
        // filter.
        filteredList = filterByOption(newList, selectedOptions)
        notifyDataSetChanged()
    }


    interface ProgramListListener {
        fun onProgramClicked(program: Program?)
        fun onAddClicked(program: Program?)
        fun onCategorizeProgram(program: Program?)
        fun onDeleteClicked(program: Program?)
        fun onExistingClicked(program: Program?)
        fun onConfigureCategoriesClicked()
    }

    companion object {
        private const val TAG = "ProgramListV2Adapter"
    }

}
