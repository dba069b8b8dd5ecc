/*
 * Lets the user write one message for many clients and either send it now or schedule it for a
 * chosen date and time, while listing existing scheduled messages with edit and delete actions.
 * MessengerViewModel owns the scheduled-message list and the tag list; the activity observes the
 * list and asks for both again on every resume. Recipients are picked in a fragment swapped into
 * contentFL, with the main layout hidden until the picker reports back or the back button pops it.
 * The mode flags, selections and chosen time are shared by the click handlers and dialogs, and
 * resetFields clears them after each confirmed send.
 */
package com.evberio.fitsw.fragment.messages

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evberio.fitsw.R
import com.evberio.fitsw.activity.base.BaseActivity
import com.evberio.fitsw.adapter.messaging.ScheduledMessageAdapter
import com.evberio.fitsw.databinding.ActivityGroupMessengerBinding
import com.evberio.fitsw.fragment.app.ChooseClientFragment
import com.evberio.fitsw.fragment.app.ChooseItemFragment
import com.evberio.fitsw.model.ListDashboard.ListDashboard_Detail
import com.evberio.fitsw.model.ScheduledMessage
import com.evberio.fitsw.model.revamped.user.AccountTag
import com.evberio.fitsw.utils.DateHelper
import com.evberio.fitsw.utils.IntervalTimePickerDialog
import com.evberio.fitsw.utils.PrefManager
import com.evberio.fitsw.viewmodel.app.MessengerViewModel
import me.drakeet.materialdialog.MaterialDialog
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Acts as its own listener for adapter row actions, view clicks and both picker dialogs, so every
 * callback reads and writes the same fields below.
 */
