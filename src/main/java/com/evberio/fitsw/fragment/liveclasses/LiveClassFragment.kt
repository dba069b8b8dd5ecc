/*
 * Lists live classes from the server; a trainer can create classes and view participants, and a
 * client can join. Every request goes through call, which shows the progress dialog, runs the
 * Single on the io scheduler and delivers on the main thread. It runs the success block only when
 * the response's success field is "1". Successful creates and joins both end in load, which
 * replaces classes and redraws the one adapter. Each row checks the current user to choose between
 * Join and the participants button, and all subscriptions are collected in one CompositeDisposable
 * that onDestroy clears.
 */
package com.evberio.fitsw.fragment.liveclasses

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evberio.fitsw.R
import com.evberio.fitsw.databinding.ActivityAddLiveClassBinding
import com.evberio.fitsw.databinding.InstructorLiveClassesFragmentBinding
import com.evberio.fitsw.databinding.LiveClassParticipantsLayoutBinding
import com.evberio.fitsw.databinding.LiveClassParticipantsRowBinding
import com.evberio.fitsw.databinding.LiveClassRowLayoutBinding
import com.evberio.fitsw.fragment.base.BaseFragment
import com.evberio.fitsw.model.LiveClass
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.revamped.ApiResponse
import com.evberio.fitsw.network.NetworkService
import com.evberio.fitsw.network.apiservice.LiveClassesApiService
import com.evberio.fitsw.utils.PrefManager
import com.evberio.fitsw.utils.Utils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Drawer Tools › Live classes (and the class_signup push): the trainer's live classes. A trainer adds classes (the add
 * button) and sees who has a place; a client takes a place with Join.
 */
class LiveClassFragment : BaseFragment() {

