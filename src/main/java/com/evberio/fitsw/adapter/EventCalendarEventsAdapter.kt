/*
 * Binds one day's events into rows. Each row shows a title, a time range, a draft label, a type
 * icon or thumbnail, an optional selection checkbox and a panel of completion buttons that slides
 * in from the right edge. Each ViewHolder keeps its bound event and whether its panel is open. The
 * icon and the arrow toggle the panel through openButtons and closeButtons, while the panel
 * buttons, the checkbox, a row tap and a long press all report through the shared listener.
 * isSelecting and selectedEvents are read only at bind time, so changes to them show once rows are
 * rebound; replaceList swaps the data and redraws every row.
 */
package com.evberio.fitsw.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import com.evberio.fitsw.R
import com.evberio.fitsw.adapter.viewholder.BaseViewHolder
import com.evberio.fitsw.databinding.AdapterEventCalendarEventBinding
import com.evberio.fitsw.model.revamped.UserEvent
import com.evberio.fitsw.model.revamped.events.AnonEvent
import com.evberio.fitsw.utils.DateHelper
import com.evberio.fitsw.utils.GlideApp

/**
 * Shows one day's events with swipe-out completion buttons.
 */
class EventCalendarEventsAdapter(var list: List<AnonEvent>?,
                                 var selectedEvents: List<UserEvent>,
                                 var listener: EventCalendarAdapter.EventCalendarListener,
                                 var isSelecting: Boolean = false) : BaseAdapter() {

    companion object{
        private const val TAG = "EventCalendarEventsAdap"
    }

    inner class ViewHolder(val binding: AdapterEventCalendarEventBinding) : BaseViewHolder(binding.root), View.OnClickListener, View.OnLongClickListener {

        /**
         * Bound event, kept so click and long-press handlers can pass this row's event to the
         * listener after bind returns.
         */
        var event : UserEvent? = null

        /**
         * Whether the completion panel is slid in; only openButtons and closeButtons change it.
         */
        var open: Boolean = false

        var context: Context = itemView.context

        override fun bind(position: Int) {
            // The AnonEvent is stored in the holder's UserEvent field, so onClick and onLongClick
            // see the same event that was bound.
            val event = list?.get(position)
            this.event = event
            binding.tvEventTitle.text = event?.note
            binding.tvEventTime.text = DateHelper.getStartEndTimeFormatted(event?.start_time, event?.end_time)

            // A null event or a null published value also differs from 0, so the draft label shows
            // only when published is exactly 0.
            if (event?.published != 0){
                binding.tvDraft.visibility = View.GONE
            }
            else{
                binding.tvDraft.visibility = View.VISIBLE
            }

            if(isSelecting){
                binding.checkDelete.visibility = View.VISIBLE
            }else{
                binding.checkDelete.visibility = View.GONE
            }
            // The old listener is removed first so that restoring isChecked on a reused row does
            // not report a select or deselect to the listener.
            binding.checkDelete.setOnCheckedChangeListener(null)
            // Checked when any selected event shares this event's event_id; null ids are dropped
            // from the selected list, so an event with a null id never starts checked.
            binding.checkDelete.isChecked = selectedEvents.mapNotNull { it.event_id }.contains(event?.event_id)
            // Reads this.event when the box is toggled, which is the event from the latest bind.
            binding.checkDelete.setOnCheckedChangeListener { compoundButton, isChecked ->
                if(isChecked){
                    listener.onItemSelected(this.event)
                }else{
                    listener.onItemDeselected(this.event)
                }
            }

            // Holders are reused, so a panel left open for an earlier event is slid shut before
            // this event is shown.
            if (isOpen) {
                closeButtons(true)
            }
            var typeText = ""
            // Any other type leaves the icon that was already set on this view.
            when (event?.eventType) {
                "nutrition" -> {
                    binding.ivEventTypeIcon.setImageResource(R.drawable.ic_diet)
                    typeText = context.getString(R.string.nutrition)
                }
                "task" -> {
                    binding.ivEventTypeIcon.setImageResource(R.drawable.ic_task)
                    typeText = context.getString(R.string.task)
                }
                "workout" -> {
                    binding.ivEventTypeIcon.setImageResource(R.drawable.ic_workout)
                    typeText = context.getString(R.string.workout)
                }
            }
            // A thumbnail replaces the type icon once Glide loads it; with an empty thumbnail the
            // type icon is tinted instead.
            if(event?.thumbnail != ""){
                GlideApp.with(context)
                        .load(event?.thumbnail)
                        .centerInside()
                        .into(binding.ivEventTypeIcon)
            } else {
                ImageViewCompat.setImageTintList(
                        binding.ivEventTypeIcon,
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.icon_tint))
                )
            }
            // Completion state: 0 = open, 1 = complete, 2 = not met; the current state's button is hidden
            when (event?.complete) {
                0 -> {
                    binding.openRL.visibility = View.GONE
                    binding.completeRL.visibility = View.VISIBLE
                    binding.notmetRL.visibility = View.VISIBLE
                }
                1 -> {
                    binding.openRL.visibility = View.VISIBLE
                    binding.completeRL.visibility = View.GONE
                    binding.notmetRL.visibility = View.VISIBLE
                }
                2 -> {
                    binding.openRL.visibility = View.VISIBLE
                    binding.completeRL.visibility = View.VISIBLE
                    binding.notmetRL.visibility = View.GONE
                }
            }
            // The holder handles all of these clicks itself and tells them apart by view id in
            // onClick.
            binding.ivSlideButton.setOnClickListener(this)
            binding.ivEventTypeIcon.setOnClickListener(this)
            binding.slideOpen.setOnClickListener(this)
            binding.slideComplete.setOnClickListener(this)
            binding.slideNotmet.setOnClickListener(this)
            binding.contentCL.setOnClickListener(this)
            binding.contentCL.setOnLongClickListener(this)
        }

        fun openButtons(animate: Boolean) {
            // 350 ms when animated, or 0 so the panel snaps into place.
            val animationDuration = if (animate) 350 else 0
            val cs = ConstraintSet()
            cs.clone(binding.topCL)
            // Pinning the panel's end to the container's end, with its start freed, places it
            // inside the right edge, where it is visible.
            cs.connect(binding.ocnButtonsRL.id, ConstraintSet.END,
                    binding.topCL.id, ConstraintSet.END)
            cs.clear(binding.ocnButtonsRL.id, ConstraintSet.START)
            val t: Transition = AutoTransition()
            t.duration = animationDuration.toLong()
            // Must run before applyTo so the transition records the old layout and animates to the
            // new constraints.
            TransitionManager.beginDelayedTransition(binding.topCL, t)
            cs.applyTo(binding.topCL)
            // The arrow is turned around while the panel is open.
            binding.ivSlideButton.rotation = 180f
            open = true
        }

        fun closeButtons(animate: Boolean) {
            val animationDuration = if (animate) 350 else 0
            val cs = ConstraintSet()
            cs.clone(binding.topCL)
            // Anchoring the panel's start to the container's end places it just past the right
            // edge, out of view.
            cs.connect(binding.ocnButtonsRL.id, ConstraintSet.START,
                    binding.topCL.id, ConstraintSet.END)
            cs.clear(binding.ocnButtonsRL.id, ConstraintSet.END)
            val t: Transition = AutoTransition()
            t.duration = animationDuration.toLong()
            TransitionManager.beginDelayedTransition(binding.topCL, t)
            cs.applyTo(binding.topCL)
            binding.ivSlideButton.rotation = 0f
            open = false
        }

        val isOpen: Boolean
            get() = open

        override fun onClick(view: View?) {
            when (view?.id) {
                // The slide arrow and the type icon both toggle the panel open or shut.
                R.id.ivSlideButton, R.id.ivEventTypeIcon -> if (open) {
                    closeButtons(true)
                } else {
                    openButtons(true)
                }
                // The codes sent here are the same values that bind reads from complete to choose
                // which buttons to show.
                R.id.slide_open -> listener.onCompletionButtonPressed(event, 0)
                R.id.slide_complete -> listener.onCompletionButtonPressed(event, 1)
                R.id.slide_notmet -> listener.onCompletionButtonPressed(event, 2)
                R.id.contentCL -> listener.onEventPressed(event)
            }
        }

        override fun onLongClick(v: View?): Boolean {
            Log.d(TAG, "onLongClick: ")
            // The drag shadow draws the whole row, and the event travels as the drag's local state
            // with no clip data.
            val shadowBuilder = View.DragShadowBuilder(itemView)
            // Returns whether the drag started, which also tells the system whether the long press
            // was consumed.
            return ViewCompat.startDragAndDrop(itemView, null, shadowBuilder, event, 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding: AdapterEventCalendarEventBinding =
                AdapterEventCalendarEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return list?.size ?: 0
    }

    fun replaceList(list: List<AnonEvent>?) {
        this.list = list
        // Rebinds every visible row, with no per-item diff.
        notifyDataSetChanged()
    }
}
