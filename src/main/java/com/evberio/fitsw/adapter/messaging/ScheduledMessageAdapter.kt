/*
 * Shows a list of scheduled messages, each row with its text, a send time and delete and edit
 * buttons that report the row's message to a Listener. The host first builds the adapter with a
 * list, then swaps in new data through updateList. Each holder keeps the message it last bound so
 * that its buttons report that item.
 */
package com.evberio.fitsw.adapter.messaging

import android.view.LayoutInflater
import android.view.ViewGroup

import com.evberio.fitsw.adapter.BaseAdapter
import com.evberio.fitsw.adapter.viewholder.BaseViewHolder
import com.evberio.fitsw.databinding.AdapterScheduledMessageBinding
import com.evberio.fitsw.model.ScheduledMessage
import com.evberio.fitsw.utils.DateHelper

import java.text.ParseException

class ScheduledMessageAdapter(
    var list: List<ScheduledMessage>?,
    var listener: Listener?
) : BaseAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = AdapterScheduledMessageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ScheduledMessageHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so no rows are created.
        return list?.size ?: 0
    }

    /**
     * A null argument is ignored and the current list stays; otherwise the whole list is replaced
     * and every row is redrawn.
     */
    fun updateList(list: List<ScheduledMessage>?) {
        if (list != null) {
            this.list = list
            notifyDataSetChanged()
        }
    }

    inner class ScheduledMessageHolder(
        var binding: AdapterScheduledMessageBinding
    ) : BaseViewHolder(binding.root) {

        /**
         * Reassigned on every bind, so a recycled holder's buttons always refer to the row it
         * shows now.
         */
        var message: ScheduledMessage? = null

        override fun bind(position: Int) {
            message = list?.get(position)
            binding.tvMessageText.text = message?.message

            // Fall back to the raw value when the date cannot be parsed
            binding.tvDatetime.text = try {
                DateHelper.prettifyDateTime(message?.send_at)
            } catch (e: ParseException) {
                message?.send_at
            }

            binding.btnDelete.setOnClickListener {
                // The lambda reads the message field when clicked, not when bound, so it gets the
                // holder's current item, which may be null.
                listener?.onDeleteClicked(message)
            }

            binding.btnEdit.setOnClickListener {
                listener?.onEditClicked(message)
            }
        }
    }

    interface Listener {
        fun onDeleteClicked(message: ScheduledMessage?)
        fun onEditClicked(message: ScheduledMessage?)
    }
}