class GroupMessengerActivity : BaseActivity(),
    ScheduledMessageAdapter.Listener,
    View.OnClickListener,
    DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener {

    private lateinit var binding: ActivityGroupMessengerBinding
    /**
     * Assigned in setupWithViewModel from onCreate, which runs before onResume first uses it.
     */
    internal lateinit var viewModel: MessengerViewModel
    /**
     * Stays null until the first non-null list arrives; updateRecycler creates it then.
     */
    private var adapter: ScheduledMessageAdapter? = null

    /**
     * True while the scheduling group is visible; only toggleScheduling and resetFields change it.
     */
    private var scheduling: Boolean = false
    private var editing: Boolean = false
    /**
     * When editing is true, a confirmed save updates this message's id instead of creating a new
     * scheduled message.
     */
    private var editingMessage: ScheduledMessage? = null
    /**
     * Mirrors the checkAll box; it only changes the recipients text when not in tag mode.
     */
    private var sendToAll: Boolean = false
    private var specifyByTag: Boolean = false
    /**
     * Snapshot of selectedCalendar taken after each picker step; resetFields sets it back to now
     * but leaves the calendar, so the next date picker opens on the last chosen day.
     */
    private var selectedDateTime: Date = Date()
    private var selectedCalendar: Calendar = Calendar.getInstance()
    private var selectedClients: MutableList<ListDashboard_Detail?> = mutableListOf()
    private var selectedTags: MutableList<AccountTag> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupMessengerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar(getString(R.string.group_messenger), null)
        initBackButton()
        // Must come before setupViews, so that the view model exists by the time any click handler
        // can use it.
        setupWithViewModel()
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only after creation; the observer then
        // builds or refreshes the recycler.
        viewModel.loadScheduledMessages()
        viewModel.queryTags()
    }

    private fun setupWithViewModel() {
        viewModel = ViewModelProvider(this).get(MessengerViewModel::class.java)
        // Null emissions are ignored, so the list keeps its last contents.
        viewModel.scheduledMessages.observe(this, Observer { it?.let { this.updateRecycler(it) } })
    }

    private fun setupViews() {
        with(binding) {
            etClients.setOnClickListener(this@GroupMessengerActivity)
            etDateTime.setOnClickListener(this@GroupMessengerActivity)
            btnSend.setOnClickListener(this@GroupMessengerActivity)
            btnSchedule.setOnClickListener(this@GroupMessengerActivity)
            btnCancel.setOnClickListener(this@GroupMessengerActivity)
            btnSave.setOnClickListener(this@GroupMessengerActivity)
            checkAll.setOnCheckedChangeListener { _, isChecked ->
                sendToAll = isChecked
                updateRecipientsField(selectedClients, selectedTags)
            }
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.radBtnName -> {
                        specifyByTag = false
                        // Selections of both kinds are kept when the mode changes; only the mode
                        // flag and the checkbox visibility differ.
                        checkAll.visibility = View.VISIBLE
                    }
                    R.id.radBtnTag -> {
                        specifyByTag = true
                        // Unchecking fires the checkAll listener, which sets sendToAll to false
                        // before the box is hidden, so tag mode never carries an all-clients flag.
                        checkAll.isChecked = false
                        checkAll.visibility = View.GONE
                    }
                }
                updateRecipientsField(selectedClients, selectedTags)
            }
        }
    }

    private fun updateRecycler(items: List<ScheduledMessage>) {
        // The first list creates the layout manager and adapter; later lists go through updateList
        // and reuse the same adapter.
        if (adapter == null) {
            binding.recycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            adapter = ScheduledMessageAdapter(items, this)
            binding.recycler.adapter = adapter
        } else {
            adapter?.updateList(items)
        }
    }

    private fun pickDate() {
        val dp = DatePickerDialog(
            this, this,
            selectedCalendar.get(Calendar.YEAR),
            selectedCalendar.get(Calendar.MONTH),
            selectedCalendar.get(Calendar.DAY_OF_MONTH)
        )
        // Days before today can't be chosen in the picker.
        dp.datePicker.minDate = System.currentTimeMillis()
        dp.show()
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // Changes only year, month and day; hour and minute stay from the earlier pick. The month
        // is zero-based, as DatePicker delivers it.
        selectedCalendar.set(year, month, dayOfMonth)
        selectedDateTime = selectedCalendar.time
        setDateTimeText(selectedDateTime)
        // Opens the time picker straight after the date, so one tap on the field leads through
        // both choices.
        pickTime()
    }

    private fun setDateTimeText(date: Date) {
        // If formatting throws ParseException, the field shows the Date's default toString
        // instead.
        binding.etDateTime.setText(try {
            DateHelper.formatDate(date, "MMM dd, yyyy hh:mm aa", Locale.getDefault())
        } catch (e: ParseException) {
            date.toString()
        })
    }

    private fun pickTime() {
        val tp = IntervalTimePickerDialog(
            this, this,
            selectedCalendar.get(Calendar.HOUR_OF_DAY),
            selectedCalendar.get(Calendar.MINUTE),
            false
        )
        tp.show()
    }

    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        // Keeps the chosen date and zeroes the seconds, so picking 3:30 PM gives a send_at ending
        // in 15:30:00.
        selectedCalendar.set(
            selectedCalendar.get(Calendar.YEAR),
            selectedCalendar.get(Calendar.MONTH),
            selectedCalendar.get(Calendar.DAY_OF_MONTH),
            hourOfDay, minute, 0
        )
        selectedDateTime = selectedCalendar.time
        setDateTimeText(selectedDateTime)
    }

    override fun onDeleteClicked(message: ScheduledMessage?) {
        // A message without an id opens no dialog.
        message?.id?.let {
            AlertDialog.Builder(this)
                .setTitle(R.string.alert)
                .setMessage(getString(R.string.are_you_sure_delete))
                .setPositiveButton(R.string.delete_title) { dialog, _ ->
                    viewModel.deleteScheduledMessage(it)
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    override fun onEditClicked(message: ScheduledMessage?) {
        message?.let {
            editing = true
            editingMessage = it
            binding.tvEditingLabel.visibility = View.VISIBLE
            // Forcing the flag to false before toggling always leaves the scheduling group
            // visible, and because scheduling ends up true, the editing branch in toggleScheduling
            // does not reset the fields just filled in.
            scheduling = false
            toggleScheduling()
            // Each recipient with a user_id_number becomes a ListDashboard_Detail holding that id
            // as text and user_name as clientUserID; a recipient without an id maps to a null
            // entry.
            val clients: MutableList<ListDashboard_Detail?>? =
                it.recipients?.map { items -> items.user_id_number?.let { id ->
                    return@map ListDashboard_Detail().apply {
                        clientIDNumber = "$id"
                        clientUserID = items.user_name
                    }
                } }?.toMutableList()
            selectedClients = clients as MutableList<ListDashboard_Detail?>
            updateRecipientsField(selectedClients, selectedTags)
            binding.etMessage.setText(it.message)
            // Setting the box fires its listener, which updates sendToAll and redraws the
            // recipients text.
            binding.checkAll.isChecked = it.send_to_all == 1
            // Uses the same pattern that confirmationDialog writes into sendAt, so a stored time
            // reads back unchanged.
            selectedDateTime = DateHelper.parseDate(it.send_at, "yyyy-MM-dd HH:mm:ss")
            selectedCalendar.time = selectedDateTime
            setDateTimeText(selectedDateTime)
            binding.etMessage.requestFocus()
        }
    }

    private fun toggleScheduling() {
        // Flips the mode first, then applies it; leaving scheduling while editing drops the edit
        // through resetFields.
        scheduling = !scheduling
        if (scheduling) {
            binding.groupScheduling.visibility = View.VISIBLE
            binding.groupDefault.visibility = View.GONE
            setDateTimeText(selectedDateTime)
        } else {
            if (editing) {
                resetFields()
            }
            binding.groupDefault.visibility = View.VISIBLE
            binding.groupScheduling.visibility = View.GONE
        }
    }

    /**
     * Clears the selection lists in place, along with the message text and the edit state;
     * selectedCalendar is left as it was.
     */
    private fun resetFields() {
        scheduling = false
        binding.groupDefault.visibility = View.VISIBLE
        binding.groupScheduling.visibility = View.GONE
        selectedClients.clear()
        selectedTags.clear()
        updateRecipientsField(selectedClients, selectedTags)
        binding.etMessage.setText("")
        selectedDateTime = Date()
        setDateTimeText(selectedDateTime)
        editing = false
        editingMessage = null
        binding.tvEditingLabel.visibility = View.GONE
    }

    /**
     * Does nothing for null or empty text. With persist it schedules, or updates when editing;
     * without it, the message goes out at once.
     */
    private fun confirmationDialog(message: CharSequence?, persist: Boolean) {
        message?.let { text ->
            if (text.isNotEmpty()) {
                // Default prompt for an immediate send; in persist mode it is replaced by a
                // question quoting the chosen time.
                var alertMessage = getString(R.string.confirm_send_to_multiple)
                if (persist) {
                    alertMessage = "Schedule this message at ${
                        try { 
                            DateHelper.formatDate(selectedDateTime, 
                                "MMM dd, yyyy hh:mm aa", 
                                Locale.getDefault())
                        } catch (e: ParseException) {
                            selectedDateTime.toString()
                        }
                    }?"
                }
                // Built with Locale.ENGLISH so the 24-hour text doesn't follow the device locale;
                // it is computed even for immediate sends, which don't pass it on.
                val sendAt = DateHelper.formatDate(selectedDateTime, "yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                val dialog = MaterialDialog(this)
                dialog.setTitle(resources.getString(R.string.message_multiple_clients))
                    .setMessage(alertMessage)
                    .setPositiveButton(resources.getString(R.string.ok)) {
                        if (persist) {
                            // If the edited message has no id, nothing is sent, but the fields are
                            // still reset below.
                            if (editing) {
                                editingMessage?.id?.let { id ->
                                    viewModel.updateScheduledMessage(id, 
                                        text.toString(), selectedClients, sendAt, sendToAll, specifyByTag, selectedTags)
                                }
                            } else {
                                viewModel.scheduleMessage(text.toString(), 
                                    selectedClients, sendAt, sendToAll, specifyByTag, selectedTags)
                            }
                        } else {
                            viewModel.sendMessageMultiple(text.toString(), selectedClients, sendToAll, specifyByTag, selectedTags)
                        }
                        // Runs right after the view-model call is made, without waiting for any
                        // result from it.
                        resetFields()
                        dialog.dismiss()
                    }
                    .setNegativeButton(resources.getString(R.string.cancel)) {
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }

    /**
     * Order of cases: all clients applies only in name mode; tag mode shows a prompt or the joined
     * tag names; otherwise it shows a client prompt or the joined client names.
     */
    private fun updateRecipientsField(clients: List<ListDashboard_Detail?>, tags: List<AccountTag>) {
        if (sendToAll && !specifyByTag) {
            binding.etClients.text = getString(R.string.all_clients)
        } else if (specifyByTag && tags.isEmpty()) {
            binding.etClients.text = getString(R.string.select_tags)
            return
        } else if (specifyByTag && tags.isNotEmpty()) {
            val text = StringBuilder()
            for (tag in tags) {
                // A tag with no name shows its id.
                text.append(tag.name ?: tag.id)
                // The comma is skipped for any tag whose id equals the last tag's id; tags A (id
                // 1) and B (id 2) give "A, B".
                if (tag.id != tags.last().id) {
                    text.append(", ")
                }
            }
            binding.etClients.text = text.toString()
        } else if (clients.isEmpty()) {
            binding.etClients.text = getString(R.string.select_clients)
        } else {
            val text = StringBuilder()
            for (client in clients) {
                // Falls back to clientUserID when there is no display name; the comma rule
                // compares clientIDNumber with the last entry's.
                text.append(client?.clientDisplayName ?: client?.clientUserID)
                if (client?.clientIDNumber != clients.last()?.clientIDNumber) {
                    text.append(", ")
                }
            }
            binding.etClients.text = text.toString()
        }
    }

    override fun onBackPressed() {
        // When the picker fragment is showing, restores the main layout and top-right state before
        // the default handling pops it.
        if (supportFragmentManager.findFragmentByTag("recipient_picker") != null) {
            binding.groupMessengerCL.visibility = View.VISIBLE
            setTopRight(BaseActivity.TopRightType.NONE)
        }
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.etClients -> {
                // The picker opens only when PrefManager holds a user.
                val userRequest = PrefManager.getInstance(this).user
                userRequest?.let {
                    val recipientPickerFragment: Fragment =
                        if (specifyByTag) {
                            // Uses the tags already loaded in the view model, or none if they
                            // haven't arrived, wrapping each one with its id, name and the tag
                            // itself as payload.
                            val chooseItems = ArrayList(viewModel.tags.value.orEmpty().map {
                                ChooseItemFragment.ChooseItemWrapper(it.id, it.name, it)
                            })
                            ChooseItemFragment.newInstance(chooseItems, false).apply {
                                setListener(object : ChooseItemFragment.ChooseItemListener() {
                                    override fun onItemsChosen(items: List<ChooseItemFragment.ChooseItemWrapper>) {
                                        // Casts each payload back to the AccountTag stored when
                                        // the list was built.
                                        selectedTags = items.mapNotNull { i -> i?.payload as AccountTag }.toMutableList()
                                        updateRecipientsField(selectedClients, selectedTags)
                                        supportFragmentManager.popBackStack()
                                        binding.groupMessengerCL.visibility = View.VISIBLE
                                    }
                                })
                            }
                        } else {
                            ChooseClientFragment.newInstance(it, false).apply {
                                setListener(object : ChooseClientFragment.Companion.ChooseClientListener() {
                                    override fun onClientsChosen(clients: List<ListDashboard_Detail?>) {
                                        // Copied into a new ArrayList so that resetFields can
                                        // clear this activity's own list.
                                        selectedClients = ArrayList(clients)
                                        updateRecipientsField(clients, selectedTags)
                                        supportFragmentManager.popBackStack()
                                        binding.groupMessengerCL.visibility = View.VISIBLE
                                    }
                                })
                            }
                        }
                    // The "recipient_picker" tag is what onBackPressed looks for; the back-stack
                    // entry is what the listeners' popBackStack and the back button remove.
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.contentFL, recipientPickerFragment, "recipient_picker")
                        .addToBackStack(null).commit()
                    binding.groupMessengerCL.visibility = View.GONE
                }
            }
            // Both buttons flip the same scheduling state.
            R.id.btnSchedule, R.id.btnCancel -> toggleScheduling()
            R.id.etDateTime -> pickDate()
            // Save schedules, or updates the message being edited; Send delivers the message at
            // once.
            R.id.btnSave -> confirmationDialog(binding.etMessage.text, true)
            R.id.btnSend -> confirmationDialog(binding.etMessage.text, false)
        }
    }

}
