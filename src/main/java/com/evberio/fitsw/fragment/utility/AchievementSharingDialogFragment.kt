/*
 * Dialog that shares an achievement's text and an image to a chosen network through
 * MediaSharingUtil. newInstance packs the text and ShareableImageLinks into the arguments, and
 * onCreate unpacks them. Each of the four buttons routes to onClick. A click runs a coroutine on
 * the main dispatcher that shows the progress bar, waits for the share job and hides the bar
 * again. onStop cancels any such coroutines still waiting.
 */
package com.evberio.fitsw.fragment.utility

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.evberio.fitsw.R
import com.evberio.fitsw.databinding.DialogShareContentBinding
import com.evberio.fitsw.model.achievements.ShareableImageLinks
import com.evberio.fitsw.utils.MediaSharingUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class AchievementSharingDialogFragment : DialogFragment(), View.OnClickListener {
    companion object {
        @JvmStatic
        fun newInstance(text: String?, socialMedia: ShareableImageLinks?): AchievementSharingDialogFragment {
            val fragment = AchievementSharingDialogFragment()
            val args = Bundle()
            args.putString(TEXT, text)
            args.putParcelable(IMAGES, socialMedia)
            fragment.arguments = args
            return fragment
        }

        private const val TEXT = "text"
        private const val IMAGES = "images"
    }

    private lateinit var binding: DialogShareContentBinding
    var images: ShareableImageLinks? = null
    /**
     * This scope is not tied to the fragment's lifecycle; onStop cancels its children by hand.
     * Main.immediate starts a click's coroutine at once when onClick is already running on the
     * main thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main.immediate)
    
    var text = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // A missing text argument becomes an empty string, so text is never null.
            text = getString(TEXT).orEmpty()
            images = getParcelable(IMAGES)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogShareContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            btnFacebook.setOnClickListener(this@AchievementSharingDialogFragment)
            btnInstagram.setOnClickListener(this@AchievementSharingDialogFragment)
            btnMore.setOnClickListener(this@AchievementSharingDialogFragment)
            btnTwitter.setOnClickListener(this@AchievementSharingDialogFragment)
        }
    }

    override fun onClick(v: View?) {
        // requireActivity inside the coroutine throws when the fragment has no activity, so such a
        // click is dropped here instead.
        if (activity == null) return
        coroutineScope.launch {
            binding.progressBar.visibility = View.VISIBLE
            val job: Job = when (v?.id) {
                R.id.btnFacebook -> MediaSharingUtil.shareImageToFacebook(requireActivity(), images?.facebook ?: "", text)
                R.id.btnTwitter -> MediaSharingUtil.shareImageToTwitter(requireActivity(), images?.twitter ?: "", text)
                R.id.btnInstagram -> MediaSharingUtil.shareImageToInstagram(requireActivity(), images?.instagram ?: "", text)
                // General sharing reuses the Instagram image
                else -> MediaSharingUtil.shareImageGeneral(requireActivity(), images?.instagram ?: "", text)
            }
            // join throws CancellationException if onStop cancels this coroutine while it waits,
            // and the finally block still hides the progress bar in that case.
            try {
                job.join()
            } finally {
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    override fun onStop() {
        // cancelChildren is used instead of cancel so the scope's Job stays active. Buttons tapped
        // after the dialog comes back can then still launch new coroutines.
        coroutineScope.coroutineContext.cancelChildren()
        super.onStop()
    }
}
