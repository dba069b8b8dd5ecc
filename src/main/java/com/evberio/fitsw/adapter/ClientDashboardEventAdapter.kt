/*
 * Flattens a MultiEventData's workout, task and nutrition lists into one list of rows, in that
 * order, and shows each as a dashboard row. Each ViewHolder shows a type icon or a Glide-loaded
 * thumbnail, a title, a subtitle, a tri-state checkbox and a hidden strip of three buttons that
 * slides in through ConstraintSet changes. Taps go out through ClientDashboardListener. The shared
 * state is the events list: combine rebuilds it, bind reads it by position, and replaceData and
 * updateItemCompletion change it and then notify the RecyclerView.
 */
package com.evberio.fitsw.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.evberio.fitsw.R
import com.evberio.fitsw.adapter.viewholder.BaseViewHolder
import com.evberio.fitsw.customview.CheckBoxTriStates
import com.evberio.fitsw.databinding.AdapterClientDashboardEventBinding
import com.evberio.fitsw.model.revamped.Nutrition
import com.evberio.fitsw.model.revamped.Task
import com.evberio.fitsw.model.revamped.UserEvent
import com.evberio.fitsw.model.revamped.Workout
import com.evberio.fitsw.model.revamped.events.MultiEventData
import com.evberio.fitsw.utils.GlideApp

/**
 * Every use of context goes through a null check, so rows still bind without one, using the text
 * "event" for the type label and skipping the thumbnail and tint.
 */
