/*
 * Holds one client's identity for the tab fragments and routes activity-level events to them.
 * onCreate reads the extras, puts the client name in the toolbar title and lets TabsFragment build
 * the tabs. The set_Listener methods store the list fragments, which read the client through the
 * WorkOutDietInterface getters. Menu taps go to whichever stored list is resumed, and every
 * activity result is passed to each added list before the refresh listener runs. The three list
 * fields stay null until they are set, so each use checks for null.
 */
package com.evberio.fitsw.activity.diet;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.base.BaseActivity;
import com.evberio.fitsw.databinding.OpenCompleteActivityBinding;
import com.evberio.fitsw.fragment.app.TabsFragment;
import com.evberio.fitsw.fragment.workout.WorkoutDietOpenCompleteFragment;
import com.evberio.fitsw.interfaces.WorkOutDietInterface;
import com.evberio.fitsw.model.User;

/**
 * One client's workouts or nutrition, chosen by a trainer: the open, complete and not-met lists
 * in tabs, with the lists' menu for the tab in front. Extras: "user", "client_id",
 * "client_name", "from" ("workout" or "nutrition").
 */
public class OpenCompleteWorkDietActivity extends BaseActivity implements WorkOutDietInterface {

    /**
     * Told when a screen opened from the lists returns.
     */
    public interface FragmentRefreshListener {
        void onRefresh();
    }

    /**
     * One slot per tab; a later call for the same tab replaces the fragment stored earlier.
     */
    private WorkoutDietOpenCompleteFragment listenerOpen, listenerComplete, listenerNotmet;
    private FragmentRefreshListener fragmentRefreshListener;
    private User user;
    private String clientId, clientName, fromActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OpenCompleteActivityBinding binding = OpenCompleteActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // No extra is checked here, so a missing one just leaves its field null.
        user = getIntent().getParcelableExtra("user");
        clientId = getIntent().getStringExtra("client_id");
        clientName = getIntent().getStringExtra("client_name");
        fromActivity = getIntent().getStringExtra("from");
        initToolbar(clientName, null);
        initBackButton();
        TabsFragment.showStates(binding.tabsFragment, getSupportFragmentManager(), getLifecycle(), this);
    }

    public void set_Listener_open(WorkoutDietOpenCompleteFragment listener) {
        listenerOpen = listener;
    }

    public void set_Listener_complete(WorkoutDietOpenCompleteFragment listener) {
        listenerComplete = listener;
    }

    public void set_Listener_notmet(WorkoutDietOpenCompleteFragment listener) {
        listenerNotmet = listener;
    }

    public void setFragmentRefreshListener(FragmentRefreshListener fragmentRefreshListener) {
        this.fragmentRefreshListener = fragmentRefreshListener;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_open_complete, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When more than one list is resumed, the last in the order open, complete, not met wins;
        // when none is, shown stays null and TabsFragment receives null.
        WorkoutDietOpenCompleteFragment shown = null;
        for (WorkoutDietOpenCompleteFragment listener : new WorkoutDietOpenCompleteFragment[]{listenerOpen, listenerComplete, listenerNotmet}) {
            if (listener != null && listener.isResumed()) {
                shown = listener;
            }
        }
        // Items that TabsFragment does not report as handled fall through to the default handling.
        return TabsFragment.onListMenuItemSelected(this, item, shown) || super.onOptionsItemSelected(item);
    }

    /**
     * The details screens are started from this activity; their results go on to the lists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every added list gets the result, not only the one in front, so a list in a background
        // tab also receives it.
        for (WorkoutDietOpenCompleteFragment listener : new WorkoutDietOpenCompleteFragment[]{listenerOpen, listenerComplete, listenerNotmet}) {
            if (listener != null && listener.isAdded()) {
                listener.onActivityResult(requestCode, resultCode, data);
            }
        }
        // The refresh listener runs after the lists for every request code and result code,
        // including a screen that was cancelled.
        if (fragmentRefreshListener != null) {
            fragmentRefreshListener.onRefresh();
        }
    }

    @Override
    public User getUsers() {
        return user;
    }

    @Override
    public String getClientId() {
        return clientId;
    }

    @Override
    public void setClientId(String clientId) {
        // The setters change only the stored values; the toolbar title set in onCreate keeps the
        // old client name.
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
