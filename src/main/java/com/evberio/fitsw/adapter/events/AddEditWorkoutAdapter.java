/*
 * Drives the workout editing screen as one RecyclerView. Row 0 is an editable header for the
 * workout's name, date, note and link, rows 1 to n show one card per exercise group of the
 * routine, and the last row is a footer of delete, draft and publish buttons. Each group card
 * hosts a nested list built by a fresh EditIndividualExerciseAdapter, whose rows can be dragged to
 * reorder through a shared ItemTouchHelper callback that emits on reorderSubject. Header and
 * footer clicks reach this adapter's onClick, which handles superset selection itself and forwards
 * the rest to the AddEditWorkoutInterface listener. A selection mode, flipped by
 * toggleSupersetActions, shows checkboxes on individual groups and records their state in
 * addToSuperset, indexed by routine position.
 */
package com.evberio.fitsw.adapter.events;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.adapter.viewholder.AddEditFooterViewHolder;
import com.evberio.fitsw.databinding.AdapterWorkoutExerciseGroupsBinding;
import com.evberio.fitsw.databinding.ViewholderAddEditFooterBinding;
import com.evberio.fitsw.databinding.ViewholderAddEditWorkoutHeaderBinding;
import com.evberio.fitsw.interfaces.ItemTouchHelperAdapter;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.ExerciseGroup;
import com.evberio.fitsw.model.revamped.ExercisePair;
import com.evberio.fitsw.model.revamped.Workout;
import com.evberio.fitsw.utils.DateHelper;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.Utils;

import io.reactivex.subjects.PublishSubject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;

public class AddEditWorkoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter, View.OnClickListener {

    /**
     * View types returned by getItemViewType; onCreateViewHolder switches on them to pick the
     * binding to inflate.
     */
    public static final int HEADER_TYPE = 0;
    public static final int FOOTER_TYPE = 1;
    public static final int EXERCISE_TYPE = 2;
    private static final String TAG = "AddEditWorkoutAdapter";
    private Workout workout;
    private Context context;
    /**
     * Receives a 1 each time a nested exercise row is dragged to a new place; onMove emits on it
     * directly, so setReorderSubject has to be called before any drag reaches it.
     */
    private PublishSubject<Integer> reorderSubject;
    private String clientName;
    /**
     * True while the user is choosing groups for a new superset; every bind reads it to decide
     * which header buttons, checkboxes and remove buttons are shown.
     */
    private boolean supersetActions = false;
    /**
     * One flag per routine entry, index i meaning group i (adapter row i + 1) is checked for the
     * new superset; it is rebuilt all false when the workout is replaced and when the mode ends
     * through Done or Cancel.
     */
    private ArrayList<Boolean> addToSuperset;

    /**
     * Last header holder bound, kept so the header can be updated in place without a notify call
     * and so onClick can read the link field; null until the header is first bound.
     */
    private AddEditWorkoutHeaderViewHolder headerRef;
    /**
     * Shared by every group card's nested list, so exercise row views can be reused across cards.
     */
    private RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();

    private AddEditWorkoutInterface listener;

    /**
     * Swaps in a new workout and picks between a full and a partial refresh. When the routine size
     * changes or the header was never bound, every row is rebound; otherwise the header is rebound
     * in place and only the group rows are notified. For example, 3 groups give 5 items, so
     * notifyItemRangeChanged(1, 3) covers rows 1 to 3 and leaves the footer alone. Any exception
     * on the partial path falls back to notifyDataSetChanged.
     */
    public void replaceWorkout(Workout workout) {
        boolean needFullUpdate = this.workout.getRoutine().size() != workout.getRoutine().size();

        this.workout = workout;

        //one unchecked entry per exercise group of the new workout
        addToSuperset = new ArrayList<Boolean>(Collections.nCopies(workout.getRoutine().size(), false));
        try {
            if (needFullUpdate || headerRef == null) {
                notifyDataSetChanged();
            } else {
                bindHeader(headerRef);
                notifyItemRangeChanged(1, getItemCount() - 2);
            }
        } catch (Exception e) {
            Log.e(TAG, "replaceWorkout: error in recyclerview display", e);
            notifyDataSetChanged();
        }
    }

    /**
     * Takes a routine index, not an adapter position; an out-of-range index or an empty routine
     * makes the call do nothing. The removed row is reported at position + 1 because the header
     * occupies row 0.
     */
    public void removeExercise(int position) {
        if (workout.getRoutine() != null && !workout.getRoutine().isEmpty() && position >= 0 && position < workout.getRoutine().size()) {
            workout.getRoutine().remove(position);
            notifyItemRemoved(position + 1); //position 0 is the workout header
        }
    }

