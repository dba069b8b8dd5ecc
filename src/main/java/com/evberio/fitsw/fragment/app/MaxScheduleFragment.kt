/*
 * Shows a list of classes from ClubReadyViewModel for a chosen day and lets the user pick another
 * day, open a class's details, and book or cancel a booking after confirming in a dialog. The user
 * first comes from the fragment arguments, but the one stored in PrefManager replaces it whenever
 * it is present. onViewCreated creates the view model and subscribes to the LiveData from the
 * first getClasses call and to the loading flag. onStart and onDateSet call getClasses again with
 * the selected date and category, and do not observe what those calls return.
 */
package com.evberio.fitsw.fragment.app

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evberio.fitsw.R
import com.evberio.fitsw.adapter.ClubReadyClassAdapter
import com.evberio.fitsw.databinding.DialogClubreadyClassDetailsBinding
import com.evberio.fitsw.databinding.FragmentMaxScheduleBinding
import com.evberio.fitsw.fragment.base.BaseFragment
import com.evberio.fitsw.model.ClubReadyClass
import com.evberio.fitsw.model.User
import com.evberio.fitsw.utils.DateHelper
import com.evberio.fitsw.utils.PrefManager
import com.evberio.fitsw.viewmodel.user.ClubReadyViewModel
import java.util.Calendar
import java.util.Date

