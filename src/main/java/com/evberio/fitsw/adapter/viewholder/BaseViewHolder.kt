package com.evberio.fitsw.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row that fills its views for the item at a position.
 */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(position: Int)
}
