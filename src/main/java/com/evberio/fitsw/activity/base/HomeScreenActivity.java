/*
 * Hosts the app's main screen: a navigation drawer whose items swap fragments into one container,
 * plus the start-up prompts layered over it. onCreate loads the stored user, wires the presenters
 * and the view model, subscribes to the push-message and refresh streams, builds the drawer and
 * restores the last drawer selection. Each onStart rebuilds the onboarding dialog's page list,
 * acts on any pending push-notification extras, checks for an app update and, for clients, fetches
 * today's data. Back presses go first to the current fragment, then to a history of drawer items,
 * and finally to the home item or an exit prompt. Presenter callbacks update snackbars, badges and
 * the stored token flag, and an expired refresh token signs the user out.
 */
package com.evberio.fitsw.activity.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.evberio.fitsw.BuildConfig;
import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.account.LoginActivity;
import com.evberio.fitsw.activity.events.nutrition.NutritionDetailsActivity;
import com.evberio.fitsw.activity.events.task.TaskDetailsActivity;
import com.evberio.fitsw.activity.events.workout.WorkoutDetailsActivity;
import com.evberio.fitsw.activity.message.MessagesActivity;
import com.evberio.fitsw.activity.upgrade.UpgradeActivity;
import com.evberio.fitsw.application.FitswApplication;
import com.evberio.fitsw.fragment.app.ClientListFragment;
import com.evberio.fitsw.fragment.app.HelpCenterFragment;
import com.evberio.fitsw.fragment.app.PictureFragment;
import com.evberio.fitsw.fragment.app.ProfileFragment;
import com.evberio.fitsw.fragment.app.SettingsFragment;
import com.evberio.fitsw.fragment.app.TrainerListFragment;
import com.evberio.fitsw.fragment.dashboard.DashboardFragment;
import com.evberio.fitsw.fragment.liveclasses.LiveClassFragment;
import com.evberio.fitsw.fragment.messages.MessagesFragment;
import com.evberio.fitsw.fragment.notifications.NotificationsFeedFragment;
import com.evberio.fitsw.fragment.onboarding.OnboardingDialogFragment;
import com.evberio.fitsw.fragment.onboarding.SimpleAlertDialogFragment;
import com.evberio.fitsw.interfaces.FragmentWithBackPressed;
import com.evberio.fitsw.model.ClientOpenCompleteDashboard;
import com.evberio.fitsw.model.FeedbackData;
import com.evberio.fitsw.model.LastMessageData;
import com.evberio.fitsw.model.ProfileData;
import com.evberio.fitsw.model.SettingsData;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.ChatData;
import com.evberio.fitsw.model.revamped.Nutrition;
import com.evberio.fitsw.model.revamped.RecipientsData;
import com.evberio.fitsw.model.revamped.events.MultiEventData;
import com.evberio.fitsw.presenters.FcwTokenPresenter;
import com.evberio.fitsw.presenters.FeedbackPresenter;
import com.evberio.fitsw.presenters.IFCWTokenPresenter;
import com.evberio.fitsw.presenters.IFeedbackPresenter;
import com.evberio.fitsw.presenters.IMessagesPresenter;
import com.evberio.fitsw.presenters.IProfilePresenter;
import com.evberio.fitsw.presenters.MessagePresenter;
import com.evberio.fitsw.presenters.ProfilePrsenter;
import com.evberio.fitsw.presenters.SettingsDataPresenter;
import com.evberio.fitsw.task.RefreshTokenTask;
import com.evberio.fitsw.utils.AppUpdateChecker;
import com.evberio.fitsw.utils.Constants;
import com.evberio.fitsw.utils.GlideApp;
import com.evberio.fitsw.utils.HomeScreenDrawerManager;
import com.evberio.fitsw.utils.HomeScreenFragmentStack;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.utils.googlehelpers.GoogleUtil;
import com.evberio.fitsw.view.IFeedbackView;
import com.evberio.fitsw.view.IMessagesView;
import com.evberio.fitsw.view.IProfilefragmentView;
import com.evberio.fitsw.view.ISettingsDataView;
import com.evberio.fitsw.viewmodel.app.HomeScreenViewModel;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import me.drakeet.materialdialog.MaterialDialog;

import za.co.riggaroo.materialhelptutorial.TutorialItem;
import za.co.riggaroo.materialhelptutorial.tutorial.MaterialTutorialActivity;

public class HomeScreenActivity extends BaseActivity implements IFeedbackView, IMessagesView, ISettingsDataView, IProfilefragmentView, AppUpdateChecker.OnUpdateNeededListener, RefreshTokenTask.OnRefreshTokenExpiredListener {
    private static final String TAG = "HomeScreenActivity";
    EditText et_Feedback;
    ImageView _Cancel, _Done;
    AlertDialog alertDialog;
    /**
     * Initialised when the activity is constructed, so it always refers to this activity.
     */
    Context context = this;
    IFeedbackPresenter feedbackPresenter;
    IMessagesPresenter messagesPresenter;
    SettingsDataPresenter settingsDataPresenter;
    IProfilePresenter profilePresenter;
    User user;
    SharedPreferences prefs;
    private HomeScreenDrawerManager drawerManager;
    /**
     * Tag of the last chosen drawer item; saved under "last_clicked" in onSaveInstanceState and
     * read back in onCreate to reselect that item.
     */
    private String lastSelected = "";
    /**
     * Limits the program onboarding from init data to one showing per activity instance; the
     * public setter lets other code reset it so a later init-data emission shows it again.
     */
    private boolean programsPrompted = false;
    /**
     * Empty until the Firebase instance-id callback fills it, so any send made before that
     * callback goes out with an empty token.
     */
    private String newFCWToken = "";
    private IFCWTokenPresenter ifcwTokenPresenter;
    private GoogleUtil ggl;
    /**
     * One dialog fragment collects pages from several sources (Google link prompt, release notes,
     * program onboarding, help center) and shows them together only when it has pages.
     */
    private final OnboardingDialogFragment onboardingDialogFragment = OnboardingDialogFragment.newInstance();
    /**
     * History of drawer items opened through replaceFragment; onBackPressed pops it to go back one
     * screen.
     */
    private final HomeScreenFragmentStack<IDrawerItem> fragmentHistory = new HomeScreenFragmentStack<>(2);
    /**
     * Set by replaceFragment, setCurrentFragment and handleOtherBackInteractions; onBackPressed
     * compares its class with the drawer's home fragment type.
     */
    private Fragment currentFragment;
    /**
     * Holds both Rx subscriptions made in onCreate; disposed in onDestroy so no callback reaches a
     * destroyed activity.
     */
    private CompositeDisposable disposable;
    private SweetAlertDialog updateDialog;
    HomeScreenViewModel homeViewModel;

