/*
 * Displays one scheduled event and lets the user act on it: change its completion or published
 * state, copy it to clients or to favorites, email its details, edit a client note, open its link
 * or video, and run a work/rest interval timer. Subclasses supply the view model, setup, server
 * loading, UI binding and editing through the abstract methods, and onCreate calls them in a fixed
 * order: setViewModel, init, then getEventFromServer. The event field is refreshed from the view
 * model's LiveData, and every action reads that field. All Rx subscriptions go into one
 * CompositeDisposable, which is released in onDestroy. Copying passes through a choice dialog,
 * CopyEventActivity, onActivityResult and CopyDialog, and ends in onCopyDialogFinished, which
 * sends the server request.
 */
package com.evberio.fitsw.activity.events;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragmentX;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.base.BaseActivity;
import com.evberio.fitsw.databinding.ActivityEventDetailsBinding;
import com.evberio.fitsw.databinding.CustomDialogTimerBinding;
import com.evberio.fitsw.fragment.app.GifDialogFragment;
import com.evberio.fitsw.fragment.events.CopyDialog;
import com.evberio.fitsw.interfaces.ITimer_Interface;
import com.evberio.fitsw.model.ClientOpenCompleteDashboard;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.Task;
import com.evberio.fitsw.model.revamped.UserEvent;
import com.evberio.fitsw.model.revamped.Workout;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.utils.ChronoTimer;
import com.evberio.fitsw.utils.Constants;
import com.evberio.fitsw.utils.DateHelper;
import com.evberio.fitsw.utils.GlideApp;
import com.evberio.fitsw.utils.InternetConnectionDetector;
import com.evberio.fitsw.utils.ReviewsUtil;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.viewmodel.events.EventDetailsViewModel;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import me.drakeet.materialdialog.MaterialDialog;

import org.apache.commons.lang3.StringUtils;

public abstract class EventDetailsActivity extends BaseActivity implements View.OnClickListener, ITimer_Interface, CopyDialog.CopyNoChangeListener {

       private static final String TAG = "EventDetailsActivity";

    /**
     * Keys for extras and bundles. EVENT is the key onCopyOptionSelected uses to hand the current
     * event to CopyEventActivity.
     */
    public static final String IS_FAVORITE = "is_favorite";
    public static final String EVENT = "event";
    public static final String USER = "user";
    public static final String CLIENT_NAME = "client_name";
    public static final String CLIENT_ID = "client_id";
    public static final String COPYING = "copying";

    public static final int COPY_EDIT = 6;

    /**
     * Request code that onActivityResult answers with a refresh, so published or completion
     * changes made in the results screen show up here.
     */
    public static final int ENTER_RESULTS = 101;

    public static final int STANDARD_EDIT = 5;

    /**
     * GENERAL VARIABLES
     **/
    protected ActivityEventDetailsBinding binding;
    protected Context context;
    /**
     * Shared with subclasses, which fill these in init and updateUI. The user field is never
     * assigned in this class, yet setupListeners, setStatus and every server call read it.
     */
    protected RecyclerView.Adapter adapter;
    protected InternetConnectionDetector internetConnectionDetector;
    protected CompositeDisposable disposable;
    /**
     * Latest event pushed by the view model's LiveData. Click handlers check it for null because a
     * tap can arrive before the first load finishes.
     */
    protected UserEvent event;
    protected User user;
    protected boolean isFavorite = false;
    protected String eventId;
    protected String clientId;
    protected String clientNameTitle;
    protected String status;
    protected String alreadyOnSchedule;
    protected TextView tvEdit;
    protected YouTubePlayer mYoutubePlayer;
    protected boolean isCopyingEvent = false;

    /**
     * Index of the option picked in the copy dialog. 0 means copy unchanged and 1 means copy and
     * edit; copyToClients resets it to 0 each time the dialog opens.
     */
    protected int selectedCopyOption = 0;

    protected ClientOpenCompleteDashboard.OpenCompleteDetails openCompleteDetails;

    protected EventDetailsViewModel viewModel;

    /**
     * TIMER
     **/
    ChronoTimer chronoTimer;
    CustomDialogTimerBinding dialogBinding;
    /**
     * Last confirmed timer settings. They are kept so the next timer dialog reopens with what the
     * user chose before.
     */
    private int workHours, workMins, workSecs, restHours, restMins;
    /**
     * Six picker values in a fixed order: work hours, minutes, seconds, then rest hours, minutes,
     * seconds. callTimerDialog reads them by index in the same order it adds the pickers, so both
     * orders must stay aligned.
     */
    private final ArrayList<Integer> numberPickerValues = new ArrayList<>();
    private int restSecs = 0;
    private int setsNum = 1;
    /**
     * Set true in onResume. The timer callbacks check it and skip view updates while it is false.
     */
    private boolean activityVisible = false;
    /**
     * True once the timer dialog has been confirmed. While false, the play/pause button opens the
     * dialog instead of starting or pausing.
     */
    private boolean timer_set = false;
    /**
     * Tracks the YouTube player's fullscreen state so onBackPressed can leave fullscreen instead
     * of closing the screen.
     */
    boolean isVideoFullscreen = false;
    /**
     * Lets the server's client note fill the notes field only once, so later refreshes do not
     * overwrite text the user is typing.
     */
    private boolean isClientNoteInitialized = false;

