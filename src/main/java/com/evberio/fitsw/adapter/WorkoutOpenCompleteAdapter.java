/*
 * Shows a client's workout or diet entries in a RecyclerView, one card per entry, with slide
 * buttons to mark an entry open, complete or not met and to delete it. Row state is kept beside
 * the data: buttonsOpen for shown buttons and checked for delete checkboxes, both indexed like the
 * data list, so remove and updateList keep all three in step. Status changes reach the owning
 * fragment through update_task, deletes through deleteWorkout or deleteAllSeries after a
 * confirmation dialog, and card taps through edit_task. Action picks workout or diet ids and
 * messages.
 */
package com.evberio.fitsw.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evberio.fitsw.R;
import com.evberio.fitsw.adapter.viewholder.EventOverviewViewHolder;
import com.evberio.fitsw.fragment.app.GifDialogFragment;
import com.evberio.fitsw.fragment.workout.WorkoutDietOpenCompleteFragment;
import com.evberio.fitsw.listeners.OpenCompleteListnerUpdate;
import com.evberio.fitsw.model.ClientOpenCompleteDashboard;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.utils.Constants;
import com.evberio.fitsw.utils.GlideApp;
import com.evberio.fitsw.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import me.drakeet.materialdialog.MaterialDialog;

public class WorkoutOpenCompleteAdapter extends RecyclerView.Adapter<EventOverviewViewHolder> {

    @Override
    public int getItemCount() {
        // Reads the data list directly, so the dashboard and its data must not be null.
        return clientOpenCompleteDashboad.getData().size();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A single row type is used for every entry.
        return 0;
    }

    ClientOpenCompleteDashboard.OpenCompleteDetails detail;
    /**
     * The fragment passed to the constructor, acting as receiver of edit and status updates.
     */
    OpenCompleteListnerUpdate openCompleteListnerUpdate;
    private final Context context;
    WorkoutOpenCompleteAdapter context_this;
    WorkoutDietOpenCompleteFragment taskFragment;
    private final int singleRow;
    /**
     * Data source; replaced whole by updateList and shrunk one entry at a time by remove.
     */
    ClientOpenCompleteDashboard clientOpenCompleteDashboad;
    /**
     * Compared to "workout"; any other value takes the diet branches for ids and messages.
     */
    String Action;
    /**
     * Compared to the localized all-clients label and to "My Favorites" to change what each card
     * shows.
     */
    String clientName;
    String openComplete;
    /**
     * App-private preferences, written only when an item's status is changed.
     */
    SharedPreferences prefs;

    /**
     * Both state lists start sized to the current data with every flag false, so the data has to
     * be loaded before the adapter is built.
     */
    public WorkoutOpenCompleteAdapter(User user, WorkoutDietOpenCompleteFragment taskFragment, Context context, ClientOpenCompleteDashboard clientOpenCompleteDashboad, String action, String clientName, String openComplete) {
        this.context_this = this;
        this.context = context;
        this.user = user;
        this.taskFragment = taskFragment;
        this.singleRow = R.layout.layout_event_overview;
        this.clientOpenCompleteDashboad = clientOpenCompleteDashboad;
        this.openCompleteListnerUpdate = taskFragment;
        Action = action;
        this.clientName = clientName;
        this.openComplete = openComplete;
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

        // keeps track of item's toggle state
        buttonsOpen = new ArrayList<>(Collections.nCopies(clientOpenCompleteDashboad.getData().size(), false));
        // keeps track of item's checked state
        checked = new boolean[clientOpenCompleteDashboad.getData().size()];
        Arrays.fill(checked, false);
    }

