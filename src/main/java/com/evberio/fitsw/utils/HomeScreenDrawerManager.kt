/*
 * Builds and runs the home screen's navigation drawer for one signed-in user, choosing its items,
 * grouping and click handling by whether the stored user is a trainer, a gym or neither. The
 * constructor reads the user from PrefManager, registers a global drawer image loader and creates
 * every item. createDrawer then builds the account header and the Drawer. configureDrawerItems
 * must run after createDrawer, because it fills the lateinit myDrawer with the role's items and
 * reopens saved groups. A click flows through the drawer listener into triggerDrawerAction, which
 * maps the item identifier to a fragment swap or an activity call and then marks the item
 * selected, while group expansion state persists in a private SharedPreferences file keyed by
 * identifier.
 */
package com.evberio.fitsw.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.facebook.Profile
import com.evberio.fitsw.R
import com.evberio.fitsw.activity.base.HomeScreenActivity
import com.evberio.fitsw.fragment.achievements.AchievementsFragment
import com.evberio.fitsw.fragment.app.AssessmentClientListFragment
import com.evberio.fitsw.fragment.app.BlogFragment
import com.evberio.fitsw.fragment.app.ChooseClientFragment
import com.evberio.fitsw.fragment.app.ClientListFragment
import com.evberio.fitsw.fragment.app.ClientProgressFragment
import com.evberio.fitsw.fragment.app.ExerciseProgressFragment
import com.evberio.fitsw.fragment.app.ExerciseProgressFragmentTrainer
import com.evberio.fitsw.fragment.app.HelpCenterFragment
import com.evberio.fitsw.fragment.app.LevelsFragment
import com.evberio.fitsw.fragment.app.MaxScheduleFragment
import com.evberio.fitsw.fragment.app.MetricsListFragment
import com.evberio.fitsw.fragment.app.MyTrainerFragment
import com.evberio.fitsw.fragment.app.PaymentFragment
import com.evberio.fitsw.fragment.app.PictureFragment
import com.evberio.fitsw.fragment.app.ProfileFragment
import com.evberio.fitsw.fragment.app.ProgressFragment
import com.evberio.fitsw.fragment.app.ScheduleFragment
import com.evberio.fitsw.fragment.app.SettingsFragment
import com.evberio.fitsw.fragment.app.TimerFragment
import com.evberio.fitsw.fragment.app.TrainerListFragment
import com.evberio.fitsw.fragment.calendar.EventCalendarFragment
import com.evberio.fitsw.fragment.dashboard.DashboardFragment
import com.evberio.fitsw.fragment.diet.DietClientFragment
import com.evberio.fitsw.fragment.diet.DietFoodFragment
import com.evberio.fitsw.fragment.diet.DietFragment
import com.evberio.fitsw.fragment.diet.MaxDietFoodFragment
import com.evberio.fitsw.fragment.liveclasses.LiveClassFragment
import com.evberio.fitsw.fragment.messages.MessagesFragment
import com.evberio.fitsw.fragment.messages.MessagesListFragment
import com.evberio.fitsw.fragment.notifications.NotificationsFeedFragment
import com.evberio.fitsw.fragment.parq.PARQClientListFragment
import com.evberio.fitsw.fragment.parq.PARQ_Fragment
import com.evberio.fitsw.fragment.programs.ProgramListV2Fragment
import com.evberio.fitsw.fragment.recipes.RecipesFragment
import com.evberio.fitsw.fragment.task.TaskFragment
import com.evberio.fitsw.fragment.task.TasksDashboardFragment
import com.evberio.fitsw.fragment.workout.WorkoutClientFragment
import com.evberio.fitsw.fragment.workout.WorkoutExerciseFragment
import com.evberio.fitsw.fragment.workout.WorkoutFragment
import com.evberio.fitsw.model.ListDashboard
import com.evberio.fitsw.model.User
import com.evberio.fitsw.network.NetworkService
import com.mikepenz.materialdrawer.AccountHeader
import com.mikepenz.materialdrawer.AccountHeaderBuilder
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.DrawerBuilder
import com.mikepenz.materialdrawer.holder.BadgeStyle
import com.mikepenz.materialdrawer.holder.StringHolder
import com.mikepenz.materialdrawer.model.ExpandableBadgeDrawerItem
import com.mikepenz.materialdrawer.model.ExpandableDrawerItem
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.mikepenz.materialdrawer.model.ProfileDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.Badgeable
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.IProfile
import com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader
import com.mikepenz.materialdrawer.util.DrawerImageLoader
import com.squareup.picasso.Picasso

import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * Owns one drawer for the given activity and toolbar. Every method that touches myDrawer or header
 * needs createDrawer to have run first, or Kotlin throws UninitializedPropertyAccessException on
 * the lateinit access.
 */
class HomeScreenDrawerManager(private val activity: HomeScreenActivity, private val drawerToolbar: Toolbar) {
    /**
     * Loaded once in init and reloaded only by updateProfile. Every fragment factory in
     * triggerDrawerAction receives this value, so it may be null when no user is stored.
     */
    var user: User?
    private val isTrainer: Boolean
    /**
     * Same rule as isTrainer, for the gym flag. When both flags are "1", every role check in this
     * class tests isTrainer first, so the user is handled as a trainer.
     */
    private val isGym: Boolean
    /**
     * Assigned only by createDrawer, which also hands it back to the caller.
     */
    private lateinit var myDrawer: Drawer
    /**
     * Assigned only by createDrawer. updateProfile swaps profiles in it.
     */
    private lateinit var header: AccountHeader
    /**
     * Private preferences file whose keys are item identifiers as decimal strings, each holding
     * whether that group was left expanded.
     */
    var drawerPrefs: SharedPreferences

