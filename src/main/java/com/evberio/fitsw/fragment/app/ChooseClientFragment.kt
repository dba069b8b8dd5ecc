/*
 * Lets the user pick one or several clients from a list loaded by a presenter, and reports the
 * choice to a ChooseClientListener. onCreate reads the user and the single-select flag.
 * onViewCreated creates the presenter and requests the list, and onResume requests it again, so on
 * first display the request is made twice. The presenter answers through validDetailsList,
 * inValidDetails or onError, which fill the list or replace it with a message. In single-select
 * mode each pick is reported at once; in multi-select mode picks collect in
 * selectedForMultiMessage and are sent when the host activity's Done text is tapped.
 */
package com.evberio.fitsw.fragment.app

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evberio.fitsw.R
import com.evberio.fitsw.activity.base.BaseActivity
import com.evberio.fitsw.adapter.SelectClientsAdapter
import com.evberio.fitsw.databinding.FragmentBasicListBinding
import com.evberio.fitsw.fragment.base.BaseFragment
import com.evberio.fitsw.listeners.ISelectClientListener
import com.evberio.fitsw.model.ListDashboard
import com.evberio.fitsw.model.User
import com.evberio.fitsw.presenters.IListDashboardPresenter
import com.evberio.fitsw.presenters.ListDashboardPresenter
import com.evberio.fitsw.utils.PrefManager
import com.evberio.fitsw.utils.Utils
import com.evberio.fitsw.view.IListDashboardfragmentView

class ChooseClientFragment : BaseFragment(), IListDashboardfragmentView,
    ISelectClientListener {
    private var user: User? = null
    /**
     * This stays true if there are no arguments. Otherwise it takes the bundled value, which
     * Bundle.getBoolean reads as false when the key is missing.
     */
    private var singleSelect = true
    private var adapter: SelectClientsAdapter? = null
    private var listDashboardPresenter: IListDashboardPresenter? = null
    private lateinit var binding: FragmentBasicListBinding
    /**
     * This is null until setListener is called, and until then every selection result is dropped.
     */
    private var listener: ChooseClientListener? = null
    /**
     * The list is filled by clientSelected, shrunk by clientDeselected and cleared each time a new
     * adapter is built. It may hold null entries.
     */
    private val selectedForMultiMessage = arrayListOf<ListDashboard.ListDashboard_Detail?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            user = getParcelable("user")
            singleSelect = getBoolean(SINGLE_SELECT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBasicListBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adds bottom padding to the list, sized by Utils.getPixelValue from 150.
        binding.recycler.setPadding(0, 0, 0, Utils.getPixelValue(150, context))
        listDashboardPresenter = ListDashboardPresenter(this, context)
        getDataFromServer()
        // The Done control is set up only in multi-select mode and only when the host is a
        // BaseActivity, because it uses that activity's top-right text view.
        if (!singleSelect && activity is BaseActivity) {
            Log.d(TAG, "onViewCreated: setting up done button")
            (activity as BaseActivity).setTopRight(BaseActivity.TopRightType.TEXT)
            val tv = (activity as BaseActivity).tvTopRightMessage
            tv.text = getString(R.string.done)
            // The same list object is passed to the listener, not a copy, and the top-right
            // control is then hidden.
            tv.setOnClickListener {
                Log.d(TAG, "donePressed: $selectedForMultiMessage")
                listener?.onClientsChosen(selectedForMultiMessage)
                (activity as BaseActivity).setTopRight(BaseActivity.TopRightType.NONE)
            }
        }
    }

    private fun getDataFromServer() {
        // A user stored in PrefManager replaces the one from the arguments. The argument is used
        // only when no user is stored.
        val user = PrefManager.getInstance(context).user
        if (null != user) this.user = user
        listDashboardPresenter?.listDetailofUser(this.user, "0", "0", "", "0", "0")
    }

    override fun validDetailsList(listDashboard: ListDashboard?) {
        // Only a non-null, empty data list shows the empty message. A null response or null data
        // still builds an adapter.
        if (listDashboard?.data?.size == 0) {
            binding.tvAlternateMessage.visibility = View.VISIBLE
            binding.tvAlternateMessage.text = getString(R.string.nothing_to_show)
            binding.recycler.visibility = View.GONE
            return
        }

        binding.tvAlternateMessage.visibility = View.GONE
        binding.recycler.visibility = View.VISIBLE
        binding.recycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Picks made against the previous list are dropped, so a reload sends only picks from the
        // rebuilt list.
        selectedForMultiMessage.clear()
        adapter = SelectClientsAdapter(context, listDashboard, this, false, singleSelect)
        binding.recycler.adapter = adapter
    }

    override fun inValidDetails(message: String?) {
        binding.recycler.visibility = View.GONE
        binding.tvAlternateMessage.visibility = View.VISIBLE
        binding.tvAlternateMessage.text = message
    }

    override fun noInternetConnection(message: String?) {}
    override fun showProgress() {
        showProgressDialog()
    }

    override fun hideProgress() {
        hideProgressDialog()
    }

    override fun onResume() {
        super.onResume()
        getDataFromServer()
    }

    /**
     * The error text passed in is not shown; a generic message replaces the list.
     */
    override fun onError(error: String?) {
        binding.recycler.visibility = View.GONE
        binding.tvAlternateMessage.visibility = View.VISIBLE
        binding.tvAlternateMessage.text = getString(R.string.something_went_wrong)
    }

    override fun clientSelected(result: ListDashboard.ListDashboard_Detail?) {
        // In single-select mode the pick goes straight to the listener and is not stored.
        if (singleSelect) {
            listener?.onSingleClientChosen(result)
        } else selectedForMultiMessage.add(result)
    }

    override fun clientDeselected(result: ListDashboard.ListDashboard_Detail?) {
        // This removes one matching entry by equality and does nothing if there is none.
        selectedForMultiMessage.remove(result)
    }

    fun setListener(listener: ChooseClientListener?) {
        this.listener = listener
    }

    companion object {
        private const val TAG = "ChooseClientFragment"
        const val SINGLE_SELECT = "single_select"

        @JvmStatic
        fun newInstance(user: User?, singleSelect: Boolean) = ChooseClientFragment().apply {
            arguments = Bundle().apply {
                putParcelable("user", user)
                putBoolean(SINGLE_SELECT, singleSelect)
            }
        }

        /**
         * The no-op defaults let a caller override only the callback for its mode.
         */
        abstract class ChooseClientListener {
            open fun onClientsChosen(clients: List<ListDashboard.ListDashboard_Detail?>) = Unit

            open fun onSingleClientChosen(client: ListDashboard.ListDashboard_Detail?) = Unit
        }
    }
}
