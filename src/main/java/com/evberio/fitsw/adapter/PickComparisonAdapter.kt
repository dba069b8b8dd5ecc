/*
 * Shows each picture as a Glide-loaded tile, marks tiles whose picture is in the chosen list with
 * a tick, and passes taps on the image to onClick. The adapter only reads chosen. A tick changes
 * only when its row is bound again, so after the caller edits that list the rows must be
 * refreshed.
 */
package com.evberio.fitsw.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evberio.fitsw.R
import com.evberio.fitsw.databinding.ListAdapterPickComparisonBinding
import com.evberio.fitsw.model.ListClientPicture
import com.evberio.fitsw.utils.GlideApp

/**
 * Pictures as tiles (a client's pictures to pick two from, or the saved comparisons); a tile in chosen shows the tick.
 */
class PickComparisonAdapter(
    private val pictures: List<ListClientPicture.ClientPicture>,
    private val chosen: List<ListClientPicture.ClientPicture>,
    private val onClick: (ListClientPicture.ClientPicture) -> Unit
) : RecyclerView.Adapter<PickComparisonAdapter.Holder>() {

    class Holder(val binding: ListAdapterPickComparisonBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ListAdapterPickComparisonBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = pictures.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val picture = pictures[position]
        // If the load fails, the tile shows the no-image placeholder instead of staying blank.
        GlideApp.with(holder.itemView.context).load(picture.url).error(R.drawable.no_image_placeholder)
            .into(holder.binding.imgSelect)
        // contains compares with equals, so whether a different object holding the same picture
        // counts as chosen depends on how ClientPicture defines equals.
        holder.binding.imgTick.visibility = if (chosen.contains(picture)) View.VISIBLE else View.GONE
        // The listener sits on the image view, not on the row root, and it is replaced on every
        // bind with the current row's picture.
        holder.binding.imgSelect.setOnClickListener { onClick(picture) }
    }
}
