/*
 * Shows a vertical list of days, each row holding a nested list of that day's events, and lets
 * events be dragged from one day onto another. The outer adapter owns the day list and the
 * selection flag, and each DayHolder binds one day, fills its inner EventCalendarEventsAdapter and
 * acts as a drop target. On a drop the event is removed from its old day, appended to the new day,
 * both rows are redrawn and the listener is told. While a drag hovers near the top or bottom
 * quarter of the RecyclerView, the list smooth-scrolls one row, which needs
 * onAttachedToRecyclerView to have run first.
 */
package com.evberio.fitsw.adapter

import android.util.Log
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.evberio.fitsw.R
import com.evberio.fitsw.adapter.viewholder.BaseViewHolder
import com.evberio.fitsw.databinding.AdapterEventCalendarBinding
import com.evberio.fitsw.fragment.calendar.EventCalendarFragment
import com.evberio.fitsw.model.revamped.UserEvent
import com.evberio.fitsw.model.revamped.events.AnonEvent
import com.evberio.fitsw.model.revamped.events.DayData
import com.evberio.fitsw.utils.DateHelper

import java.text.ParseException
import java.util.Collections

/**
 * selectedEvents, listener and isSelecting are handed to the inner events adapter built in bind,
 * so the inner rows report presses and selections straight to the same listener.
 */
