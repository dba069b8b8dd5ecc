/*
 * Shows a capped number of pictures in a RecyclerView, each with a type label and an image loaded
 * through Glide. The item count is the smaller of the cap and the list size, so only the front of
 * the list is shown, and setMax changes the cap and redraws every row. Item ids come from each
 * picture's pictureID, falling back to the row position. Taps on an image are passed to
 * PicturesListener with the row's current position.
 */
package com.evberio.fitsw.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evberio.fitsw.R
import com.evberio.fitsw.adapter.viewholder.BaseViewHolder
import com.evberio.fitsw.databinding.AdapterPictureWithTypeBinding
import com.evberio.fitsw.model.pictures.Picture
import com.evberio.fitsw.utils.GlideApp
import com.evberio.fitsw.utils.Utils
import kotlin.math.min

class PicturesWithTypeAdapter(val pictures: MutableList<Picture>?, val listener: PicturesListener) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Default cap on shown rows: with 10 pictures and max 6, getItemCount returns 6, and a null
     * list gives 0.
     */
    private var max = 6

    init {
        // Stable ids depend on getItemId below, which gives RecyclerView a fixed id for each
        // picture.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewBinding = AdapterPictureWithTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PicturesViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return min(max, pictures?.size ?: 0)
    }


    override fun getItemId(position: Int): Long {
        // A null list, picture or pictureID falls back to the row position as the id.
        return pictures?.get(position)?.pictureID?.toLong() ?: position.toLong()
    }

    fun setMax(max: Int) {
        this.max = max
        // A full redraw is needed because the new cap can change the item count.
        notifyDataSetChanged()
    }

    interface PicturesListener {
        fun onPictureClicked(pos: Int)
    }

    inner class PicturesViewHolder(val binding: AdapterPictureWithTypeBinding): BaseViewHolder(binding.root) {

        var picture: Picture? = null

        override fun bind(position: Int) {
            picture = pictures?.get(position)

            // Type codes: 0 = custom label, 1 = front, 2 = side, 3 = back
            binding.tvType.text = when (picture?.type) {
                1 -> {
                    itemView.context.getString(R.string.picture_front)
                }
                3 -> {
                    itemView.context.getString(R.string.picture_back)
                }
                0 -> {
                    // A blank or null custom label falls back to the generic "other" text.
                    if (picture?.otherType.isNullOrBlank()) {
                        itemView.context.getString(R.string.other)
                    } else {
                        picture?.otherType
                    }
                }
                2 -> {
                    itemView.context.getString(R.string.picture_side)
                }
                else -> {
                    itemView.context.getString(R.string.other)
                }
            }

            // Uses 300 when the whole list holds one picture and 150 otherwise, even if the cap
            // hides some pictures, and passes that value through Utils.getPixelValue.
            binding.ivPicture.layoutParams.height = Utils.getPixelValue(if (pictures?.size == 1) 300 else 150, itemView.context)
            // The image is cleared when url is null. A failed load shows the placeholder.
            picture?.url?.let {
                GlideApp
                    .with(itemView.context)
                    .load(it)
                    .error(R.drawable.no_image_placeholder)
                    .into(binding.ivPicture)
            } ?: GlideApp.with(itemView.context).clear(binding.ivPicture)

            binding.ivPicture.setOnClickListener {
                // adapterPosition is read when the tap happens, so it gives the row's current
                // position rather than the one it was bound at.
                listener.onPictureClicked(adapterPosition)
            }
        }
    }
}
