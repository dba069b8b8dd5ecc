/*
 * Shows which fitness data types the stored user shares and lets them change each one through
 * GoogleSettingsViewModel. onCreate inflates the binding, wires the click listeners and then
 * observes the permission map, which updateSwitches mirrors onto the switches. Each switch tap
 * sends one type with "1" or "0" through updatePermission. The "all_data" switch also enables or
 * disables the group of individual switches on screen, and the purge dialog turns off all_data
 * before asking the view model to purge the data.
 */
package com.evberio.fitsw.activity.account

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evberio.fitsw.R
import com.evberio.fitsw.activity.base.BaseActivity
import com.evberio.fitsw.databinding.ActivityGoogleSettingsBinding
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.revamped.user.Permission
import com.evberio.fitsw.utils.PrefManager
import com.evberio.fitsw.viewmodel.user.GoogleSettingsViewModel

class GoogleSettingsActivity : BaseActivity(), View.OnClickListener {
    companion object {
        private const val TAG = "GoogleSettingsActivity"
    }

    /**
     * Held as a field so the dialog builders inside lambdas get the activity as their context.
     */
    private val context = this
    // Read on first use: the stored user needs the activity's context, which the constructor
    // doesn't have yet.
    private val user: User? by lazy { PrefManager.getInstance(this).user }

    /**
     * Both lateinit fields are assigned at the start of onCreate and must not be read before it
     * runs.
     */
    private lateinit var binding: ActivityGoogleSettingsBinding
    private lateinit var viewModel: GoogleSettingsViewModel


    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGoogleSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Scoped to this activity, so the same view model is reused across configuration changes.
        viewModel = ViewModelProvider(this).get(GoogleSettingsViewModel::class.java)

        initToolbar(getString(R.string.google_settings), null)
        initBackButton()
        initViews()

