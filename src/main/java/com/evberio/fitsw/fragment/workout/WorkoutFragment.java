/*
 * Shows the signed-in user's own events of one kind by placing a TabsFragment in the layout's LL
 * container. onCreateView takes the user from PrefManager, not from the "user" argument that
 * newInstance stores. The kind comes from getEventKind, so a subclass can override it to reuse
 * this layout for another kind of event.
 */
package com.evberio.fitsw.fragment.workout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evberio.fitsw.R;
import com.evberio.fitsw.databinding.WorkoutFragmentBinding;
import com.evberio.fitsw.fragment.app.TabsFragment;
import com.evberio.fitsw.fragment.base.BaseFragment;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.utils.PrefManager;

/**
 * Drawer › Workouts for a client: the client's own open, complete and not-met workouts.
 */
public class WorkoutFragment extends BaseFragment {

    protected WorkoutFragmentBinding binding;

    public static WorkoutFragment newInstance(User user) {
        return withUser(new WorkoutFragment(), user);
    }

    /**
     * Generic so that a subclass's factory gets its own type back. setArguments replaces any
     * Bundle the fragment already had.
     */
    protected static <T extends BaseFragment> T withUser(T fragment, User user) {
        Bundle args = new Bundle();
        args.putParcelable("user", user);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The kind of events listed, as the lists name it.
     */
    protected String getEventKind() {
        // Passed to TabsFragment as the last argument, so the tabs load this kind of event.
        return "workout";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = WorkoutFragmentBinding.inflate(inflater, container, false);
        // The detail area starts hidden, and only the tab list is shown at first.
        binding.workoutDetail.setVisibility(View.GONE);
        User user = PrefManager.getInstance(getContext()).getUser();
        // Runs only on a fresh create, because after recreation the child fragment manager
        // restores the TabsFragment itself and adding one here would stack a duplicate. With no
        // stored user, or a user without its data object, nothing is placed and the container
        // stays empty.
        if (savedInstanceState == null && user != null && user.getDataNoArray() != null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.LL, TabsFragment.newInstance(user, user.getDataNoArray().getUserIdNumber(),
                            user.getDataNoArray().getUser_name(), getEventKind()))
                    .commit();
        }
        return binding.getRoot();
    }
}
