/*
 * Shows a NumberPicker dialog whose range, label and starting value come from the public fields,
 * which must be set before the view is created because onViewCreated copies them once. User
 * scrolling updates current, and OK passes current to listener.
 */
package com.evberio.fitsw.fragment.utility

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.evberio.fitsw.databinding.DialogCustomNumberPickerBinding

class CustomNumberPickerDialogFragment : DialogFragment() {

    interface Listener {
        fun onFinished(value: Int)
    }

    private lateinit var binding: DialogCustomNumberPickerBinding
    var listener: Listener? = null

    var min: Int = 0
    var max: Int = 100
    var label: String = ""
    var default: Int = 0 // 기본값

    var current: Int = 0 // 현재 선택된 값

    /**
     * This fires on user scrolling, so current follows the picker after the initial value is set.
     */
    var valueChangedListener: NumberPicker.OnValueChangeListener = NumberPicker.OnValueChangeListener {
            picker: NumberPicker, oldVal: Int, newVal: Int ->
        current = newVal
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogCustomNumberPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.picker.maxValue = max
        binding.picker.minValue = min
        binding.tvLabel.text = label
        binding.picker.setOnValueChangedListener(valueChangedListener)
        binding.picker.value = default
        // Setting picker.value does not fire the change listener, so current is seeded here;
        // otherwise OK pressed without scrolling would report a stale value.
        current = default

        binding.btnOk.setOnClickListener {
            // Nothing is reported when listener is null.
            listener?.onFinished(current)
        }
    }

    // 다이얼로그 사이즈 조정
    override fun onStart() {
        super.onStart()

        // The dialog window exists by onStart, so both dimensions can wrap the inflated layout
        // here.
        dialog?.window?.setLayout(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
    }
}
