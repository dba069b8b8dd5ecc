/*
 * Shows the current client and trainer welcome-video links and lets the user replace or reset each
 * one through SettingsViewModel. The link data is re-queried on every resume, and the observed
 * LiveData writes it into the "current link" text views. Edits are sent when an input field loses
 * focus, and a reset is sent only after the user confirms a dialog. Back navigation is held while
 * the view model reports loading, and goes through once loadingData reports 0.
 */
package com.evberio.fitsw.activity.settings

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.evberio.fitsw.R
import com.evberio.fitsw.activity.base.BaseActivity
import com.evberio.fitsw.databinding.ActivitySettingsOnboardingBinding
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.revamped.WelcomeLinksData
import com.evberio.fitsw.viewmodel.user.SettingsViewModel

class SettingsWelcomeVideoActivity : BaseActivity() {

    private lateinit var binding: ActivitySettingsOnboardingBinding
    private lateinit var viewModel: SettingsViewModel
    private val context = this@SettingsWelcomeVideoActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivitySettingsOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initToolbar(getString(R.string.welcome_video),null)
        initBackButton()

        viewModel = ViewModelProvider(context)[SettingsViewModel::class.java]


        // Null emissions are ignored, so the current-link texts keep whatever they last showed.
        viewModel.getWelcomeLinksData().observe(this, object : Observer<WelcomeLinksData?> {
            override fun onChanged(welcomeLinksData: WelcomeLinksData?) {
                if(welcomeLinksData!=null) {
                    refreshLayout(welcomeLinksData)
                }
            }

        })
        initListeners()

        val user: User? = viewModel.user
        // A null user or trainer makes equals("1") false, so the trainer link group stays visible
        // unless the value is exactly "1".
        var trainer = user?.dataNoArray?.trainer
        if(trainer.equals("1"))
        {
            binding.groupTrainerLink.visibility=View.GONE
        }
    }

    private fun initListeners() {

        binding.etTrainerWelcomeLink.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if(!hasFocus) {
                    // Whitespace-only input is not sent, but non-blank text is sent untrimmed, and
                    // it is sent again on every focus loss even when unchanged.
                    if(!binding.etTrainerWelcomeLink.text.toString().trim().isBlank()) {
                        viewModel.updateWelcomeLinks("trainer",binding.etTrainerWelcomeLink.text.toString())
                    }
                }
            }
        })

        binding.etClientWelcomeLink.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if(!hasFocus) {
                    if(!binding.etClientWelcomeLink.text.toString().trim().isBlank()) {
                        viewModel.updateWelcomeLinks("client",binding.etClientWelcomeLink.text.toString())
                    }
                }
            }
        })

        binding.btnResetClientLink.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                resetLink("client")
            }
        })
        binding.btnResetTrainerLink.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                resetLink("trainer")
            }
        })
    }

    /**
     * accountType uses the same "client" or "trainer" keys as updateWelcomeLinks, and
     * deleteWelcomeLinks runs only from the positive button.
     */
    private fun resetLink(accountType: String) {
        val builder = AlertDialog.Builder(this)


        builder.setTitle(R.string.alert)
            .setMessage("This will reset the welcome link to the default welcome video. Are you sure?")
            .setPositiveButton(R.string.ok, object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, i: Int) {
                    viewModel.deleteWelcomeLinks(accountType)
                    di.dismiss()
                }
            })
            .setNegativeButton(R.string.cancel, object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, i: Int) {

                    di.dismiss()
                }
            })
            .create()
            .show()
    }

    override fun onResume() {
        super.onResume()
        // Querying here rather than in onCreate refreshes the links each time the screen comes
        // back to the front.
        viewModel.queryWelcomeLinks()
    }

    private fun refreshLayout(welcomeLinksData: WelcomeLinksData?) {
        welcomeLinksData?.let {
            // A missing client or trainer entry sets that view's text to null, which blanks it
            // instead of keeping the old link.
            binding.tvClientCurrentLink.text=it.client?.welcome_link
            binding.tvTrainerCurrentLink.text=it.trainer?.welcome_link
        }
    }


    override fun onBackPressed() {
        // Clearing focus first fires the field's focus listener, so a pending edit starts its
        // update before the loading check below.
        currentFocus?.clearFocus()
        // While a request is still running, leave only once loading has finished
        if(viewModel.isLoading()) {
            // If loadingData already holds 0 when this observer is added, LiveData delivers it at
            // once and the activity leaves immediately; otherwise it leaves when loading later
            // drops to 0.
            viewModel.loadingData.observe(this, object : Observer<Int?> {
                override fun onChanged(integer: Int?) {
                    if (integer != null && integer == 0) {
                        super@SettingsWelcomeVideoActivity.onBackPressed()
                    }
                }
            })
        } else {
            super.onBackPressed()
        }
    }
}