class MaxScheduleFragment : BaseFragment(), View.OnClickListener, DatePickerDialog.OnDateSetListener,
    ClubReadyClassAdapter.ClubReadyClassListener {

    var user : User? = null
    lateinit var viewModel : ClubReadyViewModel

    private lateinit var binding : FragmentMaxScheduleBinding

    private var adapter : ClubReadyClassAdapter? = null
    /**
     * onDateSet stores this as year-month-day with a zero-padded month and day, and pickDate
     * parses it back through DateHelper.parseDate.
     */
    private var selectedDate = DateHelper.getTodayFormatted()
    private var selectedCategory : Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "user" key is the one newInstance writes.
        arguments?.let {
            user = it.getParcelable("user")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentMaxScheduleBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.etEventDate.setText(selectedDate)
        binding.etEventDate.setOnClickListener(this)
        binding.btnCalendar.setOnClickListener(this)

        viewModel = ViewModelProvider(this).get(ClubReadyViewModel::class.java)

        // A user saved in preferences overrides the argument user, so every later ViewModel call
        // uses it.
        PrefManager.getInstance(context).user?.let {
            user = it
        }

        // The first request passes null for the date and category.
        viewModel.getClasses(user, null, null, null).observe(viewLifecycleOwner, Observer {
            it?.let {
                updateAdapter(it)
            }
        })

        viewModel.getLoadingData().observe(viewLifecycleOwner, Observer {
            it?.let {
                when (it) {
                    // Only the value 1 shows the progress bar; any other value, and null, hide it.
                    1 -> binding.progressBar.show()
                    else -> binding.progressBar.hide()
                }
            } ?: run {
                binding.progressBar.hide()
            }

        })

    }


    private fun updateAdapter(list : List<ClubReadyClass>) {
        // The first list creates the adapter and layout manager once; later lists only swap the
        // adapter's data.
        when (adapter) {
            null -> {
                adapter = ClubReadyClassAdapter(list,this)
                binding.scheduleRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                binding.scheduleRecycler.adapter = adapter
            }
            else -> {
                adapter?.replaceList(list)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        PrefManager.getInstance(context).user?.let {
            user = it
        }

        // viewModel is already set here because onViewCreated runs before onStart, so the list is
        // requested again each time the fragment starts, using the current date and category.
        viewModel.getClasses(user,selectedDate,null,selectedCategory)
    }

    override fun onStop() {
        // Hides a progress bar that may still be showing when the fragment stops.
        if (binding.progressBar.isShown) {
            binding.progressBar.hide()
        }
        super.onStop()
    }

    private fun pickDate() {
        context?.let {
            val myCalendar = Calendar.getInstance()

            // If the stored date cannot be parsed, the picker opens on today instead.
            val date = try {
                DateHelper.parseDate(selectedDate)
            } catch (e : Exception) {
                Date()
            }

            myCalendar.time = date

            val year = myCalendar[Calendar.YEAR]
            // Calendar.MONTH counts from zero, which is the same base DatePickerDialog expects, so
            // the value is passed on unchanged.
            val month = myCalendar[Calendar.MONTH]
            val day = myCalendar[Calendar.DAY_OF_MONTH]

            DatePickerDialog(it,this, year, month, day).show()
        }

    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        selectedDate =  year.toString() + "-" +
                when {
                    // The picker's month counts from zero, so month index 2 becomes "03", and day
                    // 7 becomes "07".
                    month + 1 < 10 -> "0" + (month + 1).toString()
                    else -> (month + 1).toString()
                } + "-" +
                when {
                    dayOfMonth < 10 -> "0$dayOfMonth"
                    else -> dayOfMonth.toString()
                }

        binding.etEventDate.setText(selectedDate)
        viewModel.getClasses(user,selectedDate,null,selectedCategory)
    }

    override fun onClassClicked(mClass: ClubReadyClass?) {
        val dialogBinding = DialogClubreadyClassDetailsBinding.inflate(layoutInflater, binding.root, false)
        val dialog = AlertDialog.Builder(context)
            .setView(dialogBinding.root)
            .create()

        dialogBinding.tvClassName.text = mClass?.title
        dialogBinding.tvClassTime.text = "${mClass?.startTime} - ${mClass?.endTime}"

        // The class date is reformatted from MM-dd-yyyy to a long form with the weekday; if
        // reformatting throws, the raw string is shown.
        val newDate = try {
            DateHelper.prettify(mClass?.date, "MM-dd-yyyy", "EEE MMMM dd, yyyy")
        } catch (e : Exception) {
            mClass?.date
        }

        dialogBinding.tvDate.text = newDate
        val description = mClass?.description
        // A null or blank description hides its view, so no empty row is left in the dialog.
        if (description.isNullOrBlank()) {
            dialogBinding.tvClassDescription.visibility = View.GONE
        }
        dialogBinding.tvClassDescription.text = description

        // The action text appears only when booking is allowed. It reads "Unbook Now" only when
        // the class is booked and also has a bookingId.
        if (mClass?.bookingAllowed == true) {
            dialogBinding.tvAvailability.visibility = View.VISIBLE
            dialogBinding.tvAvailability.text =
                if (mClass.isBooked == true && mClass.bookingId != null) "Unbook Now"
                else "Book Now"
        } else {
            dialogBinding.tvAvailability.visibility = View.GONE
        }

        dialogBinding.tvAvailability.setOnClickListener {
            // This uses the same test as the label, so the action taken matches the text the user
            // saw.
            if (mClass?.isBooked == true && mClass.bookingId != null) {
                unbookClass(mClass)
            } else {
                bookClass(mClass)
            }
            // The details dialog closes after handing off, and the confirmation dialog opens on
            // its own.
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Row buttons in the adapter reach the same confirmation dialogs as the details dialog does.
     */
    override fun onBookClicked(mClass: ClubReadyClass?) {
        bookClass(mClass)
    }

    override fun onUnbookClicked(mClass: ClubReadyClass?) {
        unbookClass(mClass)
    }

    private fun bookClass(mClass: ClubReadyClass?) {
        mClass?.let {clubReadyClass ->
            val dateString = try {
                // Same date formatting and fallback as in onClassClicked.
                DateHelper.prettify(clubReadyClass.date,"MM-dd-yyyy","EEE MMMM dd, yyyy")
            } catch (e : Exception) {
                clubReadyClass.date
            }

            AlertDialog.Builder(context)
                .setTitle("Book Class?")
                .setMessage("${clubReadyClass.title}\n$dateString\n${clubReadyClass.startTime} - ${clubReadyClass.endTime}")
                .setPositiveButton(R.string.ok) { d,_ ->
                    clubReadyClass.scheduleId?.let {
                        // The booking request is sent only when the class has a scheduleId; either
                        // way, OK closes the dialog.
                        viewModel.bookClass(user, it)
                    }
                    d.dismiss()
                }
                .setNegativeButton(R.string.cancel) { d,_ ->
                    d.dismiss()
                }.create().show()
        }
    }

    private fun unbookClass(mClass: ClubReadyClass?) {
        mClass?.let { clubReadyClass ->
            val dateString = try {
                DateHelper.prettify(clubReadyClass.date,"MM-dd-yyyy","EEE MMMM dd, yyyy")
            } catch (e : Exception) {
                clubReadyClass.date
            }
            AlertDialog.Builder(context)
                .setTitle("Cancel Booking?")
                .setMessage("${clubReadyClass.title}\n$dateString\n${clubReadyClass.startTime} - ${clubReadyClass.endTime}")
                .setPositiveButton(R.string.ok) { d,_ ->
                    clubReadyClass.scheduleId?.let { classId ->
                        viewModel.cancelBooking(user, clubReadyClass.bookingId, classId)
                    }
                    d.dismiss()
                }
                .setNegativeButton(R.string.cancel) { d,_ ->
                    d.dismiss()
                }
                .create()
                .show()
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            // The date field and the calendar button both open the picker; clicks from any other
            // view do nothing.
            R.id.etEventDate, R.id.btnCalendar -> pickDate()
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(user: User?): MaxScheduleFragment {
            // newInstance stores the user in the arguments under "user", and onCreate reads it
            // back from there.
            return MaxScheduleFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("user",user)
                }
            }
        }
    }
}
