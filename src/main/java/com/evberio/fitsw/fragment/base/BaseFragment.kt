package com.evberio.fitsw.fragment.base

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.evberio.fitsw.interfaces.FragmentWithBackPressed
import com.evberio.fitsw.utils.Utils
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog

/**
 * This class provides the basic functionality of a fragment. You should extend this class in most cases in order to
 * build your fragment structure.
 */
open class BaseFragment : Fragment(), FragmentWithBackPressed {

    protected var progressDialog: SweetAlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initProgressDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreate skips the dialog when context is null, so retry here once the view exists.
        if (progressDialog == null) {
            initProgressDialog()
        }
    }

    /**
     * Call this against pressing back button in Activity; returns whether the fragment handled it.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Init progress dialog
     */
    protected fun initProgressDialog() {
        if (context != null) {
            progressDialog = Utils.progressDialog(context)
            // Cancelling the dialog is passed on as a back press to the host activity.
            progressDialog?.setOnCancelListener {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Shows or hides the progress dialog.
     *
     * @param processes : the count of running processes.
     */
    protected fun handleProgress(processes: Int?) {
        // Null, zero or negative counts all hide the dialog.
        if (processes != null && processes > 0) {
            showProgressDialog()
        } else {
            hideProgressDialog()
        }
    }

    /**
     * Shows the progress dialog.
     */
    protected fun showProgressDialog() {
        // Shows only while the activity is alive and the fragment is attached and not being
        // removed; an already showing dialog is not shown again.
        if (activity != null && !activity!!.isDestroyed && isAdded &&
                !isRemoving && progressDialog != null && !progressDialog!!.isShowing) {
            progressDialog?.show()
        }
    }

    /**
     * Hides the progress dialog.
     */
    protected fun hideProgressDialog() {
        if (activity != null && !activity!!.isDestroyed && progressDialog != null && progressDialog!!.isShowing) {
            progressDialog?.dismiss()
        }
    }

    override fun onStop() {
        // Dismissed before stopping so the dialog is not left open after the fragment leaves the
        // screen.
        hideProgressDialog()
        super.onStop()
    }

    override fun onDestroy() {
        hideProgressDialog()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "BaseFragment"
    }
}
