/*
 * Renders a list of classes grouped by date, putting a date header above the first class of each
 * day. Each row also gets a booking button whose label, colours and click action follow the
 * class's booking state. The adapter owns a nullable list, and replaceList swaps it and redraws
 * every row. Each ClassViewHolder reads its class by position at bind time and passes row, book
 * and unbook taps to the optional listener.
 */
package com.evberio.fitsw.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.evberio.fitsw.R
import com.evberio.fitsw.adapter.viewholder.BaseViewHolder
import com.evberio.fitsw.databinding.AdapterMaxScheduleClassBinding
import com.evberio.fitsw.model.ClubReadyClass
import com.evberio.fitsw.utils.DateHelper

class ClubReadyClassAdapter(
    var classes: List<ClubReadyClass>?,
    val listener: ClubReadyClassListener? = null
) : BaseAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = AdapterMaxScheduleClassBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ClassViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return classes?.size ?: 0
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceList(list: List<ClubReadyClass>?) {
        classes = list
        // Every row is redrawn because each date header depends on the item before it. A per-item
        // notification would leave the next row's header stale.
        notifyDataSetChanged()
    }

    inner class ClassViewHolder(var binding: AdapterMaxScheduleClassBinding) : BaseViewHolder(binding.root) {

        /**
         * Holds the class from the latest bind. The click lambdas read this field when tapped, so
         * after the holder is recycled they report its current class.
         */
        var mClass: ClubReadyClass? = null

        override fun bind(position: Int) {
            mClass = classes?.get(position)
            // The date header is shown only for the first class of each day
            if (position == 0 || (classes?.get(position - 1)?.date != mClass?.date)) {
                binding.tvDate.visibility = View.VISIBLE
                binding.tvDate.apply {
                    // Turns an MM-dd-yyyy string into weekday, full month name, day and year. Any
                    // exception, such as a parse failure, shows the raw date text instead.
                    text = try {
                        DateHelper.prettify(
                            mClass?.date,
                            "MM-dd-yyyy",
                            "EEE MMMM dd, yyyy"
                        )
                    } catch (e: Exception) {
                        mClass?.date
                    }
                }
            } else {
                binding.tvDate.visibility = View.GONE
            }

            // Listeners are set again on every bind and replace those from the holder's previous
            // position.
            binding.contentCL.setOnClickListener {
                listener?.onClassClicked(mClass)
            }
            binding.tvAvailability.setOnClickListener {
                // Unbook needs both the booked flag and a bookingId. A booked class with no
                // bookingId sends a book event instead.
                if (mClass?.isBooked == true && mClass?.bookingId != null) {
                    listener?.onUnbookClicked(mClass)
                } else
                    listener?.onBookClicked(mClass)
            }
            binding.tvClassName.text = mClass?.title
            binding.tvStartTime.text = mClass?.startTime
            // If both names are null or blank, the result is a single space, which isBlank treats
            // as empty, so the placeholder is shown.
            val fullName = "${mClass?.instructorFirstName?.trim() ?: ""} ${mClass?.instructorLastName?.trim() ?: ""}"
            binding.tvInstructor.text = if (fullName.isBlank()) "No Instructor Yet" else fullName
            // A duration of 45 gives "45 Minutes", and a null duration gives an empty string.
            binding.tvDuration.text = mClass?.duration?.let { "$it Minutes" } ?: ""


            if (mClass?.isBooked == true) {
                binding.tvAvailability.visibility = View.VISIBLE
                binding.tvAvailability.setTextColor(ResourcesCompat.getColor(itemView.context.resources, R.color.white, null))
                binding.tvAvailability.background =
                    ResourcesCompat.getDrawable(itemView.context.resources, R.drawable.base_color_button_new, null)
                // A booking_status of 2 shows "Waitlisted", but a tap still follows the unbook
                // path in the click handler above.
                binding.tvAvailability.text = if (mClass?.booking_status == 2) "Waitlisted" else "Unbook"
                binding.tvAvailability.isClickable = true
                binding.tvAvailability.isFocusable = true
                // A count of zero or less shows "Class Full", and a null count shows nothing.
                binding.tvFreeSpots.text = mClass?.freeSpots?.let { if (it > 0) "$it open spots" else "Class Full" } ?: ""
            } else {
                binding.tvAvailability.visibility = View.VISIBLE
                if (mClass?.bookingAllowed == true) {
                    // Only a count of exactly zero gives "Waitlist". A null count shows "Book".
                    binding.tvAvailability.text = if (mClass?.freeSpots == 0) "Waitlist" else "Book"
                    binding.tvAvailability.setTextColor(ResourcesCompat.getColor(itemView.context.resources, R.color.white, null))
                    binding.tvAvailability.background =
                        ResourcesCompat.getDrawable(itemView.context.resources, R.drawable.base_color_button_new, null)
                    binding.tvFreeSpots.text = mClass?.freeSpots?.let { if (it > 0) "$it open spots" else "Class Full" } ?: ""
                    binding.tvAvailability.isClickable = true
                    binding.tvAvailability.isFocusable = true
                } else {
                    binding.tvAvailability.text = "Cannot book"
                    binding.tvAvailability.setTextColor(
                        ResourcesCompat.getColor(itemView.context.resources, R.color.grey_color, null)
                    )
                    // Each branch sets every view property because holders are reused. This clears
                    // the button style and clickability left over from an earlier bindable row.
                    binding.tvAvailability.background = null
                    binding.tvFreeSpots.text = ""
                    binding.tvAvailability.isClickable = false
                    binding.tvAvailability.isFocusable = false
                }
            }
        }
    }

    /**
     * Callbacks receive the nullable mClass as it was when tapped.
     */
    interface ClubReadyClassListener {
        fun onClassClicked(mClass: ClubReadyClass?)
        fun onBookClicked(mClass: ClubReadyClass?)
        fun onUnbookClicked(mClass: ClubReadyClass?)
    }
}