    /**
     * Order matters here: the user field must be loaded before getDataFromServer and before the
     * subscriptions that read it, and the disposable container must exist before either subscribe
     * call, because onSubscribe adds to it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the user field from PrefManager; later methods such as startUp, getDataFromServer
        // and handleNotificationExtras read this field, not the local declared further down.
        getDataFromPreviousActivity();
        // Package-named preferences file; handleNotificationExtras reads and clears its
        // "push_notification_data" flag.
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        ggl = GoogleUtil.getInstance();
        setContentView(R.layout.activity_fragment_holder);
        Toolbar toolbar = initToolbar("Client List", ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sort, null));
        initBackButton();
        Utils.CHANGE_COLOR_OF_ANDROID_STATUS_BAR(HomeScreenActivity.this);
        // A local that shadows the field; the trainer-picture block and the help-center lambda
        // below use this copy.
        User user = PrefManager.getInstance(context).getUser();
        disposable = new CompositeDisposable();
        Calendar calendar = Calendar.getInstance();
        // The calendar is set to the stored refresh-token date; RefreshTokenTask gets it with this
        // activity as listener, and refreshTokenExpired is the callback that logs the user out.
        calendar.setTimeInMillis(PrefManager.getInstance(context).getRefreshTokenDate());
        Log.i(TAG, "Token expiration time in millis  : " + calendar.getTimeInMillis());
        Log.i(TAG, "Token expiration time is  : " + calendar.getTime());
        Log.i(TAG, "Token expiration time in millis  : " + calendar.getTimeInMillis());
        RefreshTokenTask.startTask(calendar, this);
        //Presenter Initialization
        feedbackPresenter = new FeedbackPresenter(this, this);
        messagesPresenter = new MessagePresenter(this, context);
        settingsDataPresenter = new SettingsDataPresenter(this, this);
        profilePresenter = new ProfilePrsenter(this, this);
        ifcwTokenPresenter = new FcwTokenPresenter(this, context, true);
        // The view model is scoped to this activity, so it survives configuration changes, and its
        // LiveData observers below are bound to this lifecycle.
        homeViewModel = new ViewModelProvider(this).get(HomeScreenViewModel.class);
        homeViewModel.getInitData().observe(this, (initData) -> {
            Log.d(TAG, "onCreate: initData changed");
            // Null init data is skipped, and programsPrompted makes later emissions leave the
            // dialog alone.
            if(initData != null && !programsPrompted) {
                onboardingDialogFragment.loadProgramOnboardingData(initData.getOnboarding());
                onboardingDialogFragment.showIfNotEmpty(getSupportFragmentManager(), "onboarding");
                programsPrompted = true;
            }
        });
        // Runs for every user-prefs emission: the help-center page is added only when
        // getShowOnboarding is 1, but the dialog is asked to show in every case, which does
        // nothing if it has no pages.
        homeViewModel.getUserPrefs().observe(this, (prefs) -> {
            if(prefs != null && prefs.getShowOnboarding() != null && prefs.getShowOnboarding() == 1) {
                // Index 0 makes the help-center page the first page of the dialog. The lambda
                // captures the local user, not the field.
                onboardingDialogFragment.addFragment(0, HelpCenterFragment.newInstance(user));
            }
            showOnboardingDialog();
        });
        // Requests the profile only when a user with data is stored; a missing user sends nothing.
        getDataFromServer();
        FitswApplication app = FitswApplication.get(context);
        // observeOn(mainThread) posts each message to the main thread, so onNext never runs before
        // onCreate returns and drawerManager is set by then.
        app.getFCMSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RemoteMessage>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(RemoteMessage message) {
                        // In the background only the stored counts change; onResume redraws the
                        // badges from those counts.
                        if(app.isInForeground()) {
                            setNumberOfNewMessage();
                            setNumberOfNewNotifications();
                        }
                    }

                    @Override
                    public void onError(Throwable e) { }

                    @Override
                    public void onComplete() { }

                });
        // Only client users get the trainer picture in the top-right slot; for them it doubles as
        // a shortcut to drawer item 9.
        if(user != null && user.getDataNoArray() != null && user.getDataNoArray().isUserAClient()) {
            String trainerPic = user.getDataNoArray().getTrainerProfilePic();
            GlideApp.with(context)
                    .load(trainerPic)
                    .error(R.drawable.ic_profile)
                    .circleCrop()
                    .into(getIvTopRight());
            setTopRight(TopRightType.IMAGE);
            getIvTopRight().setOnClickListener((v) -> {
                // The click can only happen after onCreate has returned, so drawerManager,
                // assigned later in onCreate, is set by then. Zeroing the stored count does not redraw the
                // badges until setNumberOfNewMessage next runs, for example in onResume.
                drawerManager.triggerDrawerAction(9L, drawerManager.getDrawerItem(9L));
                PrefManager.getInstance(context).setNewMessages(0);
            });
        }
        // Each refresh reloads the user from PrefManager, so a trainer picture changed elsewhere
        // shows without restarting the activity.
        FitswApplication.get(context).getRefreshObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(String refresh) {
                        User user = PrefManager.getInstance(context).getUser();
                        if(user != null && user.getDataNoArray() != null) {
                            String trainerPic = user.getDataNoArray().getTrainerProfilePic();
                            Log.d(TAG, "onNext: trainerPic " + trainerPic);
                            // On refresh, a blank picture URL leaves the current image in place.
                            // The first load above does no such check.
                            if(trainerPic != null && !trainerPic.trim().isEmpty()) {
                                GlideApp.with(context)
                                        .load(trainerPic)
                                        .error(R.drawable.ic_profile)
                                        .circleCrop()
                                        .into(getIvTopRight());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) { }

                    @Override
                    public void onComplete() { }
                });

        // The drawer is built after the subscriptions and click listener are set up; those only
        // touch drawerManager in callbacks that run after onCreate returns.
        drawerManager = new HomeScreenDrawerManager(this, toolbar);
        drawerManager.createDrawer();
        drawerManager.configureDrawerItems();
        // 0 is the default and means no screen id was saved; a nonzero id wins over the
        // lastSelected tag.
        int lastScreenIdentifier = 0;
        if(savedInstanceState != null) {
            Log.d(TAG, "onCreate: bundle not null");
            lastSelected = savedInstanceState.getString("last_clicked", "");
            lastScreenIdentifier = savedInstanceState.getInt("lastScreenIdentifier");
        }
        Log.d(TAG, "onCreate: lastScreenIdentifier = " + lastScreenIdentifier + " lastSelected = " + lastSelected);
        if(lastScreenIdentifier != 0) {
            IDrawerItem item = drawerManager.getDrawerItem(lastScreenIdentifier);
            if (item != null) {
                drawerManager.setSelection(item, true);
            }
        } else if(lastSelected != null && !lastSelected.equals("")) {
            // Restores by tag when no id was saved; setSelection here passes true, while
            // replaceFragment passes false after it has already swapped the fragment itself.
            IDrawerItem item = drawerManager.getDrawerItem(lastSelected);
            Log.d(TAG,"onCreate: " + lastSelected);
            if (item != null) {
                Log.d(TAG,"onCreate: "+item.getTag());
                drawerManager.setSelection(item, true);
                if (item.getTag() != null) {
                    getTvToolBarTitle().setText(item.getTag().toString());
                }
            }
        }
    }

    /**
     * Read and written by other code; its value is what onSaveInstanceState stores.
     */
    public String getLastSelected() {
        return lastSelected;
    }

