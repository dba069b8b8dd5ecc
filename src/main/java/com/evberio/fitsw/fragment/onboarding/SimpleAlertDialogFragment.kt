/*
 * Shows a title, a body and up to two buttons, either as a dialog window or embedded as a plain
 * fragment, depending on the show_as_dialog argument. newInstance packs the title, body and mode
 * into the arguments bundle, and onCreate reads them back and sets showsDialog. Button labels and
 * click listeners are held in plain fields filled by the chained setPositiveButton and
 * setNegativeButton calls. These calls must come before onViewCreated, which copies the fields
 * onto the inflated views.
 */
package com.evberio.fitsw.fragment.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.evberio.fitsw.databinding.FragmentSimpleDialogFragmentBinding

class SimpleAlertDialogFragment : DialogFragment() {

    companion object {
        const val TITLE = "title"
        const val BODY = "body"
        const val SHOW_AS_DIALOG = "show_as_dialog"

        // provide a newInstance method to create instances of this fragment

        @JvmStatic
        fun newInstance(title: String?, body: String?, showAsDialog: Boolean): SimpleAlertDialogFragment {
            val fragment = SimpleAlertDialogFragment()
            val args = Bundle()
            args.putString(TITLE, title)
            args.putString(BODY, body)
            args.putBoolean(SHOW_AS_DIALOG, showAsDialog)
            fragment.arguments = args
            return fragment
        }
    }

    private var title: String? = null
    private var body: String? = null

    private var posText: String? = null
    private var negText: String? = null

    private var posListener: View.OnClickListener? = null
    private var negListener: View.OnClickListener? = null

    private lateinit var binding: FragmentSimpleDialogFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString(TITLE)
            body = it.getString(BODY)
            // This is set in onCreate because DialogFragment decides whether to build a dialog
            // after this point; when it is false, dialog stays null.
            showsDialog = it.getBoolean(SHOW_AS_DIALOG)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSimpleDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvTitle.text = title
        binding.tvBody.text = body

        // A null or blank label keeps the layout's own button text, so passing null to a setter
        // only attaches the listener.
        if (!posText.isNullOrBlank()) binding.btnOk.text = posText
        if (!negText.isNullOrBlank()) binding.btnCancel.text = negText

        // A button is made visible here only when a listener was set; otherwise it keeps the
        // visibility given by the layout.
        if (posListener != null) {
            binding.btnOk.visibility = View.VISIBLE
            binding.btnOk.setOnClickListener(posListener)
        }

        if (negListener != null) {
            binding.btnCancel.visibility = View.VISIBLE
            binding.btnCancel.setOnClickListener(negListener)
        }
    }

    /**
     * Returns this so the call can be chained after newInstance; the values are read only in
     * onViewCreated, so calling it once the view exists changes nothing on screen.
     */
    fun setPositiveButton(text: String?, listener: View.OnClickListener): SimpleAlertDialogFragment {
        this.posText = text
        this.posListener = listener

        return this
    }

    fun setNegativeButton(text: String?, listener: View.OnClickListener): SimpleAlertDialogFragment {
        this.negText = text
        this.negListener = listener

        return this
    }

    /**
     * The size is set in onStart because the dialog window exists by then; in embedded mode dialog
     * is null and the call is skipped.
     */
    override fun onStart() {
        super.onStart()
        // full-width dialog
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
