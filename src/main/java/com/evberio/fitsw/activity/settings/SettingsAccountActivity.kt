/*
 * Shows the account settings screen, where the account-type switch reveals the trainer-code fields
 * and a confirmed code sends a change-to-client request through a presenter. onCreate sets up the
 * view binding, the stored user, the progress dialog, the view model and the presenter, then
 * starts observing preferences and wires the click handlers. Most clicks go through onClick. The
 * change-code button stores its id in lastClicked, checks the entered code and, once confirmed,
 * calls the presenter. The presenter reports back through validData, invalidData, showProgress and
 * the other view callbacks, and validData uses lastClicked to decide what to update.
 */
package com.evberio.fitsw.activity.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evberio.fitsw.R
import com.evberio.fitsw.activity.account.CancelAccountActivity
import com.evberio.fitsw.activity.base.BaseActivity
import com.evberio.fitsw.activity.base.HomeScreenActivity
import com.evberio.fitsw.databinding.ActivitySettingsAccountBinding
import com.evberio.fitsw.model.SettingsData
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.revamped.user.UserPreferences
import com.evberio.fitsw.presenters.SettingsDataPresenter
import com.evberio.fitsw.utils.PrefManager
import com.evberio.fitsw.utils.Utils
import com.evberio.fitsw.view.ISettingsDataView
import com.evberio.fitsw.viewmodel.user.SettingsViewModel
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog
import me.drakeet.materialdialog.MaterialDialog

class SettingsAccountActivity : BaseActivity(), View.OnClickListener, ISettingsDataView {
    /**
     * Holds 1 while the account-type switch is checked and 0 otherwise; only accountTypeChange
     * sets it, and it is sent as "1" or "0" with the change request.
     */
    private var accountType: Int = 0
    private val context: SettingsAccountActivity = this@SettingsAccountActivity
    private lateinit var pDialog: SweetAlertDialog
    private var user: User? = null
    private lateinit var binding: ActivitySettingsAccountBinding
    private lateinit var settingsDataPresenter: SettingsDataPresenter
    private lateinit var viewModel: SettingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar(getString(R.string.account), null)
        initBackButton()
        // The user may be null; later reads use safe calls, and the value is passed unchanged to
        // the presenter and to intents.
        user = PrefManager.getInstance(context).user

        // Built before the presenter exists, so showProgress and hideProgress always have a dialog
        // to work with.
        pDialog = Utils.progressDialog(context)

        viewModel = ViewModelProvider(context).get(SettingsViewModel::class.java)
        settingsDataPresenter = SettingsDataPresenter(this, context)