    public void setReorderSubject(PublishSubject<Integer> reorderSubject) {
        this.reorderSubject = reorderSubject;
    }

    /**
     * Drag handler attached to each group card's nested exercise list, allowing drags in all four
     * directions and no swipes, since the swipe flags are 0.
     */
    private ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END, 0) {
        @Override
        public int getDragDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // The adapter here is the nested list's, so a group holding one exercise or none
            // cannot be dragged.
            if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() <= 1) {
                return 0; //disable dragging when there is only a single item
            }
            return super.getDragDirs(recyclerView, viewHolder);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // Both positions are indexes within the nested group list, which has no header row, so
            // they go to onItemMove unchanged.
            int fromPosition = source.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            RecyclerView.Adapter adapter = recyclerView.getAdapter();

            // Only nested lists backed by EditIndividualExerciseAdapter are reordered; for any
            // other adapter the move is refused by returning false.
            if (adapter instanceof EditIndividualExerciseAdapter) {
                EditIndividualExerciseAdapter individualAdapter = (EditIndividualExerciseAdapter) adapter;
                individualAdapter.onItemMove(fromPosition, toPosition);
                reorderSubject.onNext(1);
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return super.isLongPressDragEnabled();
        }
    };

    /**
     * A null workout becomes an empty Workout and a null routine an empty list, so later code can
     * call getRoutine().size() without checks. addToSuperset starts with one false flag per
     * existing group.
     */
    public AddEditWorkoutAdapter(Context context, Workout sentWorkout, String clientName, AddEditWorkoutInterface listener) {
        this.workout = sentWorkout;
        if (this.workout == null) {
            this.workout = new Workout();
        }
        if (this.workout.getRoutine() == null) {
            this.workout.setRoutine(new ArrayList<>());
        }
        this.clientName = clientName;
        this.context = context;
        addToSuperset = new ArrayList<Boolean>(Collections.nCopies(workout.getRoutine().size(), false));
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Header is always row 0 and footer always the last row; with an empty routine the count
        // is 2, so row 0 is the header and row 1 the footer.
        if (position == 0)
            return HEADER_TYPE;
        else if (position == (getItemCount() - 1)) {
            return FOOTER_TYPE;
        } else {
            return EXERCISE_TYPE;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vhHeader = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case HEADER_TYPE:
                ViewholderAddEditWorkoutHeaderBinding mBinding = ViewholderAddEditWorkoutHeaderBinding.inflate(inflater, parent, false);
                vhHeader = new AddEditWorkoutHeaderViewHolder(mBinding, listener);
                break;

            case EXERCISE_TYPE:
                AdapterWorkoutExerciseGroupsBinding exerciseBinding = AdapterWorkoutExerciseGroupsBinding.inflate(inflater, parent, false);
                // Its nested list shares recycledViewPool with every other group card, and the
                // drag helper below is attached once per created card.
                vhHeader = new ExerciseGroupViewHolder(exerciseBinding);
                ((ExerciseGroupViewHolder) vhHeader).binding.recyclerIndividualExercises.setRecycledViewPool(recycledViewPool);
                new ItemTouchHelper(simpleItemTouchCallback).attachToRecyclerView(((ExerciseGroupViewHolder) vhHeader).binding.recyclerIndividualExercises);
                break;

            case FOOTER_TYPE:
                ViewholderAddEditFooterBinding footerBinding = ViewholderAddEditFooterBinding.inflate(inflater, parent, false);
                vhHeader = new AddEditFooterViewHolder(footerBinding);
                break;
        }
        return vhHeader;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on holder class rather than view type; only exercise rows need the position,
        // to find their group.
        if (holder instanceof AddEditWorkoutHeaderViewHolder) {

            bindHeader((AddEditWorkoutHeaderViewHolder) holder);

        } else if (holder instanceof AddEditFooterViewHolder) {

            bindFooter((AddEditFooterViewHolder) holder);

        } else if (holder instanceof ExerciseGroupViewHolder) {
            bindExercise((ExerciseGroupViewHolder) holder, position);
        }
    }

    /**
     * Fills the header from the current workout and sets the superset mode buttons. It also runs
     * from replaceWorkout on the saved holder, so each call rewrites every field and listener from
     * the current state.
     */
    private void bindHeader(AddEditWorkoutHeaderViewHolder holder) {
        //save a ref to the holder here
        headerRef = holder;

        holder.binding.tvClientName.setText(clientName);

        holder.binding.etEventName.setText(workout.getNote());

        try {
            // On a ParseException the trace is printed and the date field keeps whatever text it
            // had.
            holder.binding.etEventDate.setText(DateHelper.prettifyDate(workout.getDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.binding.etEventNote.setText(workout.getLong_note());
        holder.binding.etEventLink.setText(workout.getLink());

        //show the superset action buttons if superset actions are meant to be available
        if (supersetActions)
        {
            holder.binding.btnSupersetCancel.setVisibility(View.VISIBLE);
            holder.binding.btnSupersetDone.setVisibility(View.VISIBLE);
            holder.binding.btnSuperset.setVisibility(View.GONE);
            holder.binding.btnAddItem.setVisibility(View.GONE);
        }
        else
        {
            holder.binding.btnSupersetCancel.setVisibility(View.GONE);
            holder.binding.btnSupersetDone.setVisibility(View.GONE);
            holder.binding.btnSuperset.setVisibility(View.VISIBLE);
            holder.binding.btnAddItem.setVisibility(View.VISIBLE);
        }


        //click listeners
        holder.binding.etEventDate.setOnClickListener(this);
        holder.binding.btnLink.setOnClickListener(this);
        holder.binding.btnCalendar.setOnClickListener(this);
        holder.binding.btnAddItem.setOnClickListener(this); //this handles add exercise click
        holder.binding.btnSuperset.setOnClickListener(this); //go into selection mode to create new superset
        holder.binding.btnSupersetCancel.setOnClickListener(this); //exit selection mode without creating a superset
        holder.binding.btnSupersetDone.setOnClickListener(this); //exit selection mode and create selected exercises into superset

        //set the exercise list header title
        holder.binding.tvEventListTitle.setText(context.getString(R.string.exercises));
    }

    /**
     * Binds a group card, mapping adapter position to routine index position - 1, so row 1 shows
     * routine entry 0. Superset groups get a colored card, a tappable sets label and, in selection
     * mode, a remove button; individual groups get a white card and, in selection mode, a checkbox
     * tied to addToSuperset. Visibility is set both ways in each branch because card holders are
     * recycled between the two kinds.
     */
    private void bindExercise(ExerciseGroupViewHolder holder, int position) {
        ExerciseGroup exerciseGroup = workout.getRoutine().get(position - 1);

        if (exerciseGroup.getTypeEnum() == ExerciseGroup.TypeEnum.SUPERSET) {
            //this is a super set header so configure accordingly
            holder.binding.tvSupersetInfo.setVisibility(View.VISIBLE);
            holder.binding.tvSupersetInfo.setText(context.getString(R.string.blank_supersets_of_the_following, Utils.stringValue(exerciseGroup.getSets())));
            holder.binding.checkAddSuperset.setVisibility(View.GONE); //hide the add check for superset groups
            holder.binding.tvSupersetInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects moves made after this
                    // bind.
                    listener.onSupersetNumberClicked(exerciseGroup, holder.getAdapterPosition());
                }
            });
            holder.binding.exerciseGroupCard.setCardBackgroundColor(ContextCompat.getColor(context, Utils.getSupersetColor(exerciseGroup.getColor())));

            if (supersetActions) {
                holder.binding.btnRemoveSuperset.setVisibility(View.VISIBLE);
            } else {
                holder.binding.btnRemoveSuperset.setVisibility(View.GONE);
            }

        } else {
            //this is an individual item so hide the header
            holder.binding.tvSupersetInfo.setVisibility(View.GONE);
            //set to white in case previous exercise was a superset and is now reused
            holder.binding.exerciseGroupCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
            //hide because the view holder may be recycled from a superset
            holder.binding.btnRemoveSuperset.setVisibility(View.GONE);

            if (supersetActions) { //in creation of new superset group mode
                holder.binding.checkAddSuperset.setVisibility(View.VISIBLE);
                holder.binding.checkAddSuperset.setOnCheckedChangeListener(null); //clear the listener before restoring the checked state
                // The index is adapter position minus 1, the routine index; with the old listener
                // still attached, setChecked would write into the flag of whichever group this
                // recycled holder showed before.
                holder.binding.checkAddSuperset.setChecked(addToSuperset.get(holder.getAdapterPosition() - 1));
                //listen for changes to the checkbox, when checked, add that position to be included in the new superset
                holder.binding.checkAddSuperset.setOnCheckedChangeListener((compoundButton, isChecked) -> addToSuperset.set(holder.getAdapterPosition() - 1, isChecked));
            } else {
                holder.binding.checkAddSuperset.setVisibility(View.GONE);
            }
        }

        // A fresh layout manager and nested adapter are created on every bind; the ItemTouchHelper
        // is attached once when the holder is created.
        // The nested adapter captures the current supersetActions, so a mode change only reaches
        // it when the group rows are rebound.
        holder.binding.recyclerIndividualExercises.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        // Gets the group object taken from the routine, the workout for exercise lookups and the
        // current supersetActions value.
        EditIndividualExerciseAdapter exerciseAdapter = new EditIndividualExerciseAdapter(context, workout, exerciseGroup, listener, supersetActions);

        // Like the sets label, passes the position read at click time.
        holder.binding.btnRemoveSuperset.setOnClickListener(view -> listener.onRemoveSupersetClicked(exerciseGroup, holder.getAdapterPosition()));

        holder.binding.recyclerIndividualExercises.setAdapter(exerciseAdapter);
    }

    /**
     * Shows the draft button only when a stored user exists and is not a client. Delete, draft and
     * publish all go to onClick, which forwards them through its default branch to
     * onAdapterItemClicked.
     */
    private void bindFooter(AddEditFooterViewHolder holder) {
        //hide the draft button for clients or when no user is stored
        User user = PrefManager.getInstance(context).getUser();
        if (user == null || user.getDataNoArray().isUserAClient()) {
            holder.binding.btnDraft.setVisibility(View.GONE);
        }

        //click listeners
        holder.binding.btnDelete.setOnClickListener(this);
        holder.binding.btnDraft.setOnClickListener(this);
        holder.binding.btnPublish.setOnClickListener(this);
    }

    /**
     * Flips the selection mode. The header buttons are changed directly through headerRef instead
     * of a notify, and every group row is notified so bindExercise rebuilds checkboxes, remove
     * buttons and nested adapters with the new flag; with 3 groups, rows 1 to 3 are rebound and
     * the footer is not.
     */
    public void toggleSupersetActions() {
        supersetActions = !supersetActions; //flip the value

        //show the superset action buttons only while we're in the mode of creating a new superset group
        if (headerRef != null) {
            if (supersetActions) {
                headerRef.binding.btnSupersetCancel.setVisibility(View.VISIBLE);
                headerRef.binding.btnSupersetDone.setVisibility(View.VISIBLE);
                headerRef.binding.btnSuperset.setVisibility(View.GONE);
                headerRef.binding.btnAddItem.setVisibility(View.GONE);
            } else {
                headerRef.binding.btnSupersetCancel.setVisibility(View.GONE);
                headerRef.binding.btnSupersetDone.setVisibility(View.GONE);
                headerRef.binding.btnSuperset.setVisibility(View.VISIBLE);
                headerRef.binding.btnAddItem.setVisibility(View.VISIBLE);
            }
        }

        //run through each exercise group to enable or disable check box
        notifyItemRangeChanged(1, workout.getRoutine().size());
    }

    @Override
    public int getItemCount() {
        int size = workout.getRoutine().size();
        return size + 2; //adding one for the header row, one for the bottom/footer buttons
    }

    /**
     * Reorders whole groups: adapter positions are shifted down by one to routine indexes, so
     * moving row 2 to row 1 swaps routine entries 1 and 0. Returns the two adapter positions as
     * "from,to".
     */
    @Override
    public String onItemMove(int fromPosition, int toPosition) {
        //position - 1 to account for header row
        Collections.swap(workout.getRoutine(), fromPosition - 1, toPosition - 1);
        notifyItemMoved(fromPosition, toPosition);
        return fromPosition + "," + toPosition;

    }

    @Override
    public void onItemDismiss(int position) {
    }

    /**
     * Handles clicks from the header and footer buttons by view id.
     */
    @Override
    public void onClick(View view) {
        ArrayList<ExercisePair> exercisesToCollapse;

        switch (view.getId()) {
            case R.id.btnLink:
                String link = null;
                // The trimmed link is forwarded only when the field has text; either way control
                // then falls through into default, so onAdapterItemClicked also receives the link
                // button click.
                if (headerRef.binding.etEventLink.getText() != null) {
                    link = headerRef.binding.etEventLink.getText().toString().trim();
                    listener.onLinkButtonClicked(link);
                }

            // Any id without its own case, such as the date field, calendar, add item, superset
            // and footer buttons, goes straight to the listener; the cases written after default
            // are still matched by id.
            default:
                listener.onAdapterItemClicked(view);
                break;

            //creating a new superset from selected viewholders
            case R.id.btnSupersetDone:
                // Collects the first ExercisePair of every checked group. Only individual groups
                // show a checkbox, so each selected group holds a single exercise; flags [true,
                // false, true] send the pairs of routine entries 0 and 2.
                exercisesToCollapse = new ArrayList<>();
                for (int index = 0; index < addToSuperset.size(); index++) {
                    if (addToSuperset.get(index)) {
                        //add the individual exercise to the collapse list
                        exercisesToCollapse.add(workout.getRoutine().get(index).getExercise_ids().get(0));
                    }
                }

                // Flags are cleared before leaving the mode, so the next selection starts with
                // nothing checked; the listener is called last, with the mode already off.
                addToSuperset = new ArrayList<>(Collections.nCopies(workout.getRoutine().size(), false));
                toggleSupersetActions(); //turn off collapse feature
                listener.onSupersetDoneClicked(exercisesToCollapse);
                break;

            //cancel creating a new superset
            case R.id.btnSupersetCancel:
                // Discards the selection without notifying the listener.
                addToSuperset = new ArrayList<>(Collections.nCopies(workout.getRoutine().size(), false));
                toggleSupersetActions();
                break;
        }
    }

    /**
     * Callbacks from every row type; as it extends ExerciseListClickListener, the same object is
     * also handed to the nested exercise adapters.
     */
    public interface AddEditWorkoutInterface extends WorkoutDetailsExerciseAdapter.ExerciseListClickListener {
        void onGeneralDetailChanged(String title, String description, String link);

        void onExerciseSwiped(RecyclerView.ViewHolder viewHolder);

        void onLinkButtonClicked(String link);

        void onAdapterItemClicked(View view);

        void onSupersetDoneClicked(ArrayList<ExercisePair> exercisesForCollapse);

        void onSupersetNumberClicked(ExerciseGroup supersetGroup, int adapterPosition);

        void onRemoveSupersetClicked(ExerciseGroup exerciseGroup, int position);

        void openThumbnailFragment();
    }

    /**
     * Non-static so onFocusChange can write edits straight into the adapter's workout. The
     * constructor wires the focus listeners once, and the add image button goes to
     * openThumbnailFragment rather than to onClick.
     */
    public class AddEditWorkoutHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener {
        public ViewholderAddEditWorkoutHeaderBinding binding;

        public AddEditWorkoutHeaderViewHolder(ViewholderAddEditWorkoutHeaderBinding workoutHeaderBinding, AddEditWorkoutInterface listener) {
            super(workoutHeaderBinding.getRoot());
            binding = workoutHeaderBinding;

            //listeners on edit texts
            binding.etEventNote.setOnFocusChangeListener(this);
            binding.etEventName.setOnFocusChangeListener(this);
            binding.etEventLink.setOnFocusChangeListener(this);

            binding.btnAddImage.setOnClickListener(view -> listener.openThumbnailFragment());
        }

        //for automatically saving any edits
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            //check focus is lost
            if (hasFocus == false) {
                // Losing focus in any one of the three fields saves all three, each trimmed. A
                // field whose text is null leaves the matching workout property unchanged and
                // passes null to onGeneralDetailChanged.
                switch (view.getId()) {
                    case R.id.etEventName:
                    case R.id.etEventNote:
                    case R.id.etEventLink:
                        //call method to edit workout
                        String title = null;
                        String description = null;
                        String link = null;

                        if (binding.etEventName.getText() != null) {
                            title = binding.etEventName.getText().toString().trim();
                            workout.setNote(title);
                        }

                        if (binding.etEventNote.getText() != null) {
                            description = binding.etEventNote.getText().toString().trim();
                            workout.setLong_note(description);
                        }

                        if (binding.etEventLink.getText() != null) {
                            link = binding.etEventLink.getText().toString().trim();
                            workout.setLink(link);
                        }

                        listener.onGeneralDetailChanged(title, description, link);
                        break;
                }
            }
        }
    }

    /**
     * Holds a group card's binding; its nested list is set up in onCreateViewHolder and given an
     * adapter in bindExercise.
     */
    static class ExerciseGroupViewHolder extends RecyclerView.ViewHolder {
        AdapterWorkoutExerciseGroupsBinding binding;

        public ExerciseGroupViewHolder(AdapterWorkoutExerciseGroupsBinding exerciseBinding) {
            super(exerciseBinding.getRoot());
            binding = exerciseBinding;
        }
    }
}