    /**
     * Icon URL for the header profile. When the user or its picture is missing, it falls back to a
     * server URL built by NetworkService.
     */
    private var profilePic: String
    /**
     * Set inside createDrawer while the first header profile is built. updateProfile uses it only
     * as a non-null check that the header already exists.
     */
    private var primaryProfile: IProfile<ProfileDrawerItem>? = null
    val clientList: PrimaryDrawerItem
    val workouts: PrimaryDrawerItem
    val tasks: PrimaryDrawerItem
    val nutritions: PrimaryDrawerItem
    val progress: PrimaryDrawerItem
    val pictures: PrimaryDrawerItem
    val schedule: PrimaryDrawerItem
    val timer: PrimaryDrawerItem
    val messages: PrimaryDrawerItem
    val parq: PrimaryDrawerItem
    val exerciseList: PrimaryDrawerItem
    val foodList: PrimaryDrawerItem
    val profile: PrimaryDrawerItem
    val upgrade: PrimaryDrawerItem
    val logout: PrimaryDrawerItem
    val rate: PrimaryDrawerItem
    val helpCenter: PrimaryDrawerItem
    val settings: PrimaryDrawerItem
    val myTrainer: PrimaryDrawerItem
    val payments: PrimaryDrawerItem
    val blog: PrimaryDrawerItem
    val trainerList: PrimaryDrawerItem
    val assessmentList: PrimaryDrawerItem
    val exerciseProgress: PrimaryDrawerItem
    val programs: PrimaryDrawerItem
    val clientDashboard: PrimaryDrawerItem
    val notifications: PrimaryDrawerItem
    val liveClasses: PrimaryDrawerItem
    val achievements: PrimaryDrawerItem
    val recipes: PrimaryDrawerItem
    val eventCalendar: PrimaryDrawerItem
    val nutritionTracker: PrimaryDrawerItem
    val levels: PrimaryDrawerItem
    val groupEvents: ExpandableDrawerItem
    val groupLibraries: ExpandableDrawerItem
    val groupInbox: ExpandableBadgeDrawerItem
    val groupTools: ExpandableDrawerItem
    val groupAccount: ExpandableDrawerItem
    val groupInfo: ExpandableDrawerItem

