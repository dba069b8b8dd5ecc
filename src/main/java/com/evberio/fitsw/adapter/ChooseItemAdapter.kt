/*
 * Shows a list of items by label, in either single-select or multi-select mode, and reports
 * choices to a listener. In multi-select mode, the checked state is kept in a BooleanArray that
 * runs parallel to items. bind restores each checkbox from that array, and onCheckedChanged writes
 * back to it. The array's size is fixed when the adapter is built, so items must not grow
 * afterwards, or positions past the old size would go out of bounds.
 */
package com.evberio.fitsw.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.evberio.fitsw.adapter.viewholder.BaseViewHolder
import com.evberio.fitsw.databinding.AdapterChooseItemBinding
import com.evberio.fitsw.fragment.app.ChooseItemFragment

class ChooseItemAdapter(
    var items: MutableList<ChooseItemFragment.ChooseItemWrapper>?,
    filled: Boolean,
    var singleSelect: Boolean,
    var listener: Listener?
) : BaseAdapter() {

    /**
     * For example, 3 items with filled = true start as [true, true, true].
     */
    private var selected = BooleanArray(items?.size ?: 0).also { it.fill(filled) }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ViewHolder(
            AdapterChooseItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    interface Listener {
        fun itemSelected(item: ChooseItemFragment.ChooseItemWrapper?)
        fun itemDeselected(item: ChooseItemFragment.ChooseItemWrapper?)
    }

    inner class ViewHolder(var binding: AdapterChooseItemBinding) : BaseViewHolder(binding.root),
        CompoundButton.OnCheckedChangeListener {

        var item: ChooseItemFragment.ChooseItemWrapper? = null
        override fun bind(position: Int) {
            this.item = items?.get(position)
            binding.tvLabel.text = this.item?.label

            binding.checkBoxSelectItem.setOnCheckedChangeListener(this)

            if (singleSelect) {
                binding.contentCL.setOnClickListener {
                    // In single-select mode a tap only reports itemSelected. Nothing is written to
                    // selected, and itemDeselected is never sent.
                    listener?.itemSelected(item)
                }
                binding.checkBoxSelectItem.visibility = View.GONE
            } else {
                // Detach the listener so restoring the checked state doesn't report a change
                binding.checkBoxSelectItem.setOnCheckedChangeListener(null)
                // The state has to come from the array because a recycled checkbox still holds the
                // state of its previous row.
                binding.checkBoxSelectItem.isChecked = selected[position]
                binding.checkBoxSelectItem.setOnCheckedChangeListener(this)
            }
        }

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (isChecked) {
                // Indexes by the holder's current adapter position, so the array entry matches the
                // row the user toggled.
                selected[adapterPosition] = true
                listener?.itemSelected(item)
            } else {
                selected[adapterPosition] = false
                listener?.itemDeselected(item)
            }
        }

    }
}
