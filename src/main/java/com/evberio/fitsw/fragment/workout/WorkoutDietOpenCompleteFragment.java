/*
 * Shows one client's workout or nutrition events for a single status: "incomplete", "complete" or
 * "notMet". The list is ordered or date-filtered by a choice remembered in shared preferences,
 * drawn into a RecyclerView, and topped by a completion bar. onCreate reads the arguments and
 * registers this fragment as a listener with its host. onCreateView builds the presenters and
 * fetches once. The presenter answers through validTaskDetails or inValidTaskDetails, and
 * showAdapterList then picks the stored sort mode and hands off to sortList or
 * populateListHavingDataOfSpecificDate. Adding goes through an ok-to-add check first. All
 * instances share the static host interface set by newInstance and cleared in onDestroy.
 */
package com.evberio.fitsw.fragment.workout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.diet.OpenCompleteWorkDietActivity;
import com.evberio.fitsw.activity.events.nutrition.AddEditNutritionActivity;
import com.evberio.fitsw.activity.events.nutrition.NutritionDetailsActivity;
import com.evberio.fitsw.activity.events.workout.AddEditWorkoutActivity;
import com.evberio.fitsw.activity.events.workout.WorkoutDetailsActivity;
import com.evberio.fitsw.activity.upgrade.UpgradeActivity;
import com.evberio.fitsw.adapter.WorkoutOpenCompleteAdapter;
import com.evberio.fitsw.databinding.OpenCompletTaskFragmentBinding;
import com.evberio.fitsw.fragment.app.TabsFragment;
import com.evberio.fitsw.interfaces.EventListObserver;
import com.evberio.fitsw.interfaces.WorkOutDietInterface;
import com.evberio.fitsw.listeners.OpenCompleteListnerUpdate;
import com.evberio.fitsw.listeners.SortClicked;
import com.evberio.fitsw.model.ClientOpenCompleteDashboard;
import com.evberio.fitsw.model.ClientOpenCompleteDashboard.OpenCompleteDetails;
import com.evberio.fitsw.model.GetOkToAddData;
import com.evberio.fitsw.model.OnResultListener;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.presenters.GetOkToAddPresenter;
import com.evberio.fitsw.presenters.IGetOkToAddPresenter;
import com.evberio.fitsw.presenters.IWorkoutOpenCompletePresenter;
import com.evberio.fitsw.presenters.WorkoutOpenCompletePresenter;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.view.IGetOkToAddView;
import com.evberio.fitsw.view.IOpenCompleteTaskView;
import com.evberio.fitsw.viewmodel.events.EventsListViewModel;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Acts as the view for two presenters, as the row listener for the adapter and as the sort and
 * date listener for its host. Each of these roles calls back into the same mutable fields: the
 * dashboard, the adapter, the client id and name, and the selection state.
 */
public class WorkoutDietOpenCompleteFragment extends Fragment implements IOpenCompleteTaskView, OpenCompleteListnerUpdate, IGetOkToAddView, SortClicked, EventListObserver {

    private static final String TAG = "WorkoutDietOpenComplete";

    /**
     * Static, so every instance shares it. Each newInstance call replaces it, and onDestroy of any
     * instance sets it to null. setUserVisibleHint and onActivityResult dereference it without a
     * null check.
     */
    public static WorkOutDietInterface workOutDietInterface = null;
    protected Context context;
    IWorkoutOpenCompletePresenter iOpenCompletePresenter;
    ArrayList<OpenCompleteDetails> workoutList;
    ArrayList<OpenCompleteDetails> workoutListOnlySelectedDate;
    ClientOpenCompleteDashboard clientOpenCompleteDashboard;
    ClientOpenCompleteDashboard clientOpenCompleteDashboardForSelectedDate;
    WorkoutOpenCompleteAdapter listDashboardAdapter;
    private SweetAlertDialog pDialog;
    SharedPreferences prefs;
    /**
     * Nothing in this class reassigns it. While it holds "get", inValidTaskDetails shows the
     * empty-list message rather than a snackbar.
     */
    String action = "get";
    /**
     * Selects the status filter sent to the presenter and the family of preference keys used for
     * sorting. Only "incomplete" uses the plain keys; any other value, "notMet" included, uses the
     * "_sort" and "_complete" keys.
     */
    String openComplete = "incomplete";
    /**
     * Incremented on every onCreateView. setUserVisibleHint refreshes only when this is non-zero,
     * so it never refreshes before the view and presenters exist.
     */
    int count = 0;
    /**
     * Ensures onCreateView and onResume fetch only once between them. Because the instance is
     * retained, the flag stays true across configuration changes, so a recreated view does not
     * fetch again.
     */
    private boolean isApiCalled = false;
    private boolean isApiBeingCalledFromOnResume = false;
    /**
     * Request codes handed to startActivityForResult in edit_task and matched again in
     * onActivityResult.
     */
    private int DETAIL_WORKOUT_ACTIVITY = 200;
    private int DETAIL_DIET_ACTIVITY = 300;
    String recurrance;
    /**
     * Gate for the add button. It becomes "not_click" while an ok-to-add request is pending, and
     * onValidLimit, onInvalidLimit, onError and noInternetConnection set it back to "click". Until
     * one of those runs, further taps send no new request.
     */
    String click_or_not = "click";
    /**
     * Multi-select mode. onSelectMultiplePressed toggles it. It is pushed to every newly built
     * adapter and to the delete menu item, so the mode survives list rebuilds.
     */
    private boolean isSelecting = false;
    /**
     * Captured in onCreateOptionsMenu. It is null until the menu exists, which is why every user
     * of it checks first.
     */
    private Menu mOptionsMenu;
    String Client_ID, From_Activity, Client_Name;
    /**
     * Scroll position saved before a fetch or a client switch and restored after a new adapter and
     * layout manager are installed, so rebuilding the list keeps the user's place.
     */
    private Parcelable recyclerViewState;
    IGetOkToAddPresenter okToAdd_presenter;
    private EventsListViewModel viewModel;
    private OpenCompletTaskFragmentBinding binding;

    User user;

    public WorkoutDietOpenCompleteFragment() {
    }

