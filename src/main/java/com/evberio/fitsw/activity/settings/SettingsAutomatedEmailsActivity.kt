/*
 * Shows ten switches for automated email settings. They are filled from user preferences observed
 * through SettingsViewModel and saved one field at a time through SettingsDataPresenter. Each time
 * preferences arrive, refreshLayout detaches the switch listeners, sets the switches from "1"
 * flags and reattaches the listeners, so values set in code are not sent back. A tap sends the
 * switch's tag as the field key and "1" or "0" as the value. The presenter reports back through
 * the ISettingsDataView callbacks, which show or hide progress and show snackbars.
 */
package com.evberio.fitsw.activity.settings

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.CompoundButton

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.evberio.fitsw.R
import com.evberio.fitsw.activity.base.BaseActivity
import com.evberio.fitsw.databinding.ActivitySettingsAutoEmailBinding
import com.evberio.fitsw.model.SettingsData
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.revamped.user.UserPreferences
import com.evberio.fitsw.presenters.SettingsDataPresenter
import com.evberio.fitsw.utils.PrefManager
import com.evberio.fitsw.utils.Utils
import com.evberio.fitsw.view.ISettingsDataView
import com.evberio.fitsw.viewmodel.user.SettingsViewModel
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog

/**
 * Acts as the single check listener for every switch and as the view the presenter calls back
 * into.
 */
class SettingsAutomatedEmailsActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener, ISettingsDataView {
    private val context: SettingsAutomatedEmailsActivity = this
    private lateinit var binding: ActivitySettingsAutoEmailBinding
    private var prefs: SharedPreferences? = null
    /**
     * Read once in onCreate from PrefManager and passed unchanged to every send; it may be null.
     */
    private var user: User? = null
    /**
     * Created in onCreate and only shown or dismissed by the presenter's progress callbacks.
     */
    private lateinit var pDialog: SweetAlertDialog
    private lateinit var settingsDataPresenter: SettingsDataPresenter
    private lateinit var viewModel: SettingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySettingsAutoEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initToolbar(getString(R.string.automated_emails), null)
        initBackButton()

        prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        user = PrefManager.getInstance(context).user
        pDialog = Utils.progressDialog(context)

        // Scoped to this activity, so the same SettingsViewModel is returned while the activity
        // lives.
        viewModel = ViewModelProvider(context).get(SettingsViewModel::class.java)

        settingsDataPresenter = SettingsDataPresenter(this, context)
        // Starts observing before listeners exist; refreshLayout detaches and reattaches them
        // around its updates anyway.
        getDataFromServer()

        initListeners()
    }

    /**
     * All ten switches share this activity as listener; onCheckedChanged tells them apart only by
     * each switch's tag.
     */
    private fun initListeners() {
        binding.profileSwitchWork.setOnCheckedChangeListener(this)
        binding.profileSwitchDiet.setOnCheckedChangeListener(this)
        binding.profileSwitchTask.setOnCheckedChangeListener(this)
        binding.profileSwitchSchedule.setOnCheckedChangeListener(this)
        binding.profileSwitchMessageMe.setOnCheckedChangeListener(this)
        binding.profileSwitchMeWork.setOnCheckedChangeListener(this)
        binding.profileSwitchMeDiet.setOnCheckedChangeListener(this)
        binding.profileSwitchMeTask.setOnCheckedChangeListener(this)
        binding.profileSwitchMeNewMessageClient.setOnCheckedChangeListener(this)
        binding.profileSwitchCopyCertainEmails.setOnCheckedChangeListener(this)
    }

    /**
     * Must clear exactly the switches initListeners sets, or a switch left attached would send an
     * update whenever refreshLayout sets it.
     */
    private fun removeListeners() {
        binding.profileSwitchWork.setOnCheckedChangeListener(null)
        binding.profileSwitchDiet.setOnCheckedChangeListener(null)
        binding.profileSwitchTask.setOnCheckedChangeListener(null)
        binding.profileSwitchSchedule.setOnCheckedChangeListener(null)
        binding.profileSwitchMessageMe.setOnCheckedChangeListener(null)
        binding.profileSwitchMeWork.setOnCheckedChangeListener(null)
        binding.profileSwitchMeDiet.setOnCheckedChangeListener(null)
        binding.profileSwitchMeTask.setOnCheckedChangeListener(null)
        binding.profileSwitchMeNewMessageClient.setOnCheckedChangeListener(null)
        binding.profileSwitchCopyCertainEmails.setOnCheckedChangeListener(null)
    }

    private fun getDataFromServer() {
        viewModel.getUserPreferences().observe(this, object : Observer<UserPreferences?> {
            override fun onChanged(userPrefs: UserPreferences?) {
                // Null preferences are ignored, leaving the switches as they are.
                if (userPrefs != null) {
                    refreshLayout(userPrefs)
                }
            }
        })
    }

    /**
     * A flag checks its switch only when it equals "1"; "0", null or any other text leaves it
     * unchecked. If automated_emails is null, nothing is changed and listeners stay attached.
     */
    private fun refreshLayout(userPrefs: UserPreferences?) {
        if (userPrefs != null) {
            val emailSettings = userPrefs.automated_emails
            if (emailSettings != null) {
                // Detach listeners so setting the switches doesn't send updates back
                removeListeners()

                // A missing client block leaves these five switches at their current state.
                emailSettings.client?.let {
                    binding.profileSwitchWork.isChecked = it.workout_update == "1"
                    binding.profileSwitchDiet.isChecked = it.nutrition_update == "1"
                    binding.profileSwitchTask.isChecked = it.task_update == "1"
                    binding.profileSwitchSchedule.isChecked = it.schedule_update == "1"
                    binding.profileSwitchMessageMe.isChecked = it.chat_message == "1"
                }

                // Trainer flags drive the "me" switches and the copy-emails switch; a missing
                // block leaves them unchanged.
                emailSettings.trainer?.let {
                    binding.profileSwitchMeWork.isChecked = it.workout_complete == "1"
                    binding.profileSwitchMeDiet.isChecked = it.nutrition_complete == "1"
                    binding.profileSwitchMeTask.isChecked = it.task_complete == "1"
                    binding.profileSwitchMeNewMessageClient.isChecked = it.chat_message == "1"
                    binding.profileSwitchCopyCertainEmails.isChecked = it.cc_on_emails == "1"
                }

                // Reattached only after every switch is set, so none of the assignments above
                // reach onCheckedChanged.
                initListeners()
            }
        }
    }

    override fun validData(data: SettingsData?) {
    }

    override fun validResponse(message: String?, action: String?) {
    }

    override fun invalidData(message: String?) {
        Utils.showSnackbar(context, "" + message)
    }

    override fun showProgress() {
        pDialog.show()
    }

    override fun hideProgress() {
        // The isShowing check lets hideProgress run even when the dialog was never shown.
        if (pDialog.isShowing) pDialog.dismiss()
    }

    override fun onError(error: String?) {
        Utils.showSnackbar(context, error)
    }

    override fun noInternetConnection(message: String?) {
        Utils.showSnackbar(context, "" + message)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val key: String = buttonView.tag.toString()
        // A switch whose tag is blank sends nothing.
        if (key.isNotBlank()) {
            // For example, switching on a switch tagged X sends key X with "1", and switching it
            // off sends X with "0", for the stored user.
            settingsDataPresenter.sendSettingsDataField(user, context, key, if (isChecked) "1" else "0", "")
        }
    }
}