    public void setLastSelected(String lastSelected) {
        this.lastSelected = lastSelected;
    }

    /**
     * Sends whatever token newFCWToken holds at call time, together with the given user.
     */
    private void sendFcwTokenToServer(User user) {
        Log.d(TAG, "FCW that is sending  Token value : " + newFCWToken);
        ifcwTokenPresenter.sendFCMToken(user, newFCWToken);
    }

    /**
     * getNewFcwToken and startUp run on every start, so the token, update check and prompts are
     * refreshed each time the activity comes back to the foreground.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart:");
        getNewFcwToken();
        startUp();
    }

    /**
     * Builds the onboarding dialog's pages afresh on each start: it clears the old pages first,
     * then checkLinkedGoogle and checkAppUpdated may add pages, and only then is the dialog shown.
     */
    private void startUp() {
        handleNotificationExtras();
        onboardingDialogFragment.clearFragments();
        // Besides the app update checker, checkAppUpdated stores the current version code, so it
        // has to run on each start for the release notes to show just once.
        AppUpdateChecker.with(this).onUpdateNeeded(this).check();
        checkAppUpdated();
        // Google linking, init data and today's events apply only to client users.
        if (user != null && user.getDataNoArray() != null && user.getDataNoArray().isUserAClient()) {
            checkLinkedGoogle();
            homeViewModel.fetchInitData();
            homeViewModel.getTodaysEvents(user);
        }
        // When checkOnboarding returns true the dialog is not shown here; the getUserPrefs
        // observer in onCreate also calls showOnboardingDialog whenever it gets a value.
        if (!homeViewModel.checkOnboarding()) {
            showOnboardingDialog();
        }
    }

    /**
     * Acts on a push notification's extras at most once: the flag is cleared before the type is
     * read, so a null type still uses it up, and onStart calls after that leave the intent alone.
     */
    private void handleNotificationExtras() {
        Intent intent = getIntent();
        if(intent != null && prefs.getBoolean("push_notification_data", false) && user != null && user.getDataNoArray() != null) {
            prefs.edit().putBoolean("push_notification_data", false).apply();
            String type = intent.getStringExtra("type");
            if(type == null) return;
            String clientId = intent.getStringExtra("user_id_number");
            String clientName = intent.getStringExtra("user_name");
            Bundle openBundle = new Bundle();
            // Types not listed fall through with no action.
            switch(type) {
                case "event_added":
                case "event_completed":
                    String eventType = intent.getStringExtra("event_type");
                    String eventId = intent.getStringExtra("event_id");
                    Intent open = null;
                    // "workout" and any other event type open the workout details.
                    switch (eventType) {
                        case "nutrition":
                            open = new Intent(this, NutritionDetailsActivity.class);
                            break;
                        case "task":
                            open = new Intent(this, TaskDetailsActivity.class);
                            break;
                        case "workout":
                        default:
                            open = new Intent(this, WorkoutDetailsActivity.class);
                            break;
                    }
                    // The one event id goes into the diet, workout and task fields, so each detail
                    // activity finds it in its own field.
                    ClientOpenCompleteDashboard.OpenCompleteDetails details = new ClientOpenCompleteDashboard.OpenCompleteDetails();
                    details.setClientID(clientId);
                    details.setDiet_id(eventId);
                    details.setWorkout_id(eventId);
                    details.setTaskId(eventId);
                    openBundle.putParcelable("event", details);
                    openBundle.putParcelable("user", user);
                    openBundle.putString("clientId", details.getClientID());
                    open.putExtras(openBundle);
                    startActivity(open);
                    break;
                case "class_signup":
                    // Each of these cases goes through replaceFragment, so the screen is pushed
                    // onto the fragment history and its drawer item is selected.
                    replaceFragment(LiveClassFragment.newInstance(user), drawerManager.getLiveClasses().getName());
                    break;
                case "notification_reaction":
                    replaceFragment(NotificationsFeedFragment.newInstance(user), drawerManager.getNotifications().getName());
                    break;
                case "chat_message":
                    // Clients open drawer item 9 in place; trainers get MessagesActivity with the
                    // sending client's id and name.
                    if(user.getDataNoArray().isUserAClient()) {
                        drawerManager.triggerDrawerAction(9L, drawerManager.getDrawerItem(9L));
                    } else {
                        Intent msgIntent = new Intent(this, MessagesActivity.class);
                        openBundle.putParcelable("user_detail", user);
                        openBundle.putString("client_id", clientId);
                        openBundle.putString("client_name", clientName);
                        msgIntent.putExtras(openBundle);
                        startActivity(msgIntent);
                    }
                    break;
                // Clients see their own pictures (null client id); trainers see those of the
                // client named in the push.
                case "progress_pic_added":
                    if(user.getDataNoArray().isUserAClient()) {
                        replaceFragment(PictureFragment.newInstance(user, null), drawerManager.getPictures().getName());
                    } else {
                        replaceFragment(PictureFragment.newInstance(user, clientId), drawerManager.getPictures().getName());
                    }
                    break;
            }
        }
    }

