package com.evberio.fitsw.fragment.notifications

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.evberio.fitsw.R
import com.evberio.fitsw.model.notifications.ReactionOption

/**
 * Shows one emoji per reaction option, with its name below; tapping one reports its id and closes
 * the dialog.
 */
class ReactionsDialog(context: Context, private val options: List<ReactionOption>) : Dialog(context) {

    private var listener: ReactionListener? = null

    fun setListener(listener: ReactionListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        for (option in options) {
            val optionView = LayoutInflater.from(context).inflate(R.layout.layout_reaction_plus_count, row, false)
            optionView.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            val tvEmoji = optionView.findViewById<TextView>(R.id.tvEmoji)
            tvEmoji.textSize = 28f
            // hex_code is base-16 text, as in the feed rows; an unreadable one shows the name alone.
            tvEmoji.text = option.hex_code?.toIntOrNull(16)?.takeIf { Character.isValidCodePoint(it) }?.let { String(Character.toChars(it)) } ?: ""
            optionView.findViewById<TextView>(R.id.tvReactionCount).text = option.name
            optionView.setOnClickListener {
                option.id?.let { id -> listener?.onReactionChosen(id) }
                dismiss()
            }
            row.addView(optionView)
        }
        setContentView(row)
    }

    interface ReactionListener {
        fun onReactionChosen(id: String)
    }
}