    @Override
    public EventOverviewViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        // Inflated without attaching, since RecyclerView adds the view itself; the tag lets code
        // holding only the view reach its holder.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(singleRow, parent, false);
        EventOverviewViewHolder holder = new EventOverviewViewHolder(view);
        // keeps track of item's view holder
        view.setTag(holder);
        return holder;
    }


    /**
     * Per-position flag, true while that row's action buttons are shown, so the state survives
     * view reuse.
     */
    ArrayList<Boolean> buttonsOpen;
    /**
     * Recurring value of the row last asked to delete; "0" means a single entry, any other value a
     * series.
     */
    String recurrance;
    /**
     * Per-position delete checkbox state, read by getCheckedEvents.
     */
    private boolean[] checked;
    /**
     * Limits the high-five dialog to once per adapter instance.
     */
    private boolean highFiveShown = false;

    @Override
    public void onBindViewHolder(EventOverviewViewHolder holder,
                                 final int position) {

        // Entries with a null note skip all of the binding below.
        if (clientOpenCompleteDashboad.getData().get(position).getNote() != null) {
            final ClientOpenCompleteDashboard.OpenCompleteDetails details = clientOpenCompleteDashboad.getData()
                    .get(position);

            // An empty note is reported to Firebase Analytics with the whole entry as a
            // parcelable, and the card is still drawn.
            if (details.getNote().length() == 0) {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

                Bundle analytics = new Bundle();
                analytics.putParcelable("workout", details);
                analytics.putString("location", "Workout_Open_Complete_Adapter.java:142");
                mFirebaseAnalytics.logEvent("Workout_Render_Error", analytics);
            }

            // An empty thumbnail hides the image; the thumbnail value must not be null for this
            // check.
            if (!details.getThumbnail().equals("")) {
                GlideApp.with(context).load(details.getThumbnail()).fitCenter().
                        centerCrop()
                        .into(holder._thumbnailImage);

                holder._thumbnailImage.setVisibility(View.VISIBLE);
            } else {
                holder._thumbnailImage.setVisibility(View.GONE);
            }

            // In the all-clients view rows from several clients are mixed, so the client's name is
            // appended to the note.
            if (clientName.equals(context.getResources().getString(R.string.all_clients))) {
                holder._Goal_Name.setText(details.getNote() + "-" + details.getClientName());
            } else {
                holder._Goal_Name.setText(details.getNote());
            }

            if (holder._Goal_Name.length() > 30) {
                holder._Goal_Name.setTextSize(14);
            } else {
                holder._Goal_Name.setTextSize(14);
            }
            // A trainer value of "0" hides the delete button.
            if (user.getDataNoArray().getTrainer().equals("0")) {
                holder._Slide_Delete.setVisibility(View.GONE);
            }
            // All three status buttons are reset to visible, then the one matching the current
            // status is hidden: "0" hides open, "1" complete and "2" not met, so only moves to
            // another status are offered.
            holder._Slide_Open.setVisibility(View.VISIBLE);
            holder._Slide_Complete.setVisibility(View.VISIBLE);
            holder._Slide_NotMet.setVisibility(View.VISIBLE);
            if (details.getComplete().equals("0")) {
                holder._Slide_Open.setVisibility(View.GONE);
            }

            if (details.getComplete().equals("1")) {
                holder._Slide_Complete.setVisibility(View.GONE);
            }

            if (details.getComplete().equals("2")) {
                holder._Slide_NotMet.setVisibility(View.GONE);
            }
            String strtime;
            // Time is hidden by default and shown only for a non-empty start and end time;
            // favorites show a fixed label in place of the date.
            holder._Goal_time.setVisibility(View.GONE);
            if (clientName.equals("My Favorites")) {
                if (Action.equals("workout")) {
                    holder._Goal_date.setText(context.getResources().getString(R.string.favorite_workout));
                } else {
                    holder._Goal_date.setText(context.getResources().getString(R.string.favorite_diet));
                }

            } else {
                String formattedDate = Utils.getFormattedDateWithWeekday(details.getShortDate());
                holder._Goal_date.setText(formattedDate);
                strtime = details.getStartAndEndTime();

                if (strtime != null && strtime.length() > 0) {
                    holder._Goal_time.setVisibility(View.VISIBLE);
                    holder._Goal_time.setText(strtime);
                }
            }

            // A tap on the card body hands the entry to the fragment for editing.
            holder._Front_Layout.setOnClickListener(view -> {
                Log.i("dhl", "_Front_Layout clicked.");
                openCompleteListnerUpdate.edit_task(details);
            });

            // Restores the open state saved for this position, passing false; a tap on the slide
            // button passes true and records the new state.
            if (buttonsOpen.get(holder.getAdapterPosition())) {
                holder.openButtons(false);
            } else {
                holder.closeButtons(false);
            }

            holder._Slide_Button.setOnClickListener(view -> {
                if (holder.isOpen()) {
                    buttonsOpen.set(holder.getAdapterPosition(), false);
                    holder.closeButtons(true);
                } else {
                    buttonsOpen.set(holder.getAdapterPosition(), true);
                    holder.openButtons(true);
                }
            });

            holder.checkDelete.setOnCheckedChangeListener(null); // Disable callback while restoring the checked state

            holder.checkDelete.setChecked(checked[holder.getAdapterPosition()]); // Set without triggering listener

            // The listener looks up the holder's position when it fires, so the flag lands on the
            // row the holder shows at that moment.
            holder.checkDelete.setOnCheckedChangeListener((buttonView, isChecked) -> checked[holder.getAdapterPosition()] = isChecked
            );

            // Delete mode swaps the slide button for the checkbox; setDeletingItems rebinds every
            // row to apply it.
            if (isDeletingItems) {
                holder._Slide_Button.setVisibility(View.GONE);
                holder.checkDelete.setVisibility(View.VISIBLE);
            } else {
                holder._Slide_Button.setVisibility(View.VISIBLE);
                holder.checkDelete.setVisibility(View.GONE);
            }

            // Delete runs only when a fragment is present to carry it out. A recurring entry gets
            // a three-choice dialog to delete this entry or the whole series, while a single entry
            // gets a yes or cancel dialog.
            holder._Slide_Delete.setOnClickListener((view -> {
                if (taskFragment != null) {

                    if (Action.equals("workout")) {

                        recurrance = clientOpenCompleteDashboad.getData().get(holder.getAdapterPosition()).getRecurring();
                        if (!recurrance.equals("0")) {
                            //Duplicate Workout
                            showDialogForRapeatDietWorkoutToDelete(holder, holder.getAdapterPosition(), context.getResources().getString(R.string.duplicate_workout_detail),
                                    context.getResources().getString(R.string.duplicate_workout_title), "Delete This Workout");
                        } else {
                            //Single Workout
                            showDialogForSingleDietWorkoutToDelete(holder, holder.getAdapterPosition(), context.getResources().getString(R.string.are_you_sure_delete),
                                    context.getResources().getString(R.string.alert));
                        }

                    } else {
                        recurrance = clientOpenCompleteDashboad.getData().get(holder.getAdapterPosition()).getRecurring();
                        if (!recurrance.equals("0")) {
                            //Duplicate Diet
                            showDialogForRapeatDietWorkoutToDelete(holder, holder.getAdapterPosition(), context.getResources().getString(R.string.duplicate_diet_detail),
                                    context.getResources().getString(R.string.duplicate_diet_title), "Delete This Nutrition");
                        } else {
                            //Single Diet
                            showDialogForSingleDietWorkoutToDelete(holder, holder.getAdapterPosition(), context.getResources().getString(R.string.are_you_sure_delete),
                                    context.getResources().getString(R.string.alert));
                        }
                    }
                }

            }));

            // Each status button sends its status name, which setNotMetComplete maps to an index
            // in Constants.completeTypes; the position is read at tap time.
            holder._Slide_Open.setOnClickListener((view -> {
                setNotMetComplete(details, holder.getAdapterPosition(), "incomplete");
            }));
            holder._Slide_Complete.setOnClickListener((view -> {
                setNotMetComplete(details, holder.getAdapterPosition(), "complete");
            }));
            holder._Slide_NotMet.setOnClickListener((view -> {
                setNotMetComplete(details, holder.getAdapterPosition(), "notMet");
            }));

            // Favorites hide all three status buttons, overriding the choice made above.
            if (clientName.equals("My Favorites")) {
                holder._Slide_Complete.setVisibility(View.GONE);
                holder._Slide_NotMet.setVisibility(View.GONE);
                holder._Slide_Open.setVisibility(View.GONE);
            }
            // Draft marker: "1" hides it, "0" shows it, and null or any other value leaves it as
            // it was.
            if (details.getPublished() != null && details.getPublished().equals("1")) {
                holder._Draft.setVisibility(View.GONE);
            } else if (details.getPublished() != null && details.getPublished().equals("0")) {
                holder._Draft.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Views of the series delete dialog, set by init_view_custom each time that dialog is built.
     */
    TextView title;
    Button first_option, cancelButton, second_option;
    TextView Msg;
    /**
     * While true, every row shows a checkbox in place of the slide button.
     */
    private boolean isDeletingItems = false;

    /**
     * Collects, in list order, the workout ids of checked rows, or their diet ids when Action is
     * not "workout"; the list is empty when nothing is checked.
     */
    public ArrayList<String> getCheckedEvents()
    {
        ArrayList<String> list_checked = new ArrayList<>();
        for (int i=0; i<checked.length; i++)
        {
            if (checked[i]) {
                if (Action.equals("workout")) {
                    list_checked.add(clientOpenCompleteDashboad.getData().get(i).getWorkout_id());
                } else {
                    list_checked.add(clientOpenCompleteDashboad.getData().get(i).getDiet_id());
                }
            }
        }
        return list_checked;
    }

    /**
     * The data entry and its toggle and check flags are removed at the same index, so the following flags
     * shift along with their rows.
     */
    public void remove(final int position) {
        try {
            clientOpenCompleteDashboad.getData().remove(position);
            buttonsOpen.remove(position);
            // Copies the flags into an array one shorter, skipping index position; e.g. flags [a,
            // b, c, d] with position 1 become [a, c, d].
            boolean[] remaining = new boolean[checked.length - 1];
            System.arraycopy(checked, 0, remaining, 0, position);
            System.arraycopy(checked, position + 1, remaining, position, checked.length - position - 1);
            checked = remaining;
            // Only the removed row is notified, so the rows after it move up in place.
            this.notifyItemRemoved(position);
        } catch (ArrayIndexOutOfBoundsException e) {
            // An out-of-range index in the array copies is reported to Crashlytics rather than
            // thrown.
            FirebaseCrashlytics.getInstance().recordException(new Throwable("Error while removing item", e));
        }
    }

    /**
     * Replaces the data and resets every toggle and check flag to false, since a new boolean array
     * starts all false, then redraws all rows.
     */
    public void updateList(ClientOpenCompleteDashboard clientOpenCompleteDashboad) {
        this.clientOpenCompleteDashboad = clientOpenCompleteDashboad;
        buttonsOpen = new ArrayList<>(Collections.nCopies(clientOpenCompleteDashboad.getData().size(), false));
        checked = new boolean[clientOpenCompleteDashboad.getData().size()];
        notifyDataSetChanged();
    }

    public boolean isDeletingItems() {
        return isDeletingItems;
    }

    /**
     * Rebinds every row so each one switches between slide button and checkbox.
     */
    public void setDeletingItems(boolean isDeletingItems) {
        this.isDeletingItems = isDeletingItems;
        notifyDataSetChanged();
    }

    /**
     * The series delete dialog currently built; its buttons dismiss it through this field.
     */
    AlertDialog addDialog = null;

    /**
     * The button listeners read addDialog when clicked, so it must be assigned by builder.create
     * before any tap. The first option deletes only this entry and the second the whole series;
     * each of the three buttons closes the row's buttons. The dialog is not cancelable, so one of
     * them must be used.
     */
    private void showDialogForRapeatDietWorkoutToDelete(EventOverviewViewHolder holder, int position, String message, String title_msg, String option) {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        View mView = layoutInflaterAndroid.inflate(
                R.layout.custom_dialog_for_delete_series, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(mView);
        init_view_custom(mView);
        title.setText(title_msg);
        Msg.setText(message);
        first_option.setText(option);
        first_option.setOnClickListener(view -> {
            recurrance = "0";
            taskFragment.deleteWorkout(position);
            holder.closeButtons(true);
            addDialog.dismiss();
        });
        second_option.setOnClickListener(view -> {
            taskFragment.deleteAllSeries(position);
            holder.closeButtons(true);
            addDialog.dismiss();
        });
        cancelButton.setOnClickListener(view -> {
            holder.closeButtons(true);
            addDialog.dismiss();
        });
        addDialog = builder.create();
        addDialog.show();
        addDialog.setCancelable(false);
    }

    /**
     * Must run before the dialog fields are used, since they then point at the views of the newest
     * dialog.
     */
    private void init_view_custom(View mView) {
        title = mView.findViewById(R.id.title);
        Msg = mView.findViewById(R.id.msg);
        first_option = mView.findViewById(R.id.first_option);
        second_option = mView.findViewById(R.id.second_option);
        cancelButton = mView.findViewById(R.id.cancel_option);
    }

    int promptNum = 0;

    /**
     * Confirms deleting a single entry; OK calls deleteWorkout for workouts and diets alike, and
     * both buttons close the row's buttons.
     */
    private void showDialogForSingleDietWorkoutToDelete(EventOverviewViewHolder holder, int position, String message, String title) {
        final MaterialDialog dialog = new MaterialDialog(context);
        dialog.setTitle("" + title);
        dialog.setMessage("" + message);
        dialog.setPositiveButton(context.getResources().getString(R.string.ok), view -> {
            taskFragment.deleteWorkout(position);
            holder.closeButtons(true);
            dialog.dismiss();
        });
        dialog.setNegativeButton(context.getResources().getString(R.string.cancel), view -> {
            holder.closeButtons(true);
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Logged-in user; its trainer flag hides delete and its client flag allows the high-five
     * dialog.
     */
    User user;

    /**
     * Sends a status change for the entry to the fragment and shows a matching snackbar.
     */
    private void setNotMetComplete(ClientOpenCompleteDashboard.OpenCompleteDetails details, int position, String action_type) {
        // type ends as the index of the last entry in Constants.completeTypes equal to
        // action_type, or 0 when none match.
        int type = 0;
        for (int i = 0; i < Constants.completeTypes.length; i++) {
            if (Constants.completeTypes[i].equals(action_type)) {
                type = i;
            }
        }
        // Workouts report the workout id and diets the diet id; any status other than "incomplete"
        // or "notMet" shows the completed message.
        if (Action.equals("workout")) {
            openCompleteListnerUpdate.update_task(details.getClientID(), details.getWorkout_id(), position, type);
            if (action_type.equals("incomplete")) {
                Utils.showSnackbar(context, "" + context.getResources().getString(R.string.reopen_workout));
            } else if (action_type.equals("notMet")) {
                Utils.showSnackbar(context, "" + context.getResources().getString(R.string.notmet_workout));
            } else {
                Utils.showSnackbar(context, "" + context.getResources().getString(R.string.complete_workout));
            }

        } else {
            openCompleteListnerUpdate.update_task(details.getClientID(), details.getDiet_id(), position, type);
            if (action_type.equals("incomplete")) {
                Utils.showSnackbar(context, "" + context.getResources().getString(R.string.reopen_diet));
            } else if (action_type.equals("notMet")) {
                Utils.showSnackbar(context, "" + context.getResources().getString(R.string.notmet_diet));
            } else {
                Utils.showSnackbar(context, "" + context.getResources().getString(R.string.complete_diet));
            }
        }

        // Recorded after every status change, whatever the new status is.
        prefs.edit().putBoolean("has_completed_item", true).apply();

        // Shown at most once per adapter, only for status index 1 and only when the user is a
        // client; an error while showing is ignored and leaves highFiveShown false, so a later
        // change tries again.
        if (type == 1 && !highFiveShown && user != null && user.getDataNoArray() != null && user.getDataNoArray().isUserAClient()) {
            try {
                final GifDialogFragment newFragment = GifDialogFragment.newInstance(NetworkService.serverUrl("https://cdn.app.example/assets/img/badges/HighFive.gif"));
                newFragment.show(taskFragment.getChildFragmentManager(), "gif_dialog_fragment");
                highFiveShown = true;
            } catch (Exception e) {
                // failing to show the dialog is ignored
            }
        }
    }

}