        // Only attaches an observer to the view model's preferences; null emissions are ignored.
        getDataFromServer()
        initListeners()
    }

    private fun getDataFromServer() {
        viewModel.userPreferences.observe(this, Observer {
            it?.let {
                refreshLayout(it)
            }

        })
    }

    private fun refreshLayout(userPrefs: UserPreferences?) {
        userPrefs?.let {
            val hide = it.edit_permissions
        }
    }

    private fun initListeners() {
        binding.profileSwitchAccountType.setOnClickListener(this)
        binding.tvCancelAccountText.setOnClickListener(this)
        binding.changeCodeButton.setOnClickListener(this)

        // The beta text shares onClick, while the two info buttons below use their own lambdas
        // that just show a dialog with an OK button.
        binding.fitswBetaText.setOnClickListener(this)

        binding.profileFitswBetaInfo.setOnClickListener {
            val dialog = MaterialDialog(context)
            dialog.setTitle(resources.getString(R.string.fitsw_beta))
            dialog.setMessage(resources.getString(R.string.fitsw_beta_info_text))
            dialog.setPositiveButton(resources.getString(R.string.ok)) { dialog.dismiss() }
            dialog.show()

        }

        binding.profileTrainerInfoButton.setOnClickListener {
            val dialog = MaterialDialog(context)
            dialog.setTitle(resources.getString(R.string.trainer_code))
            dialog.setMessage(resources.getString(R.string.new_trainer_id))
            dialog.setPositiveButton(resources.getString(R.string.ok)) { dialog.dismiss() }
            dialog.show()

        }
    }

    /**
     * Runs on each switch click after the switch has toggled, so isChecked is the new state:
     * checked shows the trainer-id field, change button and warning, unchecked hides all three.
     */
    private fun accountTypeChange() {
        if (binding.profileSwitchAccountType.isChecked) {
            binding.etProfileTrainerId.visibility = View.VISIBLE
            binding.changeCodeButton.visibility = View.VISIBLE
            binding.switchAccountTypeWarningTextView.visibility = View.VISIBLE
            accountType = 1
        } else {
            binding.etProfileTrainerId.visibility = View.GONE
            binding.changeCodeButton.visibility = View.GONE
            binding.switchAccountTypeWarningTextView.visibility = View.GONE
            accountType = 0
        }
    }

    private fun showOwnTrainerIdDialog() {
        val dialog = MaterialDialog(context)
        dialog.setTitle(resources.getString(R.string.invalid_trainer_code))
        dialog.setMessage(resources.getString(R.string.cannot_use_own_id))
        dialog.setPositiveButton(resources.getString(R.string.ok)) {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * View id of the control that started the pending request; it is assigned only when the
     * change-code button is clicked.
     */
    var lastClicked: Int? = null

    /**
     * Checks the switch again when the dialog is confirmed; if the switch is now off or the
     * trimmed code is blank, no request is sent.
     */
    private fun profileChangeToClient() {
        if (binding.profileSwitchAccountType.isChecked) {
            binding.etProfileTrainerId.visibility = View.VISIBLE
            val trainerId = binding.etProfileTrainerId.text.toString().trim()
            if (trainerId.isNotBlank()) {
                settingsDataPresenter.sendSettingsDataField(
                    user, context, "changeToClient", accountType.toString(), trainerId
                )
            }
        }
    }


    override fun validData(data: SettingsData?) {
        if (data != null) {
            if (lastClicked != null) {
                // Looks the view up again by the stored id; if it is not a SwitchCompat, the
                // checked-state update is skipped.
                val switch = findViewById<View>(lastClicked!!)
                // Checks the switch when the returned value is exactly "1", so "0" or any other
                // value unchecks it.
                if (switch is SwitchCompat) switch.isChecked = data.data.value == "1"

                /** this is for trainer */
                if (lastClicked == R.id.change_code_button) {
                    // Sets the local user's trainer flag to "0" before saving, so the stored user
                    // matches the new client status when the home screen opens.
                    user?.dataNoArray?.trainer = "0"

                    //save user here
                    PrefManager.getInstance(context).saveUser(user)

                    //START HOME SCREEN
                    val intent = Intent(context, HomeScreenActivity::class.java)
                    val bundle = Bundle()
                    // The home screen receives the user under the key "detail".
                    bundle.putParcelable("detail", user)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        }
    }

    override fun invalidData(message: String?) {
        // Prefixing "" turns a null message into the text "null" rather than passing null.
        Utils.showSnackbar(context, "" + message)
    }

    override fun showProgress() {
        pDialog.show()
    }

    override fun hideProgress() {
        // Dismisses only when the dialog is showing, so hideProgress is harmless without an
        // earlier showProgress.
        if (pDialog.isShowing) pDialog.dismiss()
    }

    override fun onError(error: String?) {
        Utils.showSnackbar(context, error)
    }

    override fun validResponse(message: String?, action: String?) {
    }

    override fun noInternetConnection(message: String?) {
        Utils.showSnackbar(context, "" + message)
    }

    override fun onClick(v: View?) {
        // A null view has a null id, which matches no branch.
        when (v?.id) {
            R.id.tv_cancel_account_text -> {
                val intent = Intent(context, CancelAccountActivity::class.java)
                val bundle = Bundle()
                // The cancel screen receives the user under "user_detail", a different key from
                // the home screen's "detail".
                bundle.putParcelable("user_detail", user)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            R.id.profile_switch_account_type -> {
                accountTypeChange()
            }

            R.id.change_code_button -> {
                // Set before validation so that validData can still tell where the request came
                // from when the presenter replies later.
                lastClicked = R.id.change_code_button
                val dialog = MaterialDialog(context)
                dialog.setTitle(getString(R.string.change_to_client))
                dialog.setMessage(getString(R.string.change_to_client_warning))
                dialog.setPositiveButton(getString(R.string.ok)) {
                    dialog.dismiss()
                    profileChangeToClient()
                }
                dialog.setNegativeButton(getString(R.string.cancel)) {
                    dialog.dismiss()
                }

                // Three outcomes: an empty code shows a snackbar; a code equal to the user's own
                // userIdNumber (for example, entering "123" when that is the user's id) opens the
                // own-id dialog; any other code shows the confirmation dialog, whose OK button
                // calls profileChangeToClient.
                val trainerCode = binding.etProfileTrainerId.text.toString().trim()
                if (trainerCode.isEmpty()) Utils.showSnackbar(
                    context, getString(
                        R.string.invalid_trainer_code
                    )
                )
                else if (trainerCode == user?.dataNoArray?.userIdNumber) showOwnTrainerIdDialog()
                else {
                    dialog.show()
                }
            }

            R.id.fitsw_beta_text -> {
                //open the Google Play testing page.
                val i = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/apps/testing/com.evberio.fitsw")
                )
                // The new-task flag lets the view intent open in whichever external app handles
                // it.
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(i)
            }
        }
    }
}
