/*
 * Shows a list of achievements, where each row gets a reformatted date, a title, a body, a
 * circle-cropped icon, an optional overlay label and a tap handler that reports the row's
 * achievement to the listener. Each view holder reads its row from the adapter's nullable list by
 * position. Replace the list through updateList so that the row count and the bound rows change
 * together.
 */
package com.evberio.fitsw.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.evberio.fitsw.R
import com.evberio.fitsw.adapter.viewholder.BaseViewHolder
import com.evberio.fitsw.databinding.AdapterClientDashboardAchievementBinding
import com.evberio.fitsw.model.achievements.Achievement
import com.evberio.fitsw.utils.DateHelper
import com.evberio.fitsw.utils.GlideApp
import java.util.Locale

class AchievementsAdapter(
    var achievements: List<Achievement>?,
    var listener: Listener?
) :
        BaseAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return AchievementViewHolder(
            AdapterClientDashboardAchievementBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    /**
     * A null list gives zero rows, so nothing is bound.
     */
    override fun getItemCount() = achievements?.size ?: 0

    inner class AchievementViewHolder(val binding: AdapterClientDashboardAchievementBinding) :
            BaseViewHolder(binding.root) {
        /**
         * Kept on the holder so the click handler can read it when a tap happens, not when the row
         * is bound.
         */
        var achievement: Achievement? = null
        override fun bind(position: Int) {
            achievement = achievements?.get(position)

            achievement?.let { achievement ->
                // Falls back to the raw value when the date can't be parsed
                binding.tvTimeStamp.text = try {
                    // Turns text in the pattern yyyy-MM-dd HH:mm:ss into MMM dd, yyyy, which drops
                    // the time. The month abbreviation follows the device's default locale.
                    DateHelper.formatDate(
                        DateHelper.parseDate(
                            achievement.datetime,
                            "yyyy-MM-dd HH:mm:ss"
                        ), "MMM dd, yyyy", Locale.getDefault()
                    )
                } catch (e: Exception) {
                    achievement.datetime
                }
                binding.tvAchievementTitle.text = achievement.title
                binding.tvAchievementContent.text = achievement.body
                // If the icon can't be loaded, the ic_health drawable is shown in its place.
                GlideApp.with(itemView.context).load(achievement.icon).error(
                    ResourcesCompat.getDrawable(
                        itemView.context.resources,
                        R.drawable.ic_health,
                        null
                    )
                ).circleCrop()
                    .into(binding.ivAchievementBadge)
                // Both branches set visibility because holders are recycled, and an overlay from
                // an earlier row would otherwise stay on screen. GONE also frees the space the
                // label took.
                if (achievement.iconOverlay != null) {
                    binding.tvIconOverlay.visibility = View.VISIBLE
                    binding.tvIconOverlay.text = achievement.iconOverlay.toString()
                } else {
                    binding.tvIconOverlay.visibility = View.GONE
                }

                binding.contentCL.setOnClickListener {
                    // Reads the holder's field when the tap happens, so a recycled holder reports
                    // whatever it was last bound to.
                    listener?.onAchievementClicked(this.achievement)
                }
            }
        }

    }

    fun updateList(list: List<Achievement>?) {
        this.achievements = list
        // Rebinds every row with no diffing, so there are no item-level animations.
        notifyDataSetChanged()
    }

    interface Listener {
        fun onAchievementClicked(achievement: Achievement?)
    }
}
