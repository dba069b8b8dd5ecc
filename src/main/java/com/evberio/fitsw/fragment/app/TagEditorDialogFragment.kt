/*
 * Shows a dialog for managing account tags as colored chips, working with a UsersViewModel shared
 * with the parent fragment. It observes the tags LiveData without starting a load itself, and
 * rebuilds every chip whenever the data changes. A tag's color is stored as a hex string without a
 * leading '#' and is applied as the chip's background. Tapping a chip opens a color picker whose
 * OK button writes a new hex string through updateColor. Tags are created through createTag, and a
 * chip's close icon deletes its tag through deleteTag.
 */
package com.evberio.fitsw.fragment.app

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerClickListener
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.google.android.material.chip.Chip
import com.evberio.fitsw.R
import com.evberio.fitsw.databinding.FragmentTagEditorBinding
import com.evberio.fitsw.model.revamped.user.AccountTag
import com.evberio.fitsw.viewmodel.user.UsersViewModel

class TagEditorDialogFragment : DialogFragment(), View.OnClickListener {
    companion object {
        private const val TAG = "TagEditorDialogFragment"
    }

    private lateinit var binding : FragmentTagEditorBinding
    private lateinit var viewModel : UsersViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTagEditorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnAddNewTag.setOnClickListener(this)
        binding.tietNewTag.setOnEditorActionListener { tv: TextView, i: Int, keyEvent: KeyEvent? ->
            if ((keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER) || i == EditorInfo.IME_ACTION_DONE){
                binding.btnAddNewTag.callOnClick()
                return@setOnEditorActionListener true
            }
            false
        }

        // Scoping to parentFragment means the dialog sees the same tags as the fragment that hosts
        // it.
        viewModel = ViewModelProvider(parentFragment ?: this).get(UsersViewModel::class.java)
        viewModel.tags.observe(viewLifecycleOwner){
            updateTags(it)
        }
    }

    private fun updateTags(tags: List<AccountTag>?){
        if (tags == null) return
        // Like the category editor, a null list keeps the current chips, and any other list
        // replaces them all.
        binding.tagsCG.removeAllViews()

        for (t in tags){
            val chip = createChip(t)
            binding.tagsCG.addView(chip)
        }
    }

    private fun createChip(tag: AccountTag): Chip{
        val chip : Chip = layoutInflater.inflate(R.layout.material_chip_entry, binding.tagsCG, false) as Chip
        chip.text = tag.name

        //set the color
        if (tag.color != null){
            // The stored value has no '#', so "FF5722" becomes "#FF5722". parseColor throws on a
            // malformed string, and the chip then keeps the background from its layout.
            val tagColor = "#${tag.color}"
            try {
                val color = Color.parseColor(tagColor)
                chip.setChipBackgroundColor(ColorStateList.valueOf(color))
            }catch (e: Exception){
                //color is wrong
            }
        }

        //show color picker when clicked
        chip.setOnClickListener{
            // Each chip holds on to its own tag, so the picker edits the tag that was tapped.
            showColorPicker(tag)
        }

        //delete tag
        chip.setOnCloseIconClickListener {
            if (tag.id != null)
                // Only tags that have an id can be deleted.
                viewModel.deleteTag(tag.id!!)
        }

        return chip
    }

    private fun showColorPicker(tag: AccountTag){
        // A missing color, or "000000", is treated as unset, and the picker starts at
        // primary_blue_2. A string that cannot be parsed falls back to the same color.
        val colorInit = if (tag.color == null || tag.color == "000000") {
            ResourcesCompat.getColor(resources, R.color.primary_blue_2,null)
        }else {
            try {
                Color.parseColor("#${tag.color}")
            }catch (e: IllegalArgumentException){
                ResourcesCompat.getColor(resources, R.color.primary_blue_2,null)
            }
        }

        // The picker offers only a lightness slider, on a circular wheel with density 10.
        ColorPickerDialogBuilder.with(context)
            .setTitle(getString(R.string.choose_color))
            .initialColor(colorInit)
            .lightnessSliderOnly()
            .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
            .density(10)
            .setPositiveButton(R.string.ok){ dialog: DialogInterface, selectedColor: Int, _ : Array<out Int?>? ->
                var color: String = Integer.toHexString(selectedColor)
                // toHexString of an opaque ARGB int gives eight characters, so 0xFFFF5722 becomes
                // "ffff5722". Dropping the alpha pair leaves "ff5722", the same '#'-less format
                // that createChip parses.
                if (color.length == 8) color = color.substring(2)

                Log.d(TAG, "updateTags: $color")

                // The new color is saved only for a tag that has an id, and the dialog closes
                // either way.
                if (tag.id != null) viewModel.updateColor(tag.id!!, color)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel){ dialog: DialogInterface, _:Int -> dialog.dismiss()}
            .build()
            .show()
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists only after start, so the full-width size is set here.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btnAddNewTag){
            val newTag = binding.tietNewTag.text
            // Blank input is ignored. Unlike the category editor, the text is passed to createTag
            // as typed, without trimming.
            if (newTag != null && !newTag.isBlank()){
                viewModel.createTag(binding.tietNewTag.text.toString())
                binding.tietNewTag.setText("")
            }
        }
    }
}
