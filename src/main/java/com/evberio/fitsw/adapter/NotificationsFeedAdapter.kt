/*
 * Shows a feed of notifications, one row per item, with a type-specific header, content text, a
 * formatted timestamp and a strip of reaction emojis with counts. Each row's holder reads its
 * notification from the adapter's shared `notifications` list, and uses the shared `options` list
 * to turn each reaction id into an emoji. Taps on the row's "view" link and on the reaction strip
 * are turned into `NotificationsFeedListener` callbacks. Choosing from the reactions dialog also
 * goes to the listener. `updateList` and `updateOptions` swap in new data from outside.
 */
package com.evberio.fitsw.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evberio.fitsw.R
import com.evberio.fitsw.adapter.viewholder.BaseViewHolder
import com.evberio.fitsw.databinding.AdapterNotificationsFeedBinding
import com.evberio.fitsw.fragment.notifications.ReactionsDialog
import com.evberio.fitsw.model.notifications.Notification
import com.evberio.fitsw.model.notifications.NotificationReaction
import com.evberio.fitsw.model.notifications.ReactionOption
import com.evberio.fitsw.utils.DateHelper
import java.text.ParseException

class NotificationsFeedAdapter(
        var notifications: List<Notification>?,
        val listener: NotificationsFeedListener,
        var options: List<ReactionOption>?
) : BaseAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = AdapterNotificationsFeedBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
        )
        return NotificationHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so the feed shows no rows.
        notifications?.let { return it.size }
                ?: return 0
    }

    inner class NotificationHolder(var binding: AdapterNotificationsFeedBinding) :
            BaseViewHolder(binding.root),
            View.OnClickListener, ReactionsDialog.ReactionListener {
        var notification: Notification? = null

        override fun bind(position: Int) {
            notification = notifications?.get(position)
            // Holders are reused, so the spinner that `onReactionChosen` turned on for an earlier
            // row is hidden again on every bind.
            binding.progressReactions.visibility = View.GONE
            binding.tvTitle.text = getHeader(itemView.context, notification)
            // The link is shown only for the four types that `onClick` can route. Every other
            // type, and a missing type, hides it, so no click can reach an unhandled branch.
            when (notification?.type) {
                "event_completed", "event_added", "progress_pic_added", "class_signup" -> {
                    binding.tvViewEvent.visibility = View.VISIBLE
                    binding.tvViewEvent.setOnClickListener(this)
                }
                null -> {
                    binding.tvViewEvent.visibility = View.GONE
                }
                else -> {
                    binding.tvViewEvent.visibility = View.GONE
                }
            }

            binding.tvContent.text = notification?.content
            var datetimeStr = notification?.datetime
            datetimeStr?.let {
                try {
                    // If parsing fails, `datetimeStr` keeps the raw server text, so the row still
                    // shows a time.
                    datetimeStr = DateHelper.prettifyDateTime(it)
                } catch (e: ParseException) {
                }
            }
            binding.tvTimeStamp.text = datetimeStr

            // Clears emoji views left by the previous bind of this reused holder; without this,
            // reactions would pile up across rows.
            binding.reactionsLL.removeAllViews()
            val reactions = notification?.reactions
            // With no reactions, a single default emoji with no count is shown as a prompt, and
            // tapping it still opens the dialog.
            if (reactions == null || reactions.isEmpty()) {
                val tvEmoji = TextView(itemView.context)
                tvEmoji.textSize = 16f
                val thumbsUp = getEmoji(128077)
                tvEmoji.text = thumbsUp
                binding.reactionsLL.addView(tvEmoji)
                binding.reactionsLL.setOnClickListener(this)
            } else {
                for (reaction in reactions) {
                    // `itemView` is passed only to supply layout params; with attachToRoot false,
                    // the view is added by hand below.
                    val reactionView = LayoutInflater.from(itemView.context).inflate(
                            R.layout.layout_reaction_plus_count,
                            itemView as ViewGroup,
                            false
                    )
                    val tvEmoji = reactionView.findViewById<TextView>(R.id.tvEmoji)
                    val tvCount = reactionView.findViewById<TextView>(R.id.tvReactionCount)

                    var code: String? = null
                    // There is no break, so if several options share an id the last one wins. Null
                    // options or no match leaves `code` null, and the default emoji is used.
                    options?.let {
                        for (reactionOption in it) {
                            if (reactionOption.id == reaction.id) {
                                code = reactionOption.hex_code
                            }
                        }
                    }

                    // hex_code is read as base-16 text, e.g. "1F600" gives 128512. Unparsable text
                    // and a value that is not a valid code point keep the fallback.
                    var codeInt = 128077
                    code?.let {
                        try {
                            codeInt = code!!.toLong(16).toInt().takeIf { Character.isValidCodePoint(it) } ?: codeInt
                        } catch (e: NumberFormatException) {
                            // ignore
                        }
                    }
                    val thumbsUp = getEmoji(codeInt)
                    tvEmoji.text = thumbsUp
                    // A null count leaves the count text blank.
                    tvCount.text = reaction.count?.toString()
                    binding.reactionsLL.addView(reactionView)
                }
                binding.reactionsLL.setOnClickListener(this)
            }
        }

        private fun getEmoji(unicode: Int): String {
            return String(Character.toChars(unicode))
        }

        override fun onClick(v: View?) {
            // Clicks are told apart by view id, because the holder is the listener for both the
            // link and the reaction strip.
            if (v?.id == R.id.tvViewEvent) {
                when (notification?.type) {
                    "progress_pic_added" -> {
                        listener.onViewPictureClicked(notification?.pic_id, notification?.client_id)
                    }
                    "class_signup" -> {
                        listener.onViewClassClicked(notification?.class_id)
                    }
                    "event_completed", "event_added" -> {
                        listener.onViewEventClicked(notification?.event_type, notification?.event_id, notification?.client_id)
                    }
                }
            }

            if (v?.id == R.id.reactionsLL) {
                // If no options have loaded yet, tapping does nothing, since there is nothing to
                // offer in the dialog.
                options?.let {
                    val dialog = ReactionsDialog(itemView.context, it)
                    dialog.setListener(this)
                    dialog.show()
                }
            }
        }

        override fun onReactionChosen(id: String) {
            // The spinner stays visible until the row is bound again, normally after `updateList`
            // brings the updated reactions.
            listener.onReactionChosen(notification, id)
            binding.progressReactions.visibility = View.VISIBLE
        }

    }

    fun updateList(list: List<Notification>?) {
        // A null list is ignored and the current rows are kept.
        list?.let {
            notifications = it
            notifyDataSetChanged()
        }
    }

    fun updateOptions(list: List<ReactionOption>?) {
        // There is no notify call here, so rows already on screen keep their old emojis until they
        // are next bound.
        list?.let {
            options = it
        }
    }

    interface NotificationsFeedListener {
        fun onReactionChosen(notification: Notification?, id: String)
        fun onViewEventClicked(eventType: String?, eventId: String?, clientId: String?)
        fun onViewPictureClicked(picId: String?, clientId: String?)
        fun onViewClassClicked(classId: String?)
    }

    fun getHeader(context: Context, notification: Notification?): String {
        // Any type not listed, including null, gets the generic heading.
        return when (notification?.type) {
            "event_completed" -> context.getString(R.string.event_completed)
            "class_signup" -> context.getString(R.string.new_class_signup)
            "event_added" -> context.getString(R.string.new_event_created)
            "progress_pic_added" -> context.getString(R.string.new_progress_pic)
            else -> context.getString(R.string.notification)
        }
    }
}
