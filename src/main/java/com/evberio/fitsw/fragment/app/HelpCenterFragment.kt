/*
 * Shows a help screen with links, a feedback dialog and an optional embedded YouTube welcome
 * video. Link targets, the video id and an onboarding flag arrive through the view model's links
 * LiveData, observed from onStart, and replace the defaults held in fields. When an id is present
 * and the user's gym value is not "1", a child player fragment is put into the video container and
 * initialized, and the success callback either plays or only cues the video. setUserVisibleHint
 * releases the player when the page is hidden and adds it again when shown, and onBackPressed
 * leaves fullscreen video before the host handles back.
 */
package com.evberio.fitsw.fragment.app

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerSupportFragmentX
import com.evberio.fitsw.BuildConfig
import com.evberio.fitsw.R
import com.evberio.fitsw.databinding.FragmentHelpCenterBinding
import com.evberio.fitsw.fragment.base.BaseFragment
import com.evberio.fitsw.interfaces.FragmentWithBackPressed
import com.evberio.fitsw.model.User
import com.evberio.fitsw.utils.PrefManager
import com.evberio.fitsw.utils.Utils
import com.evberio.fitsw.viewmodel.app.HelpCenterViewModel

class HelpCenterFragment : BaseFragment(), View.OnClickListener,
    YouTubePlayer.OnInitializedListener,
    FragmentWithBackPressed {

    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: FragmentHelpCenterBinding
    lateinit var viewModel: HelpCenterViewModel
    private var user: User? = null
    /**
     * Default target, overwritten whenever the links LiveData delivers a non-null help value.
     */
    private var helpLink = "https://help.trainerapp.example/"
    private var faqLink = "https://www.trainerapp.example/faq/"
    /**
     * Stays null until links supply one; goToLink ignores null, so tapping the welcome image does
     * nothing before then.
     */
    private var welcomeLink: String? = null
    var alertDialog: AlertDialog? = null
    /**
     * One player fragment instance is reused across every remove and replace in this class.
     */
    var ytFragment = YouTubePlayerSupportFragmentX.newInstance()
    private var youtubeId: String? = null
    private var youtubePlayer: YouTubePlayer? = null
    /**
     * Written by the player's fullscreen listener and read by onBackPressed.
     */
    private var isVideoFullscreen = false
    /**
     * Only the value 1 makes onInitializationSuccess autoplay and disable onboarding; it is reset
     * to 0 afterwards so later initializations only cue.
     */
    private var showOnboarding: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key "user" must match the one written by newInstance; a user stored in PrefManager
        // later replaces this value.
        arguments?.let {
            user = it.getParcelable("user")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHelpCenterBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this).get(HelpCenterViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // INVISIBLE keeps the frame's space in the layout, unlike GONE.
        if (BuildConfig.FLAVOR == "_fitsw")
            binding.poweredByFitswFL.visibility = View.INVISIBLE

        PrefManager.getInstance(context).let {
            val currentUser = it.user
            if (currentUser != null)
                user = currentUser
        }

        if (BuildConfig.FLAVOR == "themaxchallenge") {
            binding.tvTechTutorials.visibility = View.GONE
            binding.tvHelpCenter.visibility = View.GONE
            binding.tvSupport.visibility = View.GONE
            binding.poweredByFitswFL.visibility = View.INVISIBLE
        }

        binding.ivWelcomeLink.setOnClickListener(this)
        binding.tvHelpCenter.setOnClickListener(this)
        binding.tvFAQ.setOnClickListener(this)
        binding.tvFeedbackLink.setOnClickListener(this)
        binding.tvPrivacyPolicy.setOnClickListener(this)
        binding.tvTermsOfService.setOnClickListener(this)

        // Loading state from the view model is passed to handleProgress for the lifetime of the
        // view.
        viewModel.loadingData.observe(viewLifecycleOwner, this::handleProgress)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // youtubePlayer is non-null only after a successful initialization, so a page that never
        // showed a player skips the release.
        if (!isVisibleToUser && youtubePlayer != null) {
            youtubePlayer?.release()
            childFragmentManager.beginTransaction().remove(ytFragment)
                .commit()
        }

        // The video is added again only if an id has already arrived from links and the user's gym
        // value is not "1".
        if (isVisibleToUser && ytFragment != null && youtubeId != null && user?.dataNoArray?.gym != "1") {
            childFragmentManager.beginTransaction()
                .replace(binding.welcomeVideoFL.id, ytFragment).commit()
            ytFragment.initialize(getString(R.string.google_api_key), this)
        }
    }

    override fun onStart() {
        super.onStart()
        // Read again on every start so the gym check below uses the latest stored user.
        PrefManager.getInstance(context).let {
            val currentUser = it.user
            if (currentUser != null)
                user = currentUser
        }
        // onStart runs on each return to the foreground; without this guard every start would add
        // one more observer and repeat the fragment transaction.
        if (viewModel.links.hasObservers()) return
        viewModel.links.observe(viewLifecycleOwner) { helpCenterLinks ->
            helpCenterLinks?.help?.let {
                helpLink = it
            }
            helpCenterLinks?.faq?.let {
                faqLink = it
            }
            helpCenterLinks?.welcome?.let {
                welcomeLink = it
            }
            // If the links carry no youtube_id, let yields null and the elvis branch hides the
            // container; when an id exists, let returns a non-null result and the elvis branch is
            // skipped.
            helpCenterLinks?.youtube_id?.let {
                if (helpCenterLinks != null) {
                    youtubeId = it
                    if (user?.dataNoArray?.gym != "1") {
                        childFragmentManager.beginTransaction()
                            .replace(binding.welcomeVideoFL.id, ytFragment).commit()
                        ytFragment.initialize(getString(R.string.google_api_key), this)
                    } else {
                        binding.welcomeVideoFL.visibility = View.GONE
                    }
                }
            } ?: kotlin.run {
                binding.welcomeVideoFL.visibility = View.GONE
            }
            helpCenterLinks?.showOnboarding?.let {
                showOnboarding = it.toInt()
            }
        }
    }

    override fun onInitializationSuccess(
        p0: YouTubePlayer.Provider?,
        player: YouTubePlayer?,
        p2: Boolean
    ) {
        // Kept so onBackPressed and setUserVisibleHint can reach the player.
        youtubePlayer = player
        binding.welcomeVideoFL.visibility = View.VISIBLE
        // loadVideo starts playback at once, while cueVideo only prepares the video until the user
        // presses play.
        if (showOnboarding == 1) {
            player?.loadVideo(youtubeId)
            viewModel.disableOnboarding(user)
            showOnboarding = 0
        } else {
            player?.cueVideo(youtubeId)
        }
        player?.setFullscreenControlFlags(0)

        player?.setOnFullscreenListener { isFullscreen ->
            isVideoFullscreen = isFullscreen
            if (!isFullscreen) {
                // Leaving fullscreen hands the screen orientation back to the system.
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }
    }

    override fun onInitializationFailure(
        p0: YouTubePlayer.Provider?,
        p1: YouTubeInitializationResult?
    ) {
        // A failed player leaves no empty frame on screen.
        binding.welcomeVideoFL.visibility = View.GONE
        p1?.let {
            try {
                // Any exception from building or showing the error dialog is swallowed, so a
                // failure leaves only the hidden container.
                val errorDialog = it.getErrorDialog(activity, 16 shl 4)
                errorDialog?.show()
            } catch (e: Exception) {

            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Returning true consumes the back press while the video is fullscreen; false lets the
        // host handle it.
        if (youtubePlayer != null && isVideoFullscreen) {
            youtubePlayer?.setFullscreen(false)
            return true
        }
        return false
    }

    companion object {
        @JvmStatic
        fun newInstance(user: User?) =
            HelpCenterFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("user", user)
                }
            }
    }

    override fun onClick(view: View?) {
        // Views are dispatched by id; clicks on any other id are ignored.
        when (view?.id) {
            R.id.ivWelcomeLink -> {
                goToLink(welcomeLink)
            }
            R.id.tvHelpCenter -> {
                goToLink(helpLink)
            }
            R.id.tvFAQ -> {
                goToLink(faqLink)
            }
            R.id.tvFeedbackLink -> {
                callDialogSubmitInfo()
            }
            R.id.tvPrivacyPolicy -> {
                goToLink("https://www.trainerapp.example/privacy/")
            }
            R.id.tvTermsOfService -> {
                goToLink("https://www.trainerapp.example/terms/")
            }
        }
    }

    private fun goToLink(link: String?) {
        // Null or blank targets are skipped, which covers a welcome link that has not arrived yet.
        if (!link.isNullOrBlank()) {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(link)
            startActivity(i)
        }
    }

    private fun callDialogSubmitInfo() {
        val inflater = layoutInflater
        // Inflated without a parent so the dialog becomes its container once set as its view.
        val dialogView = inflater.inflate(R.layout.custom_dialog_feedback, null)
        val doneButton = dialogView.findViewById<Button>(R.id.done_feedback)
        val cancel = dialogView.findViewById<Button>(R.id.cancel_feedback)
        val etInput = dialogView.findViewById<EditText>(R.id.et_feedback)
        context?.let { ctx ->
            Utils.FONTS(context, etInput)
            val dialogBuilder = AlertDialog.Builder(ctx)
            dialogBuilder.setView(dialogView)
            doneButton.setOnClickListener {
                // Characters up to space are trimmed from both ends, then line breaks become HTML
                // breaks, so "Hi\nthere " becomes "Hi<br />there".
                val feedback = etInput.text.toString().trim { it <= ' ' }
                    .replace("(\r\n|\n)".toRegex(), "<br />")
                if (feedback.isNotEmpty()) {
                    // Feedback is sent with the app version and flavor appended
                    val version = feedback + " 1.77.13-mypersonaltrainer"
                    // The dialog closes right after the request is handed to the view model,
                    // without waiting for its result.
                    viewModel.sendFeedback(user, version)
                    if (alertDialog != null) {
                        alertDialog?.dismiss()
                    }
                } else {
                    // For empty input the keyboard is hidden first so the snackbar is not covered.
                    val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    imm?.hideSoftInputFromWindow(dialogView.windowToken, 0)
                    Utils.showSnackbar(ctx, resources.getString(R.string.enter_valid_feedback))
                }
            }

            cancel.setOnClickListener {
                if (alertDialog != null) {
                    alertDialog?.dismiss()
                }
            }

            // The button listeners read alertDialog when clicked, so assigning it here lets them
            // dismiss this dialog.
            alertDialog = dialogBuilder.create()
            alertDialog?.show()
            // Focusing the input forces the soft keyboard to stay visible in the dialog window.
            etInput.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    alertDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                }
            }
        }
    }
}
