/*
 * On each click, calls startSignInActivity on the dashboard fragment's ggl with the stored host
 * activity; the clicked view is ignored.
 */
package com.evberio.fitsw.fragment.dashboard

import android.view.View

import androidx.fragment.app.FragmentActivity

internal class SignInClickListener(
    private val activity: FragmentActivity,
    private val fragment: DashboardFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.ggl.startSignInActivity(activity)
    }
}
