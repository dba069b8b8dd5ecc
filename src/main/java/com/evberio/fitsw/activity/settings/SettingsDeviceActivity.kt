/*
 * Lets the user choose the sounds for timer and message notifications. On API 26 and above, the
 * message row opens the system settings page for a notification channel. Below that, and always
 * for the timer row, a storage permission check comes first, using request code 22 when the
 * permission is missing. Once the permission is granted, the ringtone picker opens, and its result
 * is stored under "timer_notification_sound" and shown as the sound's title. The activity also
 * observes user preferences from SettingsViewModel.
 */
package com.evberio.fitsw.activity.settings

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.evberio.fitsw.R
import com.evberio.fitsw.activity.base.BaseActivity
import com.evberio.fitsw.databinding.ActivitySettingsDeviceBinding
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.revamped.user.UserPreferences
import com.evberio.fitsw.utils.Constants
import com.evberio.fitsw.utils.PrefManager
import com.evberio.fitsw.utils.Utils
import com.evberio.fitsw.viewmodel.user.SettingsViewModel
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog

class SettingsDeviceActivity : BaseActivity() {

    private lateinit var binding: ActivitySettingsDeviceBinding
    private val context: SettingsDeviceActivity = this

    private var user: User? = null
    private lateinit var viewModel: SettingsViewModel
    private lateinit var pDialog: SweetAlertDialog
    private lateinit var prefs: SharedPreferences

    /**
     * The same array is used both to check and to request the permission, so the results handled
     * for code 22 refer to this entry.
     */
    private val permission = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initToolbar(getString(R.string.device), null)
        initBackButton()

        // The preferences file is named after the package, and onActivityResult writes to the same
        // file, so reads and writes here refer to the same "timer_notification_sound" key.
        prefs = context.getSharedPreferences(context.packageName, MODE_PRIVATE)
        user = PrefManager.getInstance(context).user
        pDialog = Utils.progressDialog(context)
        viewModel = ViewModelProvider(context)[SettingsViewModel::class.java]

        getDataFromServer()
        initListeners()

        // The per-channel settings screen that pickSound opens only exists from API 26, so the
        // message row is hidden on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.messageSoundBox.visibility = View.VISIBLE
            binding.tvMessageSoundName.text = resources.getString(R.string.notification_channel)
        } else {
            binding.messageSoundBox.visibility = View.GONE
        }

        // If no sound has been stored yet, the system default notification URI is used, so the
        // label shows the default sound's title; if no ringtone can be resolved, the label shows
        // "N/A".
        val notificationSound = prefs.getString("timer_notification_sound", RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString())
        val ringtone: Ringtone? = RingtoneManager.getRingtone(context, Uri.parse(notificationSound))
        val title: String = ringtone?.getTitle(context) ?: "N/A"
        binding.tvTimerSoundName.text = title
    }

    private fun initListeners() {
        binding.tvMessageSoundName.setOnClickListener {
            // On API 26+ this identifier is sent as the channel ID to the system settings screen;
            // below that it is ignored and the picker path is used.
            pickSound("com.evberio.fitsw.messages.identifier")
        }
        binding.tvTimerSoundName.setOnClickListener {
            // Unlike the message row, the timer row goes to the in-app picker on every API level.
            if (Utils.hasPermission(this, *permission)) {
                openNotificationPicker()
            } else {
                ActivityCompat.requestPermissions(this, permission, 22)
            }
        }
    }

    private fun pickSound(notificationChannelID: String?) {
        // Below API 26 there are no notification channels, so the message row falls back to the
        // same permission-then-picker path as the timer row.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (Utils.hasPermission(this, *permission)) {
                openNotificationPicker()
            } else {
                ActivityCompat.requestPermissions(this, permission, 22)

            }
        } else {
            val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, notificationChannelID)
            startActivity(intent)
        }
    }

    private fun openNotificationPicker() {
        // The stored URI, if any, is passed as the existing selection so the picker can mark the
        // current sound.
        val oldSound = prefs.getString("timer_notification_sound", "")    //get old sound set
        val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION)
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Timer Sound")
        // The cast to Parcelable? selects the Parcelable overload of putExtra for the nullable
        // Uri.
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, oldSound?.let { Uri.parse(it) } as Parcelable?)
        // The picked sound comes back in onActivityResult under Constants.PICK_SOUND_RESULT.
        startActivityForResult(intent, Constants.PICK_SOUND_RESULT)
    }


    private fun getDataFromServer() {
        // The observer is tied to this activity's lifecycle, and null emissions are skipped.
        viewModel.getUserPreferences().observe(this) { userPreferences: UserPreferences? -> userPreferences?.let { refreshLayout(it) } }
    }

    private fun refreshLayout(userPrefs: UserPreferences?) {
        userPrefs?.edit_permissions
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Code 22 matches the requests made in initListeners and pickSound.
        if (requestCode == 22) {
            for (i in permissions.indices) {
                val per = permissions[i]
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    // After a denial with "don't ask again", this returns false, so no snackbar is
                    // shown.
                    val showRationale: Boolean = ActivityCompat.shouldShowRequestPermissionRationale(this, per)
                    if (showRationale) {
                        Utils.showSnackbar(context, getString(R.string.permission_not_granted))
                    }
                } else if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    // Opening the picker straight away on grant saves the user from tapping the
                    // row a second time.
                    openNotificationPicker()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == Constants.PICK_SOUND_RESULT && resultCode == RESULT_OK) {
            // A null URI, for example when "Silent" is chosen, leaves both the stored sound and
            // the label unchanged.
            val uri: Uri? = data?.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
            val title: String? = data?.getParcelableExtra<Parcelable>(RingtoneManager.EXTRA_RINGTONE_TITLE) as String?
            if (uri != null) {
                getSharedPreferences(packageName, MODE_PRIVATE).edit().putString("timer_notification_sound", uri.toString()).apply()
                val title: String = RingtoneManager.getRingtone(context, uri)?.getTitle(context) ?: "N/A"
                binding.tvTimerSoundName.text = title
            }
        }
        // Calling super after the local handling still passes the result on to the base activity.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
