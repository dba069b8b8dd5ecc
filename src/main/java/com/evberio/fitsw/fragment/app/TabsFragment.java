/*
 * Shows one client's workouts or nutrition as three pager pages and routes the options menu to the
 * page in front. onCreate reads the user, client and source from the arguments. showStates builds
 * a FragmentStateAdapter whose pages read those values back through the WorkOutDietInterface
 * getters when each page is created. Pages register with setSortClickedListener, and
 * onOptionsItemSelected picks the resumed one and hands it to onListMenuItemSelected, which sorts,
 * starts multi-select or deletes the selection. showStates and onListMenuItemSelected are static
 * so another host with the same binding can reuse them.
 */
package com.evberio.fitsw.fragment.app;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.evberio.fitsw.R;
import com.evberio.fitsw.databinding.TabsFragmentBinding;
import com.evberio.fitsw.fragment.base.BaseFragment;
import com.evberio.fitsw.fragment.workout.WorkoutDietOpenCompleteFragment;
import com.evberio.fitsw.interfaces.EventListObserver;
import com.evberio.fitsw.interfaces.WorkOutDietInterface;
import com.evberio.fitsw.listeners.SortClicked;
import com.evberio.fitsw.model.User;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * One client's workouts or nutrition in three tabs (open, complete, not met), each a
 * WorkoutDietOpenCompleteFragment, with the lists' menu: sort, select several, delete the selected.
 */
public class TabsFragment extends BaseFragment implements WorkOutDietInterface {

    /** The openComplete value of each tab, in tab order. */
    public static final String[] STATES = {"incomplete", "complete", "notMet"};

    /**
     * Entries are only added, so the list can hold pages that are gone; the menu therefore chooses
     * by isResumed rather than by membership.
     */
    private final List<SortClicked> sortClickedListeners = new ArrayList<>();
    private TabsFragmentBinding binding;
    private User user;
    private String clientId, clientName, fromActivity;

    /**
     * @param from "workout" or "nutrition"
     */
    public static TabsFragment newInstance(User user, String clientId, String clientName, String from) {
        Bundle args = new Bundle();
        args.putParcelable("user", user);
        args.putString("client_id", clientId);
        args.putString("client_name", clientName);
        args.putString("from", from);
        TabsFragment fragment = new TabsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's menu would not be inflated or receive item clicks.
        setHasOptionsMenu(true);
        // Without arguments every field stays null and the pages are created with null values.
        if (getArguments() != null) {
            user = getArguments().getParcelable("user");
            clientId = getArguments().getString("client_id");
            clientName = getArguments().getString("client_name");
            fromActivity = getArguments().getString("from");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = TabsFragmentBinding.inflate(inflater, container, false);
        // This fragment is the host, so the pages read the client from its getters, and the
        // setters change what pages created later receive.
        showStates(binding, getChildFragmentManager(), getLifecycle(), this);
        return binding.getRoot();
    }

    /**
     * The tab fragments register here as they are created; the menu acts on the one in front.
     */
    public void setSortClickedListener(SortClicked listener) {
        // A listener that registers twice is stored once, so the loop in onOptionsItemSelected
        // never sees a page twice.
        if (!sortClickedListeners.contains(listener)) {
            sortClickedListeners.add(listener);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_open_complete, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        Object shown = null;
        // ViewPager2's FragmentStateAdapter keeps off-screen pages below RESUMED, so the resumed
        // listener is the tab in front; if several were resumed, the last one in the list would
        // win.
        for (SortClicked listener : sortClickedListeners) {
            if (listener instanceof Fragment && ((Fragment) listener).isResumed()) {
                shown = listener;
            }
        }
        // Items the lists don't handle, or a tap with no resumed page, fall through to the
        // superclass.
        return onListMenuItemSelected(getContext(), item, shown) || super.onOptionsItemSelected(item);
    }

    /**
     * Fills the pager with the three state lists of the host's client and titles the tabs.
     */
    public static void showStates(TabsFragmentBinding binding, FragmentManager fragmentManager, Lifecycle lifecycle,
                                  WorkOutDietInterface host) {
        binding.pager.setAdapter(new FragmentStateAdapter(fragmentManager, lifecycle) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // The position indexes STATES, so page 0 lists "incomplete", page 1 "complete" and
                // page 2 "notMet"; the host getters are read when the page is created.
                return WorkoutDietOpenCompleteFragment.newInstance(host.getUsers(), host.getClientId(),
                        host.getClientName(), host.getFromActivity(), STATES[position], host);
            }

            @Override
            public int getItemCount() {
                return STATES.length;
            }
        });
        // Titles are in STATES order, so each tab's label matches its page.
        int[] titles = {R.string.open, R.string.complete, R.string.notmet};
        new TabLayoutMediator(binding.tabs, binding.pager, (tab, position) -> tab.setText(titles[position])).attach();
    }

    /**
     * The lists' menu for the tab in front (a SortClicked and EventListObserver); false when the
     * item is not one of the lists' or no tab is in front.
     */
    public static boolean onListMenuItemSelected(Context context, MenuItem item, Object shown) {
        // A null shown fails both instanceof checks, so no page in front means false.
        if (!(shown instanceof SortClicked) || !(shown instanceof EventListObserver)) {
            return false;
        }
        if (item.getItemId() == R.id.sortEvents) {
            showSortOptions(context, (SortClicked) shown);
        } else if (item.getItemId() == R.id.checkMultiple) {
            ((EventListObserver) shown).onSelectMultiplePressed();
        } else if (item.getItemId() == R.id.deleteMultiple) {
            ((EventListObserver) shown).onDeleteMultiplePressed();
        } else {
            return false;
        }
        return true;
    }

    /**
     * Sort modes 0 to 3 go to sortClicked; the last choice asks for a date (yyyy-MM-dd, as the
     * lists' shortDate) for specificDateClicked.
     */
    private static void showSortOptions(Context context, SortClicked listener) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.sort_events)
                .setItems(R.array.event_sort_options, (dialog, which) -> {
                    // Choices 0 to 3 are sort modes passed through as is; any later item opens a
                    // date picker starting at today.
                    if (which < 4) {
                        listener.sortClicked(which);
                        return;
                    }
                    Calendar today = Calendar.getInstance();
                    // The picker's month is zero-based, so month 0 and day 5 become "-01-05" after
                    // the zero-padded year.
                    new DatePickerDialog(context, (view, year, month, day) -> listener.specificDateClicked(
                            String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)),
                            today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
                })
                .show();
    }

    @Override
    public User getUsers() {
        // Returns the user from the arguments; the pages receive it through this getter.
        return user;
    }

    @Override
    public String getClientId() {
        return clientId;
    }

    @Override
    public void setClientId(String clientId) {
        // Read by createFragment when each page is built.
        this.clientId = clientId;
    }

    @Override
    public String getClientName() {
        return clientName;
    }

    @Override
    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    @Override
    public String getFromActivity() {
        return fromActivity;
    }

    @Override
    public void setFromActivity(String fromActivity) {
        this.fromActivity = fromActivity;
    }
}