class EventCalendarAdapter(
    var list: List<DayData>?,
    var selectedEvents: List<UserEvent>,
    var listener: EventCalendarListener
) : BaseAdapter() {

    companion object {
        private const val TAG = "EventCalendarAdapter"
    }

    /**
     * toggleSelecting flips this and rebinds every row, so each row's bind runs again with the new
     * value.
     */
    var isSelecting = false

    interface EventCalendarListener {
        fun onDayPressed(day: DayData?)
        fun onEventPressed(event: UserEvent?)
        fun onItemSelected(event: UserEvent?)
        fun onItemDeselected(event: UserEvent?)
        fun onEventMoved(event: UserEvent?, previousDate: String?, newDate: String?)
        fun onCompletionButtonPressed(event: UserEvent?, completion: Int)
    }

    /**
     * Set in onAttachedToRecyclerView; the drag-location handling reads it, so a drag before
     * attachment would throw UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView : RecyclerView

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = AdapterEventCalendarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DayHolder(binding)
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    /**
     * Replaces the whole list and redraws every row, with no diffing of old and new days.
     */
    fun updateList(list: List<DayData>?) {
        this.list = list
        this.notifyDataSetChanged()
    }

    fun toggleSelecting() {
        this.isSelecting = !isSelecting
        this.notifyDataSetChanged()
    }

    /**
     * The day is found by date, then the event inside it by event_id; the completion is written on
     * the passed object before the positions are checked, so it changes even when no match is
     * found. event must be a non-null AnonEvent or the cast throws.
     */
    fun updateItemCompletion(event: UserEvent?, completion: Int){
        val dayPos : Int = list?.indexOfFirst { it.date == event?.date } ?: -1
        val eventPos = if (dayPos != -1) list?.get(dayPos)?.events?.indexOfFirst { it.event_id == event?.event_id } ?: -1 else -1

        (event as AnonEvent).complete = completion

        // For example, a match at day 3, event 1 replaces that slot and redraws only row 3.
        if (dayPos < 0 || eventPos < 0) return
        list?.get(dayPos)?.events?.set(eventPos, (event))
        notifyItemChanged(dayPos)
    }

    inner class DayHolder(var binding: AdapterEventCalendarBinding) : BaseViewHolder(binding.root), View.OnDragListener {

        var adapter : EventCalendarEventsAdapter? = null
        var dayData : DayData? = null
        var colorTeal = ResourcesCompat.getColor(itemView.context.resources, R.color.primary_teal, null)
        var colorGreyBlue = ResourcesCompat.getColor(itemView.context.resources, R.color.secondary_dark_greyish_blue, null)
        var colorBase = ResourcesCompat.getColor(itemView.context.resources, R.color.app_base_color, null)
        /**
         * defaultColor is the resting background that drag exit and drop restore, set per day in
         * bind.
         */
        var defaultColor = colorGreyBlue

        override fun bind(position: Int) {
            dayData = list?.get(position)

            try {
                binding.tvDate.text = DateHelper.prettify(dayData?.date, "yyyy-MM-dd", "MMM dd")
                val dayOfWeek = DateHelper.extractDay(dayData?.date)
                binding.tvDayOfWeek.text = dayOfWeek


                // Saturday and Sunday rows use the base color, every other day grey-blue.
                when (DateHelper.extractEnglishDay(dayData?.date)) {
                    "Sunday" -> { defaultColor = colorBase }
                    "Saturday" -> { defaultColor = colorBase }
                    else -> { defaultColor = colorGreyBlue }
                }
                binding.contentCL.setBackgroundColor(defaultColor)
            } catch (e: ParseException) {
                // On a parse failure the raw date text goes in the day-of-week slot and the
                // background keeps whatever this recycled row last had.
                binding.tvDate.text = ""
                binding.tvDayOfWeek.text = dayData?.date
            }

            binding.contentCL.setOnClickListener { listener.onDayPressed(dayData) }
            // The holder is the drag listener for the whole day cell, so drops land on the day,
            // not on single events.
            binding.contentCL.setOnDragListener(this)

            dayData?.let {
                it.events?.let {eventList->
                    Log.d(TAG, "bind: events = $eventList")
                    if (adapter == null) {
                        binding.eventRecycler.layoutManager = LinearLayoutManager(itemView.context)
                        binding.eventRecycler.adapter = EventCalendarEventsAdapter(eventList, selectedEvents,listener, isSelecting)
                    } else {
                        adapter?.replaceList(eventList)
                    }
                    // Returning skips the clearing below, which runs only when the day or its
                    // events list is null, so a recycled row does not keep a previous day's
                    // events.
                    return
                }
            }

            (binding.eventRecycler.adapter as? EventCalendarEventsAdapter)?.replaceList(Collections.emptyList())
        }

        override fun onDrag(v: View?, event: DragEvent?): Boolean {
            return when (event?.action) {
                DragEvent.ACTION_DROP -> {
                    // the dragged item was dropped on this view.
                    binding.contentCL.setBackgroundColor(defaultColor)

                    // localState is the object the drag was started with; only AnonEvent drags are
                    // accepted.
                    val dragEvent = event.localState
                    if (dragEvent !is AnonEvent)
                        return false

                    val fromDate = dragEvent.date
                    val toDate = dayData?.date

                    // A drop onto the event's own day is rejected, so it is never removed and
                    // re-added to the same list.
                    if(fromDate == null || toDate == null || fromDate == toDate)
                        return false

                    // The source row is found by the old date and the event removed from it by
                    // event_id, before the date is changed below.
                    val index = list?.indexOfFirst { it.date == fromDate } ?: -1
                    if(index != -1){
                        list?.get(index)?.events?.removeAll {
                            it.event_id == dragEvent.event_id
                        }
                        notifyItemChanged(index)
                    }

                    dragEvent.date = toDate

                    dayData?.events?.add(dragEvent)
                    notifyItemChanged(adapterPosition)

                    // The listener gets the event already carrying its new date, along with both
                    // the old and new date strings.
                    listener.onEventMoved(dragEvent,fromDate,toDate)
                    true
                }
                DragEvent.ACTION_DRAG_ENTERED -> {
                    // an item enters the container view.
                    binding.contentCL.setBackgroundColor(colorTeal)
                    true
                }
                DragEvent.ACTION_DRAG_EXITED -> {
                    // an item exits the container view.
                    binding.contentCL.setBackgroundColor(defaultColor)
                    true
                }

                DragEvent.ACTION_DRAG_LOCATION -> {

                    if(v == null)
                        return false;

                    when(val layoutMgr = recyclerView.layoutManager){
                        is LinearLayoutManager -> {
                            val firstVisible = layoutMgr.findFirstVisibleItemPosition()
                            val lastVisible = layoutMgr.findLastVisibleItemPosition()

                            var smoothScroller : LinearSmoothScroller
                            // event.y is relative to this row, and adding the row's own y gives a
                            // position in RecyclerView coordinates. With a height of 1000 and a
                            // row at y=700, a drag at 100 gives 800, past 750, so it scrolls down
                            // to lastVisible + 1.
                            val y = event.y + this.itemView.y

                            // If the DragEvent is in the bottom quarter of the RecyclerView AND
                            // the last visible item is NOT the absolute last item:
                            if((y > (recyclerView.measuredHeight * 0.75)) && (lastVisible < itemCount - 1)) {

                                smoothScroller  = EventCalendarFragment.DownSmoothScroller(itemView.context)
                                smoothScroller.targetPosition = lastVisible + 1

                            } else if(y < (recyclerView.measuredHeight * 0.25)){

                                // If the DragEvent is in the top quarter of the RecyclerView AND the first visible item is not the first item:
                                if(firstVisible > 0) {
                                    smoothScroller = EventCalendarFragment.UpSmoothScroller(itemView.context)
                                    smoothScroller.targetPosition = firstVisible - 1
                                }
                                else
                                    return true
                            }else {
                                //If otherwise, return without activating a scroll:
                                return true
                            }

                            // Skipping while a scroll runs stops the steady stream of location
                            // events from restarting it.
                            if (!layoutMgr.isSmoothScrolling){
                                layoutMgr.startSmoothScroll(smoothScroller)
                            }
                        }
                    }

                    // Also reached when the layout manager is not a LinearLayoutManager, in which
                    // case no scrolling happens.
                    true
                }
                else -> {
                    // Any other action type is accepted without changes.
                    true
                }
            }
        }
    }
}
