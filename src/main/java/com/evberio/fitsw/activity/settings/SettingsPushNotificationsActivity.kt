/*
 * Shows a settings screen of push-notification switches: one local "messaging_service" switch kept
 * in shared preferences and four switches tied to server-side settings. On creation it loads the
 * stored user, observes the view model's user preferences and makes this activity the
 * checked-change listener of every switch. When preferences arrive, refreshLayout sets the
 * switches with listeners detached. As a result, only the user's own taps reach onCheckedChanged,
 * which either writes the local flag or sends one setting through the view model.
 */
package com.evberio.fitsw.activity.settings

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.evberio.fitsw.R
import com.evberio.fitsw.activity.base.BaseActivity
import com.evberio.fitsw.databinding.ActivitySettingsPushNotificationsBinding
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.revamped.user.UserPreferences
import com.evberio.fitsw.notifications.PushNotification
import com.evberio.fitsw.utils.PrefManager
import com.evberio.fitsw.utils.Utils
import com.evberio.fitsw.viewmodel.user.SettingsViewModel
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog

class SettingsPushNotificationsActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener {

    private lateinit var binding: ActivitySettingsPushNotificationsBinding
    private lateinit var viewModel: SettingsViewModel
    private lateinit var pDialog: SweetAlertDialog

    private val context = this

    private var prefs: SharedPreferences? = null
    private var user: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsPushNotificationsBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        initToolbar(getString(R.string.push_notifications), null)
        initBackButton()
        // The preferences file is named after the package and holds the "messaging_service" flag
        // that refreshLayout reads and onCheckedChanged writes.
        prefs = this.context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        val prefManager = PrefManager.getInstance(this.context)
        user = prefManager.user
        pDialog = Utils.progressDialog(this.context)
        viewModel = ViewModelProvider(context)[SettingsViewModel::class.java]
        // Only registers an observer; switch states are filled in whenever the view model
        // publishes non-null preferences.
        getDataFromServer()
        initListeners()
        // A missing user, data or gym value gives "", which keeps the messages switch visible;
        // only the exact string "1" hides the switch and its label.
        val type = user?.dataNoArray?.gym ?: ""
        if(type == "1") {
            binding.switchMessages.visibility = View.GONE
            binding.tvMessages.visibility = View.GONE
        }
    }

    private fun initListeners() {
        binding.switchMessages.setOnCheckedChangeListener(this)
        binding.switchClassSignUps.setOnCheckedChangeListener(this)
        binding.switchNewEvents.setOnCheckedChangeListener(this)
        binding.switchCompletedEvents.setOnCheckedChangeListener(this)
        binding.switchNewProgressPictures.setOnCheckedChangeListener(this)
    }

    /**
     * Detaching lets code set isChecked without firing onCheckedChanged.
     */
    private fun removeListeners() {
        binding.switchMessages.setOnCheckedChangeListener(null)
        binding.switchClassSignUps.setOnCheckedChangeListener(null)
        binding.switchNewEvents.setOnCheckedChangeListener(null)
        binding.switchCompletedEvents.setOnCheckedChangeListener(null)
        binding.switchNewProgressPictures.setOnCheckedChangeListener(null)
    }

    private fun getDataFromServer() {
        viewModel.userPreferences.observe(this, object : Observer<UserPreferences?> {
            override fun onChanged(userPreferences: UserPreferences?) {
                if(userPreferences != null) {
                    refreshLayout(userPreferences)
                }
            }
        })
    }

    private fun refreshLayout(userPreferences: UserPreferences?) {
        // An absent key defaults to true; false comes only from a stored false or a null prefs.
        // This runs before removeListeners, so if the switch state changes, onCheckedChanged
        // stores the same value again and, for false, clears notifications.
        val messageEnabled = prefs?.getBoolean("messaging_service", true) ?: false
        binding.switchMessages.isChecked = messageEnabled
        if(userPreferences != null) {
            val notificationSettings = userPreferences.notification_settings
            if(notificationSettings != null) {
                // Switches are updated without listeners so no settings are sent back to the server
                removeListeners()
                // Keys outside the four cases are ignored, and a switch whose key is absent keeps
                // its current state. An allow_emit of 1 checks a switch; any other value unchecks
                // it.
                notificationSettings.forEach {
                    when (it.key) {
                        "class_signup" -> {
                            binding.switchClassSignUps.isChecked = it.value.allow_emit == 1
                        }
                        "event_added" -> {
                            binding.switchNewEvents.isChecked = it.value.allow_emit == 1
                        }
                        "event_completed" -> {
                            binding.switchCompletedEvents.isChecked = it.value.allow_emit == 1
                        }
                        "progress_pic_added" -> {
                            binding.switchNewProgressPictures.isChecked = it.value.allow_emit == 1
                        }
                    }
                }
                initListeners()
            }
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Sent to the server as the string "1" or "0".
        val allowEmit = if(isChecked) 1 else 0
        val notificationSetting = when (buttonView.id) {
            R.id.switchMessages -> {
                prefs?.edit()?.putBoolean("messaging_service", isChecked)?.apply()
                if(!isChecked) {
                    PushNotification.getInstance().removeNotifications()
                }
                // Returning here keeps the messaging switch local; it never reaches the server
                // update below.
                return
            }
            R.id.switchClassSignUps -> "class_signup"
            R.id.switchNewEvents -> "event_added"
            R.id.switchCompletedEvents -> "event_completed"
            R.id.switchNewProgressPictures -> "progress_pic_added"
            else -> ""
        }
        // Unknown view ids map to "" and send nothing.
        if(notificationSetting.isNotBlank()) {
            // The user may be null if none was stored; it is passed on as is.
            viewModel.updatePushNotificationSettings(user, notificationSetting, allowEmit.toString())
        }
    }

}