    init {
        val activityRef = WeakReference(activity)
        // Image loader the drawer library uses for URI icons such as the header profile picture.
        // It works on a string URL passed to withIcon.
        val functions = object : AbstractDrawerImageLoader() {
            override fun set(imageView: ImageView, uri: Uri, placeholder: Drawable, tag: String?) {
                // While a Facebook profile is signed in, the given uri is ignored and that
                // profile's picture is shown instead.
                if (Profile.getCurrentProfile() != null) {
                    // Requested size of the Facebook profile picture
                    val width = 50
                    val height = 50
                    val profilePictureUri: Uri = Profile.getCurrentProfile()
                        .getProfilePictureUri(width, height)

                    // Picasso fits and center-crops the picture into the view, showing ic_pic
                    // until it arrives.
                    Picasso.get().load(profilePictureUri)
                        .placeholder(R.drawable.ic_pic)
                        .fit()
                        .centerCrop()
                        .into(imageView)
                } else {
                    // The loader is registered globally by DrawerImageLoader.init, so it holds the
                    // activity only through a weak reference. Once the activity is collected or
                    // destroyed, Glide is not started and the view keeps whatever it had.
                    val host = activityRef.get()
                    if (host != null && !host.isDestroyed) {
                        GlideApp.with(host).load(uri)
                            .placeholder(R.drawable.ic_pic)
                            .centerCrop()
                            .into(imageView)
                    }
                }
            }

            // Cancels only Picasso requests. A Glide load started in set is not stopped here.
            override fun cancel(imageView: ImageView) {
                Picasso.get().cancelRequest(imageView)
            }
        }
        // Must run before createDrawer builds the header, so that the profile icon URL goes
        // through this loader.
        DrawerImageLoader.init(functions)
        user = PrefManager.getInstance(activity).user
        isTrainer = user?.dataNoArray?.trainer == "1"
        isGym = user?.dataNoArray?.gym == "1"
        drawerPrefs = activity.getSharedPreferences("com.evberio.fitsw.drawermanager", Context.MODE_PRIVATE)
        // Safe calls make a null user, a null dataNoArray or a null picture all take the fallback
        // URL.
        profilePic = user?.dataNoArray?.profilePic ?: NetworkService.serverUrl("http://www.null.com./null.jpg")
        // Every PrimaryDrawerItem uses its own companion identifier. Its display name doubles as
        // its tag, which the click listener stores as the activity's lastSelected.
        clientList = createPrimaryDrawerItem(CLIENT_LIST, getString(R.string.client_dashboard_text), R.drawable.ic_dashboard)
        workouts = createPrimaryDrawerItem(WORKOUTS, getString(R.string.workout_text), R.drawable.ic_workout)
        tasks = createPrimaryDrawerItem(TASKS, getString(R.string.tasks_text), R.drawable.ic_task)
        nutritions = createPrimaryDrawerItem(NUTRITIONS, getString(R.string.diet_text), R.drawable.ic_diet)
        progress = createPrimaryDrawerItem(PROGRESS, getString(R.string.progress_text), R.drawable.ic_progress)
        pictures = createPrimaryDrawerItem(PICTURES, getString(R.string.picture), R.drawable.ic_picture)
        schedule = createPrimaryDrawerItem(SCHEDULE, getString(R.string.schedule), R.drawable.schedule_c)
        timer = createPrimaryDrawerItem(TIMER, getString(R.string.timer), R.drawable.ic_timer)
        // The messages item carries a white-text badge on the new_message_badge drawable. If that
        // drawable cannot be loaded, the let yields null and a null style is passed.
        messages = createPrimaryDrawerItem(MESSAGES, getString(R.string.messages_beta), R.drawable.ic_messaging)
            .withBadgeStyle(ResourcesCompat.getDrawable(resources, R.drawable.new_message_badge, null)?.let {
                BadgeStyle().withBadgeBackground(it).withTextColor(Color.WHITE)
            })
            .withBadge("")
        parq = createPrimaryDrawerItem(PARQ, getString(R.string.parq), R.drawable.ic_parq)
        exerciseList = createPrimaryDrawerItem(EXERCISE_LIST, getString(R.string.exercise_list), R.drawable.ic_exercise_list)
        foodList = createPrimaryDrawerItem(FOOD_LIST, getString(R.string.diet_list), R.drawable.ic_food_list)
        profile = createPrimaryDrawerItem(PROFILE, getString(R.string.profile_text), R.drawable.ic_profile)
        upgrade = createPrimaryDrawerItem(UPGRADE, getString(R.string.upgrade), R.drawable.ic_upgrade)
        logout = createPrimaryDrawerItem(LOGOUT, getString(R.string.logout_text), R.drawable.ic_logout)
        rate = createPrimaryDrawerItem(RATE_US, getString(R.string.rate_text), R.drawable.ic_rate_us)
        helpCenter = createPrimaryDrawerItem(HELP_CENTER, getString(R.string.help_center), R.drawable.ic_help_center)
        settings = createPrimaryDrawerItem(SETTINGS, getString(R.string.settings), R.drawable.ic_settings)
        myTrainer = createPrimaryDrawerItem(MY_TRAINER, getString(R.string.my_trainer), R.drawable.ic_my_trainer)
        payments = createPrimaryDrawerItem(PAYMENTS, getString(R.string.payments), R.drawable.ic_payments)
        blog = createPrimaryDrawerItem(BLOG, getString(R.string.blog), R.drawable.ic_blog)
        trainerList = createPrimaryDrawerItem(TRAINER_LIST, getString(R.string.trainer_dashboard_text), R.drawable.ic_trainer_list)
        assessmentList = createPrimaryDrawerItem(METRICS, getString(R.string.metrics), R.drawable.ic_assessment_list)
        exerciseProgress = createPrimaryDrawerItem(EXERCISE_PROGRESS, getString(R.string.exercise_progress_text), R.drawable.ic_history)
        programs = createPrimaryDrawerItem(PROGRAMS, getString(R.string.program), R.drawable.program_icon)
        clientDashboard = createPrimaryDrawerItem(CLIENT_DASHBOARD, getString(R.string.dashboard), R.drawable.ic_client_dashboard)
        // Same badge styling as messages. updateBadge can later change the text of either badge by
        // identifier.
        notifications = createPrimaryDrawerItem(NOTIFICATIONS, getString(R.string.notifications), R.drawable.ic_notifications)
            .withBadgeStyle(ResourcesCompat.getDrawable(resources, R.drawable.new_message_badge, null)?.let {
                BadgeStyle().withBadgeBackground(it).withTextColor(Color.WHITE)
            })
            .withBadge("")
        liveClasses = createPrimaryDrawerItem(LIVE_CLASSES, getString(R.string.live_classes), R.drawable.live_classes)
        achievements = createPrimaryDrawerItem(ACHIEVEMENTS, getString(R.string.achievements), R.drawable.ic_trophy)
        recipes = createPrimaryDrawerItem(RECIPES, getString(R.string.recipes), R.drawable.ic_hamburger)
        eventCalendar = createPrimaryDrawerItem(EVENT_CALENDAR, getString(R.string.calendar), R.drawable.ic_calendar)
        nutritionTracker = createPrimaryDrawerItem(MAX_NUTRITION_TRACKER, getString(R.string.tracker), R.drawable.ic_diet)
        levels = createPrimaryDrawerItem(LEVELS, getString(R.string.levels), R.drawable.ic_baseline_bar_chart)
        // Group headers are not selectable, so a click only toggles them. triggerDrawerAction then
        // records their new expanded state.
        groupEvents = ExpandableDrawerItem()
            .withName(getString(R.string.events))
            .withIdentifier(GROUP_EVENTS)
            .withSelectable(false)
        groupLibraries = ExpandableDrawerItem()
            .withName(getString(R.string.libraries))
            .withIdentifier(GROUP_LIBRARIES)
            .withSelectable(false)
        // The inbox group is the only group that can show a badge. It holds messages and
        // notifications once configureDrawerItems runs.
        groupInbox = ExpandableBadgeDrawerItem()
            .withName(getString(R.string.inbox))
            .withIdentifier(GROUP_INBOX)
            .withSelectable(false)
            .withBadgeStyle(ResourcesCompat.getDrawable(resources, R.drawable.new_message_badge, null)?.let {
                BadgeStyle().withBadgeBackground(it).withTextColor(Color.WHITE)
            })
        groupTools = ExpandableDrawerItem()
            .withName(getString(R.string.tools))
            .withIdentifier(GROUP_TOOLS)
            .withSelectable(false)
        groupAccount = ExpandableDrawerItem()
            .withName(getString(R.string.account))
            .withIdentifier(GROUP_ACCOUNT)
            .withSelectable(false)
        groupInfo = ExpandableDrawerItem()
            .withName(getString(R.string.information))
            .withIdentifier(GROUP_INFO)
            .withSelectable(false)
    }

