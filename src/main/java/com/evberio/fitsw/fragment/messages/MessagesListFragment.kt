/*
 * Fetches the trainer's client list through ListDashboardPresenter on every resume and shows it
 * with SelectClientsAdapter. The fragment acts as both the presenter's view and the row click
 * listener. While resumed, it puts a text button in the host BaseActivity's top-right slot that
 * opens GroupMessengerActivity, and it removes that button in onPause. Choosing a client starts
 * MessagesActivity with the current user and that client's id, name and avatar.
 */
package com.evberio.fitsw.fragment.messages

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.evberio.fitsw.R
import com.evberio.fitsw.activity.base.BaseActivity
import com.evberio.fitsw.activity.message.MessagesActivity
import com.evberio.fitsw.adapter.SelectClientsAdapter
import com.evberio.fitsw.databinding.FragmentBasicListBinding
import com.evberio.fitsw.fragment.base.BaseFragment
import com.evberio.fitsw.listeners.ISelectClientListener
import com.evberio.fitsw.model.ListDashboard
import com.evberio.fitsw.model.User
import com.evberio.fitsw.presenters.ListDashboardPresenter
import com.evberio.fitsw.utils.PrefManager
import com.evberio.fitsw.view.IListDashboardfragmentView

/**
 * The trainer's inbox: one row per client; a tap opens the chat with that client. The top-right button opens the
 * group messenger.
 */
class MessagesListFragment : BaseFragment(), IListDashboardfragmentView, ISelectClientListener {
    private var user: User? = null
    private lateinit var binding: FragmentBasicListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the argument user at this point; onResume swaps in the PrefManager user whenever
        // one is stored.
        user = arguments?.getParcelable("user")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBasicListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // A stored user takes precedence over the argument, and when none is stored the current
        // value is kept.
        PrefManager.getInstance(context).user?.let { user = it }
        // A new presenter is built on each resume, so the list is fetched again every time the
        // screen returns to the foreground.
        ListDashboardPresenter(this, context).listDetailofUser(user, "0", "0", "", "0", "0")
        (activity as? BaseActivity)?.let { host ->
            host.setTopRight(BaseActivity.TopRightType.TEXT)
            host.tvTopRightMessage.text = getString(R.string.group_messenger)
            host.tvTopRightMessage.setOnClickListener { startActivity(Intent(host, GroupMessengerActivity::class.java)) }
        }
    }

    override fun onPause() {
        (activity as? BaseActivity)?.setTopRight(BaseActivity.TopRightType.NONE)
        super.onPause()
    }

    override fun validDetailsList(listDashboard: ListDashboard?) {
        // isNullOrEmpty treats a null response, null data and an empty list alike.
        val empty = listDashboard?.data.isNullOrEmpty()
        binding.tvAlternateMessage.text = getString(R.string.nothing_to_show)
        binding.tvAlternateMessage.visibility = if (empty) View.VISIBLE else View.GONE
        binding.recycler.visibility = if (empty) View.GONE else View.VISIBLE
        // The layout manager and adapter are replaced on every result instead of updating a
        // retained adapter.
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = SelectClientsAdapter(context, listDashboard, this, false, true)
    }

    override fun inValidDetails(message: String?) {
        binding.recycler.visibility = View.GONE
        binding.tvAlternateMessage.visibility = View.VISIBLE
        binding.tvAlternateMessage.text = message
    }

    override fun showProgress() {
        showProgressDialog()
    }

    override fun hideProgress() {
        hideProgressDialog()
    }

    /**
     * A no-connection report leaves the screen unchanged.
     */
    override fun noInternetConnection(message: String?) {}

    override fun onError(message: String?) {
        // The error text is not shown; a generic message replaces the list instead.
        inValidDetails(getString(R.string.something_went_wrong))
    }

    override fun clientSelected(client: ListDashboard.ListDashboard_Detail?) {
        val intent = Intent(context, MessagesActivity::class.java)
        intent.putExtra("user_detail", user)
        // Safe calls mean that a null client still starts MessagesActivity, just with null extras.
        intent.putExtra("client_id", client?.clientIDNumber)
        intent.putExtra("client_name", client?.clientDisplayName)
        intent.putExtra("client_avatar", client?.clientProfilePic)
        startActivity(intent)
    }

    override fun clientDeselected(client: ListDashboard.ListDashboard_Detail?) {}

    companion object {
        @JvmStatic
        fun newInstance(user: User?) = MessagesListFragment().apply {
            arguments = Bundle().apply { putParcelable("user", user) }
        }
    }
}