    /**
     * Taken from PrefManager first, falling back to the "user" argument. While it or its
     * dataNoArray is null, every request method returns without calling the server.
     */
    private var user: User? = null
    private lateinit var binding: InstructorLiveClassesFragmentBinding
    private val service: LiveClassesApiService = NetworkService.Factory.createApiService(LiveClassesApiService::class.java)
    private val disposable = CompositeDisposable()
    /**
     * Replaced as a whole by load, and the adapter reads it by position, so it must be swapped
     * before notifyDataSetChanged.
     */
    private var classes: List<LiveClass> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        user = PrefManager.getInstance(context).user ?: arguments?.getParcelable("user")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InstructorLiveClassesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.liveClassRecyclerList.layoutManager = LinearLayoutManager(context)
        binding.liveClassRecyclerList.adapter = adapter
        // A user without dataNoArray counts as a non-client here, so the add button is shown.
        val isClient = user?.dataNoArray?.isUserAClient == true
        binding.addLiveClassFab.visibility = if (isClient) View.GONE else View.VISIBLE
        binding.addLiveClassFab.setOnClickListener { showAddDialog() }
        load()
    }

    private fun load() {
        // Without account data nothing is fetched and the list stays as it was.
        val data = user?.dataNoArray ?: return
        call(service.getLiveClasses(data.email, data.accessToken, "getLiveClasses")) {
            // A null data list is treated as empty, so the adapter count drops to 0.
            classes = it.data ?: emptyList()
            adapter.notifyDataSetChanged()
        }
    }

    private fun showAddDialog() {
        val data = user?.dataNoArray ?: return
        val form = ActivityAddLiveClassBinding.inflate(layoutInflater)
        // The add-class screen layout is reused inside a dialog, so its own app bar is hidden.
        form.createLiveClassAppbar.visibility = View.GONE
        val dialog = AlertDialog.Builder(context).setView(form.root).create()
        form.submitLiveClassForm.setOnClickListener {
            val title = form.classTitleEdit.text.toString().trim()
            val date = form.editLiveClassDate.text.toString().trim()
            // Title and date are the only required fields. Both errors are set or cleared on every
            // tap, so fixing one field removes its old message next time.
            if (title.isEmpty() || date.isEmpty()) {
                form.classTitleEditLayout.error = if (title.isEmpty()) getString(R.string.live_class_needs_title) else null
                form.editLiveClassDateLayout.error = if (date.isEmpty()) getString(R.string.live_class_needs_date) else null
                return@setOnClickListener
            }
            // Public is sent as 1 or 0. A ticked free box sends that price as "0" whatever was
            // typed in its field.
            call(service.createLiveClass(data.email, data.accessToken, "createLiveClass", title,
                form.liveClassDescriptionInput.editText?.text.toString(), date, form.editLiveClassTime.text.toString(),
                form.classDurationLayout.editText?.text.toString(), form.liveClassSlotsInput.text.toString(),
                form.liveClassTypeEditText.text.toString(), form.liveClassEquipmentInput.text.toString(),
                if (form.liveClassIsPublicCheckbox.isChecked) 1 else 0,
                if (form.clientFreeCheckbox.isChecked) "0" else form.clientPriceEditLayout.editText?.text.toString(),
                if (form.publicFreeCheckbox.isChecked) "0" else form.publicPriceEdit.text.toString())) {
                // The dialog closes only on a success response; a refusal leaves it open with the
                // form filled in.
                dialog.dismiss()
                load()
            }
        }
        dialog.show()
    }

    private fun join(liveClass: LiveClass) {
        val data = user?.dataNoArray ?: return
        call(service.signUpForLiveClass(data.email, data.accessToken, "signUpForLiveClass", liveClass.id)) {
            Utils.showSnackbar(context, getString(R.string.live_class_joined))
            // Reloading brings back the new signed_up flag and participant count, so Join becomes
            // disabled for this class.
            load()
        }
    }

    private fun showParticipants(liveClass: LiveClass) {
        val data = user?.dataNoArray ?: return
        call(service.getLiveClassParticipants(data.email, data.accessToken, "getLiveClassParticipants", liveClass.id)) {
            // Participants come as a list of names. Null becomes an empty list, and the dialog
            // still opens.
            val names = it.data ?: emptyList()
            val list = LiveClassParticipantsLayoutBinding.inflate(layoutInflater)
            list.participantListView.layoutManager = LinearLayoutManager(context)
            list.participantListView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                    object : RecyclerView.ViewHolder(
                        LiveClassParticipantsRowBinding.inflate(layoutInflater, parent, false).root) {}

                override fun getItemCount(): Int = names.size

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    // Binds the recycled item view again, because the anonymous holder keeps no
                    // binding of its own.
                    LiveClassParticipantsRowBinding.bind(holder.itemView).participantRowName.text = names[position]
                }
            }
            AlertDialog.Builder(context).setTitle(liveClass.title).setView(list.root)
                .setPositiveButton(R.string.ok, null).show()
        }
    }

    /** Runs a call with the progress dialog; a refusal shows the server's message. */
    private fun <T> call(single: Single<ApiResponse<T>>, onSuccess: (ApiResponse<T>) -> Unit) {
        // Shown before subscribing and hidden in both the success and the error branch, so each
        // completed call closes it.
        showProgressDialog()
        disposable.add(single.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                hideProgressDialog()
                // Any success value other than "1" counts as a refusal. The empty-string prefix
                // turns a null message into text before it reaches the snackbar.
                if (it.success == "1") onSuccess(it) else Utils.showSnackbar(context, "" + it.message)
            }, {
                hideProgressDialog()
                // Transport or parsing failures land here and show a generic message instead of a
                // server one.
                Utils.showSnackbar(context, getString(R.string.something_went_wrong))
            }))
    }

    /**
     * Initialised when the fragment is constructed, so it already exists when onViewCreated
     * attaches it even though it is declared below the methods.
     */
    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LiveClassRowLayoutBinding.inflate(layoutInflater, parent, false).root) {}

        override fun getItemCount(): Int = classes.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = LiveClassRowLayoutBinding.bind(holder.itemView)
            val liveClass = classes[position]
            val isClient = user?.dataNoArray?.isUserAClient == true
            row.liveClassRowMenu.title = liveClass.title
            row.liveClassRowDescText.text = liveClass.description
            // Date and time are joined by a space; with a null time the trailing space is trimmed
            // and only the date shows.
            row.liveClassRowDate.text = "${liveClass.date} ${liveClass.time ?: ""}".trim()
            row.liveClassRowDuration.text = liveClass.duration
            // Missing participant or slot counts become 0 before they fill the places string.
            row.liveClassRowSlots.text = getString(R.string.live_class_places, liveClass.participants ?: 0, liveClass.slots ?: 0)
            row.liveClassRowTypeText.text = liveClass.type
            row.liveClassRowEquipmentText.text = liveClass.equipment
            row.liveClassRowIsPublicText.text = getString(if (liveClass.is_public == 1) R.string.live_class_public else R.string.live_class_private)
            row.liveClassRowClientPrice.text = liveClass.client_price
            row.liveClassRowPublicPrice.text = liveClass.public_price
            row.liveClassRowJoinBtn.visibility = if (isClient) View.VISIBLE else View.GONE
            // A null signed_up counts as not joined, so Join stays enabled and labelled Join.
            row.liveClassRowJoinBtn.isEnabled = liveClass.signed_up != true
            row.liveClassRowJoinBtn.text = getString(if (liveClass.signed_up == true) R.string.live_class_joined else R.string.live_class_join)
            row.liveClassRowJoinBtn.setOnClickListener { join(liveClass) }
            row.liveClassViewParticipantsBtn.visibility = if (isClient) View.GONE else View.VISIBLE
            row.liveClassViewParticipantsBtn.setOnClickListener { showParticipants(liveClass) }
        }
    }

    override fun onDestroy() {
        // Disposes pending requests, so a response that arrives after destruction runs none of the
        // callbacks above.
        disposable.clear()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newInstance(user: User?): LiveClassFragment {
            // The user is put into the arguments, where onCreate reads it only when PrefManager
            // holds no user.
            return LiveClassFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("user", user)
                }
            }
        }
    }
}
