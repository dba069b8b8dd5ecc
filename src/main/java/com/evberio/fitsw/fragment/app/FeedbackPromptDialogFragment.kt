/*
 * Shows a feedback prompt dialog whose message and button labels come from a
 * FeedbackPromptViewModel through LiveData, while both buttons report back to that view model. The
 * view model then drives a finished flag. When it turns true, any typed feedback is sent if the
 * view model allows it, the dialog closes, and every registered listener is notified. Callers
 * should register listeners with addOnResultListener before the prompt can finish.
 */
package com.evberio.fitsw.fragment.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.evberio.fitsw.R
import com.evberio.fitsw.databinding.DialogFragmentPreliminaryFeedbackBinding
import com.evberio.fitsw.model.OnCompleteListener
import com.evberio.fitsw.viewmodel.FeedbackPromptViewModel

class FeedbackPromptDialogFragment : DialogFragment() {
    /**
     * Each listener gets onComplete once per finish(true) call, in the order it was added.
     */
    private val listeners: MutableList<OnCompleteListener> = ArrayList<OnCompleteListener>()
    private lateinit var binding: DialogFragmentPreliminaryFeedbackBinding
    private lateinit var viewModel: FeedbackPromptViewModel


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogFragmentPreliminaryFeedbackBinding.inflate(inflater, container, false)

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When attached, the view model is scoped to the host activity, so this dialog shares one
        // instance with that activity; otherwise it is scoped to the fragment itself.
        viewModel = ViewModelProvider(activity ?: this).get(FeedbackPromptViewModel::class.java)
        // Observing with viewLifecycleOwner stops callbacks once the view is destroyed, so the
        // binding is never touched after that.
        viewModel.message.observe(viewLifecycleOwner) { setMessage(it) }
        viewModel.finished.observe(
            viewLifecycleOwner
        ) { value: Boolean -> finish(value) }
        viewModel.positive.observe(viewLifecycleOwner
        ) { it.let { setPositiveText(it) } }
        viewModel.negative.observe(viewLifecycleOwner
        ) { it.let { setNegativeText(it) } }
        binding.btnNegative.setOnClickListener { viewModel.onNegativeButtonPressed() }
        binding.btnPositive.setOnClickListener { viewModel.onPositiveButtonPressed(activity) }
    }

    fun setMessage(message: String) {
        binding.tvMessage.text = message
        // The layout is chosen by matching the text against resource strings: the third prompt
        // swaps the graphic for the text box, and the second hides the negative button. Neither
        // change is undone for later messages.
        if (message == getString(R.string.feedback_prompt_3)) {
            binding.graphicCL.visibility = View.GONE
            binding.etFeedback.visibility = View.VISIBLE
        } else if (message == getString(R.string.feedback_prompt_2)) {
            binding.btnNegative.visibility = View.GONE
        }
    }

    fun setPositiveText(text: String) {
        binding.btnPositive.text = text
    }

    fun setNegativeText(text: String) {
        binding.btnNegative.text = text
    }

    fun finish(isFinished: Boolean) {
        if(isFinished) {
            // Feedback is read only after setMessage has revealed the text box for the third
            // prompt.
            if(binding.etFeedback.visibility == View.VISIBLE) {
                if(viewModel.shouldSubmit) {
                    var feedback: String = binding.etFeedback.text.toString()
                    // For example, "a\r\nb\nc" becomes "a<br />b<br />c". Because \r\n is tried
                    // first, a Windows line ending gives one break, not two.
                    feedback = feedback.replace("(\r\n|\n)".toRegex(), "<br />")
                    // Blank feedback is not sent, but the dialog still closes and listeners still
                    // fire below.
                    if (feedback.isNotBlank()) {
                        // Tag the feedback with the app version
                        feedback += " 1.77.13-mypersonaltrainer"
                        viewModel.sendFeedback(feedback)
                        dialog?.dismiss()
                    }
                }
            }
            dialog?.dismiss()
            for (listener in listeners) { listener.onComplete() }
        }
    }

    fun addOnResultListener(onResultListener: OnCompleteListener) {
        listeners.add(onResultListener)
    }

    /**
     * The window exists only once the dialog has started, so sizing is applied here: full width,
     * with height wrapped to the content.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    companion object {
        private const val TAG: String = "FeedbackPromptDialogFra"
    }
}
