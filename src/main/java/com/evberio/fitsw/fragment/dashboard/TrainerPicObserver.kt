/*
 * Observes a profile picture string and loads it with Glide into the dashboard fragment's chat
 * image, and also into the top-right image when the host is a BaseActivity. Both loads trim the
 * string, crop it to a circle and use ic_profile as the error drawable.
 */
package com.evberio.fitsw.fragment.dashboard

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.evberio.fitsw.R
import com.evberio.fitsw.activity.base.BaseActivity
import com.evberio.fitsw.utils.GlideApp

internal class TrainerPicObserver(
    private val activity: FragmentActivity,
    private val fragment: DashboardFragment
) : Observer<String> {

    override fun onChanged(user_profile_pic: String) {
        GlideApp.with(activity)
            .load(user_profile_pic.trim())
            .error(ContextCompat.getDrawable(activity, R.drawable.ic_profile))
            .circleCrop()
            .into(fragment.binding.ivTrainerChat)

        if (activity is BaseActivity) {
            // A blank string skips the top-right load, so that view keeps its current image, while
            // the chat image above is requested for any value.
            if (user_profile_pic.isNotBlank()) {
                GlideApp.with(activity)
                    .load(user_profile_pic.trim())
                    .error(ContextCompat.getDrawable(activity, R.drawable.ic_profile))
                    .circleCrop()
                    .into(activity.ivTopRight)
            }
        }
    }
}