    /**
     * Item that serves as the role's home: client list for trainers, trainer list for gyms, client
     * dashboard otherwise. For example, with trainer "0" and gym "1" this is trainerList.
     */
    val homeDrawer: PrimaryDrawerItem
        get() = if (isTrainer) {
            clientList
        } else if (isGym) {
            trainerList
        } else {
            clientDashboard
        }

    /**
     * Fragment class matching homeDrawer for the same role, with the same trainer-before-gym
     * precedence.
     */
    val homeFragmentType: Class<out Fragment>
        get() = if (isTrainer) {
            ClientListFragment::class.java
        } else if (isGym) {
            TrainerListFragment::class.java
        } else {
            DashboardFragment::class.java
        }

    /**
     * A getter rather than a stored field, so init can use it before this declaration is reached.
     * It reads activity.resources on each call.
     */
    private val resources: Resources
        get() = activity.resources

    /**
     * Builds the account header with the single current profile, then the drawer attached to the
     * toolbar with a hamburger toggle. It stores the result in myDrawer, and no items are added
     * yet; configureDrawerItems does that.
     */
    fun createDrawer(): Drawer {
        header = AccountHeaderBuilder()
            .withActivity(activity)
            .withHeaderBackground(R.color.app_base_color)
            .withTextColor(Color.WHITE)
            .addProfiles(
                ProfileDrawerItem()
                    .withName(user?.dataNoArray?.user_name)
                    .withEmail(user?.dataNoArray?.email)
                    .withIcon(profilePic)
                    .apply {
                        // Kept so updateProfile can tell the header has been built.
                        primaryProfile = this
                    }
            )
            .withAlternativeProfileHeaderSwitching(false)
            .withSelectionListEnabledForSingleProfile(false)
            .withCurrentProfileHiddenInList(true)
            .withOnAccountHeaderProfileImageListener(object :
                AccountHeader.OnAccountHeaderProfileImageListener {
                // A tap or long press on the header picture opens the profile screen. Returning
                // false leaves the library's own handling in place.
                override fun onProfileImageClick(view: View, profile: IProfile<*>, current: Boolean): Boolean {
                    pictureClicked()
                    return false
                }

                override fun onProfileImageLongClick(view: View, profile: IProfile<*>, current: Boolean): Boolean {
                    pictureClicked()
                    return false
                }
            })
            .withOnAccountHeaderListener(object : AccountHeader.OnAccountHeaderListener {
                override fun onProfileChanged(view: View?, profile: IProfile<*>, current: Boolean): Boolean {
                    return false
                }
            })
            .build()
        // Handle Toolbar
        val result = DrawerBuilder()
            .withActivity(activity)
            .withTranslucentStatusBar(false)
            .withActionBarDrawerToggle(true)
            .withToolbar(drawerToolbar)
            .withAccountHeader(header)
            .withOnDrawerItemClickListener(object : Drawer.OnDrawerItemClickListener {
                // Runs on every item click, including group headers.
                override fun onItemClick(view: View?, position: Int, drawerItem: IDrawerItem<*>): Boolean {
                    Log.d("HomeScreenDrawerManager", "drawerItemClicked " + drawerItem)
                    // For primary items the tag is the display name set in
                    // createPrimaryDrawerItem, so it can be compared with localized strings.
                    val newSelected = drawerItem.tag.toString()
                    // Items that only trigger an action don't become the last selected screen
                    if (newSelected != resources.getString(R.string.feedback) &&
                        newSelected != resources.getString(R.string.upgrade) &&
                        newSelected != resources.getString(R.string.rate_text)
                    ) {
                        activity.lastSelected = newSelected
                    }
                    // The toolbar menu is kept only while the last screen is workouts, diet or
                    // tasks. Because action-only items do not update lastSelected, tapping Upgrade
                    // from Workouts leaves the menu in place.
                    if (activity.lastSelected != resources.getString(R.string.workout_text) &&
                        activity.lastSelected != activity.resources.getString(R.string.diet_text) &&
                        activity.lastSelected != activity.resources.getString(R.string.tasks_text)
                    ) {
                        drawerToolbar.menu.clear()
                    }
                    // The drawerItem is passed along so group headers can save their expanded
                    // state and the item can be marked selected.
                    triggerDrawerAction(drawerItem.identifier, drawerItem)
                    // Runs after triggerDrawerAction, so a count reset there for messages or
                    // notifications is already stored when these two refresh the counts.
                    activity.setNumberOfNewMessage()
                    activity.setNumberOfNewNotifications()
                    // Not consuming the click lets the library carry on with its default handling
                    // after the click.
                    return false
                }
            })
            .build()
        myDrawer = result
        return result
    }

