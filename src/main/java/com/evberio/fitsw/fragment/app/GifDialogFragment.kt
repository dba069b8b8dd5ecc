/*
 * Shows an animated image in a dialog with a transparent background that closes when its content
 * is tapped. The image URL comes from the newInstance arguments read in onCreate, from setGif, or
 * else from a default built through NetworkService. Glide loads it in onViewCreated at its
 * original size, scaled to fit the view.
 */
package com.evberio.fitsw.fragment.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.request.target.Target
import com.evberio.fitsw.databinding.DialogFragmentGifBinding
import com.evberio.fitsw.network.NetworkService
import com.evberio.fitsw.utils.GlideApp
import kotlin.jvm.JvmStatic

class GifDialogFragment : DialogFragment() {

    /**
     * This default is used only when the fragment has no arguments and setGif was not called.
     */
    private var gifUrl: String? = NetworkService.serverUrl("https://cdn.trainer-host.example/assets/img/badges/HighFive.gif")
    private lateinit var binding: DialogFragmentGifBinding


    companion object {
        private const val TAG: String = "GifDialogFragment"
        private const val GIF_URL = "gif_url"
        
        /**
         * JvmStatic lets Java callers invoke this without going through Companion.
         */
        @JvmStatic
        fun newInstance(gifUrl: String?): GifDialogFragment {
            val fragment = GifDialogFragment()
            val args = Bundle()
            args.putString(GIF_URL, gifUrl)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because this runs in onCreate, arguments replace any URL set earlier through setGif.
        arguments?.let {
            gifUrl = it.getString(GIF_URL)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogFragmentGifBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When no URL is available, the image view is left empty.
        if (context != null && gifUrl != null) {
            GlideApp.with(requireContext())
                .load(gifUrl)
                .fitCenter()
                .override(Target.SIZE_ORIGINAL)
                .into(binding.ivGif)
        }
        binding.root.setOnClickListener { dialog?.dismiss() }
    }

    /**
     * Takes effect only if called before onViewCreated and, when arguments exist, after onCreate;
     * a later call does not reload the image.
     */
    fun setGif(url: String) {
        this.gifUrl = url
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