        // The user may be null here. Null emissions are ignored, so the switches keep whatever
        // state they had until a non-null map arrives.
        viewModel.getPermissions(user).observe(this, Observer {
            if (it != null) {
                updateSwitches(it)
            }
        })
    }

    private fun initViews() {
        binding.switchActivity.setOnClickListener(this)
        binding.switchBodyFat.setOnClickListener(this)
        binding.switchCalories.setOnClickListener(this)
        binding.switchHeartRate.setOnClickListener(this)
        binding.switchSteps.setOnClickListener(this)
        binding.switchWeight.setOnClickListener(this)
        binding.switchAllFitData.setOnClickListener(this)
        binding.btnInfoShare.setOnClickListener(this)
        binding.btnPurgeFitData.setOnClickListener(this)
    }

    /**
     * The map values carry a type string and an integer value; switches are matched by that type,
     * not by the map key.
     */
    private fun updateSwitches(permissions: Map<String, Permission>) {
        Log.d(TAG, "updateSwitches: $permissions")

        // Sharing of all data is off: uncheck and disable every individual switch
        if(permissions["all_data"]?.value == 0) {
            binding.switchAllFitData.setOnClickListener(null)
            binding.switchAllFitData.isChecked = false
            binding.switchAllFitData.setOnClickListener(this)

            // These are the ids referenced by the individualPermissions helper in the layout. Each
            // one is unchecked, faded to 35% opacity and made unclickable, and the early return
            // leaves the rest of the map unapplied.
            for (permission in binding.individualPermissions.referencedIds) {
                (findViewById<SwitchCompat>(permission)).apply {
                    setOnClickListener(null)
                    isChecked = false
                    alpha = 0.35f
                    isClickable = false
                    isFocusable = false
                }
            }

            return
        }

        permissions.forEach {
            Log.d(TAG, "updateSwitches: ${it.value}")

            // Types not listed here map to null and are skipped, so extra entries from the server
            // change nothing.
            val switch = when (it.value.type) {
                "weight" -> binding.switchWeight
                "body_fat" -> binding.switchBodyFat
                "activity" -> binding.switchActivity
                "steps" -> binding.switchSteps
                "heart_rate" -> binding.switchHeartRate
                "calories_burned" -> binding.switchCalories
                "all_data" -> binding.switchAllFitData
                else -> null
            }

            if(switch != null) {
                switch.setOnClickListener(null)
                // Both 1 and 2 count as shared. For example, a heart_rate entry with value 2
                // checks switchHeartRate, and 0 unchecks it.
                switch.isChecked = it.value.value == 1 || it.value.value == 2
                switch.setOnClickListener(this)
            }
        }
    }

    private fun showDataShareDisclaimer() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setTitle(getString(R.string.data_sharing_title))
            .setMessage(getString(R.string.data_sharing_disclaimer))
            .setPositiveButton(
                R.string.ok
            ) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    /**
     * Confirming sends all_data as "0" first and then requests the purge; cancel only closes the
     * dialog.
     */
    private fun showPurgeDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setTitle(getString(R.string.alert))
            .setMessage(getString(R.string.purge_fit_data_message))
            .setPositiveButton(R.string.delete_all) { dialog, _ ->
                viewModel.updatePermissions(user, "all_data", "0")
                viewModel.purgeData(user)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    /**
     * With no stored user the tap is dropped, but the switch keeps the state it toggled to on
     * screen.
     */
    private fun updatePermission(type: String, value: String) {
        if(user != null) {
            viewModel.updatePermissions(user, type, value)
        }
    }

    /**
     * SwitchCompat flips its checked state before the click listener runs, so isChecked already
     * holds the new value. Tapping an unchecked Steps switch sends ("steps", "1").
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnInfoShare -> showDataShareDisclaimer()
            R.id.btnPurgeFitData -> showPurgeDialog()
            R.id.switchActivity -> updatePermission(
                type = "activity",
                value = run {
                    if(binding.switchActivity.isChecked) {
                        "1"
                    } else {
                        "0"
                    }
                }
            )
            R.id.switchBodyFat -> updatePermission(
                type = "body_fat",
                value = run {
                    if(binding.switchBodyFat.isChecked) {
                        "1"
                    } else {
                        "0"
                    }
                }
            )
            R.id.switchCalories -> updatePermission(
                type = "calories_burned",
                value = run {
                    if(binding.switchCalories.isChecked) {
                        "1"
                    } else {
                        "0"
                    }
                }
            )
            R.id.switchHeartRate -> updatePermission(
                type = "heart_rate",
                value = run {
                    if(binding.switchHeartRate.isChecked) {
                        "1"
                    } else {
                        "0"
                    }
                }
            )
            R.id.switchSteps -> updatePermission(
                type = "steps",
                value = run {
                    if(binding.switchSteps.isChecked) {
                        "1"
                    } else {
                        "0"
                    }
                }
            )

            R.id.switchWeight -> updatePermission(
                type = "weight",
                value = run {
                    if(binding.switchWeight.isChecked) {
                        "1"
                    } else {
                        "0"
                    }
                }
            )
            // Besides saving all_data, this updates the individual switches at once, without
            // waiting for the observer.
            R.id.switchAllFitData -> {
                updatePermission(
                    type = "all_data",
                    value = run {
                        if(binding.switchAllFitData.isChecked) {
                            "1"
                        } else {
                            "0"
                        }
                    }
                )

                if(binding.switchAllFitData.isChecked) {
                    // Re-enabling restores the listener, opacity and clickability but leaves each
                    // switch unchecked, as the disable branch left it.
                    for (permission in binding.individualPermissions.referencedIds) {
                        (findViewById<SwitchCompat>(permission)).apply {
                            setOnClickListener(this@GoogleSettingsActivity)
                            alpha = 1f
                            isClickable = true
                            isFocusable = true
                        }
                    }
                } else {
                    // Disabling unchecks the individual switches only on screen; no per-type "0"
                    // updates are sent.
                    for (permission in binding.individualPermissions.referencedIds) {
                        (findViewById<SwitchCompat>(permission)).apply {
                            setOnClickListener(null)
                            isChecked = false
                            alpha = 0.35f
                            isClickable = false
                            isFocusable = false
                        }
                    }
                }

            }
        }
    }

}