    /**
     * Dispatches on the identifier alone, so it can be called without a click. Most branches
     * replace the activity's fragment and title it with the matching item's name, trainers and
     * gyms often getting a different fragment than plain users. Action items call the activity
     * instead, and group headers persist their expansion. It ends by selecting drawerItem without
     * firing the click listener, so the call cannot loop back through onItemClick.
     */
    fun triggerDrawerAction(identifier: Long, drawerItem: IDrawerItem<*>?) {
        if (identifier == CLIENT_LIST) {
            val frag: Fragment = ClientListFragment.newInstance(user)
            replaceFragment(frag, clientList.name)
        } else if (identifier == WORKOUTS) {
            // Plain users get WorkoutFragment, while trainers and gyms get WorkoutClientFragment.
            // The same split recurs in the role branches below.
            if (!(isTrainer || isGym)) {
                val workoutFragment: Fragment = WorkoutFragment.newInstance(user)
                replaceFragment(workoutFragment, workouts.name)
            } else {
                val workoutFragment: Fragment = WorkoutClientFragment.newInstance(user)
                replaceFragment(workoutFragment, workouts.name)
            }
        } else if (identifier == TASKS) {
            if (!(isTrainer || isGym)) {
                val frag: Fragment = TaskFragment.newInstance(user)
                replaceFragment(frag, tasks.name)
            } else {
                val frag: Fragment = TasksDashboardFragment.newInstance(user)
                replaceFragment(frag, tasks.name)
            }
        } else if (identifier == MAX_NUTRITION_TRACKER) {
            // No fragment is swapped here; the activity decides what this item shows.
            activity.onNutritionTrackerClicked()
        } else if (identifier == NUTRITIONS) {
            if (!(isTrainer || isGym)) {
                val frag: Fragment = DietFragment.newInstance(user)
                replaceFragment(frag, nutritions.name)
            } else {
                val frag: Fragment = DietClientFragment.newInstance(user)
                replaceFragment(frag, nutritions.name)
            }
        } else if (identifier == PROGRESS) {
            if (!(isTrainer || isGym)) {
                val progressFragment: Fragment = ClientProgressFragment.newInstance(user)
                replaceFragment(progressFragment, progress.name)
            } else {
                val progressFragment: Fragment = ProgressFragment.newInstance(user)
                replaceFragment(progressFragment, progress.name)
            }
        } else if (identifier == PICTURES) {
            val frag: Fragment = PictureFragment.newInstance(user, null)
            replaceFragment(frag, pictures.name)
        } else if (identifier == SCHEDULE) {
            // Partner build check
            if ("mypersonaltrainer" == "themaxchallenge") {
                replaceFragment(MaxScheduleFragment.newInstance(user), schedule.name)
            } else {
                val frag: Fragment = ScheduleFragment.newInstance(user)
                replaceFragment(frag, schedule.name)
            }
        } else if (identifier == TIMER) {
            val frag: Fragment = TimerFragment.newInstance(user)
            replaceFragment(frag, timer.name)
        } else if (identifier == MESSAGES) {
            if (!(isTrainer || isGym)) {
                val frag: Fragment = MessagesFragment.newInstance(user)
                replaceFragment(frag, messages.name)
            } else {
                val frag: Fragment = MessagesListFragment.newInstance(user)
                replaceFragment(frag, messages.name)
            }
            // Clears the stored unread-message count once the messages screen is opened.
            PrefManager.getInstance(activity).setNewMessages(0)
        } else if (identifier == PARQ) {
            if (!(isTrainer || isGym)) {
                val fragment: PARQ_Fragment = PARQ_Fragment.newInstance(user)
                replaceFragment(fragment, parq.name)
            } else {
                val fragment: PARQClientListFragment = PARQClientListFragment.newInstance(user)
                replaceFragment(fragment, parq.name)
            }
        } else if (identifier == EXERCISE_LIST) {
            val frag: Fragment = WorkoutExerciseFragment.newInstance(user)
            replaceFragment(frag, exerciseList.name)
        } else if (identifier == FOOD_LIST) {
            // Partner build check
            if ("mypersonaltrainer" == "themaxchallenge") {
                val frag: Fragment = MaxDietFoodFragment.newInstance(user)
                replaceFragment(frag, foodList.name)
            } else {
                val frag: Fragment = DietFoodFragment.newInstance(user)
                replaceFragment(frag, foodList.name)
            }
        } else if (identifier == PROFILE) {
            val frag: Fragment = ProfileFragment.newInstance(user)
            replaceFragment(frag, profile.name)
        } else if (identifier == UPGRADE) {
            // Upgrade, logout and rate call the activity and replace no fragment. The click
            // listener also keeps them out of lastSelected.
            activity.upgradeUser()
        } else if (identifier == LOGOUT) {
            activity.showLogoutUserDialog()
        } else if (identifier == RATE_US) {
            activity.goToPlayStore()
        } else if (identifier == HELP_CENTER) {
            replaceFragment(HelpCenterFragment.newInstance(user), helpCenter.name)
        } else if (identifier == SETTINGS) {
            val frag: Fragment = SettingsFragment.newInstance(user)
            replaceFragment(frag, settings.name)
        } else if (identifier == MY_TRAINER) {
            val frag: Fragment = MyTrainerFragment.newInstance(user)
            replaceFragment(frag, myTrainer.name)
        } else if (identifier == PAYMENTS) {
            val frag: Fragment = PaymentFragment.newInstance(user)
            replaceFragment(frag, payments.name)
        } else if (identifier == BLOG) {
            val frag: Fragment = BlogFragment.newInstance(user)
            replaceFragment(frag, blog.name)
        } else if (identifier == TRAINER_LIST) {
            val frag: Fragment = TrainerListFragment.newInstance(user)
            replaceFragment(frag, trainerList.name)
        } else if (identifier == METRICS) {
            // Trainers get the assessment client list and gyms the metrics list. For a user who is
            // neither, no fragment changes and only the selection below runs.
            if (isTrainer) {
                val frag: Fragment = AssessmentClientListFragment.newInstance(user)
                replaceFragment(frag, assessmentList.name)
            } else if (isGym) {
                replaceFragment(
                    MetricsListFragment.newInstance(user), assessmentList.name
                )
            }
        } else if (identifier == EXERCISE_PROGRESS) {
            if (!(isTrainer || isGym)) {
                val frag: Fragment = ExerciseProgressFragmentTrainer.newInstance(user)
                replaceFragment(frag, exerciseProgress.name)
            } else {
                val frag: Fragment = ExerciseProgressFragment.newInstance(user)
                replaceFragment(frag, exerciseProgress.name)
            }
        } else if (identifier == PROGRAMS) {
            replaceFragment(ProgramListV2Fragment.newInstance(user), programs.name)
        } else if (identifier == CLIENT_DASHBOARD) {
            // Besides showing the dashboard, this resets the activity's programs-prompted flag and
            // asks it to query its initial data again.
            replaceFragment(DashboardFragment.newInstance(user), clientDashboard.name)
            activity.setProgramsPrompted(false)
            activity.queryInitData()
        } else if (identifier == NOTIFICATIONS) {
            replaceFragment(
                NotificationsFeedFragment.newInstance(user),
                notifications.name
            )
            // Clears the stored notification count after opening the feed.
            PrefManager.getInstance(activity).setNewNotifications(0)
        } else if (identifier == LIVE_CLASSES) {
            val frag: Fragment = LiveClassFragment.newInstance(user)
            replaceFragment(frag, liveClasses.name)
        } else if (identifier == ACHIEVEMENTS) {
            replaceFragment(
                AchievementsFragment.newInstance(user, null),
                achievements.name
            )
        } else if (identifier == RECIPES) {
            replaceFragment(RecipesFragment.newInstance(user), recipes.name)
        } else if (identifier == EVENT_CALENDAR) {
            if (!(isTrainer || isGym)) {
                // A plain user opens their own calendar: no client id, their own user name.
                replaceFragment(
                    EventCalendarFragment.newInstance(
                        user, null,
                        user?.dataNoArray?.user_name
                    ), eventCalendar.name
                )
            } else {
                // Trainers and gyms first pick a client. The calendar opens only when the listener
                // receives a non-null client, and the back button is then shown so they can return
                // to the picker.
                val frag = ChooseClientFragment.newInstance(user, true)
                frag.setListener(object : ChooseClientFragment.Companion.ChooseClientListener() {
                    override fun onSingleClientChosen(client: ListDashboard.ListDashboard_Detail?) {
                        if (client != null) {
                            replaceFragment(
                                EventCalendarFragment.newInstance(
                                    user,
                                    client.clientIDNumber,
                                    client.clientDisplayName
                                ), eventCalendar.name
                            )
                            activity.showBackButton()
                        }
                    }
                })
                replaceFragment(frag, eventCalendar.name)
            }
        } else if (identifier == LEVELS) {
            if (!(isTrainer || isGym)) {
                // Same split as the calendar: a plain user's levels open with no client id and
                // their own name.
                replaceFragment(
                    LevelsFragment.newInstance(
                        null,
                        user?.dataNoArray?.user_name
                    ), levels.name
                )
            } else {
                // A chosen client opens that client's levels. A null choice leaves the picker on
                // screen.
                val frag = ChooseClientFragment.newInstance(user, true)
                frag.setListener(object : ChooseClientFragment.Companion.ChooseClientListener() {
                    override fun onSingleClientChosen(client: ListDashboard.ListDashboard_Detail?) {
                        if (client != null) {
                            replaceFragment(
                                LevelsFragment.newInstance(
                                    client.clientIDNumber,
                                    client.clientDisplayName
                                ), levels.name
                            )
                            activity.showBackButton()
                        }
                    }
                })
                replaceFragment(frag, levels.name)
            }
        } else if (identifier == GROUP_EVENTS || identifier == GROUP_INFO || identifier == GROUP_ACCOUNT
            || identifier == GROUP_TOOLS || identifier == GROUP_INBOX || identifier == GROUP_LIBRARIES
        ) {
            // Remember which groups are expanded
            if (drawerItem != null) {
                Log.d(
                    "HomeScreenDrawerManager",
                    "onItemClick: saving pref $identifier ${drawerItem.isExpanded}"
                )
                // Saved under the identifier as a string, so GROUP_TOOLS (36) is stored as "36".
                // expandSelectDrawers reads it back on the next configuration.
                saveExpandedPref(identifier, drawerItem.isExpanded)
            }
        }
        // Through setSelection, a null drawerItem makes the !! throw, which is caught and returns
        // false, so calls by identifier without an item only skip the selection.
        setSelection(drawerItem, false)
    }

