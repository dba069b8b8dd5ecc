/*
 * Lists pictures grouped by date; each row shows a date heading above a nested grid driven by its
 * own `PicturesWithTypeAdapter`. Tapping a row's content area toggles the grid between a cap of 6
 * pictures and the whole group, with an animated layout change. A picture tap in the inner adapter
 * comes back to the holder by index. The holder then reports the picture and its group's date to
 * `activityListener`.
 */
package com.evberio.fitsw.adapter

import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evberio.fitsw.adapter.viewholder.BaseViewHolder
import com.evberio.fitsw.databinding.AdapterPicturesByDateBinding
import com.evberio.fitsw.model.pictures.DatedPicturesList
import com.evberio.fitsw.model.pictures.Picture
import com.evberio.fitsw.utils.DateHelper
import java.text.ParseException

class PicturesByDateAdapter(var masterList: List<DatedPicturesList>?, var activityListener: PictureByDateListener) :
        RecyclerView.Adapter<BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = AdapterPicturesByDateBinding.inflate(
            LayoutInflater.from(parent.context), 
            parent, 
            false
        )
        return PicturesListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return masterList?.size ?: 0
    }

    /**
     * A null list is ignored, so the current groups stay on screen.
     */
    fun replaceItems(list: List<DatedPicturesList>?) {
        list?.let {
            masterList = list
            notifyDataSetChanged()
        }
    }

    inner class PicturesListViewHolder(val binding: AdapterPicturesByDateBinding) : BaseViewHolder(binding.root),
            PicturesWithTypeAdapter.PicturesListener {

        /**
         * Set on each bind; the click handler and `onPictureClicked` read it later, so it must
         * match the row's current position.
         */
        var picturesList: DatedPicturesList? = null
        var adapter: PicturesWithTypeAdapter? = null
        var expanded = false

        override fun bind(position: Int) {
            picturesList = masterList?.get(position)
            // Reused holders start collapsed, so a new group does not inherit the expanded state
            // of the row it replaces.
            expanded = false
            try {
                binding.tvDate.text = DateHelper.prettifyDate(picturesList?.shortDate)
            } catch (e: ParseException) {
                // If the date cannot be parsed, the raw `shortDate` is shown instead.
                binding.tvDate.text = picturesList?.shortDate
            }

            binding.contentCL.setOnClickListener {
                if (expanded) {
                    // `expanded` flips only when the cap is actually changed, so the flag always
                    // matches what the grid shows.
                    if (adapter != null) {
                        val autoTransition = AutoTransition()
                        autoTransition.duration = 400
                        // The transition starts before `setMax` so that the resulting layout
                        // change animates over 400 ms.
                        TransitionManager.beginDelayedTransition((binding.contentCL as ViewGroup?)!!
                                , autoTransition)
                        adapter!!.setMax(6)
                        expanded = !expanded
                    }
                } else {
                    val pictures = picturesList?.pictures
                    if (adapter != null && pictures != null) {
                        val autoTransition = AutoTransition()
                        autoTransition.duration = 400
                        TransitionManager.beginDelayedTransition((binding.contentCL as ViewGroup?)!!
                                , autoTransition)
                        // Expanding raises the cap to the group size; for example, 10 pictures
                        // lifts it from 6 to 10.
                        adapter!!.setMax(pictures.size)
                        expanded = !expanded
                    }
                }
            }

            val picList = picturesList?.pictures
            if (picList != null) {
                // A single picture gets one full-width column; anything more is laid out three per
                // row.
                val layoutManager = GridLayoutManager(itemView.context,
                        if (picList.size == 1) {
                            1
                        } else {
                            3
                        })
                binding.recycler.layoutManager = layoutManager
                // A new inner adapter is built on every bind that has pictures, replacing any kept
                // from the previous group.
                adapter = PicturesWithTypeAdapter(picList, this)
                binding.recycler.adapter = adapter
            }
        }

        override fun onPictureClicked(pos: Int) {
            picturesList?.let {
                // `pos` is an index into this group's pictures, as reported by the inner adapter.
                activityListener.onPictureClicked((picturesList as DatedPicturesList).pictures[pos], (picturesList as DatedPicturesList).shortDate!!)
            }
        }
    }

    interface PictureByDateListener {
        fun onPictureClicked(picture: Picture, date: String)
    }
}
