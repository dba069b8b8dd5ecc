/*
 * Shows leaderboard entries as rows with a rank, a profile picture on a colored circle, a user
 * name and the avg value. The rank comes from the row position, so entries are ranked in the order
 * the constructor or updateList supplies them, and updateList replaces the list and redraws every
 * row.
 */
package com.evberio.fitsw.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.evberio.fitsw.R
import com.evberio.fitsw.adapter.viewholder.BaseViewHolder
import com.evberio.fitsw.databinding.AdapterLevelLeaderboardBinding
import com.evberio.fitsw.model.LeaderboardData
import com.evberio.fitsw.utils.GlideApp

class LevelLeaderboardAdapter(var list: List<LeaderboardData>?) : BaseAdapter() {

    inner class LeaderboardViewHolder(var binding: AdapterLevelLeaderboardBinding) : BaseViewHolder(binding.root) {

        var data: LeaderboardData? = null
        /**
         * Captured once from the freshly inflated layout, so rows without a usable color can
         * restore it after a reused holder has shown another color.
         */
        private val defaultTint: ColorStateList? = binding.profileBackgroundFL.backgroundTintList

        override fun bind(position: Int) {
            data = list?.get(position)

            // Position 0 shows rank "1", position 4 shows "5".
            binding.tvRank.text = (position + 1).toString()
            // hex_color is stored without '#', e.g. "FF5722" becomes "#FF5722". A malformed value
            // keeps the default tint.
            binding.profileBackgroundFL.backgroundTintList = data?.hex_color?.let {
                // A null hex_color skips this block and also falls back to the default tint.
                try { ColorStateList.valueOf(Color.parseColor("#${it}")) } catch (e: IllegalArgumentException) { null }
            } ?: defaultTint

            // If the picture fails to load, ic_pic is shown in its place, cropped to a circle.
            GlideApp.with(itemView.context)
                .load(data?.profile_pic)
                .error(R.drawable.ic_pic)
                .circleCrop()
                .into(binding.ivProfilePic)
            binding.tvName.text = data?.user_name
            binding.tvLevel.text = data?.avg
        }
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return list?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding: AdapterLevelLeaderboardBinding =
            AdapterLevelLeaderboardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LeaderboardViewHolder(binding)
    }

    fun updateList(newList: List<LeaderboardData>?) {
        this.list = newList
        // Rebinds every visible row, so ranks and colors are recomputed from the new list.
        notifyDataSetChanged()
    }
}