    /**
     * Requires createDrawer first. It sets the sub-items of the groups and adds the role's
     * top-level items to myDrawer. It then sets the activity's lastSelected to the home item's
     * tag, which equals the value a click on that item would store. Calling it twice would add the
     * items again.
     */
    fun configureDrawerItems() {
        // These three groups get the same children for every role, even where a role's drawer does
        // not show the group.
        groupEvents.setSubItems(tasks, nutritions)
        groupInbox.setSubItems(messages, notifications)
        groupInfo.setSubItems(helpCenter)

        if (isTrainer) {
            // Only the trainer's library includes the assessment list.
            groupLibraries.setSubItems(programs, exerciseList, assessmentList, foodList, recipes)
            groupTools.setSubItems(
                pictures,
                exerciseProgress,
                payments,
                parq,
                liveClasses,
                timer,
                schedule
            )
            groupAccount.setSubItems(profile, settings, logout)
            myDrawer.addItems(
                clientList, eventCalendar, workouts, progress,
                groupEvents, groupLibraries, groupInbox, groupTools,
                groupAccount, groupInfo
            )
            activity.lastSelected = myDrawer.getDrawerItem(CLIENT_LIST)?.tag.toString()
        } else if (isGym) {
            // Gyms get a short drawer with no events, libraries, inbox or tools groups.
            groupAccount.setSubItems(profile, settings, logout)
            myDrawer.addItems(
                trainerList, clientList, assessmentList, timer,
                groupAccount, groupInfo
            )
            activity.lastSelected = myDrawer.getDrawerItem(TRAINER_LIST)?.tag.toString()
        } else {
            groupLibraries.setSubItems(programs, exerciseList, foodList, recipes)
            groupTools.setSubItems(
                pictures,
                exerciseProgress,
                payments,
                parq,
                liveClasses,
                timer,
                schedule
            )
            // For plain users the account group also holds My Trainer, achievements and help
            // center. The info group is not added for them.
            groupAccount.setSubItems(
                profile,
                myTrainer,
                achievements,
                settings,
                helpCenter,
                logout
            )
            myDrawer.addItems(
                clientDashboard, eventCalendar, workouts, progress,
                groupEvents, groupLibraries, groupInbox, groupTools,
                groupAccount
            )
            activity.lastSelected = myDrawer.getDrawerItem(CLIENT_DASHBOARD)?.tag.toString()
        }
        // Runs last because it needs the groups already in the drawer to find their positions.
        expandSelectDrawers()
    }