    /**
     * Packs the client and mode strings and the user into the arguments Bundle. The host interface
     * goes into the shared static field instead of the Bundle.
     */
    public static WorkoutDietOpenCompleteFragment newInstance(User user, String client_id, String client_name, String from,
                                                              String openComplete, WorkOutDietInterface workOutDietInterface) {
        Bundle args = new Bundle();
        args.putString("client_id", client_id);
        args.putString("client_name", client_name);
        args.putParcelable("user", user);
        args.putString("from", from);
        args.putString("openComplete", openComplete);
        WorkoutDietOpenCompleteFragment.workOutDietInterface = workOutDietInterface;
        WorkoutDietOpenCompleteFragment fragment = new WorkoutDietOpenCompleteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the arguments, opens the private preference file, and registers this fragment as the
     * listener for its host's sort and date events.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        setHasOptionsMenu(true);

        // This default is replaced by the argument user, and onCreateView replaces it again from
        // PrefManager, so the argument user is only used until the view is created.
        user = new User();
        Log.i("===", "In the onCreate of Workout_Diet_Open_Complete_Fragment.");
        if (getArguments() != null) {
            user = getArguments().getParcelable("user");
            Client_ID = getArguments().getString("client_id");
            Client_Name = getArguments().getString("client_name");
            From_Activity = getArguments().getString("from");
            openComplete = getArguments().getString("openComplete");
        }
        workoutList = new ArrayList<>();
        // Same preference file that showAdapterList later writes "num_workouts" into, named after
        // the package.
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

        if (Client_ID != null && Client_ID.equals("all")) {
            // the view is not inflated yet on first creation
            if (binding != null && binding.addTask != null)
                binding.addTask.setVisibility(View.GONE);
        }

        // Exact class match, so a subclass of OpenCompleteWorkDietActivity takes the else branch.
        // openComplete must be non-null, because switching on a null String throws
        // NullPointerException. Any value other than the three cases registers nothing.
        if (this.context.getClass().equals(OpenCompleteWorkDietActivity.class)) {
            switch (openComplete) {
                case "notMet":
                    ((OpenCompleteWorkDietActivity) getActivity()).set_Listener_notmet(this);
                    break;

                case "incomplete":
                    ((OpenCompleteWorkDietActivity) getActivity()).set_Listener_open(this);
                    break;

                case "complete":
                    ((OpenCompleteWorkDietActivity) getActivity()).set_Listener_complete(this);
                    break;
            }
        } else {
            // Outside OpenCompleteWorkDietActivity, the fragment receives sort events only when
            // the shared host interface is a TabsFragment; otherwise no sort listener is
            // registered.
            if (workOutDietInterface instanceof TabsFragment) {
                ((TabsFragment) workOutDietInterface).setSortClickedListener(this);
            }
        }

        // Retaining the instance keeps the fetched dashboard, isApiCalled, count and isSelecting
        // across configuration changes while the view is rebuilt.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OpenCompletTaskFragmentBinding.inflate(inflater, container, false);
        binding.empty.setVisibility(View.GONE);

        binding.nameClientLl.setVisibility(View.VISIBLE);

        // Builds the progress dialog without showing it. hideProgress dismisses it only if
        // something has shown it.
        Progress_dialog();
        // Presenters are rebuilt each time a view is created, with this fragment as their callback
        // target.
        iOpenCompletePresenter = new WorkoutOpenCompletePresenter(this, context);
        okToAdd_presenter = new GetOkToAddPresenter(this, context);

        // The stored user from PrefManager takes precedence over the one passed in the arguments
        // for every later request.
        user = PrefManager.getInstance(context).getUser();
        init();

        // First fetch. The result arrives later through validTaskDetails or inValidTaskDetails,
        // and those callbacks assume the binding set just above.
        if (!isApiCalled) {
            isApiCalled = true;
            getDataFromServer();
        }
        count++;

        // When From_Activity is empty, the host must be OpenCompleteWorkDietActivity, or the cast
        // throws ClassCastException.
        if (From_Activity != null && From_Activity.equals("")) {
            ((OpenCompleteWorkDietActivity) getActivity()).setFragmentRefreshListener(new OpenCompleteWorkDietActivity.FragmentRefreshListener() {
                @Override
                public void onRefresh() {

                }
            });
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so the view model is shared with the activity's other fragments.
        // deleteMultiple uses it and needs this method to have run first.
        viewModel = new ViewModelProvider(getActivity()).get(EventsListViewModel.class);
    }

    /**
     * When the tab becomes visible after a view has been created, re-reads the client id, name,
     * user and mode from the shared host interface, in case another tab changed them, and
     * refetches. Cached rows are redrawn right away, so the old list shows until the new response
     * arrives.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && this.count != 0) {

            this.iOpenCompletePresenter = new WorkoutOpenCompletePresenter(this, this.context);
            // The shared interface must still be set here; onDestroy of any instance clears it.
            this.user = workOutDietInterface.getUsers();
            this.Client_ID = workOutDietInterface.getClientId();
            this.Client_Name = workOutDietInterface.getClientName();
            this.From_Activity = workOutDietInterface.getFromActivity();

            getDataFromServer();

            if (clientOpenCompleteDashboard != null) {
                if (clientOpenCompleteDashboard.getData() != null && clientOpenCompleteDashboard.getData().size() > 0)
                    showAdapterList();
            }
        }
    }

    /**
     * Shows the client name and wires the add button when a specific client is shown. It then
     * hides the add button and the multi-select item for client users whose edit right for this
     * mode is "0".
     */
    private void init() {
        binding.nameClient.setText(Client_Name);
        Utils.FONTS(context, binding.tvSlideInfo);
        Log.i("dhl", "In the init() of Workout_Diet_Open_Complete_Fragment, with the Client_ID of: " + Client_ID);
        if (Client_ID != null && !Client_ID.equals("all")) {
            binding.addTask.setVisibility(View.VISIBLE);
            binding.addTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i("dhl", "In the block of setOnClickListener.");
                    // Only one ok-to-add request runs at a time; the gate reopens when the
                    // presenter reports back through one of the four callbacks.
                    if (click_or_not == "click") {
                        click_or_not = "not_click";
                        // Any From_Activity other than "workout" is treated as nutrition.
                        if (From_Activity.equals("workout"))
                            okToAdd_presenter.getOkToAdd(user, "workout");

                        else
                            okToAdd_presenter.getOkToAdd(user, "nutrition");
                    }
                }
            });
        } else {
            if (binding.addTask != null)
                binding.addTask.setVisibility(View.GONE);
        }
        // The same permission check runs again in onCreateOptionsMenu, because the menu can be
        // created after init. Here mOptionsMenu may still be null, and then only the add button is
        // hidden.
        User.UserData userData = null;
        if (user != null && user.getDataNoArray() != null) {
            userData = user.getDataNoArray();
        }

        if (userData != null && userData.isUserAClient()) {
            if (From_Activity.equals("workout")) {
                if (userData.getWorkout_edit() != null &&
                        userData.getWorkout_edit().equals("0")) {
                    binding.addTask.setVisibility(View.GONE);
                    if (mOptionsMenu != null) {
                        MenuItem item = mOptionsMenu.findItem(R.id.checkMultiple);
                        if (item != null) {
                            item.setVisible(false);
                        }
                    }
                }
            } else {
                if (userData.getDiet_edit() != null &&
                        userData.getDiet_edit().equals("0")) {
                    binding.addTask.setVisibility(View.GONE);
                    if (mOptionsMenu != null) {
                        MenuItem item = mOptionsMenu.findItem(R.id.checkMultiple);
                        if (item != null) {
                            item.setVisible(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Not cancelable, so a back press cannot dismiss it; it closes only through hideProgress.
     */
    private void Progress_dialog() {
        pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(context, R.color.app_base_color));
        pDialog.setTitleText(getString(R.string.progress_dialog_title));
        pDialog.setCancelable(false);
    }

    /**
     * Opens the nutrition add screen for the current client. Client_ID must be non-null. The
     * "favorite" id adds an is_favorite flag alongside the id itself.
     */
    private void gotoNextAddDietActivity() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), AddEditNutritionActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("user", user);
            intent.putExtras(bundle);
            intent.putExtra("client_name", Client_Name);
            intent.putExtra("client_id", Client_ID);
            if (Client_ID.equals("favorite")) {
                intent.putExtra("is_favorite", true);
            }

            intent.putExtra("addOrEdit", "add");
            startActivity(intent);
        }
    }

    /**
     * Workout counterpart of gotoNextAddDietActivity, with the same extras and the same Client_ID
     * precondition.
     */
    private void gotoNextAddWorkoutActivity() {
        if (getActivity() == null)
            return;
        Intent intent = new Intent(getActivity(), AddEditWorkoutActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("user", user);
        intent.putExtras(bundle);
        intent.putExtra("client_name", Client_Name);
        intent.putExtra("client_id", Client_ID);
        if (Client_ID.equals("favorite")) {
            intent.putExtra("is_favorite", true);
        }

        intent.putExtra("addOrEdit", "add");
        startActivity(intent);
    }

    /**
     * Saves the scroll position, then asks the presenter for this client's events in the current
     * status. The type is sent capitalised, "Workout" or "Nutrition". With a null From_Activity,
     * nothing is requested and the list stays as it was.
     */
    private void getDataFromServer() {

        if (binding.listDetail != null && binding.listDetail.getLayoutManager() != null)
            recyclerViewState = binding.listDetail.getLayoutManager().onSaveInstanceState();

        if (From_Activity != null) {
            if (From_Activity.equals("workout")) {
                iOpenCompletePresenter.listDetailofUser(user, Client_ID, openComplete, "Workout", "");
            } else {
                iOpenCompletePresenter.listDetailofUser(user, Client_ID, openComplete, "Nutrition", "");
            }
        }
    }

    /**
     * Copies the dashboard rows, drops a leading "Rate" row, orders the rest by mode, writes the
     * result back into the dashboard and installs a fresh adapter. Modes: 0 Alphabetical, 1
     * reversed Alphabetical, 2 by date, 3 reversed date order, 4 filter to the saved date. Mode 4
     * with no saved date, and any mode above 4, leave the server order.
     */
    private void sortList(int i) {

        ArrayList<OpenCompleteDetails> list = new ArrayList<>();

        if (clientOpenCompleteDashboard == null)
            return;
        workoutList = new ArrayList<>(clientOpenCompleteDashboard.getData());

        // Only for lists of two or more. [Rate, A, B] becomes [A, B], while [Rate] alone is kept.
        // Since the list is written back below, the Rate row is gone from the dashboard for later
        // calls too.
        if (workoutList.size() > 1)
            if (workoutList.get(0).getComplete().equals("Rate"))
                workoutList.remove(0);

        try {
            if (i == 0) // a to z
            {
                Collections.sort(workoutList, new Alphabetical());
            } else if (i == 1) // z to a
            {
                Collections.sort(workoutList, new Alphabetical());
                Collections.reverse(workoutList);
            } else if (i == 2) // by date
            {
                // Collections.sort is stable, so rows that ByDate treats as equal keep the order
                // ByDateLengthDsec gave them. Swapping the two calls would change which comparator
                // decides.
                Collections.sort(workoutList, new ByDateLengthDsec());
                Collections.sort(workoutList, new ByDate());
            } else if (i == 3) // by date, reversed
            {
                Collections.sort(workoutList, new ByDateLengthDsec());
                Collections.sort(workoutList, new ByDate());
                Collections.reverse(workoutList);
            } else if (i == 4) // for filtered dates
            {
                // The saved date's key depends on mode and status: "incomplete" uses the plain
                // key, every other status the "_sort" key.
                String oldDate = "";
                if (From_Activity.equals("workout")) {
                    if (openComplete.equals("incomplete"))
                        oldDate = prefs.getString("workouts_specific_date", "");
                    else
                        oldDate = prefs.getString("workouts_specific_date_sort", "");
                } else {
                    if (openComplete.equals("incomplete"))
                        oldDate = prefs.getString("diets_specific_date", "");
                    else
                        oldDate = prefs.getString("diets_specific_date_sort", "");
                }
                // With a saved date, the filtered view replaces this sort entirely and the method
                // returns before the write-back. With no saved date, it falls through and the
                // unsorted copy is installed.
                if (!oldDate.equals("")) {
                    Log.e("app", "date for the input is :" + oldDate + " || opencomplete :" + openComplete);
                    populateListHavingDataOfSpecificDate(oldDate);
                    return;
                }
            }
        } catch (Exception e) {
            // A comparator failure is recorded, and the list is still written back and shown in
            // whatever order it reached.
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // The adapter and the delete methods both read clientOpenCompleteDashboard, so adapter
        // positions index this sorted order.
        clientOpenCompleteDashboard.setData(workoutList);

        listDashboardAdapter = new WorkoutOpenCompleteAdapter(user, this, context,
                clientOpenCompleteDashboard, From_Activity, Client_Name, openComplete);
        binding.listDetail.setLayoutManager(new LinearLayoutManager(context));
        binding.listDetail.setAdapter(listDashboardAdapter);

        // Restored only after the new layout manager is set, because the saved state belongs to
        // the previous one.
        binding.listDetail.getLayoutManager().onRestoreInstanceState(recyclerViewState);
    }

    /**
     * Stable partition: rows with a non-empty date picker come first, then rows with an empty one,
     * each group in its original order. For example, [A "", B d1, C "", D d2] becomes [B, D, A,
     * C]. A null date picker throws NullPointerException.
     */
    private ArrayList<OpenCompleteDetails> call_function_to_put_without_date_element_on_last

            (ArrayList<OpenCompleteDetails> workoutListfinal) {

        ArrayList<OpenCompleteDetails> withoutDate = new ArrayList<>();
        ArrayList<OpenCompleteDetails> withDate = new ArrayList<>();
        ArrayList<OpenCompleteDetails> finalList = new ArrayList<>();

        for (int i = 0; i < workoutListfinal.size(); i++) {

            if (workoutListfinal.get(i).getDatePicker().equals(""))
                withoutDate.add(workoutListfinal.get(i));
        }

        for (int i = 0; i < workoutListfinal.size(); i++) {

            if (!workoutListfinal.get(i).getDatePicker().equals(""))
                withDate.add(workoutListfinal.get(i));
        }

        for (int i = 0; i < withDate.size(); i++) {
            OpenCompleteDetails model = withDate.get(i);
            finalList.add(model);
        }
        for (int i = 0; i < withoutDate.size(); i++) {
            OpenCompleteDetails model = withoutDate.get(i);
            finalList.add(model);
        }

        return finalList;
    }

    /**
     * Picks the stored sort mode for this status, mode and view (all clients or one client) and
     * applies it. Defaults differ: workouts default to 2, diets default to 3 except the
     * single-client incomplete list, which defaults to 2. For example, an unsaved diet incomplete
     * list for one client runs sortList(2).
     */
    private void showAdapterList() {

        // sortList and the date filter each build and store their own adapter, so this one is used
        // only when context is null and neither runs.
        listDashboardAdapter = new WorkoutOpenCompleteAdapter(user, this, context,
                clientOpenCompleteDashboard, From_Activity, Client_Name, openComplete);

        if (openComplete.equals("incomplete")) {
            if (From_Activity.equals("workout")) {
                if (context != null) {
                    // The all-clients view is recognised by comparing the client name with the
                    // all_clients string. Only in that view is mode 4 read straight from its own
                    // key here; a single-client 4 goes through sortList's mode 4 path.
                    if (context.getResources().getString(R.string.all_clients).equals(Client_Name)) {
                        int sort = prefs.getInt("workouts_sort_All_Clients", 2);
                        if (sort == 4) {
                            String oldDate = prefs.getString("workouts_specific_date", "");
                            populateListHavingDataOfSpecificDate(oldDate);
                        } else {
                            sortList(sort);
                        }
                    } else {
                        sortList(prefs.getInt("workouts_sort", 2));
                    }
                }
            } else {
                if (context != null) {
                    if (context.getResources().getString(R.string.all_clients).equals(Client_Name)) {
                        int sort = prefs.getInt("diets_sort_All_Clients", 3);
                        if (sort == 4) {
                            String oldDate = prefs.getString("diets_specific_date", "");
                            populateListHavingDataOfSpecificDate(oldDate);
                        } else {
                            sortList(sort);
                        }
                    } else {
                        sortList(prefs.getInt("diets_sort", 2));
                    }
                }
            }
        } else {
            if (From_Activity.equals("workout")) {
                if (context != null) {
                    if (context.getResources().getString(R.string.all_clients).equals(Client_Name)) {
                        int sort = prefs.getInt("workouts_sort_complete_All_Clients", 2);
                        if (sort == 4) {
                            String oldDate = prefs.getString("workouts_specific_date_sort", "");
                            populateListHavingDataOfSpecificDate(oldDate);
                        } else {
                            sortList(sort);
                        }
                    } else {
                        sortList(prefs.getInt("workouts_sort_complete", 2));
                    }
                }
            } else {
                if (context != null) {
                    if (context.getResources().getString(R.string.all_clients).equals(Client_Name)) {
                        int sort = prefs.getInt("diets_sort_complete_All_Clients", 3);
                        if (sort == 4) {
                            String oldDate = prefs.getString("diets_specific_date_sort", "");
                            populateListHavingDataOfSpecificDate(oldDate);
                        } else {
                            sortList(sort);
                        }
                    } else {
                        sortList(prefs.getInt("diets_sort_complete", 3));
                    }
                }
            }
        }
        binding.listDetail.setLayoutManager(new LinearLayoutManager(context));
        binding.listDetail.setAdapter(listDashboardAdapter);
        // Every rebuilt adapter starts outside selection mode, so the current mode is pushed into
        // it again.
        listDashboardAdapter.setDeletingItems(isSelecting);
        binding.listDetail.getLayoutManager().onRestoreInstanceState(recyclerViewState);

        // Stores how many rows the adapter shows after sorting or filtering, for workouts only, in
        // the same file used for sort settings.
        if (From_Activity.equals("workout")) {
            context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                    .putInt("num_workouts", listDashboardAdapter.getItemCount()).apply();
        }
    }

    /**
     * Shows only rows whose short date equals oldDate. The full list stays in
     * clientOpenCompleteDashboard because a separate dashboard backs the adapter. In the
     * all-clients view, it also saves the date, sets the selected flag and sets mode 4, so the
     * next showAdapterList comes back to this filter.
     */
    private void populateListHavingDataOfSpecificDate(String oldDate) {
        workoutListOnlySelectedDate = new ArrayList<>();
        if (Client_Name.equals("" + getResources().getString(R.string.all_clients))) {
            if (From_Activity.equals("workout")) {
                if (openComplete.equals("incomplete")) {
                    prefs.edit().putString("workouts_specific_date", "" + oldDate).apply();
                    prefs.edit().putBoolean("is_workouts_specific_date_selected", true).apply();
                    prefs.edit().putInt("workouts_sort_All_Clients", 4).apply();
                } else {
                    prefs.edit().putString("workouts_specific_date_sort", "" + oldDate).apply();
                    prefs.edit().putBoolean("is_workouts_specific_date_selected_sort", true).apply();
                    prefs.edit().putInt("workouts_sort_complete_All_Clients", 4).apply();
                }
            } else {
                if (openComplete.equals("incomplete")) {
                    prefs.edit().putString("diets_specific_date", "" + oldDate).apply();
                    prefs.edit().putBoolean("is_diet_specific_date_selected", true).apply();
                    prefs.edit().putInt("diets_sort_All_Clients", 4).apply();
                    Log.e("app", "Now value of is_diet_specific_date_selected is TRUE");
                } else {
                    prefs.edit().putString("diets_specific_date_sort", "" + oldDate).apply();
                    prefs.edit().putBoolean("is_diet_specific_date_selected_sort", true).apply();
                    prefs.edit().putInt("diets_sort_complete_All_Clients", 4).apply();
                }
            }
        }

        if (clientOpenCompleteDashboard != null && clientOpenCompleteDashboard.getData() != null) {
            // The dashboard data is copied on every call, so the filter runs over the current list.
            workoutList = new ArrayList<>(clientOpenCompleteDashboard.getData());
        }

        // If no dashboard has arrived yet, the filter runs over the previous workoutList, empty
        // after onCreate. Matching is exact String equality, so an empty oldDate keeps rows whose
        // short date is empty.
        for (int i = 0; i < workoutList.size(); i++) {
            if (workoutList.get(i).getShortDate().equals(oldDate)) {
                workoutListOnlySelectedDate.add(workoutList.get(i));
            }
        }

        clientOpenCompleteDashboardForSelectedDate = new ClientOpenCompleteDashboard();
        clientOpenCompleteDashboardForSelectedDate.setData(workoutListOnlySelectedDate);
        // Clears the old child views before the adapter is swapped.
        binding.listDetail.removeAllViewsInLayout();
        listDashboardAdapter = new WorkoutOpenCompleteAdapter(user, this, context,
                clientOpenCompleteDashboardForSelectedDate, From_Activity, Client_Name, openComplete);
        binding.listDetail.setLayoutManager(new LinearLayoutManager(context));
        binding.listDetail.getLayoutManager().onRestoreInstanceState(recyclerViewState);
        binding.listDetail.setAdapter(listDashboardAdapter);
    }

    /**
     * Deletes one event: removes the row locally first, then asks the presenter to delete it. The
     * answer returns to validTaskDetails as "Delete", where equal sizes keep this local removal.
     * Out-of-range positions are ignored, and clientOpenCompleteDashboard must be non-null because
     * the guard reads it.
     */
    public void deleteWorkout(int position) {

        if (binding.listDetail == null || listDashboardAdapter == null
                || clientOpenCompleteDashboard.getData().size() <= position) {
            return;
        }

        // For a favorite list the request carries "favorite" as the client id instead of the row's
        // own client.
        String clientId = clientOpenCompleteDashboard.getData().get(position).getClientID();
        Log.e("app", "Client Id is : " + clientId);
        Log.e("app", "Client Id is : " + clientOpenCompleteDashboard.getData().get(position).getPublished());
        Log.e("app", "Client_ID is : " + Client_ID);

        if (Client_ID.equals("favorite")) {
            clientId = Client_ID;
        }

        String workout_diet_id;
        if (From_Activity.equals("workout")) {

            // The id is read before adapter.remove(position), so it belongs to the tapped row.
            workout_diet_id = clientOpenCompleteDashboard.getData().get(position).getWorkout_id();
            listDashboardAdapter.remove(position);
            iOpenCompletePresenter.deleteUserWorkOutItem(user, clientId, openComplete, workout_diet_id, "workout", recurrance);

            Utils.showSnackbar(context, getResources().getString(R.string.delete_w));
        } else {
            workout_diet_id = clientOpenCompleteDashboard.getData().get(position).getDiet_id();
            listDashboardAdapter.remove(position);
            iOpenCompletePresenter.deleteUserWorkOutItem(user, clientId, openComplete, workout_diet_id, "nutrition", recurrance);

            Utils.showSnackbar(context, getResources().getString(R.string.delete_d));
        }

    }

    /**
     * Deletes every row whose note equals the tapped row's note, ignoring case. One presenter
     * request is sent per matching row. For example, notes "Leg day", "leg day" and "Arms":
     * tapping either of the first two deletes two events.
     */
    public void deleteAllSeries(int position) {

        if (binding.listDetail == null || listDashboardAdapter == null
                || clientOpenCompleteDashboard.getData().size() <= position) {
            return;
        }

        String clientId = clientOpenCompleteDashboard.getData().get(position).getClientID();
        Log.e("app", "Client Id is : " + clientId);
        Log.e("app", "Client Id is : " + clientOpenCompleteDashboard.getData().get(position).getPublished());
        Log.e("app", "Client_ID is : " + Client_ID);

        if (Client_ID.equals("favorite")) {
            clientId = Client_ID;
        }

        String workout_diet_id;

        if (From_Activity.equals("workout")) {
            ArrayList<OpenCompleteDetails> list = new ArrayList<>();
            String note = clientOpenCompleteDashboard.getData().get(position).getNote();
            for (OpenCompleteDetails data : clientOpenCompleteDashboard.getData()) {
                if (data.getNote().equalsIgnoreCase(note)) {
                    list.add(data);
                    workout_diet_id = data.getWorkout_id();
                    iOpenCompletePresenter.deleteUserWorkOutItem(user, clientId, openComplete, workout_diet_id, "workout", recurrance);
                }
            }
            // Rows are collected during the loop and removed afterwards, because removing from the
            // list while iterating it with for-each throws ConcurrentModificationException.
            clientOpenCompleteDashboard.getData().removeAll(list);
            listDashboardAdapter.notifyDataSetChanged();

            Utils.showSnackbar(context, getResources().getString(R.string.delete_entire_series_success));
        } else {
            ArrayList<OpenCompleteDetails> list = new ArrayList<>();
            String note = clientOpenCompleteDashboard.getData().get(position).getNote();
            for (OpenCompleteDetails data : clientOpenCompleteDashboard.getData()) {
                if (data.getNote().equalsIgnoreCase(note)) {
                    list.add(data);
                    workout_diet_id = data.getDiet_id();
                    iOpenCompletePresenter.deleteUserWorkOutItem(user, clientId, openComplete, workout_diet_id, "nutrition", recurrance);
                }
            }
            clientOpenCompleteDashboard.getData().removeAll(list);
            listDashboardAdapter.notifyDataSetChanged();
            Utils.showSnackbar(context, getResources().getString(R.string.delete_d_all));
        }
    }

    /**
     * Toggles selection mode and keeps the adapter and the delete menu item in step with it.
     */
    @Override
    public void onSelectMultiplePressed() {

        isSelecting = !isSelecting;
        if (listDashboardAdapter != null) {
            listDashboardAdapter.setDeletingItems(isSelecting);
        }

        setDeleteMultipleVisibility(isSelecting);
    }

    /**
     * Acts only while this fragment is resumed, so a hidden fragment does not react to the shared
     * menu. An empty selection just leaves selection mode; a non-empty one asks for confirmation
     * before deleting.
     */
    @Override
    public void onDeleteMultiplePressed() {
        if (listDashboardAdapter != null && isResumed()) {
            ArrayList<String> list = listDashboardAdapter.getCheckedEvents();
            if (list.isEmpty()) {
                isSelecting = false;
                listDashboardAdapter.setDeletingItems(isSelecting);
                setDeleteMultipleVisibility(isSelecting);
                return;
            }
            new AlertDialog.Builder(context)
                    .setTitle(getString(R.string.alert))
                    .setMessage(getString(R.string.delete_selected_items))
                    .setPositiveButton(R.string.delete_title, (dialog, which) -> {
                        deleteMultiple(list);
                        isSelecting = false;
                        listDashboardAdapter.setDeletingItems(isSelecting);
                        setDeleteMultipleVisibility(isSelecting);
                        dialog.dismiss();
                    })
                    .setNegativeButton(R.string.cancel, (dialog, which) -> {
                        dialog.dismiss();
                    }).show();
        }
    }

    /**
     * Deletes the checked ids through the shared view model. Success and failure both refetch the
     * whole list, so the screen shows what the server has either way.
     */
    public void deleteMultiple(List<String> ids) {
        if (From_Activity.equals("workout")) {
            showProgress();
            viewModel.deleteEvents(ids, "workout", new OnResultListener<List<String>>() {
                @Override
                public void onSuccess(List<String> deletedIds) {
                    getDataFromServer();
                    hideProgress();
                }

                @Override
                public void onFailure() {
                    getDataFromServer();
                    hideProgress();
                }
            });
        } else {
            showProgress();
            viewModel.deleteEvents(ids, "nutrition", new OnResultListener<List<String>>() {
                @Override
                public void onSuccess(List<String> deletedIds) {
                    getDataFromServer();
                    hideProgress();
                }

                @Override
                public void onFailure() {
                    getDataFromServer();
                    hideProgress();
                }
            });
        }
    }

    /**
     * Presenter callback. Any action other than "Update" or "Delete" is a fresh fetch that
     * replaces the dashboard and rebuilds the list. Update and delete answers are reconciled
     * against the rows already removed locally.
     */
    @Override
    public void validTaskDetails(ClientOpenCompleteDashboard clientOpenCompleteDashboard, String action) {
        if (!action.equals("Update") && !(action.equals("Delete"))) {
            binding.empty.setVisibility(View.GONE);
            binding.listDetail.setVisibility(View.VISIBLE);
            this.clientOpenCompleteDashboard = clientOpenCompleteDashboard;

            showAdapterList();

            binding.nameClient.setText(Client_Name);
            completionBarLogic(clientOpenCompleteDashboard);
        } else {
            binding.empty.setVisibility(View.GONE);
            binding.listDetail.setVisibility(View.VISIBLE);
            // A size difference means the row was not yet removed locally, so the list and adapter take
            // the new list. Equal sizes mean the local removal already matches.
            if (this.clientOpenCompleteDashboard.getData().size() != clientOpenCompleteDashboard.getData().size()) {
                this.clientOpenCompleteDashboard = clientOpenCompleteDashboard;
                listDashboardAdapter.updateList(clientOpenCompleteDashboard);
                listDashboardAdapter.setDeletingItems(isSelecting);
            }
            // Counts can change even when the row count matches, so the bar is redrawn in both
            // branches.
            completionBarLogic(clientOpenCompleteDashboard);
        }
        binding.loadingPanel.setVisibility(View.GONE);
    }

    @Override
    public void onValidTaskDelete(String message) {
    }

    @Override
    public void onDeleteTaskSuccess(String message) {
    }

    @Override
    public void onDestroy() {
        Log.e("===", "onDestroy : " + prefs.getBoolean("is_workouts_specific_date_selected", false));

        // Clears the field shared by all instances, not just this fragment's own reference.
        workOutDietInterface = null;
        super.onDestroy();
    }

    /**
     * Presenter failure callback. For a fetch it swaps the list for the message and hides both
     * completion rows; for anything else it only shows a snackbar.
     */
    @Override
    public void inValidTaskDetails(String msg) {
        Log.e("app", "Action is : " + action);

        if (action.equals("get")) {
            binding.empty.setVisibility(View.VISIBLE);
            binding.listDetail.setVisibility(View.GONE);
            binding.empty.setText(msg);
            binding.nameClient.setText(Client_Name);
            binding.progressBarLl.setVisibility(View.GONE);
            binding.progressBarTvLl.setVisibility(View.GONE);
        } else {
            Utils.showSnackbar(context, "" + msg);
        }
        binding.loadingPanel.setVisibility(View.GONE);
    }

    @Override
    public void onAddTaskSuccess(String msg) {
    }

    @Override
    public void onAddTaskAsPublishOrDraftSuccess() {
    }

    /**
     * The limit check passed: reopen the add-button gate and go to the add screen for the current
     * mode.
     */
    @Override
    public void onValidLimit(GetOkToAddData okToAddData) {
        click_or_not = "click";
        if (From_Activity.equals("workout")) {
            Log.i("dhl", "About to invoke gotoNextAddWorkoutActivity().");
            gotoNextAddWorkoutActivity();
        } else {
            Log.e("dhl", "About to invoke gotoNextAddDietActivity().");
            gotoNextAddDietActivity();
        }
    }

    /**
     * The limit check failed: reopen the gate and offer OK or Upgrade. Upgrade opens
     * UpgradeActivity with the current user. Needs the fragment attached, since getActivity() is
     * dereferenced directly.
     */
    @Override
    public void onInvalidLimit(String msg) {
        click_or_not = "click";
        final MaterialDialog dialog = new MaterialDialog(getActivity());
        dialog.setTitle(getActivity().getResources().getString(R.string.alert));
        dialog.setMessage(msg);
        dialog.setPositiveButton(getActivity().getResources().getString(R.string.ok),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

        dialog.setNegativeButton(getActivity().getResources().getString(R.string.upgrade),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(context, UpgradeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("user", user);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
        dialog.show();
    }

    @Override
    public void showProgress() {
        binding.loadingPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Presenter responses can arrive after the activity has gone or while it is finishing. In that
     * case nothing is touched.
     */
    @Override
    public void hideProgress() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            binding.loadingPanel.setVisibility(View.GONE);

            if (pDialog != null && pDialog.isShowing())
                pDialog.dismiss();
        }
    }

    /**
     * Failures also reopen the add-button gate, so a failed ok-to-add request does not lock the
     * button.
     */
    @Override
    public void onError(String error) {
        click_or_not = "click";
        binding.loadingPanel.setVisibility(View.GONE);
        Utils.showSnackbar(context, "" + error);
    }

    @Override
    public void noInternetConnection(String msg) {
        click_or_not = "click";
        binding.loadingPanel.setVisibility(View.GONE);
        Utils.showSnackbar(context, "" + msg);
    }

    /**
     * Fetches here if onCreateView did not. On return from another screen, it re-syncs the delete
     * menu item and the adapter with the current selection mode.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!isApiCalled) {
            isApiBeingCalledFromOnResume = true;

            getDataFromServer();
            isApiCalled = true;
        }

        setDeleteMultipleVisibility(isSelecting);
        if (listDashboardAdapter != null) {
            listDashboardAdapter.setDeletingItems(isSelecting);
        }
    }

    /**
     * Shows or hides the delete-multiple item; does nothing before the menu exists.
     */
    public void setDeleteMultipleVisibility(boolean visible) {
        Log.d(TAG, "setDeleteMultipleVisibility: " + visible);
        if (mOptionsMenu != null) {
            MenuItem item = mOptionsMenu.findItem(R.id.deleteMultiple);
            if (item != null) {
                item.setVisible(visible);
            }
        }
    }

    /**
     * A status change takes the row out of this status list, so it is removed locally and the
     * presenter is told the new value as a string. The answer returns to validTaskDetails as
     * "Update". If no adapter exists yet, one is built from the current dashboard instead of
     * removing.
     */
    @Override
    public void update_task(String clientId, String eventId, int position, int value) {
        if (listDashboardAdapter == null) {
            listDashboardAdapter = new WorkoutOpenCompleteAdapter(user, this, context,
                    clientOpenCompleteDashboard, From_Activity, Client_Name, openComplete);
            binding.listDetail.setLayoutManager(new LinearLayoutManager(context));
            binding.listDetail.setAdapter(listDashboardAdapter);
        } else {
            listDashboardAdapter.remove(position);
        }

        if (From_Activity.equals("workout")) {
            iOpenCompletePresenter.UpdateUserWorkOutItem(user, clientId, openComplete, "workout", eventId, String.valueOf(value));
        } else {
            iOpenCompletePresenter.UpdateUserWorkOutItem(user, clientId, openComplete, "nutrition", eventId, String.valueOf(value));
        }
    }

    /**
     * Opens the details screen for a row. startActivityForResult is called on the activity, so the
     * result is delivered to the activity first. The workout screen gets the row's client name,
     * the nutrition screen this fragment's Client_Name. A favorite list passes "favorite" as the
     * client id.
     */
    @Override
    public void edit_task(OpenCompleteDetails e) {
        Log.i(Utils.TAG, "In the block of edit_task." + openComplete);
        if (getActivity() == null)
            return;

        if (From_Activity.equals("workout")) {
            Log.e("app", "Client Name : " + e.getClientName());
            Intent intent = new Intent(getActivity(), WorkoutDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("event", e);
            bundle.putParcelable("user", user);
            bundle.putString("status", openComplete);
            bundle.putString("showOnSchedule", e.getShowOnSchedule());

            if (Client_ID.equals("favorite")) {
                bundle.putString("clientId", Client_ID);
                Log.e("app", "Client_ID : " + Client_ID);
            } else {
                bundle.putString("clientId", e.getClientID());
            }
            bundle.putString("clientName", e.getClientName());
            intent.putExtras(bundle);
            getActivity().startActivityForResult(intent, DETAIL_WORKOUT_ACTIVITY);

        } else {
            Intent intent = new Intent(getActivity(), NutritionDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("showOnSchedule", e.getShowOnSchedule());
            bundle.putParcelable("event", e);
            bundle.putParcelable("user", user);
            bundle.putString("status", openComplete);
            if (Client_ID.equals("favorite")) {
                bundle.putString("clientId", Client_ID);
                Log.e("app", "Client_ID : " + Client_ID);
            } else {
                bundle.putString("clientId", e.getClientID());
            }
            bundle.putString("clientName", Client_Name);
            intent.putExtras(bundle);
            getActivity().startActivityForResult(intent, DETAIL_DIET_ACTIVITY);
        }
    }

    /**
     * On RESULT_OK from either details screen, adopts the client id and name returned by that
     * screen, pushes them to the shared host interface, clears the rows and refetches. data must
     * be non-null whenever the result is OK. Failures are only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("app", "In Fragment" + resultCode + " : requestCode : " + requestCode);

        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == DETAIL_WORKOUT_ACTIVITY) {
                // Read and logged only; the reload below runs whether or not it is set.
                boolean isComingUsingCopyWorkoutToOtherCLients = data.getBooleanExtra("isComingUsingCopyWorkoutToOtherCLients", false);
                Log.e("app", "isComingUsingCopyWorkoutToOtherCLients Fragment: " + isComingUsingCopyWorkoutToOtherCLients);

                String clientId, clientName;
                clientId = data.getStringExtra("clientId");
                clientName = data.getStringExtra("client_Name");

                Client_Name = clientName;
                Client_ID = clientId;

                // From one client to other, we have to delete the older data and load the new one
                // relative to that client id

                try {
                    if (binding.listDetail != null && binding.listDetail.getLayoutManager() != null) {

                        recyclerViewState = binding.listDetail.getLayoutManager().onSaveInstanceState();

                        Log.e("app", "Open_Complete_Work_Diet_Activity : cientId" + clientId + " || clientName : " + clientName);

                        binding.listDetail.removeAllViews();
                        binding.nameClient.setText(Client_Name);

                        workOutDietInterface.setClientId(Client_ID);
                        workOutDietInterface.setClientName(Client_Name);
                        workOutDietInterface.setFromActivity(From_Activity);

                        getDataFromServer();

                    }
                } catch (Exception ex) {
                    Log.e("===", "WorkoutDietOpenCompleFragmen exception :" + ex.getMessage());
                }

            } else if (requestCode == DETAIL_DIET_ACTIVITY) {
                boolean isComingUsingCopyWorkoutToOtherCLients = data.getBooleanExtra("isComingUsingCopyWorkoutToOtherCLients", false);
                Log.e("app", "isComingUsingCopyWorkoutToOtherCLients Fragment: " + isComingUsingCopyWorkoutToOtherCLients);

                String clientId, clientName;
                clientId = data.getStringExtra("clientId");
                clientName = data.getStringExtra("client_Name");

                Client_Name = clientName;
                Client_ID = clientId;

                // From one client to other, we have to delete the older data and load the new one
                // relative to that client id

                try {
                    if (binding.listDetail != null && binding.listDetail.getLayoutManager() != null) {
                        recyclerViewState = binding.listDetail.getLayoutManager().onSaveInstanceState();

                        Log.e("app", "Open_Complete_Work_Diet_Activity : cientId" + clientId + " || clientName : " + clientName);
                        Log.e("app", "From_Activity : From_Activity" + From_Activity);

                        binding.listDetail.removeAllViews();
                        binding.nameClient.setText(Client_Name);

                        workOutDietInterface.setClientId(Client_ID);
                        workOutDietInterface.setClientName(Client_Name);
                        workOutDietInterface.setFromActivity(From_Activity);

                        getDataFromServer();

                    }
                } catch (Exception ex) {
                    Log.e("===", "WorkoutDietOpenComplete exception: " + ex.getMessage());
                }
            }
        }
    }

    /**
     * Saves the chosen mode under the key for this status, mode and view, then applies it through
     * sortList. In the all-clients view, the saved date survives only for mode 4; a single-client
     * choice always clears it. For example, incomplete workouts for all clients with i=4 keep
     * workouts_specific_date, and sortList(4) filters by it. Negative values are ignored.
     */
    @Override
    public void sortClicked(int i) {
        // Sort events can arrive after this fragment has left its host; getResources would then
        // fail.
        if (getContext() == null || isDetached())
            return;

        Log.e("app", "sort Clicked");
        if (i < 0)
            return;

        if (openComplete.equals("incomplete")) {
            Log.e("app", " in incomplete");
            if (From_Activity.equals("workout")) {
                if (getResources().getString(R.string.all_clients).equals(Client_Name)) {
                    prefs.edit().putInt("workouts_sort_All_Clients", i).apply();
                    if (i != 4) {
                        prefs.edit().putString("workouts_specific_date", "").apply();
                        prefs.edit().putBoolean("is_workouts_specific_date_selected", false).apply();
                        Log.e("app", "Now value of is_workouts_specific_date_selected is FALSE");
                    }
                } else {
                    prefs.edit().putInt("workouts_sort", i).apply();
                    prefs.edit().putString("workouts_specific_date", "").apply();
                    prefs.edit().putBoolean("is_workouts_specific_date_selected", false).apply();
                    Log.e("app", "Now value of is_workouts_specific_date_selected is FALSE");
                }
            } else {
                if (getResources().getString(R.string.all_clients).equals(Client_Name)) {
                    prefs.edit().putInt("diets_sort_All_Clients", i).apply();
                    if (i != 4) {
                        prefs.edit().putString("diets_specific_date", "").apply();
                        prefs.edit().putBoolean("is_diet_specific_date_selected", false).apply();
                        Log.e("app", "Now value of is_diet_specific_date_selected is FALSE");
                    }
                } else {
                    prefs.edit().putInt("diets_sort", i).apply();
                    prefs.edit().putString("diets_specific_date", "").apply();
                    prefs.edit().putBoolean("is_diet_specific_date_selected", false).apply();
                    Log.e("app", "Now value of is_diet_specific_date_selected is FALSE");
                }
            }
        } else {
            if (From_Activity.equals("workout")) {
                if (getResources().getString(R.string.all_clients).equals(Client_Name)) {
                    if (i != 4) {
                        prefs.edit().putString("workouts_specific_date_sort", "").apply();
                        prefs.edit().putBoolean("is_workouts_specific_date_selected_sort", false).apply();
                        Log.e("app", "Now value of is_workouts_specific_date_selected is FALSE");
                    }
                    prefs.edit().putInt("workouts_sort_complete_All_Clients", i).apply();
                } else {
                    prefs.edit().putInt("workouts_sort_complete", i).apply();
                    prefs.edit().putString("workouts_specific_date_sort", "").apply();
                    prefs.edit().putBoolean("is_workouts_specific_date_selected_sort", false).apply();
                }
            } else {
                if (getResources().getString(R.string.all_clients).equals(Client_Name)) {

                    if (i != 4) {
                        prefs.edit().putString("diets_specific_date_sort", "").apply();
                        prefs.edit().putBoolean("is_diet_specific_date_selected_sort", false).apply();
                        Log.e("app", "Now value of is_diet_specific_date_selected_sort is FALSE");
                    }
                    prefs.edit().putInt("diets_sort_complete_All_Clients", i).apply();
                } else {
                    prefs.edit().putInt("diets_sort_complete", i).apply();
                    prefs.edit().putString("diets_specific_date_sort", "").apply();
                    prefs.edit().putBoolean("is_diet_specific_date_selected_sort", false).apply();
                }
            }
        }

        sortList(i);
    }

    /**
     * Host callback for a picked date; filters the list to that date.
     */
    @Override
    public void specificDateClicked(String oldDate) {
        populateListHavingDataOfSpecificDate(oldDate);
    }

    /**
     * Parses the complete, not-met and open counts and gives each bar a layout weight equal to its
     * share. For example, 3, 1 and 4 total 8, giving weights 0.375, 0.125 and 0.5. The percent
     * strings are shown as received. A zero total makes each weight 0/0, which is NaN in double
     * arithmetic and throws nothing.
     */
    private void completionBarLogic(ClientOpenCompleteDashboard clientOpenCompleteDashboard) {

        if (clientOpenCompleteDashboard == null || clientOpenCompleteDashboard.getCompletionStats() == null || clientOpenCompleteDashboard.getCompletionStats().getComplete() == null) {
            binding.progressBarLl.setVisibility(View.GONE);
            binding.progressBarTvLl.setVisibility(View.GONE);
        } else {

            try {
                Log.e("app", "Bar Logic");

                String setCompleteValueString = clientOpenCompleteDashboard.getCompletionStats().getComplete();
                String setNotmetValueString = clientOpenCompleteDashboard.getCompletionStats().getNotMet();
                String setOpenValueString = clientOpenCompleteDashboard.getCompletionStats().getOpen();

                String setCompletePercString = clientOpenCompleteDashboard.getCompletionStats().getCompletePercent();
                String setNotmetPercString = clientOpenCompleteDashboard.getCompletionStats().getNotMetPercent();
                String setOpenPercString = clientOpenCompleteDashboard.getCompletionStats().getOpenPercent();

                // A non-numeric count throws NumberFormatException. A null not-met or open count
                // throws NullPointerException, which the generic catch handles. Either way, both
                // bar rows are hidden.
                double setCompleteValue = Double.valueOf(setCompleteValueString);
                double setNotmetValue = Double.valueOf(setNotmetValueString);
                double setOpenValue = Double.valueOf(setOpenValueString);

                double setTotalValue = setCompleteValue + setNotmetValue + setOpenValue;

                LinearLayout.LayoutParams completeParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, (float) (setCompleteValue / setTotalValue));
                binding.completeBarDetail.setLayoutParams(completeParams);
                binding.tvCompleteBar.setText(String.format(context.getResources().getString(R.string.complete_bar), setCompletePercString, setCompleteValueString));

                LinearLayout.LayoutParams notmetParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, (float) (setNotmetValue / setTotalValue));
                binding.notmetBarDetail.setLayoutParams(notmetParams);
                binding.tvNotmetBar.setText(String.format(context.getResources().getString(R.string.notmet_bar), setNotmetPercString, setNotmetValueString));

                LinearLayout.LayoutParams openParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, (float) (setOpenValue / setTotalValue));
                binding.openBarDetail.setLayoutParams(openParams);
                binding.tvOpenBar.setText(String.format(context.getResources().getString(R.string.open_bar), setOpenPercString, setOpenValueString));

                binding.progressBarLl.setVisibility(View.VISIBLE);
                binding.progressBarTvLl.setVisibility(View.VISIBLE);

                // nothing to draw when there are no events at all
                if (setTotalValue == 0) {
                    binding.progressBarLl.setVisibility(View.GONE);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                binding.progressBarLl.setVisibility(View.GONE);
                binding.progressBarTvLl.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                binding.progressBarLl.setVisibility(View.GONE);
                binding.progressBarTvLl.setVisibility(View.GONE);
            }

            // Fonts are applied whether or not parsing succeeded.
            Utils.FONTS(context, binding.tvCompleteBar);
            Utils.FONTS(context, binding.tvNotmetBar);
            Utils.FONTS(context, binding.tvOpenBar);
        }

    }

    /**
     * Keeps the menu for later visibility changes and repeats init's permission check, since the
     * menu may be created after init ran. Then it syncs the delete item with the selection mode.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        mOptionsMenu = menu;

        User.UserData userData = null;
        if (user != null && user.getDataNoArray() != null) {
            userData = user.getDataNoArray();
        }

        if (userData != null && userData.isUserAClient()) {
            if (From_Activity.equals("workout")) {
                if (userData.getWorkout_edit() != null &&
                        userData.getWorkout_edit().equals("0")) {
                    binding.addTask.setVisibility(View.GONE);
                    if (mOptionsMenu != null) {
                        MenuItem item = mOptionsMenu.findItem(R.id.checkMultiple);
                        if (item != null) {
                            item.setVisible(false);
                        }
                    }
                }
            } else {
                if (userData.getDiet_edit() != null &&
                        userData.getDiet_edit().equals("0")) {
                    binding.addTask.setVisibility(View.GONE);
                    if (mOptionsMenu != null) {
                        MenuItem item = mOptionsMenu.findItem(R.id.checkMultiple);
                        if (item != null) {
                            item.setVisible(false);
                        }
                    }
                }
            }
        }

        setDeleteMultipleVisibility(isSelecting);
    }
}
