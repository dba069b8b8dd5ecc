/*
 * Shows each distinct piece of equipment found in the "exercise_detail" argument as a row that can
 * be ticked. The ChooseItemAdapter callbacks keep the ticked entries in selected. While the view
 * exists, it uses the host BaseActivity's top-right text as a Done button. Done passes a non-empty
 * selection to AddExerciseActivity and pops this fragment, and onDestroyView gives the top-right
 * slot back.
 */
package com.evberio.fitsw.fragment.workout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.base.BaseActivity;
import com.evberio.fitsw.activity.exercise_progress.AddExerciseActivity;
import com.evberio.fitsw.adapter.ChooseItemAdapter;
import com.evberio.fitsw.fragment.app.ChooseItemFragment;
import com.evberio.fitsw.model.GetExerciseType;
import com.evberio.fitsw.model.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Equipment picker of the exercise form: ticks any of the equipment that came with the muscle groups
 * ("exercise_detail"), and Done in the toolbar hands the ticked ones to AddExerciseActivity.
 */
public class SelectEquipmentFragment extends Fragment implements ChooseItemAdapter.Listener {

    /**
     * Holds the payload objects of ticked rows in the order they were ticked; only the adapter
     * callbacks change it.
     */
    private final ArrayList<GetExerciseType.Details_Exercise> selected = new ArrayList<>();

    public static SelectEquipmentFragment newInstance(User user) {
        Bundle args = new Bundle();
        args.putParcelable("user_detail", user);
        SelectEquipmentFragment fragment = new SelectEquipmentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_equipment, container, false);

        // Each piece of equipment once, in the order it arrives.
        ArrayList<ChooseItemFragment.ChooseItemWrapper> items = new ArrayList<>();
        // newInstance stores only "user_detail", so the caller has to add "exercise_detail" to the
        // arguments, or the list stays empty.
        GetExerciseType exerciseType = getArguments() == null ? null : getArguments().getParcelable("exercise_detail");
        if (exerciseType != null && exerciseType.getData() != null) {
            Set<String> ids = new HashSet<>();
            for (GetExerciseType.Details_Exercise item : exerciseType.getData()) {
                // HashSet.add returns false for an id already seen. For ids A, B, A, only two rows
                // appear, and each row carries the first item with that id. Items with no
                // equipment id are skipped.
                if (item.getEquipmentID() != null && ids.add(item.getEquipmentID())) {
                    items.add(new ChooseItemFragment.ChooseItemWrapper(null, item.getEquipmentItem(), item));
                }
            }
        }
        RecyclerView list = view.findViewById(R.id.equipment_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new ChooseItemAdapter(items, false, false, this));

        if (getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.setTopRight(BaseActivity.TopRightType.TEXT);
            activity.getTvTopRightMessage().setText(getString(R.string.done));
            activity.getTvTopRightMessage().setOnClickListener(v -> {
                // An empty selection is not passed on, which leaves whatever equipment the
                // activity already holds; the back stack is popped either way.
                if (!selected.isEmpty() && getActivity() instanceof AddExerciseActivity) {
                    ((AddExerciseActivity) getActivity()).setSelectedEquipment(selected);
                }
                getParentFragmentManager().popBackStack();
            });
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Resets the top-right slot so the Done text and its listener don't outlive this picker.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setTopRight(BaseActivity.TopRightType.NONE);
        }
        super.onDestroyView();
    }

    @Override
    public void itemSelected(ChooseItemFragment.ChooseItemWrapper item) {
        selected.add((GetExerciseType.Details_Exercise) item.getPayload());
    }

    @Override
    public void itemDeselected(ChooseItemFragment.ChooseItemWrapper item) {
        // List.remove drops the first entry equal to the payload, undoing the matching
        // itemSelected.
        selected.remove((GetExerciseType.Details_Exercise) item.getPayload());
    }
}
