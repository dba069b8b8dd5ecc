/*
 * Shows one client's workouts, tasks and nutrition events as a list of days, with filters for
 * event type and start date, loading 25 rows at a time and more as the list is scrolled. The
 * spinner and date picker rewrite eventFilter and dateFilter and call refresh; the ViewModel
 * publishes day lists to the LiveData observed in setupObservers, and updateRecycler hands them to
 * one EventCalendarAdapter that reports taps, drags, selection and completion back through the
 * listener methods here. Adding an event runs from onDayPressed or the floating button through the
 * GetOkToAdd presenter to onValidLimit, which checks edit permissions from SettingsViewModel
 * before opening the add screen. The same permissions filter multi-delete in getEditableEvents.
 * While an event is dragged, the list scrolls itself near its top and bottom edges using the two
 * nested smooth scrollers.
 */
package com.evberio.fitsw.fragment.calendar

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.evberio.fitsw.R
import com.evberio.fitsw.activity.events.nutrition.AddEditNutritionActivity
import com.evberio.fitsw.activity.events.nutrition.NutritionDetailsActivity
import com.evberio.fitsw.activity.events.task.AddEditTaskActivity
import com.evberio.fitsw.activity.events.task.TaskDetailsActivity
import com.evberio.fitsw.activity.events.workout.AddEditWorkoutActivity
import com.evberio.fitsw.activity.events.workout.WorkoutDetailsActivity
import com.evberio.fitsw.activity.upgrade.UpgradeActivity
import com.evberio.fitsw.adapter.EventCalendarAdapter
import com.evberio.fitsw.databinding.FragmentEventCalendarBinding
import com.evberio.fitsw.fragment.app.GifDialogFragment
import com.evberio.fitsw.fragment.base.BaseFragment
import com.evberio.fitsw.interfaces.FragmentWithBackPressed
import com.evberio.fitsw.listeners.PaginationListener
import com.evberio.fitsw.model.ClientOpenCompleteDashboard
import com.evberio.fitsw.model.GetOkToAddData
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.revamped.ApiResponse
import com.evberio.fitsw.model.revamped.UserEvent
import com.evberio.fitsw.model.revamped.events.DayData
import com.evberio.fitsw.network.NetworkService
import com.evberio.fitsw.presenters.GetOkToAddPresenter
import com.evberio.fitsw.presenters.IGetOkToAddPresenter
import com.evberio.fitsw.utils.DateHelper
import com.evberio.fitsw.utils.PrefManager
import com.evberio.fitsw.utils.Utils
import com.evberio.fitsw.view.IGetOkToAddView
import com.evberio.fitsw.viewmodel.events.EventCalendarViewModel
import com.evberio.fitsw.viewmodel.user.SettingsViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import me.drakeet.materialdialog.MaterialDialog
import java.text.ParseException
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class EventCalendarFragment : BaseFragment(), EventCalendarAdapter.EventCalendarListener,
    DatePickerDialog.OnDateSetListener, IGetOkToAddView, FragmentWithBackPressed, View.OnClickListener {

    /**
     * Scoped to this fragment, so event data lives as long as the fragment; settingsViewModel
     * below is scoped to the activity when one is attached, so its preferences are shared with
     * other screens of that activity.
     */
    private lateinit var viewModel: EventCalendarViewModel
    private lateinit var settingsViewModel: SettingsViewModel

    private var user: User? = null
    private var clientId: String? = null
    private var clientName: String? = null

    private var mOptionsMenu: Menu? = null
    private var okToAddPresenter: IGetOkToAddPresenter? = null

    /**
     * Event type chosen in the add dialog, read later by onValidLimit to pick the add screen and
     * the permission key; it is reset to "workout" each time the dialog opens.
     */
    private var toAdd = "workout"
    /**
     * Day passed to the add screen as "date_extra"; it is null when adding from the floating
     * button, and then no date extra is sent.
     */
    private var dateToAdd: String? = DateHelper.getTodayFormatted()
    /**
     * Keeps the high-five animation to one showing for each fragment instance.
     */
    private var highFiveShown = false

    private lateinit var binding: FragmentEventCalendarBinding

    /**
     * Values sent to the ViewModel as the type filter; the spinner maps positions 1 to 3 to the
     * three event types and anything else to "all".
     */
    private var eventFilter = "all"
    /**
     * Start day for the query, kept as a yyyy-MM-dd string as built in onDateSet.
     */
    private var dateFilter = DateHelper.getTodayFormatted()
    private var adapter: EventCalendarAdapter? = null

    private var isSelecting = false
    /**
     * Passed into the adapter when it is created, so the adapter and this fragment work on the
     * same list; onItemSelected and onItemDeselected keep it in step.
     */
    var selectedEvents: MutableList<UserEvent> = mutableListOf()

    /**
     * The ViewModel's loading counter; any value of 1 or more counts as loading for both the
     * progress bar and the pagination guard.
     */
    private lateinit var isLoading: LiveData<Int>

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read the fragment arguments
        arguments?.let {
            user = it.getParcelable(ARG_USER)
            clientId = it.getString(ARG_CLIENT_ID)
            clientName = it.getString(ARG_CLIENT_NAME)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEventCalendarBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A user saved in preferences replaces the one from the arguments; the argument value
        // stays only when preferences hold none.
        PrefManager.getInstance(context).user?.let { user = it }

        viewModel = ViewModelProvider(this)[EventCalendarViewModel::class.java]
        settingsViewModel = ViewModelProvider(activity ?: this)[SettingsViewModel::class.java]
        settingsViewModel.userPreferences
        // The presenter reports back to this fragment through the IGetOkToAddView methods
        // onValidLimit, onInvalidLimit, showProgress and hideProgress.
        okToAddPresenter = GetOkToAddPresenter(this, context)

        context?.also {
            val spinnerAdapter = ArrayAdapter.createFromResource(
                it, R.array.calendar_event_types, R.layout.event_calendar_spinner_item
            )
            spinnerAdapter.setDropDownViewResource(R.layout.event_calendar_spinner_dropdown_item)

            binding.spinnerEventType.adapter = spinnerAdapter
            binding.spinnerEventType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Position 0, and any position beyond 3, means no type filter; for example
                    // position 2 sets "task" and reloads from offset 0.
                    eventFilter = when(position) {
                        1 -> "workout"
                        2 -> "task"
                        3 -> "nutrition"
                        else -> "all"
                    }
                    refresh()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}

            }
        }

        binding.tvClientName.text = clientName
        binding.tvDate.text = DateHelper.formatDate(Date(), "MMM dd", Locale.getDefault())

        binding.dateCL.setOnClickListener(this)
        binding.tvSelectLabel.setOnClickListener(this)
        binding.ivDeleteMultiple.setOnClickListener(this)
        binding.fab.setOnClickListener(this)

        setupObservers()
    }

    private fun setupObservers() {

        // The first page, offset 0 and 25 rows, is asked for with the filters current at view
        // creation; later filter changes go through refresh, and their results are expected on
        // this same LiveData.
        viewModel.getEventsLiveData(clientId, eventFilter, dateFilter, 0, 25).observe(viewLifecycleOwner) {
            if (it != null) {
                updateRecycler(it)
            }
        }

        // Shows the progress bar for any count of 1 or more and hides it at 0 or below.
        isLoading = viewModel.loadingData.apply {
            observe(viewLifecycleOwner) {
                if (it >= 1) {
                    binding.progressBar.show()
                } else {
                    binding.progressBar.hide()
                }
            }
        }
    }

    private fun refresh() {
        // Always reloads from offset 0 with a page of 25, so a filter change drops any extra pages
        // already scrolled in.
        viewModel.getEventsInRange(clientId, eventFilter, dateFilter, 0, 25)
    }

    private fun updateRecycler(days: List<DayData>) {
        // The adapter and its scroll and drag listeners are created on the first data for each view. Later
        // results only replace the list, so the listeners never stack.
        val tmpAdapter = adapter
        // A new adapter is also made when the recycler has none, which happens after the view is
        // recreated while the old adapter field still holds the previous instance.
        if (tmpAdapter == null || binding.recycler.adapter == null) {
            adapter = EventCalendarAdapter(days, selectedEvents, this)
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.recycler.layoutManager = layoutManager
            binding.recycler.adapter = adapter
            // Keeps up to 8 off-screen rows bound so short scrolls during drag and paging do not
            // rebind them.
            binding.recycler.setItemViewCacheSize(8)
            binding.recycler.addOnScrollListener(
                object : PaginationListener(layoutManager) {
                    override fun loadMoreItems() {
                        // The current row count is the offset of the next page, so with 50 rows
                        // shown the next call asks for rows from offset 50, 25 at a time.
                        viewModel.loadMore(clientId, eventFilter, dateFilter, adapter!!.itemCount, 25)
                    }

                    // Paging never ends on its own; every scroll to the bottom that is not blocked
                    // by isLoading asks for another page.
                    override fun isLastPage(): Boolean = false

                    // Blocks a second page request while the loading counter is at 1 or more.
                    override fun isLoading(): Boolean = (this@EventCalendarFragment.isLoading.value ?: 0) >= 1
                }
            )
            binding.recycler.setOnDragListener(object : View.OnDragListener {
                override fun onDrag(v: View?, event: DragEvent?): Boolean {
                    Log.d(TAG, "onDrag: $event")

                   when(event?.action) {
                       DragEvent.ACTION_DRAG_LOCATION -> {
                           v ?: return false

                           val firstVisible = layoutManager.findFirstVisibleItemPosition()
                           val lastVisible = layoutManager.findLastVisibleItemPosition()
                           // The drag position is in the recycler's own coordinates, so it can be
                           // compared directly with its measured height.
                           val y = event.y

                           // Auto-scroll while dragging near the bottom or top edge of the list
                           val scroller =  when {
                               // Scrolls down one row when the finger is in the lowest quarter and
                               // a later row exists; with a height of 1000, y of 800 qualifies,
                               // and y of 500 falls through to the else branch with no scroll.
                               y > 0.75 * binding.recycler.measuredHeight && lastVisible < adapter!!.itemCount - 1 -> {
                                    DownSmoothScroller(binding.root.context).apply {
                                       targetPosition = lastVisible + 1
                                   }
                               }
                               // Scrolls up one row when the finger is in the top quarter and the
                               // first row is not already visible.
                               y < 0.25 * binding.recycler.measuredHeight && firstVisible > 0 -> {
                                   UpSmoothScroller(binding.root.context).apply {
                                       targetPosition = firstVisible - 1
                                   }
                               }
                               else -> return true
                           }

                           // A new scroll starts only after the previous one ends, so steady drag
                           // events do not restart it on every move.
                           if(!layoutManager.isSmoothScrolling) {
                               layoutManager.startSmoothScroll(scroller)
                           }
                       }
                   }

                    // Returning true for every other drag action keeps the recycler receiving the
                    // rest of the drag's events.
                    return true
                }
            })

        } else {
            tmpAdapter.updateList(days)
        }
    }

    private fun pickDate() {
        context?.also {
            val calendar = Calendar.getInstance()
            try {
                calendar.apply {
                    // Falls back to today when dateFilter cannot be parsed, so the picker always
                    // opens on a valid day.
                    time = DateHelper.parseDate(dateFilter)
                }
            } catch (e: Exception) {
                calendar.apply {
                    time = Date()
                }
            }

            val year = calendar[Calendar.YEAR]
            // Calendar months are zero-based, the same as DatePickerDialog expects, so no shift is
            // needed here.
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DAY_OF_MONTH]

            val datePicker = DatePickerDialog(
                it,
                this,
                year,
                month,
                day
            )
            datePicker.show()
        }
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val paddedMonth = "${month + 1}"
        val paddedDay = "$dayOfMonth"

        // The picker's month is zero-based, so one is added and single digits get a leading zero;
        // month 8 with day 5 gives "-09-05", and month 10 with day 21 gives "-11-21".
        dateFilter = "$year-${if (month < 9) "0$paddedMonth" else month + 1}-${if (dayOfMonth < 10) "0$dayOfMonth" else paddedDay}"

        binding.tvDate.text = try {
            DateHelper.prettify(dateFilter, "yyyy-MM-dd", "MMM dd")
        } catch (e: ParseException) {
            // If the date cannot be prettified, the raw yyyy-MM-dd string is shown instead.
            dateFilter
        }

        refresh()
    }

    override fun onDayPressed(day: DayData?) {
        // Matches the item checked by default in the dialog, so pressing Add without touching the
        // list adds a workout.
        toAdd = "workout"
        dateToAdd = day?.date

        AlertDialog.Builder(context)
            .setTitle(getString(R.string.event_type))
            .setSingleChoiceItems(R.array.program_event_types, 0, { _, i ->
                when (i) {
                    0 -> toAdd = "workout"
                    1 -> toAdd = "task"
                    2 -> toAdd = "nutrition"
                }
            })
            .setPositiveButton(R.string.add) { dialog: DialogInterface, _: Int ->
                okToAddPresenter?.getOkToAdd(user, toAdd)
                // The presenter's answer arrives later through onValidLimit or onInvalidLimit,
                // after this dialog has closed.
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .create().show()
    }

    override fun onItemSelected(event: UserEvent?) {
        event?.also { selectedEvents.add(it) }
    }

    override fun onItemDeselected(event: UserEvent?) {
        // Removes by event_id, so every selected entry with that id goes; a null event removes
        // entries whose id is null.
        selectedEvents.removeAll { it.event_id == event?.event_id }
    }

    override fun onValidLimit(ok_data: GetOkToAddData?) {
        val activity = activity ?: return

        // Permission values are strings, and only "1" grants the right; a missing preference or
        // key counts as no permission.
        val prefs = settingsViewModel.userPreferences?.value?.edit_permissions

        val intent: Intent
        val hasPermission: Boolean = when (toAdd) {
            "task" -> {
                intent = Intent(activity, AddEditTaskActivity::class.java)
                prefs?.get("task") == "1"
            }
            "nutrition" -> {
                intent = Intent(activity, AddEditNutritionActivity::class.java)
                prefs?.get("diet") == "1"
            }
            else -> {
                intent = Intent(activity, AddEditWorkoutActivity::class.java)
                prefs?.get("workout") == "1"
            }
        }

        val bundle = Bundle()
        bundle.putParcelable("user", user)
        intent.putExtras(bundle)

        intent.putExtra("client_name", clientName)
        intent.putExtra("client_id", clientId)
        intent.putExtra("addOrEdit", "add")
        dateToAdd?.let { intent.putExtra("date_extra", it) }

        // Only a user known not to be a client skips the check; a null user or null client flag is
        // treated as a client and needs the permission for the chosen type.
        if(user?.dataNoArray?.isUserAClient != false && !hasPermission) {
            Utils.showSnackbar(context, getString(R.string.must_have_permission_message))
        } else {
            startActivity(intent)
        }
    }

    override fun onInvalidLimit(message: String?) {
        activity?.also {
            MaterialDialog(it).apply {
                setTitle(it.resources.getString(R.string.alert))
                setMessage(message)
                setPositiveButton(it.resources.getString(R.string.ok)) { dismiss() }
                setNegativeButton(it.resources.getString(R.string.upgrade)) {
                    dismiss()

                    // Opens the upgrade screen with the current user so the limit reported in the
                    // message can be raised.
                    val intent = Intent(it.context, UpgradeActivity::class.java)

                    val bundle = Bundle()
                    bundle.putParcelable("user", user)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
                show()
            }
        }
    }

    override fun showProgress() {
        showProgressDialog()
    }

    override fun hideProgress() {
        hideProgressDialog()
    }

    override fun onEventMoved(event: UserEvent?, fromDay: String?, toDay: String?) {
        Log.d(TAG, "onEventMoved: ")
        // Ignores drops without both days and drops onto the same day, so only real moves reach
        // the ViewModel.
        if(fromDay != null && toDay != null && fromDay != toDay) {
            viewModel.moveEvent(event, fromDay, toDay)
        }
    }

    override fun onCompletionButtonPressed(event: UserEvent?, completion: Int) {
        // Completion codes are 0 reopen, 1 complete and 2 not met; any other code or event type
        // gives an empty message.
        val message = when (event?.eventType) {
            "workout" -> when (completion) {
                0 -> getString(R.string.reopen_workout)
                1 -> getString(R.string.complete_workout)
                2 -> getString(R.string.notmet_workout)
                else -> ""
            }
            "task" -> when (completion) {
                0 -> getString(R.string.reopen_task)
                1 -> getString(R.string.complete_task)
                2 -> getString(R.string.notmet_task)
                else -> ""
            }
            "nutrition" -> when (completion) {
                0 -> getString(R.string.reopen_diet)
                1 -> getString(R.string.complete_diet)
                2 -> getString(R.string.notmet_diet)
                else -> ""
            }
            else -> ""
        }

        disposables.add(viewModel.setCompletion(user, event, completion)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<ApiResponse<Any>>() {
                override fun onSuccess(t: ApiResponse<Any>) {
                    // An empty message sends even a successful response to the error snackbar and
                    // leaves the row unchanged in the adapter.
                    if (t.success == "1" && message.isNotEmpty()) {
                        Utils.showSnackbarShort(context, message)

                        adapter?.updateItemCompletion(event, completion)
                    } else {
                        Utils.showSnackbarShort(context, getString(R.string.something_went_wrong))
                    }
                }

                override fun onError(e: Throwable) {
                    Utils.showSnackbarShort(context, getString(R.string.something_went_wrong))
                }

            }))

        // Shown at once, without waiting for the server reply, and only for clients marking an
        // event complete.
        if (completion == 1  && !highFiveShown && user?.dataNoArray?.isUserAClient == true) {
            GifDialogFragment
                .newInstance(NetworkService.serverUrl("https://cdn.example/assets/img/badges/HighFive.gif"))
                .show(childFragmentManager, "gif_dialog_fragment")
            highFiveShown = true
        }
    }

    override fun onEventPressed(event: UserEvent?) {
        event ?: return

        val ied = ClientOpenCompleteDashboard.OpenCompleteDetails()
        // The event id goes into the details field matching its type; an unknown type returns
        // without opening anything.
        val intent: Intent = when (event.eventType) {
            "workout" -> {
                ied.workout_id = event.event_id
                Intent(activity, WorkoutDetailsActivity::class.java)
            }
            "task" -> {
                ied.taskId = event.event_id
                Intent(activity, TaskDetailsActivity::class.java)
            }
            "nutrition" -> {
                ied.diet_id = event.event_id
                Intent(activity, NutritionDetailsActivity::class.java)
            }
            else -> return
        }
        ied.note = event.note

        ied.shortDate = event.date

        val bundle = Bundle()
        bundle.putParcelable("event", ied)
        bundle.putParcelable("user", user)
        // Status and schedule flag are sent as strings built with toString.
        bundle.putString("status", event.complete.toString())
        bundle.putString("showOnSchedule", event.showOnSchedule.toString())

        bundle.putString("clientId", event.client_id)
        bundle.putString("clientName", clientName)
        intent.putExtras(bundle)
        // All three detail screens use the same request code.
        startActivityForResult(intent, DETAIL_WORKOUT_ACTIVITY)
    }

    override fun onBackPressed(): Boolean {
        // Only trainers are handled here, by popping this fragment; returning false lets the host
        // deal with back for everyone else.
        val isTrainer = user?.dataNoArray?.trainer == "1"

        return if (isTrainer) {
            parentFragmentManager.popBackStackImmediate()
            true
        } else {
            false
        }
    }

    override fun onStart() {
        super.onStart()
        adapter?.also {
            // When returning to the fragment, reloads as many rows as are shown, so the scroll
            // depth survives changes made in other screens; on the first start there is no
            // adapter, and the initial load comes from setupObservers.
            viewModel.getEventsInRange(clientId, eventFilter, dateFilter, 0, it.itemCount)
        }
    }

    override fun onStop() {
        // Hides the bar on stop so it is not left showing when the fragment comes back, whatever
        // the loading counter says.
        binding.progressBar.hide()
        super.onStop()
    }

    override fun onDestroy() {
        // Disposes pending completion requests so their callbacks do not run after the fragment is
        // destroyed.
        disposables.clear()
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dateCL -> pickDate()
            R.id.tvSelectLabel -> {
                // The adapter's selection mode and isSelecting are toggled together; the delete
                // icon and label follow isSelecting.
                adapter?.toggleSelecting()
                isSelecting = !isSelecting
                if (isSelecting) {
                    binding.ivDeleteMultiple.visibility = View.VISIBLE
                    binding.tvSelectLabel.text = getString(R.string.cancel)
                } else {
                    binding.ivDeleteMultiple.visibility = View.GONE
                    binding.tvSelectLabel.text = getString(R.string.select_events)
                }
            }
            R.id.ivDeleteMultiple -> {
                if (selectedEvents.isNotEmpty()) {
                    AlertDialog.Builder(context)
                        .setTitle(getString(R.string.alert))
                        .setMessage(R.string.delete_selected_items)
                        .setPositiveButton(R.string.delete_title) { dialog, _ ->
                            val filteredEvents = getEditableEvents(selectedEvents)
                            // Warns when some selected events were dropped for lack of permission,
                            // but still deletes the rest.
                            if(filteredEvents.size < selectedEvents.size) {
                                Utils.showSnackbarShort(context, "Permission to edit some or all event types not granted.")
                            }
                            viewModel.deleteMultiple(ArrayList(filteredEvents))
                            dialog.dismiss()
                        }
                        .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                        .show()
                }
            }
            // A DayData with null fields leaves dateToAdd null, so the add screen gets no preset
            // date.
            R.id.fab -> onDayPressed(DayData(null, null))
        }
    }

    fun getEditableEvents(events: List<UserEvent>): List<UserEvent> {
        // Only a user known not to be a client gets the full list; a null flag is treated as a
        // client, as in onValidLimit.
        if(user?.dataNoArray?.isUserAClient == false) return events

        val prefs = settingsViewModel.userPreferences.value?.edit_permissions
        val taskPerm = prefs?.get("task") == "1"
        val workoutPerm = prefs?.get("workout") == "1"
        val dietPerm = prefs?.get("diet") == "1"

        // Works on a copy, so the caller's list, such as selectedEvents, is left untouched.
        val filtered = mutableListOf<UserEvent>().apply { addAll(events) }
        if(!taskPerm) filtered.removeAll { it.eventType == "task" }
        // The "diet" permission covers events of type "nutrition".
        if(!dietPerm) filtered.removeAll { it.eventType == "nutrition" }
        if(!workoutPerm) filtered.removeAll { it.eventType == "workout" }
        return filtered
    }

    override fun noInternetConnection(message: String?) {

    }

    override fun onError(message: String?) {

    }

    companion object {
        private const val TAG = "EventCalendarFragment"
        private const val ARG_USER = "user"
        private const val ARG_CLIENT_ID = "clientId"
        private const val ARG_CLIENT_NAME = "clientName"

        /**
         * Request code used when opening any of the event detail screens.
         */
        const val DETAIL_WORKOUT_ACTIVITY = 300

        @JvmStatic
        fun newInstance(user: User?, clientId: String?, clientName: String?) =
            EventCalendarFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_USER, user)
                    putString(ARG_CLIENT_ID, clientId)
                    putString(ARG_CLIENT_NAME, clientName)
                }
            }
    }

    /**
     * Used while dragging near the bottom edge; the speed per pixel is a time, so multiplying it
     * by 30 makes the scroll slower, while dividing the deceleration time by 5 shortens the
     * slow-down, and the target row ends aligned to the bottom of the list.
     */
    class DownSmoothScroller(context: Context) : LinearSmoothScroller(context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                return super.calculateSpeedPerPixel(displayMetrics) * 30
            }

        override fun calculateTimeForDeceleration(dx: Int): Int {
            return super.calculateTimeForDeceleration(dx)/5
        }

        override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_END
            }
        }

    /**
     * Mirror of DownSmoothScroller for dragging near the top edge, with the same slowed speed and
     * short slow-down, aligning the target row to the top of the list.
     */
    class UpSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            return super.calculateSpeedPerPixel(displayMetrics) * 30
        }

        override fun calculateTimeForDeceleration(dx: Int): Int {
            return super.calculateTimeForDeceleration(dx)/5
        }

        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }
}