    /**
     * Clearing the pages and dismissing the dialog here lets the next onStart rebuild it from
     * scratch without stale pages.
     */
    @Override
    protected void onStop() {
        onboardingDialogFragment.clearFragments();
        if(onboardingDialogFragment.getDialog() != null && onboardingDialogFragment.getDialog().isShowing()) {
            onboardingDialogFragment.getDialog().dismiss();
        }
        super.onStop();
    }

    /**
     * The success listener is tied to this activity, so Play services removes it when the activity
     * stops and it does not run on a stopped activity.
     */
    private void getNewFcwToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(this, instanceIdResult -> {
                    // The token is stored before sending, because sendFcwTokenToServer reads the
                    // field.
                    newFCWToken = instanceIdResult.getToken();
                    sendFcwTokenToServer(user);
                    Log.d(TAG, "newFCWTOken : " + newFCWToken);
                });
    }

    /**
     * Calls ProfileofUser with the "get" action; the presenter reports back through this
     * activity's view callbacks.
     */
    public void getDataFromServer() {
        if(user != null && user.getDataNoArray() != null) {
            profilePresenter.ProfileofUser(user, "get");
        }
    }

    /**
     * Lets a fragment record itself as current.
     */
    public void setCurrentFragment(Fragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    public void goToPlayStore() {
        String pkgName = getPackageName();
        // Fall back to the web store page when no store app can handle the market link
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://play.google.com/store/apps/details?id=" + pkgName)));
        }
    }

    /**
     * Opens the first nutrition event in today's cached events; if there are none, it shows a
     * snackbar and fetches the events again so a later tap can succeed.
     */
    public void onNutritionTrackerClicked() {
        MultiEventData multiEventData = homeViewModel.getMultiEventData().getValue();
        if(multiEventData != null && multiEventData.getNutrition() != null && !multiEventData.getNutrition().isEmpty()) {
            Nutrition n = multiEventData.getNutrition().get(0);
            Intent intent = new Intent(this, NutritionDetailsActivity.class);
            ClientOpenCompleteDashboard.OpenCompleteDetails details = new ClientOpenCompleteDashboard.OpenCompleteDetails();
            details.setDiet_id(n.getEvent_id());
            Bundle nutritionBundle = new Bundle();
            nutritionBundle.putParcelable("event", details);
            nutritionBundle.putParcelable("user", user);
            intent.putExtras(nutritionBundle);
            startActivity(intent);
        } else {
            Utils.showSnackbar(this, getString(R.string.no_nutrition_for_today));
            homeViewModel.getTodaysEvents(user);
        }
    }

    /**
     * Only loads the stored user; the intent that started this activity is not read here.
     */
    private void getDataFromPreviousActivity() {
        user = PrefManager.getInstance(this).getUser();
    }

    /**
     * Hands the user to UpgradeActivity as a parcelable under "user".
     */
    public void upgradeUser() {
        Intent intent = new Intent(this, UpgradeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("user", user);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * showIfNotEmpty leaves the dialog hidden when no page has been added.
     */
    private void showOnboardingDialog() {
        onboardingDialogFragment.showIfNotEmpty(getSupportFragmentManager(), "onboarding");
    }

    /**
     * Adds the Google-link page at most once per install: the prompted flag is saved before the
     * page is added, and the page is added only when no Google account is signed in. Returns true
     * when it adds the page.
     */
    private boolean checkLinkedGoogle() {
        // This preferences file is separate from the package-named one in prefs, so
        // keys here are not visible through that field.
        SharedPreferences prefs = context
                .getSharedPreferences("com.fitsw.app_preferences",
                        Context.MODE_PRIVATE);
        boolean prompted = prefs.getBoolean("google_link_prompted", false);
        Log.d(TAG, "checkLinkedGoogle: prompted: " + prompted);
        if(!prompted && ggl.getGoogleAccount() == null) {
            prefs.edit().putBoolean("google_link_prompted", true).apply();
            SimpleAlertDialogFragment f = SimpleAlertDialogFragment.newInstance(getString(R.string.link_google_title),
                    getString(R.string.link_google_content), false);
            // OK starts the Google sign-in flow, with this activity as host.
            f.setPositiveButton(getString(R.string.ok), v -> ggl.startSignInActivity(this));
            onboardingDialogFragment.addFragment(f);
            return true;
        }
        return false;
    }

    /**
     * Compares the saved version code with this build's and adds a release-notes page after an
     * upgrade.
     */
    private void checkAppUpdated() {
        final SharedPreferences prefs = context
                .getSharedPreferences("com.fitsw.app_preferences",
                        Context.MODE_PRIVATE);
        final int lastVersion = prefs.getInt("last_app_version", 0);
        // Written before the comparison, so the notes show on the first start after the upgrade
        // and not on later ones.
        prefs.edit().putInt("last_app_version", BuildConfig.VERSION_CODE).apply();
        Log.d(TAG, "checkAppUpdated: version 213 lastVersion " + lastVersion);
        // lastVersion 0 means no value was ever stored, as on a fresh install, so release notes
        // only show after an upgrade. Example: stored 212 shows the notes once; 213 has already
        // been written above, so the next start skips them.
        if(BuildConfig.VERSION_CODE > lastVersion && lastVersion != 0) {
            // release_notes.txt is read line by line into one string; an empty or all-whitespace
            // file adds no page.
            AssetManager am = context.getAssets();
            try (InputStream is = am.open("release_notes.txt");
                 BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
                StringBuilder string = new StringBuilder();
                String line = br.readLine();
                while(line != null) {
                    string.append(line).append("\n");
                    line = br.readLine();
                }
                if(!string.toString().trim().isEmpty()) {
                    SimpleAlertDialogFragment f =
                            SimpleAlertDialogFragment.newInstance(getString(R.string.whats_new), string.toString().trim(), false);
                    onboardingDialogFragment.addFragment(f);
                }
            } catch (IOException e) {
                // A missing or unreadable asset is only logged and no page is added.
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks for confirmation; only OK clears the session.
     */
    public void showLogoutUserDialog() {
        final MaterialDialog alert = new MaterialDialog(this);
        alert.setTitle(getResources().getString(R.string.logout_text));
        alert.setMessage(getResources().getString(R.string.logout_message));
        alert.setPositiveButton(getResources().getString(R.string.ok), view -> {
            clearCashAndLogoutUser();
            alert.dismiss();
        });
        alert.setNegativeButton(getResources().getString(R.string.cancel), view -> alert.dismiss());
        alert.show();
    }

    /**
     * Clears the stored preferences, signs out of Facebook (only if a profile exists) and Google,
     * then opens LoginActivity in a new task with the old task cleared, so Back cannot return to
     * this screen.
     */
    private void clearCashAndLogoutUser() {
        PrefManager.getInstance(HomeScreenActivity.this).clearPreferences();
        //Log out the user from facebook
        if (Profile.getCurrentProfile() != null) {
            LoginManager.getInstance().logOut();
        }
        //Logout from google sign in
        GoogleUtil.getInstance().signOut();
        Intent intent = new Intent(HomeScreenActivity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Shown only on the home fragment with no history left; OK finishes the activity.
     */
    private void exitDialog() {
        final MaterialDialog alert = new MaterialDialog(this);
        alert.setTitle(getResources().getString(R.string.quit));
        alert.setMessage(getResources().getString(R.string.quit_text));
        alert.setPositiveButton(getResources().getString(R.string.ok), view -> {
            finish();
            alert.dismiss();
        });
        alert.setNegativeButton(getResources().getString(R.string.cancel), view -> alert.dismiss());
        alert.show();
    }

    /**
     * Order: the current fragment handles Back first; if it does not, the last drawer item in the
     * history is replayed; with no history, Back on the home fragment asks to exit and on any
     * other fragment goes to home.
     */
    @Override
    public void onBackPressed() {
        if (!handleOtherBackInteractions()) {
            Log.d(TAG, "onBackPressed: default handling");
            // default handling
            if(fragmentHistory.size() > 0) {
                Log.d(TAG, "onBackPressed: fragment history: " + fragmentHistory.toString());
                // The item is passed back to triggerDrawerAction, so the earlier screen is rebuilt
                // through the same drawer action as a normal tap.
                IDrawerItem item = fragmentHistory.pop();
                drawerManager.triggerDrawerAction(item.getIdentifier(), item);
            } else if(currentFragment.getClass().equals(drawerManager.getHomeFragmentType())) {
                // currentFragment was just refreshed from the container by
                // handleOtherBackInteractions.
                Log.d(TAG, "onBackPressed: currently on home fragment");
                exitDialog();
            } else {
                Log.d(TAG, "onBackPressed: going to homefragment");
                // Clears the history's pending entry before jumping to home.
                fragmentHistory.setPending(null);
                drawerManager.setSelection(drawerManager.getHomeDrawer(), true);
            }
        }
    }

    /**
     * Re-reads the fragment in the container, since fragment transactions may have changed it
     * since currentFragment was last set. Returns false when the container is empty or the
     * fragment does not handle Back.
     */
    private boolean handleOtherBackInteractions() {
        Log.d(TAG, "handleOtherBackInteractions: ");
        currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        if(currentFragment == null) {
            return false;
        }
        // When the fragment handles Back, the drawer state is restored and the container is read
        // again, because the fragment may have replaced itself.
        if (currentFragment instanceof FragmentWithBackPressed && ((FragmentWithBackPressed) currentFragment).onBackPressed()) {
            restoreDrawerState();
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_content);
            return true;
        }
        return false;
    }

    /**
     * The drawer manager swaps in the back button, then initBackButton sets up its handling again.
     */
    public void showBackButton() {
        drawerManager.showBackButton();
        initBackButton();
    }

    public void restoreDrawerState() {
        drawerManager.restoreDrawerState();
    }

    /**
     * Must run before the dialog's listeners are set, as it assigns the edit text and the Done and
     * Cancel views they use.
     */
    private void init_item_view(View itemView) {
        et_Feedback = itemView.findViewById(R.id.et_feedback);
        _Done = itemView.findViewById(R.id.done_feedback);
        _Cancel = itemView.findViewById(R.id.cancel_feedback);
        Utils.FONTS(this, et_Feedback);
    }

    public boolean isProgramsPrompted() {
        return programsPrompted;
    }

    public void setProgramsPrompted(boolean programsPrompted) {
        this.programsPrompted = programsPrompted;
    }

    /**
     * The null check covers calls made before onCreate creates the view model.
     */
    public void queryInitData() {
        if(homeViewModel != null) {
            homeViewModel.fetchInitData();
        }
    }

    /**
     * Builds and shows the feedback dialog; Done sends non-blank text through the feedback
     * presenter, and Cancel only dismisses.
     */
    private void call_dialog_submit_info() {
        // calling Inflater for inflating a custom layout
        LayoutInflater inflater = LayoutInflater.from(this);
        //Inflating the custom layout
        View dialogLayout = inflater.inflate(R.layout.custom_dialog_feedback, null);
        //initializing the widgets of the custom dialog layout
        init_item_view(dialogLayout);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogLayout);
        //setOnclick Listeners for the buttons in the dialog
        _Done.setOnClickListener(v -> {
            // Trimming comes first, so leading and trailing line breaks are dropped; inner ones
            // become HTML breaks, e.g. "a\r\nb\nc" becomes "a<br />b<br />c". Listing \r\n first
            // in the pattern turns a Windows line break into one tag, not two.
            String str = et_Feedback.getText().toString().trim().replaceAll("(\r\n|\n)", "<br />");
            if (!str.isEmpty()) {
                feedbackPresenter.sendFeedback(user, str);
                alertDialog.dismiss();
            } else {
                // With blank text the dialog stays open; the keyboard is hidden so the snackbar is
                // not covered.
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.hideSoftInputFromWindow(dialogLayout.getWindowToken(), 0);
                }
                Utils.showSnackbar(HomeScreenActivity.this, getResources().getString(R.string.enter_valid_feedback));
            }
        });
        _Cancel.setOnClickListener(v -> alertDialog.dismiss());
        // alertDialog is assigned before show, so by the time either button can be tapped it is
        // set.
        alertDialog = builder.create();
        //finally showing the dialog box
        alertDialog.show();
        // Keeps the keyboard showing while the feedback box has focus.
        et_Feedback.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                if(alertDialog.getWindow() != null) {
                    alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
    }

    /**
     * Swaps the container's fragment (on the back stack), sets the title, pushes the named drawer
     * item onto the fragment history and selects it with false, which does not trigger its action
     * again. Same as the String overload, with the name taken from the holder.
     */
    public void replaceFragment(Fragment fragment, StringHolder drawerName) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.addToBackStack(null);
        ft.replace(R.id.fragment_content, fragment);
        ft.commit();
        getTvToolBarTitle().setText(drawerName.getText().toString());
        currentFragment = fragment;
        IDrawerItem item = drawerManager.getDrawerItem(drawerName.getText().toString());
        fragmentHistory.push(item);
        drawerManager.setSelection(item, false);
    }

    /**
     * String-named twin of the overload above; the name is used both as the toolbar title and as
     * the lookup key for the drawer item.
     */
    public void replaceFragment(Fragment fragment, String drawerName) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.addToBackStack(null);
        ft.replace(R.id.fragment_content, fragment);
        ft.commit();
        getTvToolBarTitle().setText(drawerName);
        currentFragment = fragment;
        IDrawerItem item = drawerManager.getDrawerItem(drawerName);
        fragmentHistory.push(item);
        drawerManager.setSelection(item, false);
    }

    /**
     * Selects by tag and returns setSelection's result; a null tag returns false.
     */
    public boolean triggerDrawerSelection(String drawerTag) {
        if(drawerTag != null) {
            return drawerManager.setSelection(drawerManager.getDrawerItem(drawerTag), true);
        }
        return false;
    }

    /**
     * Runs the drawer action for the id and returns true for any non-null id, even if no item has
     * it.
     */
    public boolean triggerDrawerSelection(Long drawerIdentifier) {
        if(drawerIdentifier != null) {
            drawerManager.triggerDrawerAction(drawerIdentifier, drawerManager.getDrawerItem(drawerIdentifier));
            return true;
        }
        return false;
    }

    /**
     * Records in the package preferences that feedback was sent, then confirms with a snackbar.
     */
    @Override
    public void onValidFeedback(FeedbackData feedbackData) {
        String APP = getPackageName();
        SharedPreferences prefs = getSharedPreferences(APP, MODE_PRIVATE);
        prefs.edit().putBoolean("sent_feedback", true).apply();
        Utils.showSnackbar(HomeScreenActivity.this, getResources().getString(R.string.feedback_sent));
    }

    @Override
    public void onInvalidFeedback(String invalidFeedback) {
        Utils.showSnackbar(HomeScreenActivity.this, "Feedback Invalid");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "App onPause");
    }

    /**
     * Badges are redrawn from stored counts on every resume, covering pushes that arrived while in
     * the background.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setNumberOfNewMessage();
        setNumberOfNewNotifications();
        Log.e(TAG, "App onResume");
        Log.e("===", "App onResume");
    }

    /**
     * Only logs.
     */
    @Override
    public void onValidMessages(LastMessageData lastMessageData, String p) {
        Log.e(TAG, "onValidMessages THIS SHOULD BE SHOWN EVER NEVER!");
    }

    /**
     * Sets the toolbar badge and drawer item 9 from the stored count; a count of 0 or less passes
     * null, which removes the drawer badge. Then recomputes the total badge.
     */
    public void setNumberOfNewMessage() {
        int count = PrefManager.getInstance(this).getNewMessages();
        setTvToolbarNewMessageBadge(count);
        if (count > 0) {
            drawerManager.updateBadge(9L, new StringHolder(Integer.toString(count)));
        }
        else {
            drawerManager.updateBadge(9L, null);
        }
        setTotalInboxBadge();
    }

    /**
     * Same pattern for drawer item 27 with the notification count.
     */
    public void setNumberOfNewNotifications() {
        int count = PrefManager.getInstance(this).getNewNotifications();
        if(count > 0) {
            drawerManager.updateBadge(27L, new StringHolder(Integer.toString(count)));
        } else {
            drawerManager.updateBadge(27L, null);
        }
        setTotalInboxBadge();
    }

    /**
     * Item 35 shows the sum of both counts, e.g. 3 messages and 2 notifications show 5; it is
     * cleared only when the sum is not positive.
     */
    public void setTotalInboxBadge() {
        int count = PrefManager.getInstance(this).getNewNotifications() + PrefManager.getInstance(this).getNewMessages();
        if(count > 0) {
            drawerManager.updateBadge(35L, new StringHolder(Integer.toString(count)));
        } else {
            drawerManager.updateBadge(35L, null);
        }
    }

    /**
     * Even on failure, drawer item 9's badge is set from the server's flag when the response has
     * data.
     */
    @Override
    public void onInvalidMessages(LastMessageData lastMessageData, String errorMessage) {
        if (lastMessageData.getDataNoArray() != null) {
            drawerManager.updateBadge(9L, new StringHolder(lastMessageData.getDataNoArray().getNewMessageFlag()));
        }

    }

    /**
     * The empty-string concatenation turns a null message into the text "null" rather than passing
     * null.
     */
    @Override
    public void invalidData(String message) {
        Utils.showSnackbar(this, "" + message);
    }
    @Override
    public void showProgress() {
        this.showProgressDialog();
    }

    @Override
    public void hideProgress() {
        this.hideProgressDialog();
    }

    @Override
    public void onError(String message) {
        Utils.showSnackbar(this, "" + message);
    }

    @Override
    public void noInternetConnection(String message) {
        Utils.showSnackbar(this, "" + message);
    }

    /**
     * The stored flag marks that the token reached the server.
     */
    @Override
    public void onFcwTokenSent(User user) {
        Log.e(TAG, "Token sent fcw");
        PrefManager.getInstance(this).setFcmTokenSent(true);
    }

    @Override
    public void onInvalidFcwTokenSent(String errorMessage) {
        Log.e(TAG, "Token not sent fcw error " + errorMessage);
    }


    /**
     * Logged the same way as onInvalidFcwTokenSent.
     */
    @Override
    public void onFtwError(String errorMessage) {
        Log.e(TAG, "Token not sent fcw error " + errorMessage);
    }

    /**
     * Passes through to the drawer manager.
     */
    public void updateProfile() {
        drawerManager.updateProfile();
    }

    /**
     * Sends results to the fragment in the container, but only if its type matches the request
     * code; tutorial results are dropped, and any other code goes to a Profile, Dashboard or
     * Messages fragment if one is showing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == ClientListFragment.ADD_EDIT_CLIENT) {
            Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragment_content);
            if(f instanceof ClientListFragment) {
                ((ClientListFragment)f).onActivityResult(requestCode, resultCode, data);
            }
        } else if(requestCode == TrainerListFragment.ADD_TRAINER) {
            Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragment_content);
            if(f instanceof TrainerListFragment) {
                ((TrainerListFragment)f).onActivityResult(requestCode, resultCode, data);
            }
        } else if(requestCode == Constants.PICK_SOUND_RESULT) {
            Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragment_content);
            if(f instanceof SettingsFragment) {
                ((SettingsFragment)f).onActivityResult(requestCode, resultCode, data);
            }
        } else if(requestCode != Constants.REQUEST_CODE_TUTORIAL) {
            Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragment_content);
            if(f instanceof ProfileFragment) {
                ((ProfileFragment)f).onActivityResult(requestCode, resultCode, data);
            } else if(f instanceof DashboardFragment) {
                ((DashboardFragment)f).onActivityResult(requestCode, resultCode, data);
            } else if(f instanceof MessagesFragment) {
                ((MessagesFragment)f).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Looks in the platform android.app fragment manager; the casts through Object let the
        // instanceof compile against ProfileFragment.
        android.app.Fragment f = getFragmentManager().findFragmentById(R.id.fragment_content);
        if((Object) f instanceof ProfileFragment) {
            ((ProfileFragment) (Object) f).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Left empty, as are the presenter callbacks below: these results cause no change in this
     * activity.
     */
    @Override
    public void validData(SettingsData settingsData) {

    }

    @Override
    public void inValidDetails(String message) {

    }

    @Override
    public void validDetailsList(ProfileData profileData, String responseCode) {
    }

    @Override
    public void validResponse(String message, String code) {
    }

    @Override
    public void onInvalidMessages(String message) {
    }

    @Override
    public void onMessageNotSent(ApiResponse<RecipientsData> response) {
    }

    @Override
    public void onMessageSent(ApiResponse<RecipientsData> response) {
    }

    @Override
    public void onProfilePicUpdated(ProfileData profileData) {
    }

    @Override
    public void onValidMessages(ApiResponse<List<ChatData>> response, String p) {
    }

    /**
     * Only the tag is saved; onCreate falls back to it when no screen id is in the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("last_clicked", lastSelected);
    }

    /**
     * Starts the tutorial for a result with REQUEST_CODE_TUTORIAL, which onActivityResult skips.
     */
    private void showTutorial(int fragmentIndex) {
        Intent intent = new Intent(this, MaterialTutorialActivity.class);
        intent.putParcelableArrayListExtra("tutorial_items", getTutorialItems(this, fragmentIndex));
        startActivityForResult(intent, Constants.REQUEST_CODE_TUTORIAL);
    }

    /**
     * Index 1 gives six slides, plus three more when the user's trainer value is "1"; index 2
     * gives only the swipe-to-delete slide; any other index gives an empty list.
     */
    private ArrayList<TutorialItem> getTutorialItems(Context context, int fragmentIndex) {

        TutorialItem tutorialItem1 = new TutorialItem(R.string.tutorial_title_menu_drawer, R.string.tutorial_text_menu_drawer, R.color.tutorial_slide_1, 0, R.drawable.tutorial_screen_1);
        TutorialItem tutorialItem2 = new TutorialItem(R.string.tutorial_title_adding, R.string.tutorial_text_adding, R.color.tutorial_slide_1, R.drawable.add, 0);
        TutorialItem tutorialItem3 = new TutorialItem(R.string.tutorial_title_save, R.string.tutorial_text_save, R.color.tutorial_slide_1, R.drawable.icon_done_large_white, 0);
        TutorialItem tutorialItem4 = new TutorialItem(R.string.tutorial_title_4, R.string.tutorial_text_4, R.color.tutorial_slide_1, 0, R.drawable.tutorial_screen_3);
        TutorialItem tutorialItem5 = new TutorialItem(R.string.tutorial_title_4, R.string.tutorial_text_5, R.color.tutorial_slide_1, 0, R.drawable.tutorial_screen_4);
        TutorialItem tutorialItem6 = new TutorialItem(R.string.tutorial_title_swipe_to_delete, R.string.tutorial_text_swipe_to_delete, R.color.tutorial_slide_1, 0, R.drawable.tutorial_swipe_to_delete);
        TutorialItem tutorialItem7 = new TutorialItem(R.string.tutorial_title_exercise_list, R.string.tutorial_text_exercise_list_1, R.color.tutorial_slide_1, 0, R.drawable.tutorial_screen_exercise);
        TutorialItem tutorialItem8 = new TutorialItem(R.string.tutorial_title_food_list, R.string.tutorial_text_food_list, R.color.tutorial_slide_1, 0, R.drawable.tutorial_screen_food);
        TutorialItem tutorialItem9 = new TutorialItem(R.string.tutorial_title_add_client, R.string.tutorial_text_add_client, R.color.tutorial_slide_1, 0, R.drawable.tutorial_screen_add_client);

        ArrayList<TutorialItem> tutorialItems = new ArrayList<>();
        switch (fragmentIndex) {
            case 1:
                tutorialItems.add(tutorialItem1);
                tutorialItems.add(tutorialItem2);
                tutorialItems.add(tutorialItem3);
                tutorialItems.add(tutorialItem4);
                tutorialItems.add(tutorialItem5);
                tutorialItems.add(tutorialItem6);
                if (user.getDataNoArray().getTrainer().equals("1")) {
                    tutorialItems.add(tutorialItem7);
                    tutorialItems.add(tutorialItem8);
                    tutorialItems.add(tutorialItem9);
                }
                break;
            case 2:
                tutorialItems.add(tutorialItem6);
                break;
        }
        return tutorialItems;
    }

    /**
     * Disposing before super stops both subscriptions from reaching this activity while it is torn
     * down.
     */
    @Override
    protected void onDestroy() {
        disposable.dispose();
        super.onDestroy();
    }

    /**
     * Called by AppUpdateChecker; it also resends the FCM token, then shows the update dialog
     * unless the user declined it recently.
     */
    @Override
    public void onUpdateNeeded(String updateUrl) {
        sendFcwTokenToServer(user);
        SharedPreferences prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // Today and the saved decline date are both day strings, parsed back with one format so
        // the difference counts whole days.
        String now = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // The fallback value is a date long past, so a user who has never refused is asked at
        // once. The key holds the last "no thanks" date in yyyy-MM-dd form, written when the user declines below.
        String then = prefs.getString("user_denied_update", "2019-08-01");
        Date d1 = Calendar.getInstance().getTime();
        Date d2 = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            d1 = sdf.parse(now);
            d2 = sdf.parse(then);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Ask user every 7 days if they want to update
        long daysSinceDeclined = TimeUnit.DAYS.convert(d1 != null && d2 != null ? d1.getTime() - d2.getTime() : 1, TimeUnit.MILLISECONDS);
        // Example: declined 7 days ago gives 7, which is not above 7, so the dialog first comes
        // back on the 8th day. If either date were null, the 1 ms fallback converts to 0 days and
        // no dialog shows.
        if(daysSinceDeclined > 7 && !isDestroyed() && !isFinishing()) {
            updateDialog = new SweetAlertDialog(HomeScreenActivity.this, SweetAlertDialog.NORMAL_TYPE);
            updateDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.app_base_color));
            updateDialog.setTitleText(getString(R.string.new_version_available));
            updateDialog.setContentText(getString(R.string.please_update_app));
            updateDialog.setConfirmText(getString(R.string.update));
            updateDialog.setCancelText(getString(R.string.no_thanks));
            // Confirm opens the URL given by the checker and leaves the decline date unchanged.
            updateDialog.setConfirmClickListener(sweetAlertDialog -> {
                redirectStore(updateUrl);
                updateDialog.dismiss();
            });
            updateDialog.setCancelClickListener(sweetAlertDialog -> {
                // Saves today as the decline date, which restarts the 7-day wait.
                prefs.edit().putString("user_denied_update", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date())).apply();
                updateDialog.dismiss();
            });
            // Checked again just before show, since a window cannot be shown for a finishing
            // activity.
            if(!isFinishing() && !isDestroyed()) {
                updateDialog.show();
            }
        }
    }

    /**
     * Opens the update URL with any app that handles it, in a new task.
     */
    private void redirectStore(String updateUrl) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void refreshTokenExpired() {
        // runOnUiThread posts the work when called from another thread, so logging out and
        // starting LoginActivity happen on the main thread whichever thread RefreshTokenTask calls
        // from; a "force_logout" analytics event records the reason first.
        runOnUiThread(() -> {
                    Log.e(TAG, "run: refresh token expired, logging out");
                    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
                    Bundle b = new Bundle();
                    b.putString("method", "refreshTokenExpired");
                    analytics.logEvent("force_logout", b);
                    clearCashAndLogoutUser();
                }
        );
    }
}