class ClientDashboardEventAdapter(
    var multiEventData: MultiEventData,
    val context: Context?,
    val listener: ClientDashboardListener
) : RecyclerView.Adapter<ClientDashboardEventAdapter.ViewHolder>() {

    /**
     * Items may be null, and bind passes a null event through unchanged.
     */
    var events = mutableListOf<UserEvent?>()

    init {
        // Fills events before the first layout so getItemCount is right from the start.
        combine(multiEventData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterClientDashboardEventBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(position)

    override fun getItemCount(): Int = events.size

    /**
     * Inner so it can read the adapter's events, context and listener.
     */
    inner class ViewHolder(val binding: AdapterClientDashboardEventBinding) :
        BaseViewHolder(binding.root), View.OnClickListener {
        var event: UserEvent? = null
        /**
         * Tracks whether the button strip is slid in, and closeButtons and openButtons keep it in
         * step with the layout.
         */
        var open = false

        override fun bind(position: Int) {
            event = events[position]
            // A recycled holder may still have its strip open from another row, so it is slid shut
            // before the new data is shown.
            if (isOpen()) closeButtons(true)

            var eventType = "event"
            when (event?.eventType) {
                "workout" -> {
                    binding.ivEventTypeIcon.setImageResource(R.drawable.ic_workout)
                    eventType = context?.getString(R.string.workout) ?: eventType
                }
                "nutrition" -> {
                    binding.ivEventTypeIcon.setImageResource(R.drawable.ic_diet)
                    eventType = context?.getString(R.string.nutrition) ?: eventType
                }
                "task" -> {
                    binding.ivEventTypeIcon.setImageResource(R.drawable.ic_task)
                    eventType = context?.getString(R.string.task) ?: eventType
                }
            }

            // A thumbnail replaces the type icon, and the tint is cleared so the picture keeps its
            // own colours. Otherwise the tint is set again, because a recycled view may have had
            // it cleared.
            if (!event?.thumbnail.isNullOrEmpty()) {
                ImageViewCompat.setImageTintList(binding.ivEventTypeIcon, null)
                context?.let {
                    GlideApp.with(it)
                        .load(event?.thumbnail)
                        .centerInside()
                        .into(binding.ivEventTypeIcon)
                }
            } else {
                ImageViewCompat.setImageTintList(
                    binding.ivEventTypeIcon,
                    context?.let {
                        ColorStateList.valueOf(ContextCompat.getColor(it, R.color.icon_tint))
                    }
                )
            }

            // The button for the current state is hidden and the other two are shown. For example,
            // complete 1 hides completeRL, whose slide_complete button would send 1. Other values,
            // including null, leave the previous visibility in place.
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

            binding.tvEventTitle.text = event?.note

            binding.tvEventSubtitle.text =
                context?.getString(R.string.complete_your_scheduled_event, eventType)

            // A null completion shows as state 0, and any change on the checkbox is passed
            // straight to the listener with this holder's event.
            binding.checkComplete.setState(event?.complete ?: 0)
            binding.checkComplete.setTriStateListener(object : CheckBoxTriStates.CheckBoxTriStatesListener {
                override fun extraLogic(newState: Int) {
                    listener.onCompletionButtonPressed(event, newState)
                }
            })

            // The holder handles all six clicks itself and tells them apart by view id in onClick.
            binding.ivSlideButton.setOnClickListener(this)
            binding.ivEventTypeIcon.setOnClickListener(this)
            binding.slideOpen.setOnClickListener(this)
            binding.slideComplete.setOnClickListener(this)
            binding.slideNotmet.setOnClickListener(this)
            binding.contentCL.setOnClickListener(this)
        }

        fun openButtons(animate: Boolean) {
            // With a duration of 0 the same transition runs but the change appears at once, which
            // is how bind closes a reused row.
            var animationDuration = 0L
            if (animate) {
                animationDuration = 350L
            }

            // Slide the buttons in by pinning their end to the end of the row
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.topCL)
            constraintSet.connect(binding.ocnButtonsRL.id, ConstraintSet.END, binding.topCL.id, ConstraintSet.END)
            // The start constraint is cleared so the strip is held only at its end; keeping both
            // sides would pin it between them.
            constraintSet.clear(binding.ocnButtonsRL.id, ConstraintSet.START)

            val transition: Transition = AutoTransition()
            transition.duration = animationDuration

            // beginDelayedTransition has to run before applyTo so the constraint change is
            // recorded and animated.
            TransitionManager.beginDelayedTransition(binding.topCL, transition)
            constraintSet.applyTo(binding.topCL)

            binding.ivSlideButton.rotation = 180f

            open = true
        }

        fun closeButtons(animate: Boolean) {
            var animationDuration = 0L
            if (animate) {
                animationDuration = 350L
            }

            // Push the buttons out past the end of the row
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.topCL)
            // Tying the strip's start to the row's end puts the whole strip past the right edge,
            // out of view.
            constraintSet.connect(binding.ocnButtonsRL.id, ConstraintSet.START, binding.topCL.id, ConstraintSet.END)
            constraintSet.clear(binding.ocnButtonsRL.id, ConstraintSet.END)

            val transition: Transition = AutoTransition()
            transition.duration = animationDuration

            TransitionManager.beginDelayedTransition(binding.topCL, transition)
            constraintSet.applyTo(binding.topCL)

            binding.ivSlideButton.rotation = 0f

            open = false
        }

        fun isOpen(): Boolean = open

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.ivSlideButton,
                R.id.ivEventTypeIcon -> {
                    // The arrow and the type icon both toggle the strip. The three slide buttons
                    // below send fixed codes 0, 1 and 2 and leave the strip open.
                    if (open) closeButtons(true) else openButtons(true)
                }
                R.id.slide_open -> listener.onCompletionButtonPressed(event, 0)
                R.id.slide_complete -> listener.onCompletionButtonPressed(event, 1)
                R.id.slide_notmet -> listener.onCompletionButtonPressed(event, 2)
                R.id.contentCL -> listener.onEventPressed(event)
            }
        }

    }

    fun combine(multiEventData: MultiEventData) {
        // Clearing first keeps repeated calls from duplicating rows, and null lists are skipped.
        events.clear()
        multiEventData.workout?.let { events.addAll(it) }
        multiEventData.task?.let { events.addAll(it) }
        multiEventData.nutrition?.let { events.addAll(it) }
    }

    fun replaceData(data: MultiEventData?) {
        // Null data is ignored and the current rows stay. A full refresh is used because every row
        // may have changed.
        data?.let {
            multiEventData = it
            combine(it)
            notifyDataSetChanged()
        }
    }

    fun updateItemCompletion(event: UserEvent?, completion: Int) {
        // Rows are matched by event_id, and the first match wins.
        val position = events.indexOfFirst { it?.event_id == event?.event_id }
        // The passed event is updated by casting on its eventType string, even when no row
        // matches. An unknown type is left unchanged.
        when (event?.eventType) {
            "workout" -> (event as Workout).setComplete(completion)
            "task" -> (event as Task).setComplete(completion)
            "nutrition" -> (event as Nutrition).setComplete(completion)
        }
        // When no row has that id (position -1), nothing is refreshed. Otherwise the passed object
        // replaces the stored one and only that row is rebound.
        if (position < 0) return
        events[position] = event
        notifyItemChanged(position)
    }

    /**
     * The adapter reports taps through these two calls and changes no data itself, apart from the
     * checkbox's own display state.
     */
    interface ClientDashboardListener {
        fun onCompletionButtonPressed(event: UserEvent?, completion: Int)
        fun onEventPressed(event: UserEvent?)
    }
}