    /**
     * Shared builder for every PrimaryDrawerItem. The tag is set to the name, because the click
     * listener and configureDrawerItems read lastSelected from the tag. The icon is tinted with
     * drawer_icon_color.
     */
    private fun createPrimaryDrawerItem(identifier: Long, name: String, iconResId: Int): PrimaryDrawerItem {
        return PrimaryDrawerItem()
            .withIdentifier(identifier)
            .withName(name)
            .withIcon(ResourcesCompat.getDrawable(resources, iconResId, null))
            .withIconColorRes(R.color.drawer_icon_color)
            .withIconTintingEnabled(true)
            .withTextColorRes(R.color.black)
            .withTag(name)
    }

    /**
     * Replaces the badge of the item with this identifier and redraws just that row. An unknown
     * identifier or an item without a badge changes nothing.
     */
    fun updateBadge(identifier: Long, badge: StringHolder?) {
        val item = myDrawer.getDrawerItem(identifier)
        if (item is Badgeable<*>) {
            (item as Badgeable<*>).withBadge(badge)
            myDrawer.adapter.notifyItemChanged(myDrawer.getPosition(identifier))
        }
    }

    /**
     * Turns the hamburger into a back arrow, locks the drawer closed and routes the arrow tap to
     * the activity's back handling. The toggle is non-null because createDrawer enables
     * withActionBarDrawerToggle.
     */
    fun showBackButton() {
        myDrawer.actionBarDrawerToggle!!.isDrawerIndicatorEnabled = false
        myDrawer.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        myDrawer.onDrawerNavigationListener = object : Drawer.OnDrawerNavigationListener {
            override fun onNavigationClickListener(clickedView: View): Boolean {
                activity.onBackPressed()
                // Returning true consumes the navigation click, so the drawer does not try to
                // open.
                return true
            }
        }
    }

    /**
     * Undoes showBackButton: it brings back the hamburger, unlocks the drawer and drops the back
     * listener.
     */
    fun restoreDrawerState() {
        myDrawer.actionBarDrawerToggle!!.isDrawerIndicatorEnabled = true
        myDrawer.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)

