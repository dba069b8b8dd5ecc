package com.evberio.fitsw.activity.settings

import android.content.Context
import android.os.Bundle
import android.widget.CompoundButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evberio.fitsw.R
import com.evberio.fitsw.activity.base.BaseActivity
import com.evberio.fitsw.databinding.ActivitySettingsClientPermissionsBinding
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
 * Acts as the checked-change listener for all seven permission switches and as the presenter's
 * view. The switch states come in through the view model's preferences, and user toggles go out
 * through the presenter.
 */
class SettingsClientPermissionsActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener, ISettingsDataView {
    private lateinit var binding: ActivitySettingsClientPermissionsBinding

    private lateinit var viewModel: SettingsViewModel
    /**
     * Holds the activity itself, so every utility and presenter call below gets the activity as
     * its context.
     */
    private val context: Context = this
    /**
     * Read once in onCreate from PrefManager and passed to the presenter unchanged with every
     * toggle, even when it is null.
     */
    private var user: User? = null
    private lateinit var pDialog: SweetAlertDialog
    private lateinit var settingsDataPresenter: SettingsDataPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsClientPermissionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar(getString(R.string.client_permissions), null)
        initBackButton()

        user = PrefManager.getInstance(context).user
        pDialog = Utils.progressDialog(context)
        viewModel = ViewModelProvider(this)[SettingsViewModel::class.java]
        settingsDataPresenter = SettingsDataPresenter(this, context)

        // Listeners are attached right after the observer is registered. A later preference
        // emission detaches them and re-attaches them through refreshLayout, so they end up
        // attached either way.
        getDataFromServer()
        initListeners()
    }

    private fun getDataFromServer() {
        // The observer is bound to this activity's lifecycle, and a null emission leaves the
        // switches as they are. Each non-null emission re-syncs the switches, so repeated server
        // updates simply overwrite their states.
        viewModel.getUserPreferences().observe(this, Observer { userPrefs ->
            if (userPrefs != null) {
                refreshLayout(userPrefs)
            }
        })
    }

    private fun refreshLayout(userPrefs: UserPreferences?) {
        // Each key maps to one switch. A value of "1" turns it on and any other value turns it
        // off. Keys not listed are ignored, and switches whose key is absent keep their current
        // state.
        val visibilityHashMap = userPrefs?.edit_permissions
        if (visibilityHashMap != null)
        {
            // Listeners are detached while the switches are synced so no update is sent back
            removeListeners()
            visibilityHashMap.forEach {
                when (it.key) {
                    "workout" -> binding.switchEditWorkout.isChecked = (it.value == "1")
                    "assessmentList" -> binding.switchEditAssessmentList.isChecked = (it.value == "1")
                    "diet" -> binding.switchEditNutrition.isChecked = (it.value == "1")
                    "task" -> binding.switchEditTask.isChecked = (it.value == "1")
                    "assessment" -> binding.switchEditAssessmentProgress.isChecked = (it.value == "1")
                    "food" -> binding.switchFoodList.isChecked = (it.value == "1")
                    "exercise" -> binding.switchExerciseList.isChecked = (it.value == "1")
                }
            }
            // Listeners are re-attached only on this path. When the map is null, the ones attached
            // in onCreate stay in place.
            initListeners()
        }

    }

    private fun removeListeners()
    {
        binding.switchEditWorkout.setOnCheckedChangeListener(null)
        binding.switchEditAssessmentList.setOnCheckedChangeListener(null)
        binding.switchEditNutrition.setOnCheckedChangeListener(null)
        binding.switchEditTask.setOnCheckedChangeListener(null)
        binding.switchEditAssessmentProgress.setOnCheckedChangeListener(null)
        binding.switchFoodList.setOnCheckedChangeListener(null)
        binding.switchExerciseList.setOnCheckedChangeListener(null)

    }

    private fun initListeners() {
        binding.switchEditWorkout.setOnCheckedChangeListener(this)
        binding.switchEditAssessmentList.setOnCheckedChangeListener(this)
        binding.switchEditNutrition.setOnCheckedChangeListener(this)
        binding.switchEditTask.setOnCheckedChangeListener(this)
        binding.switchEditAssessmentProgress.setOnCheckedChangeListener(this)
        binding.switchFoodList.setOnCheckedChangeListener(this)
        binding.switchExerciseList.setOnCheckedChangeListener(this)
    }

    override fun validResponse(message: String?, action: String?) {

    }

    override fun validData(data: SettingsData?) {

    }

    override fun invalidData(message: String?) {
        Utils.showSnackbar(context, message)
    }

    override fun showProgress() {
        pDialog.show()
    }

    override fun hideProgress() {
        // Dismiss is called only when the dialog is visible, so hideProgress can be called any
        // number of times.
        if (pDialog.isShowing)
            pDialog.dismiss()
    }

    override fun onError(error: String) {
        Utils.showSnackbar(context, error)
    }

    override fun noInternetConnection(message: String) {
        Utils.showSnackbar(context, message)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Each switch id maps to a field name ending in "_edit". These names are not the keys read
        // in refreshLayout; for example, the assessment list switch is read from "assessmentList"
        // but sent as "assessmentlist_edit".
        val type = when (buttonView.id) {
            R.id.switchEditWorkout -> "workout_edit"
            R.id.switchEditAssessmentList -> "assessmentlist_edit"
            R.id.switchEditNutrition -> "diet_edit"
            R.id.switchEditTask -> "task_edit"
            R.id.switchEditAssessmentProgress -> "assessment_edit"
            R.id.switchFoodList -> "food_edit"
            R.id.switchExerciseList -> "exercise_edit"
            else -> ""
        }
        // A blank type means the id belongs to none of the seven switches, so no request is sent.
        if (type.isNotBlank())
            // For example, turning the nutrition switch on sends type "diet_edit" with value "1",
            // and turning it off sends "0". The last argument is always an empty string.
            settingsDataPresenter.sendSettingsDataField(user, context, type, if(isChecked) "1" else "0","")
    }
}
