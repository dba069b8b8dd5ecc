/*
 * Shows the signed-in user's notification feed as a list and turns taps on feed items into
 * navigation to detail screens. onViewCreated connects the view model's notification and
 * reaction-option LiveData to updateRecycler and the adapter, and shows a throttled error stream
 * as snackbars. The adapter calls back through the NotificationsFeedListener methods below. Before
 * several requests the user is re-read from PrefManager, falling back to the "user" argument set
 * by newInstance. The FCM push subscription lives from onStart to onStop in one
 * CompositeDisposable, and the error subscription lives from onViewCreated to onDestroyView in
 * another.
 */
package com.evberio.fitsw.fragment.notifications

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.firebase.messaging.RemoteMessage
import com.evberio.fitsw.R
import com.evberio.fitsw.activity.base.HomeScreenActivity
import com.evberio.fitsw.activity.events.nutrition.NutritionDetailsActivity
import com.evberio.fitsw.activity.events.task.TaskDetailsActivity
import com.evberio.fitsw.activity.events.workout.WorkoutDetailsActivity
import com.evberio.fitsw.activity.picture.PictureDetailActivity
import com.evberio.fitsw.adapter.NotificationsFeedAdapter
import com.evberio.fitsw.application.FitswApplication
import com.evberio.fitsw.databinding.FragmentBasicListBinding
import com.evberio.fitsw.fragment.base.BaseFragment
import com.evberio.fitsw.fragment.liveclasses.LiveClassFragment
import com.evberio.fitsw.model.ClientOpenCompleteDashboard
import com.evberio.fitsw.model.ListClientPicture
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.notifications.Notification
import com.evberio.fitsw.model.notifications.ReactionOption
import com.evberio.fitsw.utils.PrefManager
import com.evberio.fitsw.utils.Utils
import com.evberio.fitsw.viewmodel.app.NotificationsFeedViewModel
import com.evberio.fitsw.viewmodel.app.PicturesByDateViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class NotificationsFeedFragment : BaseFragment(), NotificationsFeedAdapter.NotificationsFeedListener {

    /**
     * Assigned in onCreateView, so any access before that throws; the list, empty-message text and
     * their visibility are all driven through it.
     */
    private lateinit var binding : FragmentBasicListBinding

    /**
     * Starts as the fragment argument from onCreate and is overwritten whenever PrefManager holds
     * a stored user; if prefs has none it keeps the argument, which may be null.
     */
    private var user : User? = null
    /**
     * Null until the first non-null notification list arrives, and reset to null for each new view
     * so a fresh adapter is bound to the new RecyclerView.
     */
    private var adapter : NotificationsFeedAdapter? = null
    private var viewModel: NotificationsFeedViewModel? = null
    /**
     * Latest non-null reaction options. If they arrive before the first list they go into the
     * adapter's constructor, otherwise they reach the adapter through updateOptions.
     */
    private var reactionOptions: List<ReactionOption>? = null
    /**
     * Holds the FCM subscription; clear() disposes what it contains but leaves the container
     * usable, so onStart can add to it again after onStop.
     */
    private val disposable = CompositeDisposable()
    /** Holds the error-message subscription made in onViewCreated; cleared in onDestroyView. */
    private val errorDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are null when the fragment is built without newInstance; user then stays null
        // unless PrefManager supplies one.
        arguments?.let {
            user = it.getParcelable("user")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBasicListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops an adapter left from an earlier view, so updateRecycler builds and attaches a new
        // one.
        adapter = null

        showProgress()

        viewModel = ViewModelProvider(this).get(NotificationsFeedViewModel::class.java)

        val prefs = PrefManager.getInstance(context)

        prefs.user?.let {
            user = it
        }

        // A null list shows the empty message only when nothing is on screen yet, so items already
        // shown stay visible; an empty list is handled in updateRecycler.
        viewModel?.getNotifications(user)?.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                updateRecycler(it)
            } else {
                if (adapter == null || adapter?.itemCount == 0) {
                    binding.tvAlternateMessage.text = getString(R.string.nothing_to_show)
                    binding.tvAlternateMessage.visibility = View.VISIBLE
                    binding.recycler.visibility = View.GONE
                }
            }
        })

        // Null results are ignored, so earlier options are kept; the adapter only gets the options
        // if it already exists.
        viewModel?.getReactionOptions(user)?.observe(viewLifecycleOwner,  {
            if (it != null) {
                reactionOptions = it

                if (adapter != null) {
                    adapter?.updateOptions(it)
                }
            }
        })

        // Messages are produced on the io scheduler and shown on the main thread. throttleFirst
        // passes a message and drops the rest for 4 seconds: errors at 0 s, 1 s, 3 s and 5 s give
        // snackbars at 0 s and 5 s only.
        viewModel?.getErrorMessages()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.throttleFirst(4, TimeUnit.SECONDS)
            ?.subscribe(object : io.reactivex.Observer<String> {

                override fun onSubscribe(d: Disposable) {
                    errorDisposable.add(d)
                }

                override fun onNext(message: String) {
                    Utils.showSnackbarShort(context, message)
                }

                // An error ends the stream without notice, and no further snackbars appear for
                // this view.
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })

        // Loading state from the view model is forwarded to handleProgress by method reference.
        viewModel?.loadingData?.observe(viewLifecycleOwner, ::handleProgress)
    }

    private fun updateRecycler(list: List<Notification>) {
        // The adapter is built once for each view, from the first list and whatever reaction options have
        // arrived by then. Later lists go through updateList so the same adapter is kept.
        if (adapter == null) {
            binding.recycler.layoutManager = LinearLayoutManager(context)

            adapter = NotificationsFeedAdapter(list, this, reactionOptions)

            binding.recycler.adapter = adapter
        } else {
            adapter?.updateList(list)
        }

        // Exactly one of the message and the list is visible after each update.
        if (list.isEmpty()) {
            binding.tvAlternateMessage.text = getString(R.string.nothing_to_show)
            binding.tvAlternateMessage.visibility = View.VISIBLE
            binding.recycler.visibility = View.GONE
        } else {
            binding.recycler.visibility = View.VISIBLE
            binding.tvAlternateMessage.visibility = View.GONE
        }
    }

    /**
     * eventType picks the details screen; a null or unknown type opens nothing. In every branch
     * the same eventId is written to diet_id, workout_id and taskId, so whichever field the target
     * screen reads holds the id.
     */
    override fun onViewEventClicked(eventType: String?, eventId: String?, clientId: String?) {
        val prefs = PrefManager.getInstance(context)

        prefs.user?.let {
            user = it
        }

        // With no attached activity the tap is ignored.
        activity?.let {
            when(eventType) {
                "task" -> {
                    val intent = Intent(it, TaskDetailsActivity::class.java)

                    val bundle = Bundle()
                    val event = ClientOpenCompleteDashboard.OpenCompleteDetails()

                    event.clientID = clientId
                    event.diet_id = eventId
                    event.workout_id = eventId
                    event.taskId = eventId

                    bundle.putParcelable("event", event)
                    bundle.putParcelable("user", user)
                    // clientId is passed both inside the event and as a separate string extra.
                    bundle.putString("clientId", event.clientID)

                    intent.putExtras(bundle)

                    it.startActivity(intent)
                }

                "nutrition" -> {
                    val intent = Intent(it, NutritionDetailsActivity::class.java)

                    val bundle = Bundle()
                    val event = ClientOpenCompleteDashboard.OpenCompleteDetails()

                    event.clientID = clientId
                    event.diet_id = eventId
                    event.workout_id = eventId
                    event.taskId = eventId

                    bundle.putParcelable("event", event)
                    bundle.putParcelable("user", user)
                    bundle.putString("clientId", event.clientID)
                    intent.putExtras(bundle)

                    it.startActivity(intent)
                }

                "workout" -> {
                    val intent = Intent(it, WorkoutDetailsActivity::class.java)

                    val bundle = Bundle()
                    val event = ClientOpenCompleteDashboard.OpenCompleteDetails()

                    event.clientID = clientId
                    event.diet_id = eventId
                    event.workout_id = eventId
                    event.taskId = eventId

                    bundle.putParcelable("event", event)
                    bundle.putParcelable("user", user)
                    bundle.putString("clientId", event.clientID)
                    intent.putExtras(bundle)

                    it.startActivity(intent)
                }
            }
        }
    }

    override fun onViewPictureClicked(picId: String?, clientId: String?) {
        // ViewModelProvider(this) returns the same PicturesByDateViewModel for this fragment on
        // every tap; each tap registers another observer on the view lifecycle.
        val pictureViewModel = ViewModelProvider(this).get(PicturesByDateViewModel::class.java)
        pictureViewModel.getPictures(user, clientId).observe(viewLifecycleOwner, Observer { items ->

            Log.d("PictureTabFragment", "onChanged: ${items.size}")

            // Groups are searched in order and the labeled break stops at the first picture whose
            // id matches. If no id matches, nothing opens.
            if (items.isNotEmpty()) {
                items@ for (item in items) {
                    if (item != null) {
                        item.pictures?.let { pictures->

                            for (picture in pictures) {

                                // Kotlin == compares the string contents, and a null picId matches
                                // a picture whose pictureID is also null.
                                if (picture.pictureID == picId) {

                                    // the detail screen expects a ListClientPicture.ClientPicture
                                    val selectedPicture = ListClientPicture.ClientPicture()
                                    selectedPicture.caption = picture.caption
                                    selectedPicture.pictureID = picture.pictureID
                                    selectedPicture.pictureName = picture.pictureName
                                    selectedPicture.sanitizedCaption = picture.sanitizedCaption
                                    selectedPicture.url = picture.url
                                    // The date is taken from the enclosing group, not from the
                                    // picture.
                                    selectedPicture.shortDate = item.shortDate

                                    val intent = Intent(activity, PictureDetailActivity::class.java)
                                    intent.putExtra("imgData", selectedPicture)
                                    intent.putExtra("userData", user)
                                    intent.putExtra("clickedClient", clientId)
                                    // Tells the detail screen which screen opened it, using a
                                    // fixed string value.
                                    intent.putExtra("hostScreen", "progressPicture")
                                    startActivity(intent)
                                    break@items
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    override fun onViewClassClicked(classId: String?) {
        // Only a HomeScreenActivity host can swap in the live-class screen; classId is not used,
        // and any other host ignores the tap.
        if (activity is HomeScreenActivity) {
            (activity as HomeScreenActivity).replaceFragment(LiveClassFragment.newInstance(user), getString(R.string.live_classes))
        }
    }

    override fun onReactionChosen(event: Notification?, reaction: String) {
        // A null event sends null for both the notification id and the type.
        viewModel?.reactToEvent(user, event?.notification_id, reaction, event?.type)
    }

    /**
     * The empty message is shown again if the list has nothing, then the user is refreshed and
     * both view model requests are repeated. Their returned LiveData is not observed here.
     */
    override fun onResume() {
        super.onResume()

        if (adapter == null || adapter?.itemCount == 0) {
            binding.tvAlternateMessage.text = getString(R.string.nothing_to_show)
            binding.tvAlternateMessage.visibility = View.VISIBLE
            binding.recycler.visibility = View.GONE
        }

        val prefs = PrefManager.getInstance(context)

        prefs.user?.let {
            user = it
        }

        viewModel?.getNotifications(user)
        viewModel?.getReactionOptions(user)
    }

    override fun onStart() {
        // Each push message re-reads the user and repeats the notification request. Subscribing
        // here and clearing in onStop keeps one subscription per start/stop cycle.
        activity?.let {
            val app = FitswApplication.get(it)

            app.fcmSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.Observer<RemoteMessage> {

                    override fun onSubscribe(d: Disposable) {
                        disposable.add(d)
                    }

                    override fun onNext(message: RemoteMessage) {
                        val prefs = PrefManager.getInstance(activity)

                        prefs.user?.let {
                            user = it
                        }

                        viewModel?.getNotifications(user)
                    }

                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                })
        }

        // super.onStart runs after the subscription is set up.
        super.onStart()
    }

    private fun showProgress() {
        showProgressDialog()
    }

    private fun hideProgress() {
        hideProgressDialog()
    }

    override fun onStop() {
        // The error-message subscription made in onViewCreated is in its own container and is
        // ended in onDestroyView.
        disposable.clear()
        super.onStop()
    }

    override fun onDestroyView() {
        // Ends the error-snackbar subscription before the view is torn down, because its onNext
        // shows snackbars through the fragment's context.
        errorDisposable.clear()
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(user: User?) = NotificationsFeedFragment().apply {
            arguments = Bundle().apply {
                putParcelable("user", user)
            }
        }
    }

}