    /**
     * Makes the high-five animation show at most once per instance of this screen.
     */
    private boolean highFiveShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before the subclass hooks run, because init and updateUI
        // use it.
        binding = ActivityEventDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        internetConnectionDetector = new InternetConnectionDetector(EventDetailsActivity.this);
        disposable = new CompositeDisposable();

        // setViewModel must come first because every later step uses viewModel.
        setViewModel();
        init();
        // init may call finish, for example when required extras are missing. The rest of setup is
        // then skipped so no observers or requests start for a closing screen.
        if (isFinishing())
            return;
        initTimer();

        // Each new event from the view model replaces the field and rebinds the views.
        viewModel.getEvent().observe(this, event -> {
            this.event = event;
            updateUI(event);
        });
        getEventFromServer();
        // The progress dialog is closed when the view model reports a pending count of 0. This is
        // how showProgress calls before server updates are matched.
        viewModel.getProgress().observe(this, integer -> {
            if (integer == 0)
                hideProgress();
        });

        setupListeners();

        /*
            When all action buttons are hidden, the actions container is hidden too
         */
        if (binding.btnTimer.getVisibility() == View.GONE
                && binding.btnCopy.getVisibility() == View.GONE
                && binding.btnEmail.getVisibility() == View.GONE
                && binding.btnFavorite.getVisibility() == View.GONE) {

            // Checked after setupListeners because that method may hide the email button for
            // client users.
            binding.actionsCard.setVisibility(View.GONE);
        }
    }

    /****
     * Method to set up all listeners of the event details class
     *
     ****/
    private void setupListeners() {
        // A client user never gets listeners on email or publish/draft, and those controls are
        // hidden. Other users get both wired.
        if (user != null
                && user.getDataNoArray().isUserAClient()){
            binding.btnEmail.setVisibility(View.GONE);
            binding.saveCard.setVisibility(View.GONE);
        }else {
            binding.btnEmail.setOnClickListener(this);
            binding.btnPublishOrDraft.setOnClickListener(this);
        }
        binding.btnCopy.setOnClickListener(this);
        binding.btnTimer.setOnClickListener(this);
        binding.btnFavorite.setOnClickListener(this);
        binding.timerClearWork.setOnClickListener(this);
        binding.timerPauseWork.setOnClickListener(this);

        binding.btnOpen.setOnClickListener(this);
        binding.btnComplete.setOnClickListener(this);
        binding.btnNotMet.setOnClickListener(this);

        // Saves the client note after the text stops changing for 500 ms. Typing "abc" quickly
        // sends one update for "abc" instead of three.
        RxTextView.textChanges(binding.etClientNotes)
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CharSequence>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(CharSequence value) {
                        // The note is trimmed before sending. It is only sent once user, event and
                        // event id all exist, so edits made before the first load are dropped.
                        if (value != null) {
                            String note = value.toString().trim();
                            if (user != null && event != null && event.getEvent_id() != null) {
                                viewModel.updateClientNotes(user, event.getEvent_id(), note);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends this stream, so no more notes are saved for the life of
                        // the screen.
                        Log.e(TAG, "onError: client notes: ", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Binds the fields shared by all event types. Fields missing from the event leave their views
     * as they were, except the time line, link button and thumbnail, which are shown or hidden
     * explicitly.
     */
    protected void setGeneralDetails(UserEvent event) {
        if (event.getClientName() != null) {
            binding.tvClientName.setText(event.getClientName());
        }

        if (event.getNote() != null) {
            binding.tvEventName.setText(event.getNote());
        }

        // Only the first non-null client note reaches the field. Setting the text fires the
        // debounced watcher, which sends the same note back once.
        if (event.getClient_note() != null && !isClientNoteInitialized) {
            binding.etClientNotes.setText(event.getClient_note());
            isClientNoteInitialized = true;
        }
        try {
            if (event.getDate() != null)
                binding.tvEventDate.setText(DateHelper.prettifyDate(event.getDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The time line needs both ends. If either is missing the whole line is hidden instead of
        // showing half a range.
        if (event.getStart_time() == null || event.getEnd_time() == null) {
            binding.tvEventTime.setVisibility(View.GONE);
        } else {
            binding.tvEventTime.setVisibility(View.VISIBLE);
            String startEnd = "";
            try {
                startEnd = DateHelper.prettifyTime(event.getStart_time()) + " - " +
                           DateHelper.prettifyTime(event.getEnd_time());
            }catch (ParseException e) {
                startEnd = event.getStart_time() + " - " + event.getEnd_time();
            }
            binding.tvEventTime.setText(startEnd);
        }

        if (event.getLong_note() != null && !event.getLong_note().isEmpty()) {
            binding.notesCard.setVisibility(View.VISIBLE);
            binding.tvNotes.setText(event.getLong_note());
        }

        if (event.getLink() != null && !event.getLink().isEmpty()) {
            binding.btnLink.setVisibility(View.VISIBLE);
            binding.btnLink.setOnClickListener(this);
        } else {
            binding.btnLink.setVisibility(View.GONE);
        }

        if (event.getThumbnail() != null && !event.getThumbnail().isEmpty()) {
            // submit() has no view target, so the image view is filled and shown only by this
            // listener, which runs on Glide's worker thread and hands the view changes to the UI
            // thread. On failure the view is hidden.
            GlideApp.with(context)
                    .load(event.getThumbnail())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.d(TAG, "onLoadFailed: ");
                            runOnUiThread(() -> binding.ivEventThumbnail.setVisibility(View.GONE));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Log.d(TAG, "onResourceReady: ");
                        runOnUiThread(() -> {
                            binding.ivEventThumbnail.setImageDrawable(resource);
                            binding.ivEventThumbnail.setVisibility(View.VISIBLE);
                        });
                        return false;
                    }
                    }).submit();

            // Tapping the thumbnail plays the YouTube video inline when the event has a video id.
            // Otherwise it opens the event link in a browser. With neither, the tap does nothing.
            binding.ivEventThumbnail.setOnClickListener(v -> {

                if (event.getYoutube_id() != null && !event.getYoutube_id().isEmpty()) {

                    YouTubePlayerSupportFragmentX frag =
                            YouTubePlayerSupportFragmentX.newInstance();
                    // The player fragment takes the place of the stub container on each tap. It
                    // only becomes visible after initialization succeeds.
                    getSupportFragmentManager().beginTransaction().replace(R.id.youtubeStub, frag).commit();

                    frag.initialize(getString(R.string.google_api_key), new YouTubePlayer.OnInitializedListener() {
                        @Override
                        public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                            binding.ivEventThumbnail.setVisibility(View.GONE);
                            binding.youtubeStub.setVisibility(View.VISIBLE);
                            mYoutubePlayer = youTubePlayer;
                            youTubePlayer.loadVideo(event.getYoutube_id());
                            // Flag value 0 clears the player's fullscreen control flags before the
                            // fullscreen listener is attached.
                            youTubePlayer.setFullscreenControlFlags(0);

                            youTubePlayer.setOnFullscreenListener(fullScreen -> {
                                isVideoFullscreen = fullScreen;
                                // Leaving fullscreen gives orientation control back to the system.
                                if (!fullScreen)
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                            });
                        }

                        @Override
                        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                            binding.ivEventThumbnail.setVisibility(View.VISIBLE);
                            binding.youtubeStub.setVisibility(View.GONE);
                            if (event.getLink() != null && !event.getLink().isEmpty()) {
                                Intent webIntent = new Intent(Intent.ACTION_VIEW);
                                webIntent.setData(Uri.parse(event.getLink().trim()));
                                startActivity(webIntent);
                            }
                        }
                    });
                } else if (event.getLink() != null && !event.getLink().equals("")) {
                    Intent webIntent = new Intent(Intent.ACTION_VIEW);
                    webIntent.setData(Uri.parse(event.getLink().trim()));
                    startActivity(webIntent);
                }
            });
        }
    }

    /**
     * Asks for confirmation and then requests the event details to be emailed
     */
    private void emailDetails(UserEvent event) {
        // Only a Workout sends a type name. Every other event sends an empty type to emailDetails.
        String eventType = "";

        if (event instanceof Workout) {
            eventType = "Workout";
        }
        MaterialDialog dialog = new MaterialDialog(context);
        dialog.setTitle(context.getResources().getString(R.string.send_email));
        dialog.setMessage(getResources().getString(R.string.email_details));
        dialog.setCanceledOnTouchOutside(true);
        String finalEventType = eventType;

        dialog.setPositiveButton(context.getResources().getString(R.string.ok), v -> {
            viewModel.emailDetails(user, context, clientId, event.getEvent_id(), finalEventType, "1");
            dialog.dismiss();
        });

        dialog.setNegativeButton(context.getResources().getString(R.string.cancel), view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Builds the status line and shows only the completion buttons that move away from the current
     * state. Published state is shown only to non-client users whose event has a published value.
     */
    protected void setStatus(UserEvent event) {

        Integer published = event.getPublished();
        String pub_string = "";
        if (user != null && !user.getDataNoArray().isUserAClient()) {
            if (published != null) {

                binding.saveCard.setVisibility(View.VISIBLE);

                // The button offers the opposite of the current state: a published event offers
                // "save as draft", a draft offers "publish".
                if (published == 1) {
                    pub_string = getString(R.string.published);
                    binding.btnPublishOrDraft.setText(getString(R.string.draft_save));
                } else {
                    pub_string = getString(R.string.draft);
                    binding.btnPublishOrDraft.setText(getString(R.string.publish_cap));
                }

            }
        }

        Integer completed = event.getComplete();
        String complete_string = "";
        if (completed != null) {
            // Each state hides its own button. For completed (1), Open and Not Met stay visible
            // and Complete is hidden. An unknown value leaves the buttons as they were with an
            // empty status word.
            switch (completed) {
                case 0:
                    complete_string = getString(R.string.open);
                    binding.btnOpen.setVisibility(View.GONE);
                    binding.btnComplete.setVisibility(View.VISIBLE);
                    binding.btnNotMet.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    complete_string = getString(R.string.complete);
                    binding.btnOpen.setVisibility(View.VISIBLE);
                    binding.btnComplete.setVisibility(View.GONE);
                    binding.btnNotMet.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    complete_string = getString(R.string.notmet);
                    binding.btnOpen.setVisibility(View.VISIBLE);
                    binding.btnComplete.setVisibility(View.VISIBLE);
                    binding.btnNotMet.setVisibility(View.GONE);
                    break;
            }
        }

        String event_type = "";

        // Unknown types fall back to "complete, published" joined with a comma.
        switch (event.getEventType()) {
            case "workout":
                event_type = getString(R.string.workout_status, complete_string, pub_string);
                break;
            case "nutrition":
                event_type = getString(R.string.nutrition_status, complete_string, pub_string);
                break;
            case "task":
                event_type = getString(R.string.task_status, complete_string, pub_string);
                break;
            default:
                event_type = complete_string + ", " + pub_string;
                break;
        }

        // Client users never have a published string, so commas are removed to avoid a dangling
        // separator.
        if (user.getDataNoArray().isUserAClient()) {
            event_type = event_type.replace(",", "");
        }
        binding.tvStatus.setText(event_type);

        binding.completionCard.setVisibility(View.VISIBLE);

    }

    /**
     * This method shows a dialog with the copy options for the event.
     * The title differs depending on the event type
     */
    protected void copyToClients(UserEvent event) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Reset so the dialog always opens on the first option, no matter what was picked last
        // time.
        selectedCopyOption = 0;

        String message = "";

        switch (event.getEventType()) {
            case "workout":
                message = getString(R.string.copy_workout);
                break;
            case "nutrition":
                message = getString(R.string.copy_diet);
                break;
            case "task":
                message = getString(R.string.copy_task);
                break;
            default:
                message = getString(R.string.copy);
                break;
        }

        builder.setTitle(message)
                .setSingleChoiceItems(R.array.copy_event_options, selectedCopyOption, (dialog, which) -> selectedCopyOption = which)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // The choice is read when OK is pressed, not when the radio item is tapped, so
                    // cancelling starts nothing.
                    onCopyOptionSelected(selectedCopyOption);
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());

        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Triggered when the user selects an option to copy a workout or diet to
     */
    protected void onCopyOptionSelected(int selectedCopyOption) {
        // Option 0 copies the event unchanged and waits for the chosen clients in
        // onActivityResult. Option 1 sends the client id for copy-and-edit. Any other index builds
        // the intent but starts nothing.
        Intent intent = new Intent(this, CopyEventActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(EVENT, event);
        bundle.putParcelable("clientDetail", openCompleteDetails);
        if (selectedCopyOption == 0) {
            bundle.putInt("requestCode", CopyEventActivity.COPY_NO_CHANGE);
            intent.putExtras(bundle);
            startActivityForResult(intent, CopyEventActivity.COPY_NO_CHANGE);
        } else if (selectedCopyOption == 1) {
            bundle.putString("clientId", event.getClient_id());
            intent.putExtras(bundle);
            startActivityForResult(intent, CopyEventActivity.COPY_AND_EDIT);
        }

    }

    /**
     * Updates event completion.
     **/
    protected void setCompletion(final int completion) {

        // Without a connection the tap is ignored with no message, and the high-five is skipped
        // too.
        if (internetConnectionDetector.isConnectingToInternet()) {

            // registerInteraction runs on every connected call, before the completion check. A
            // review or feedback flow is launched only when it returns true and the event is being
            // completed; the status update then waits until the flow calls back, and no progress
            // dialog is shown for it here.
            if(ReviewsUtil.registerInteraction() && completion == 1) {
                ReviewsUtil.launchFeedbackFlow(getSupportFragmentManager(),
                        () -> viewModel.updateCompletionStatus(user, event.getEvent_id(), completion));
            }else {
                showProgress();
                viewModel.updateCompletionStatus(user, event.getEvent_id(), completion);
            }

            // Only a client marking the event complete sees the high-five, and only once per
            // screen instance. It does not depend on the update's result.
            if (completion == 1 && !highFiveShown && user != null && user.getDataNoArray() != null && user.getDataNoArray().isUserAClient()) {
                GifDialogFragment.newInstance(NetworkService.serverUrl("https://cdn.example-app.example/assets/img/badges/HighFive.gif"))
                        .show(getSupportFragmentManager(), "gif_dialog_fragment");
                highFiveShown = true;
            }
        }
    }

    /**
     * Adds a copy of this event to the favorites.
     **/
    protected void addToFavorites(UserEvent event) {

        if (event == null) {
            return;
        }

        if (event.getEvent_id() == null) {
            return;
        }

        // Copies the event on the server under the user's favorites, keyed by event type and id,
        // and reports the outcome with a snackbar.
        viewModel.copyEventToFavorites(user, event.getEventType(), event.getEvent_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                        // Progress is shown when the request subscribes, and both outcomes close
                        // it.
                        showProgress();
                    }

                    @Override
                    public void onSuccess(ApiResponse<Object> apiResponse) {
                        hideProgress();
                        // Only the response code "1" counts as success. Any other value shows the
                        // generic error.
                        if (apiResponse.getSuccess().equals("1")) {
                            // Builds a message such as "Workout" plus the added-to-favorites text
                            // from the lowercase type "workout".
                            String message = StringUtils.capitalize(event.getEventType()) + " " +
                                    getString(R.string.added_to_favorites);
                            Utils.showSnackbarShort(context, message);
                        } else {
                            Utils.showSnackbarShort(context, getString(R.string.something_went_wrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        Utils.showSnackbarShort(context, getString(R.string.something_went_wrong));
                    }
                });

    }



    /*************************************** START TIMER CODE *******************************************************************/
    private void initTimer() {
        //fill arraylist with previously input time
        numberPickerValues.add(workHours);
        // Seeds the six picker values with the zero defaults of the fields. This must run before
        // callTimerDialog reads them by index.
        numberPickerValues.add(workMins);
        numberPickerValues.add(workSecs);

        numberPickerValues.add(restHours);
        numberPickerValues.add(restMins);
        numberPickerValues.add(restSecs);
    }

    private void callTimerDialog() {

        // A new dialog binding is built each time. startTimer later reads the sets count and
        // intervals from this latest binding.
        dialogBinding = CustomDialogTimerBinding.inflate(LayoutInflater.from(EventDetailsActivity.this));
        LinearLayout main_layout = dialogBinding.getRoot();

        AlertDialog.Builder builder = new AlertDialog.Builder(EventDetailsActivity.this);
        builder.setView(main_layout);

        AlertDialog dialog = builder.create();

        ArrayList<NumberPicker> numberPickers = new ArrayList<>();
        numberPickers.clear();

        //add all numberpickers to arraylist
        numberPickers.add(dialogBinding.workPickerHoursTimer);
        numberPickers.add(dialogBinding.workPickerMinsTimer);
        numberPickers.add(dialogBinding.workPickerSecsTimer);
        numberPickers.add(dialogBinding.restPickerHoursTimer);
        numberPickers.add(dialogBinding.restPickerMinsTimer);
        numberPickers.add(dialogBinding.restPickerSecsTimer);

        //configure all numberpickers
        for (int e = 0; e < numberPickers.size(); e++) {
            NumberPicker number_picker = numberPickers.get(e);
            int data = numberPickerValues.get(e);
            number_picker.setMinValue(0);
            number_picker.setMaxValue(59);
            number_picker.setValue(data);
            number_picker.setWrapSelectorWheel(true);
            number_picker.setValue(data + 60);
        }

        dialogBinding.tvSetsNumTimer.setText(String.valueOf(setsNum));

        //Ok Button
        dialogBinding.okTimer.setOnClickListener(v -> {
            // A running timer is stopped before the new settings are saved and started.
            if (chronoTimer != null && chronoTimer.getIsRunning())
                chronoTimer.stopTimer();

            setTimerValues();
            startTimer();
            timer_set = true;
            dialog.dismiss();
        });

        //Cancel Button
        dialogBinding.cancelItemTimer.setOnClickListener(v -> dialog.dismiss());

        //decrease set Btn
        dialogBinding.setsMinusTimer.setOnClickListener(v -> {
            int current_num = Integer.parseInt(dialogBinding.tvSetsNumTimer.getText().toString());
            int new_num = current_num;
            // The sets count never drops below 1. Pressing minus at 1 keeps 1.
            if (current_num > 1)
                new_num -= 1;
            dialogBinding.tvSetsNumTimer.setText(String.valueOf(new_num));
        });

        //increase set btn
        dialogBinding.setsPlusTimer.setOnClickListener(v -> {
            // There is no upper limit on the sets count.
            Integer current_num = Integer.parseInt(dialogBinding.tvSetsNumTimer.getText().toString());
            current_num += 1;
            dialogBinding.tvSetsNumTimer.setText(String.valueOf(current_num));
        });

        dialog.show();
    }

    //resets UI changes made while timer was running
    private void resetTimerUI() {
        binding.setsRemainingWork.setText("");
        binding.intervalTextWork.setText("");
        binding.timerChronoWork.setTextColor(getResources().getColor(R.color.black));
        binding.intervalTextWork.setTextColor(getResources().getColor(R.color.black));
        binding.setsRemainingWork.setTextColor(getResources().getColor(R.color.black));
        binding.timerPauseWork.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.start, null));
    }


    private void startTimer() {
        // An unfinished timer that already exists is resumed. Only when there is none, or the last
        // one finished, is a new one built from the dialog values. That branch needs
        // dialogBinding, which exists once the dialog has been confirmed.
        if (chronoTimer != null && !chronoTimer.getTimerFinished()) {
            binding.timerPauseWork.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.pause, null));
            chronoTimer.resumeTimer();
        } else {
            Integer sets_num = Integer.valueOf(dialogBinding.tvSetsNumTimer.getText().toString().trim());
            // Shows the total set count until the timer's first interval callback switches the
            // label to the "done/total" form.
            binding.setsRemainingWork.setText(getResources().getString(R.string.set) + ": " + sets_num);
            binding.intervalTextWork.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            binding.intervalTextWork.setText(getResources().getString(R.string.work));
            binding.timerPauseWork.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.pause, null));
            clearTimerText();

            // The work and rest pickers are turned into millisecond lengths. For example 0 h, 1
            // min, 30 s gives 90,000 ms.
            long work_interval_ms = convertToMillis(dialogBinding.workPickerHoursTimer.getValue(), dialogBinding.workPickerMinsTimer.getValue(), dialogBinding.workPickerSecsTimer.getValue());
            long rest_interval_ms = convertToMillis(dialogBinding.restPickerHoursTimer.getValue(), dialogBinding.restPickerMinsTimer.getValue(), dialogBinding.restPickerSecsTimer.getValue());

            chronoTimer = new ChronoTimer(context, EventDetailsActivity.this, 500, sets_num, work_interval_ms, rest_interval_ms);

            chronoTimer.startTimer(0); //<-- START ON 0 for STARTING WORK INTERVAL FIRST
        }
    }

    private void pauseTimer() {
        if (chronoTimer != null)
            chronoTimer.stopTimer();
    }

    private void clearTimer() {
        if (chronoTimer != null) {
            chronoTimer.stopTimer();
            chronoTimer = null;
        }

        clearTimerText();
        resetTimerUI();
        timer_set = false;
    }

    private void clearTimerText() {
        binding.timerChronoWork.setText("00:00:00");
    }

    //converts hour, min and sec values to millis
    private int convertToMillis(int hour, int minutes, int seconds) {
        // The result fits in an int for picker values up to 59. The largest case, 59 h 59 min 59
        // s, is 215,999,000 ms.
        return (hour * 3600000) + (minutes * 60000) + (seconds * 1000);
    }

    //fills arraylist with values from number pickers
    private void setTimerValues() {
        // Saves the confirmed picker values so the next dialog reopens on them.
        workHours = dialogBinding.workPickerHoursTimer.getValue();
        workMins = dialogBinding.workPickerMinsTimer.getValue();
        workSecs = dialogBinding.workPickerSecsTimer.getValue();

        restHours = dialogBinding.restPickerHoursTimer.getValue();
        restMins = dialogBinding.restPickerMinsTimer.getValue();
        restSecs = dialogBinding.restPickerSecsTimer.getValue();

        numberPickerValues.clear();
        numberPickerValues.add(workHours);
        numberPickerValues.add(workMins);
        numberPickerValues.add(workSecs);

        numberPickerValues.add(restHours);
        numberPickerValues.add(restMins);
        numberPickerValues.add(restSecs);

        try {
            // If the sets text cannot be parsed, the previous setsNum is kept.
            setsNum = Integer.valueOf(dialogBinding.tvSetsNumTimer.getText().toString().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onTimerFinish() {
        // Runs when the timer ends. It only touches the views while the screen is visible and the
        // timer still exists.
        if (activityVisible && chronoTimer != null) {
            binding.intervalTextWork.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            binding.timerChronoWork.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            binding.intervalTextWork.setText(getResources().getString(R.string.done));
            binding.timerChronoWork.setText(getResources().getString(R.string.done));
            binding.timerPauseWork.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.start, null));
            clearTimerText();
        }
    }

    @Override
    public void setIntervalText() {
        Log.d("Timer", "setIntervalText: activityVisible: " + activityVisible);
        if (activityVisible && chronoTimer != null) {
            // The label counts finished sets as the maximum minus the remaining count. With 3 sets
            // and 2 remaining it reads "1/3".
            binding.setsRemainingWork.setText(getResources().getString(R.string.set) + ": " + String.valueOf(chronoTimer.getMaxNumberOfSets() - chronoTimer.getNumSetsRemaining()) + "/" + String.valueOf(chronoTimer.getMaxNumberOfSets()));

            // A value of 0 marks a work interval (green). Anything else is rest (red).
            if (chronoTimer.getIsWorkInterval() == 0) {
                binding.intervalTextWork.setText(getResources().getString(R.string.work));
                binding.intervalTextWork.setTextColor(getResources().getColor(android.R.color.holo_green_light));
                binding.timerChronoWork.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            } else {
                binding.intervalTextWork.setText(getResources().getString(R.string.rest));
                binding.intervalTextWork.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                binding.timerChronoWork.setTextColor(getResources().getColor(android.R.color.holo_red_light));
            }
        }
    }

    @Override
    public void updateTimerText(String time) {
        binding.timerChronoWork.setText(time);
    }

    @Override
    public void decreaseNumSetsOnRest() {
        // The remaining sets count is lowered only while the label shows the rest interval, so
        // each work-plus-rest cycle counts once.
        if (binding.intervalTextWork.getText().equals(getResources().getString(R.string.rest))) {
            Log.d("Timer", "decreaseNumSetsOnRest: " + chronoTimer.getNumSetsRemaining());
            chronoTimer.decrementNumSetsRemaining();
        }
    }
    /**************************** END TIMER *********************************/

    /**
     * Shows a dialog when the user selects the option to copy to another client, in which he can choose the
     * dates to which to copy the event.
     **/
    private void copyNoChange(ArrayList<String> clients) {
        // Opens CopyDialog for the chosen clients. Its result comes back through
        // onCopyDialogFinished, because this activity is set as the listener.
        if (event == null) {
            return;
        }

        CopyDialog dialog = new CopyDialog(context, event, clients);
        dialog.setTitle(getString(R.string.copy_workout));
        dialog.setListener(this);

        dialog.show();
    }

    @Override
    public void onCopyDialogFinished(int repeatOption,
                                     String date,
                                     String startTime,
                                     String endTime,
                                     ArrayList<String> clients,
                                     Integer repeatCount,
                                     String repeatEndDate) {
        String repeatType = null;
        // Repeat option 1 is daily and 2 is weekly. Any other option sends no repeat type.
        if (repeatOption == 1) {
            repeatType = "daily";
        } else if (repeatOption == 2) {
            repeatType = "weekly";
        }

        // A client whose list holds exactly one entry copies the event to their own schedule.
        // Every other case, including coaches and lists of several clients, copies the event to
        // the listed clients.
        if (user.getDataNoArray().isUserAClient() &&
                clients != null &&
                clients.size() == 1) {
            viewModel.copyEventToSelf(user,
                    event.getEvent_id(),
                    date,
                    repeatCount,
                    null,
                    null,
                    null,
                    startTime,
                    startTime,
                    endTime,
                    repeatEndDate,
                    repeatType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<ApiResponse<Object>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onSuccess(ApiResponse<Object> apiResponse) {
                            // As with favorites, only the response code "1" means success. Unlike
                            // the favorites request, no progress dialog is shown for this request.
                            if (apiResponse.getSuccess().equals("1")) {
                                Utils.showSnackbarShort(context, getCopySuccessMessage(event));
                            } else {
                                Utils.showSnackbarShort(context, getString(R.string.something_went_wrong));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Utils.showSnackbarShort(context, getString(R.string.something_went_wrong));
                        }
                    });
        } else {
            viewModel.copyEventToOtherClients(user,
                    event.getEvent_id(),
                    clients,
                    date,
                    null,
                    repeatCount,
                    startTime,
                    startTime,
                    endTime,
                    repeatEndDate, repeatType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<ApiResponse<Object>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onSuccess(ApiResponse<Object> apiResponse) {
                            if (apiResponse.getSuccess().equals("1")) {
                                Utils.showSnackbarShort(context, getCopySuccessMessage(event));
                            } else {
                                Utils.showSnackbarShort(context, getString(R.string.something_went_wrong));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Utils.showSnackbarShort(context, getString(R.string.something_went_wrong));
                        }
                    });
        }
    }

    /**
     * The success message follows the event's class: Workout and Task have their own messages, and
     * every other event gets the diet message.
     */
    public String getCopySuccessMessage(UserEvent event) {
        String message = "";
        if (event instanceof Workout) {
            message = getString(R.string.workout_success_copy);
        } else if (event instanceof Task) {
            message = getString(R.string.task_copy_success);
        } else {
            message = getString(R.string.succes_diet_copy);
        }

        return message;
    }

    @Override
    public void onCopyDialogCancelled() {

    }


    protected void showProgress() {
        showProgressDialog();
    }

    protected void hideProgress() {
        hideProgressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the screen visible so the timer callbacks update the views again.
        activityVisible = true;

        // Any inline player is hidden again on return. The thumbnail has to be tapped to start the
        // video again.
        binding.youtubeStub.setVisibility(View.GONE);

        // Reloads now, then once more after one second behind a progress dialog, so changes saved
        // elsewhere that arrive late are also picked up.
        refresh();

        Completable.timer(1, TimeUnit.SECONDS)
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                        showProgress();
                    }

                    @Override
                    public void onComplete() {
                        refresh();
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                    }
                });

    }

    @Override
    public void onBackPressed() {
        View view = this.getCurrentFocus();
        if (view != null) {
            // Clearing focus first lets a focused field, such as the client notes, let go of focus
            // before the screen closes or the video leaves fullscreen.
            view.clearFocus();
        }

        // In fullscreen video, back only leaves fullscreen.
        if (mYoutubePlayer != null && isVideoFullscreen)
            mYoutubePlayer.setFullscreen(false);
        else {
            // For an event that has no id yet while the view model is still working, leaving waits
            // for the worker subject's first value. A progress dialog is shown meanwhile, and an
            // error or completion without a value keeps the screen open.
            if (event != null && event.getEvent_id() == null && viewModel.isWorking()) {
                viewModel.getWorkerSubject()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Integer>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                showProgress();
                                disposable.add(d);
                            }

                            @Override
                            public void onNext(Integer integer) {
                                hideProgress();
                                EventDetailsActivity.super.onBackPressed();
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideProgress();
                            }

                            @Override
                            public void onComplete() {
                                hideProgress();
                            }
                        });
            }else {
                super.onBackPressed();
            }
        }
    }

    /****
     * Method to attempt to open the link of a record, if it has a link attached
     ****/
    protected void attemptToOpen(String link) {
        try {
            if (!link.equals("")) {
                String fixedLink = link;
                if (!link.contains("http://") && !link.contains("https://"))
                    fixedLink = "https://" + link;
                Intent link_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fixedLink));
                // NEW_TASK is set because the start goes through the context field rather than a
                // direct call on the activity.
                link_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(link_intent);
            }
        } catch (Exception e) {
            Utils.showSnackbarShort(context, getString(R.string.error_opening_link));
        }


    }

    /**
     * This method is used for initializing all views and variables of the class
     **/
    protected abstract void init();

    /**
     * Reloads the event details
     **/
    protected abstract void refresh();

    /**
     * Loads the event details from the server
     **/
    protected abstract void getEventFromServer();

    /**
     * This method will be implemented by subclasses so as to set the view modal used. It is
     * called in onCreate() before init()
     *
     */
    protected abstract void setViewModel();

    /****
     * Method to take values from event and update the UI
     *
     ****/
    protected abstract void updateUI(UserEvent event);

    @Override
    protected void onDestroy() {
        // Disposing every tracked subscription stops pending server replies and timers from
        // touching views after destroy.
        disposable.dispose();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result codes are checked separately: only RESULT_OK is handled here, and a deleted-event
        // result below closes the screen whatever the request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == ENTER_RESULTS) {
                // Get event from back in case of change of published or completion
                refresh();

            } else if (requestCode == CopyEventActivity.COPY_NO_CHANGE && data != null) {

                ArrayList<String> clients = data.getStringArrayListExtra("selectedClients");

                // "favorite" is a placeholder entry in the selected clients. It is removed and
                // turned into a favorites copy, and only the real clients left over go on to
                // CopyDialog.
                if (clients != null && clients.contains("favorite")) {
                    clients.remove("favorite");
                    addToFavorites(event);
                }

                if (clients != null && clients.size() > 0)
                    copyNoChange(clients);
            }
        }
        if(resultCode == Constants.RESULT_EVENT_DELETED)
            finish();
    }

    @Override
    public void onClick(View view) {
        // The connection check's result is not used here. Actions that need a connection check
        // again in their own methods.
        internetConnectionDetector.isConnectingToInternet();
        int viewId = view.getId();

        if (viewId == R.id.btnCopy) {
            if (event == null) {
                return;
            }

            copyToClients(event);

        } else if (viewId == R.id.btnEmail) {
            if (event == null) {
                return;
            }

            emailDetails(event);

        } else if (viewId == R.id.btnFavorite) {
            if (event == null) {
                return;
            }

            addToFavorites(event);

        } else if (viewId == R.id.btnTimer) {
            // The timer button only shows or hides the timer card. Starting is done with the
            // play/pause button inside it.
            binding.timerCard.setVisibility(binding.timerCard.getVisibility() == View.GONE?View.VISIBLE:View.GONE);
        } else if (viewId == R.id.timer_pause_work) {
            // The first tap opens the settings dialog. After that the same button switches between
            // pause and resume.
            if (!timer_set) {
                callTimerDialog();
            } else {
                if (chronoTimer != null && chronoTimer.getIsRunning()) {
                    binding.timerPauseWork.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.start, null));
                    pauseTimer();
                } else if (chronoTimer != null && !chronoTimer.getIsRunning()) {
                    startTimer();
                }
            }
        } else if (viewId == R.id.timer_clear_work) {
            // Clearing is ignored before the timer has been set. After clearing, the next play tap
            // opens the dialog again.
            if (timer_set && chronoTimer != null) {
                clearTimer();
            }
        } else if (viewId == R.id.btnOpen) {

            setCompletion(0);

        } else if (viewId == R.id.btnComplete) {

            setCompletion(1);

        } else if (viewId == R.id.btnNotMet) {

            setCompletion(2);

        } else if (viewId == R.id.btnPublishOrDraft) {

            if (user != null && event != null && event.getPublished() != null && internetConnectionDetector.isConnectingToInternet()) {
                // Flips the published flag: 1 becomes 0 and 0 becomes 1. The progress dialog
                // closes when the view model's progress count reaches 0.
                int status_value = 1 - event.getPublished();

                showProgress();
                viewModel.updatePublishedStatus(user, event.getEvent_id(), status_value);
            }
        }else if (viewId == R.id.tvTopRightMessage) {
            if (event != null) {
                // isCopyingEvent is passed in the viewOnly position, together with the event's own
                // client id and the stored title.
                editEvent(event, isCopyingEvent, event.getClient_id(), clientNameTitle);
            }
        } else if (viewId == R.id.btnLink) {
            if( event != null) {
                attemptToOpen(event.getLink());
            }
        }
    }

    protected abstract void editEvent(
            UserEvent event,
            boolean viewOnly,
            String clientId,
            String clientNameTitle);
}
