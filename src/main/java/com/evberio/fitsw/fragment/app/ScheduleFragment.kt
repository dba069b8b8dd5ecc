package com.evberio.fitsw.fragment.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.evberio.fitsw.R
import com.evberio.fitsw.fragment.base.BaseFragment
import com.evberio.fitsw.model.User

/**
 * Drawer Tools › Schedule: the club's class schedule, to book and cancel classes. It shows the schedule screen
 * (MaxScheduleFragment), which the partner build opens from the drawer directly.
 */
class ScheduleFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context).apply { id = R.id.schedule_content }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.schedule_content, MaxScheduleFragment.newInstance(arguments?.getParcelable("user")))
                .commit()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(user: User?): ScheduleFragment {
            return ScheduleFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("user", user)
                }
            }
        }
    }
}