        myDrawer.onDrawerNavigationListener = null
    }

    /**
     * Reloads the stored user and, once the header exists, replaces its profile with one built
     * from the fresh name, email and picture. A missing user leaves everything unchanged, and
     * isTrainer and isGym are not recomputed.
     */
    fun updateProfile() {
        user = PrefManager.getInstance(activity).user
        user?.let {
            var profilePicUrl: String? = user?.dataNoArray?.profilePic

            if (profilePicUrl == null) {
                profilePicUrl = NetworkService.serverUrl("http://www.null.com./null.jpg")
            }
            primaryProfile?.let {
                val profileDrawerItem = ProfileDrawerItem()
                    .withName(user?.dataNoArray?.user_name)
                    .withEmail(user?.dataNoArray?.email)
                    .withIcon(profilePicUrl)

                header.apply {
                    // Adding at index 1 before removing index 0 keeps the header from ever being
                    // empty. The list goes from [old] to [old, new] to [new].
                    addProfile(profileDrawerItem, 1)
                    removeProfile(0)
                }
            }
        }
    }

    /**
     * Called from the header picture listeners. It shows the profile screen titled with the
     * profile item's name.
     */
    fun pictureClicked() {
        val frag: Fragment = ProfileFragment.newInstance(user)
        replaceFragment(frag, profile.name)
    }

    /**
     * Looks an item up by its tag, which for primary items is its display name.
     */
    fun getDrawerItem(tag: Any): IDrawerItem<*>? {
        return myDrawer.getDrawerItem(tag)
    }

    fun getDrawerItem(identifier: Long): IDrawerItem<*>? {
        return myDrawer.getDrawerItem(identifier)
    }

    /**
     * Any exception from the drawer, including a null item, is turned into a false result instead
     * of propagating.
     */
    fun setSelection(drawerItem: IDrawerItem<*>?, fireOnClick: Boolean): Boolean {
        return try {
            Log.d("HomeScreenDrawerManager", "setSelection: ${drawerItem?.identifier}")
            myDrawer.setSelection(drawerItem!!, fireOnClick)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Passing true for fireOnClick runs the same listener as a user tap, which is how
     * triggerDrawerSelection works.
     */
    fun setSelection(identifier: Long, fireOnClick: Boolean): Boolean {
        return try {
            myDrawer.setSelection(identifier, fireOnClick)
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun saveExpandedPref(identifier: Long, isOpen: Boolean) {
        drawerPrefs.edit().putBoolean(identifier.toString(), isOpen).apply()
    }

    /**
     * A group never saved reads as collapsed, so on first launch every group starts closed.
     */
    private fun getExpandedPref(identifier: Long): Boolean {
        return drawerPrefs.getBoolean(identifier.toString(), false)
    }

    /**
     * Expands each drawer item whose saved flag is true.
     */
    private fun expandSelectDrawers() {
        val extension = myDrawer.expandableExtension
        //create a copy of the list so we can modify it while iterating over it
        for (item in ArrayList(myDrawer.drawerItems)) {
            if (getExpandedPref(item.identifier)) {
                // The position is looked up for each item because expanding inserts sub-items and
                // shifts the positions of later items.
                extension.expand(myDrawer.getPosition(item.identifier))
            }
        }
    }

    /**
     * Programmatic navigation: selects the item and fires the click listener, with the same effect
     * as tapping it.
     */
    fun triggerDrawerSelection(identifier: Long): Boolean {
        return setSelection(identifier, true)
    }

    private fun getString(id: Int): String {
        return activity.getString(id)
    }

    /**
     * Both overloads hand the fragment and its title to the activity. The StringHolder overload
     * takes an item's name directly.
     */
    private fun replaceFragment(fragment: Fragment, name: String) {
        activity.replaceFragment(fragment, name)
    }

    private fun replaceFragment(fragment: Fragment, name: StringHolder?) {
        activity.replaceFragment(fragment, name)
    }

    companion object {
        /**
         * Logging in this class uses the literal tag rather than this constant.
         */
        private const val TAG = "HomeScreenDrawerManager"
        /**
         * Item identifiers, each unique, so triggerDrawerAction's if-chain matches at most one
         * branch and lookups by identifier find a single item.
         */
        const val CLIENT_LIST = 1L
        const val WORKOUTS = 2L
        const val TASKS = 3L
        const val NUTRITIONS = 4L
        const val PROGRESS = 5L
        const val PICTURES = 6L
        const val SCHEDULE = 7L
        const val TIMER = 8L
        const val MESSAGES = 9L
        const val PARQ = 10L
        const val EXERCISE_LIST = 11L
        const val FOOD_LIST = 12L
        const val PROFILE = 13L
        const val UPGRADE = 14L
        const val LOGOUT = 15L
        const val RATE_US = 16L
        const val HELP_CENTER = 17L
        const val SETTINGS = 18L
        const val MY_TRAINER = 19L
        const val PAYMENTS = 20L
        const val BLOG = 21L
        const val TRAINER_LIST = 22L
        const val METRICS = 23L
        const val EXERCISE_PROGRESS = 24L
        const val PROGRAMS = 25L
        const val CLIENT_DASHBOARD = 26L
        const val NOTIFICATIONS = 27L
        const val LIVE_CLASSES = 28L
        const val ACHIEVEMENTS = 29L
        const val RECIPES = 30L
        const val EVENT_CALENDAR = 31L
        const val MAX_NUTRITION_TRACKER = 32L
        const val LEVELS = 39L

        /**
         * Group header identifiers. triggerDrawerAction treats them as the expandable groups, and
         * they also serve as the preference keys for expansion state.
         */
        const val GROUP_EVENTS = 33L
        const val GROUP_LIBRARIES = 34L
        const val GROUP_INBOX = 35L
        const val GROUP_TOOLS = 36L
        const val GROUP_ACCOUNT = 37L
        const val GROUP_INFO = 38L
    }
}
