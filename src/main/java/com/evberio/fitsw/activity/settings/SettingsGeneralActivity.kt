/*
 * Shows a metric/imperial units spinner and keeps it in step with the user's measurement_system
 * preference. Preferences observed from SettingsViewModel set the spinner's position. The
 * prefsLoaded flag stays false until the first preferences arrive, so spinner selections made
 * before then are not sent to updateMeasurementSystem.
 */
package com.evberio.fitsw.activity.settings

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.ViewModelProvider
import com.evberio.fitsw.R
import com.evberio.fitsw.activity.base.BaseActivity
import com.evberio.fitsw.databinding.ActivitySettingsGeneralBinding
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.revamped.user.UserPreferences
import com.evberio.fitsw.utils.PrefManager
import com.evberio.fitsw.utils.Utils
import com.evberio.fitsw.viewmodel.user.SettingsViewModel
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog

class SettingsGeneralActivity : BaseActivity() {

    private lateinit var binding: ActivitySettingsGeneralBinding
    private val context: SettingsGeneralActivity = this

    private var user: User? = null
    private lateinit var viewModel: SettingsViewModel
    private lateinit var pDialog: SweetAlertDialog
    /**
     * Written only by refreshLayout and read only by the spinner listener; once true it stays true
     * for the activity's lifetime.
     */
    private var prefsLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsGeneralBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initToolbar(getString(R.string.general), null)
        initBackButton()

        user = PrefManager.getInstance(context).user
        pDialog = Utils.progressDialog(context)
        viewModel = ViewModelProvider(context)[SettingsViewModel::class.java]

        getDataFromServer()
        initListeners()
    }

    private fun initListeners() {
        binding.spinnerUnits.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Also fires for the spinner's first layout and for setSelection in refreshLayout;
            // selections before the preferences load do not call updateMeasurementSystem.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                if (!prefsLoaded) return
                // Position 1 maps to "imperial" and any other position to "metric", matching the
                // 0/1 mapping in refreshLayout.
                val measurement_system = if (pos == 1) "imperial" else "metric"
                viewModel.updateMeasurementSystem(user, measurement_system)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    private fun getDataFromServer() {
        // Every non-null emission re-applies the spinner position.
        viewModel.getUserPreferences().observe(this) { userPreferences: UserPreferences? -> userPreferences?.let { refreshLayout(it) } }
    }

    private fun refreshLayout(userPrefs: UserPreferences?) {
        // This is set before setSelection, so selection callbacks fired after this point pass the
        // guard and reach updateMeasurementSystem.
        prefsLoaded = true
        val measurement_system = userPrefs?.measurement_system
        if (measurement_system != null) {
            // A measurement_system other than "metric" or "imperial", or a null one, leaves the
            // spinner where it is.
            if (measurement_system.equals("metric")) binding.spinnerUnits.setSelection(0)
            else if (measurement_system.equals("imperial")) binding.spinnerUnits.setSelection(1)
        }
    }
}
