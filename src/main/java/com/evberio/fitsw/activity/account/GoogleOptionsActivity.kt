/*
 * Shows the linked Google account on this screen and lets the user link it, unlink it, or open its
 * settings and health data screens. onCreate reads the account held by GoogleUtil and passes it to
 * updateUserInfo, which switches between a signed-in layout and a lone link button. Tapping link
 * starts the sign-in flow, and its result comes back through onActivityResult. handleSignInResult
 * then unwraps that result and feeds the account to updateUserInfo. Unlinking signs out and
 * redraws with null.
 */
package com.evberio.fitsw.activity.account

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.evberio.fitsw.R
import com.evberio.fitsw.activity.base.BaseActivity
import com.evberio.fitsw.activity.healthdata.HealthDataActivity
import com.evberio.fitsw.databinding.ActivityGoogleOptionsBinding
import com.evberio.fitsw.model.User
import com.evberio.fitsw.utils.GlideApp
import com.evberio.fitsw.utils.PrefManager
import com.evberio.fitsw.utils.Utils
import com.evberio.fitsw.utils.googlehelpers.GoogleUtil
import com.evberio.fitsw.viewmodel.user.ProfileViewModel

class GoogleOptionsActivity : BaseActivity(), View.OnClickListener {

    private val context = this
    /**
     * Sign-in, sign-out and the current account all go through this one GoogleUtil instance.
     */
    private val ggl = GoogleUtil.getInstance()
    private var user: User? = null
    private lateinit var binding: ActivityGoogleOptionsBinding
    private lateinit var viewModel: ProfileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGoogleOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)

        user = PrefManager.getInstance(this).user

        initToolbar(getString(R.string.google_options), null)
        initBackButton()
        initViews()


        // The starting layout depends on the account GoogleUtil holds when the screen is created;
        // null shows only the link button.
        updateUserInfo(ggl.googleAccount)
    }

    private fun initViews() {
        binding.btnUnlinkAccount.setOnClickListener(this)
        binding.btnLink.setOnClickListener(this)
        binding.btnViewHealthData.setOnClickListener(this)
        binding.btnSettings.setOnClickListener(this)
    }

    /**
     * A non-null account hides the link button, shows both signed-in groups and fills in the
     * photo, name and email. The return inside let leaves the method, so the run branch below runs
     * only for null.
     */
    private fun updateUserInfo(account: GoogleSignInAccount?) {
        account?.let {
            binding.btnLink.visibility = View.GONE
            binding.loggedInButtonsGroup.visibility = View.VISIBLE
            binding.userInfoGroup.visibility = View.VISIBLE
            // If the photo URL is null or fails to load, Glide shows the ic_profile drawable
            // instead, and either image is cropped to a circle.
            GlideApp.with(context)
                .load(it.photoUrl)
                .error(R.drawable.ic_profile)
                .circleCrop()
                .into(binding.ivProfilePic)

            binding.tvUserDisplayName.text = it.displayName
            binding.tvUserEmail.text = it.email
            return
        } ?: run {
            binding.btnLink.visibility = View.VISIBLE
            binding.loggedInButtonsGroup.visibility  = View.GONE
            binding.userInfoGroup.visibility = View.GONE
        }
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when sign-in failed; the layout is then left as it was
            // and only a short snackbar is shown.
            val account = completedTask.getResult(ApiException::class.java)
            Log.d("GoogleUtil", "handleSignInResult: successful" + account.displayName)
            updateUserInfo(account)
        } catch (e: ApiException) {
            Log.w("GoogleUtil", "signInResult:failed code=" + e.statusCode + " " + e.message)
            Utils.showSnackbarShort(context, "Unable to sign in")
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnUnlinkAccount -> {
                // The layout switches to signed-out right after signOut is called, without waiting
                // for sign-out to finish.
                ggl.signOut()
                updateUserInfo(null)
            }
            R.id.btnLink -> {
                ggl.startSignInActivity(this)
            }
            R.id.btnSettings -> {
                startActivity(Intent(this, GoogleSettingsActivity::class.java))
            }
            R.id.btnViewHealthData -> {
                startActivity((Intent(this, HealthDataActivity::class.java)))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Check if this activity result is from google sign-in request code
        if (requestCode == GoogleUtil.RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }

    companion object {
        private const val TAG = "GoogleOptionsActivity"
    }
}
