/*
 * Takes a cancellation reason, confirms it in a dialog, then sends it with the user's email and
 * access token, and on a success flag of "1" wipes local state and restarts at login. The steps
 * run in a fixed order: a click runs confirmCancel, which checks the field, only the dialog's OK
 * calls cancelAccount, and only a successful reply reaches logOut. The request runs on an IO
 * thread and answers on the main thread. Its subscription is held in a CompositeDisposable that is
 * cleared in onDestroy, so a reply arriving after the screen is gone is not delivered.
 */
package com.evberio.fitsw.activity.account

import android.content.Intent
import android.os.Bundle
import com.evberio.fitsw.R
import com.evberio.fitsw.activity.base.BaseActivity
import com.evberio.fitsw.databinding.ActivityCancelBinding
import com.evberio.fitsw.model.GenericWebResponse
import com.evberio.fitsw.model.User
import com.evberio.fitsw.network.NetworkService
import com.evberio.fitsw.utils.InternetConnectionDetector
import com.evberio.fitsw.utils.PrefManager
import com.evberio.fitsw.utils.Utils
import com.evberio.fitsw.utils.googlehelpers.GoogleUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.drakeet.materialdialog.MaterialDialog

/**
 * Cancels the account of the user handed in under "user_detail", with the reason the user gives
 * (cancelMobWeb.php). Once the server has cancelled it, the stored user is cleared and the login
 * screen opens in a fresh task, as on logging out.
 */
class CancelAccountActivity : BaseActivity() {

    private lateinit var binding: ActivityCancelBinding
    private var user: User? = null
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCancelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar(getString(R.string.cancel_account), null)
        initBackButton()

        // The intent extra wins and the stored user is the fallback; if both are null,
        // cancelAccount later returns without sending anything.
        user = intent.getParcelableExtra("user_detail") ?: PrefManager.getInstance(this).user
        binding.cancelAccountButton.setOnClickListener { confirmCancel() }
    }

    private fun confirmCancel() {
        // Trimmed, so a reason made only of spaces counts as empty and shows the field error
        // instead of the dialog.
        val reason = binding.etReason.text.toString().trim()
        if (reason.isEmpty()) {
            binding.etReason.error = getString(R.string.cancel_account_reason_required)
            return
        }
        val dialog = MaterialDialog(this)
        dialog.setTitle(getString(R.string.cancel_account))
        dialog.setMessage(getString(R.string.cancel_account_warning))
        // The reason was read before the dialog opened, so edits made while it is showing are not
        // sent.
        dialog.setPositiveButton(getString(R.string.ok)) {
            dialog.dismiss()
            cancelAccount(reason)
        }
        dialog.setNegativeButton(getString(R.string.cancel)) { dialog.dismiss() }
        dialog.show()
    }

    private fun cancelAccount(reason: String) {
        // With no user or no user data there are no credentials to send, so confirming does
        // nothing.
        val data = user?.dataNoArray ?: return
        if (!InternetConnectionDetector(this).isConnectingToInternet) {
            Utils.showSnackbar(this, getString(R.string.no_internet_connection))
            return
        }
        showProgressDialog()
        disposable.add(NetworkService.Factory.create("general")
            .deleteAccount(data.email, data.accessToken, "1", reason, "android")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<GenericWebResponse>() {
                override fun onNext(response: GenericWebResponse) {
                    hideProgressDialog()
                    // Only the exact string "1" counts as success; any other value, including
                    // null, shows the server's message and keeps the user signed in.
                    if (response.success == "1") {
                        logOut()
                    } else {
                        Utils.showSnackbar(this@CancelAccountActivity, response.message)
                    }
                }

                override fun onError(e: Throwable) {
                    hideProgressDialog()
                    Utils.showSnackbar(this@CancelAccountActivity, e.message)
                }

                override fun onComplete() {
                }
            }))
    }

    private fun logOut() {
        PrefManager.getInstance(this).clearPreferences()
        // When getInstance returns null the Google sign-out is skipped, and the rest of the logout
        // still runs.
        GoogleUtil.getInstance()?.signOut()
        val intent = Intent(this, LoginActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes every activity of the current task, so going
        // back from the login screen cannot reach the cancelled account's screens.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        // Drops a pending request so its callbacks do not touch the dialog or views of a destroyed
        // activity.
        disposable.clear()
        super.onDestroy()
    }
}
