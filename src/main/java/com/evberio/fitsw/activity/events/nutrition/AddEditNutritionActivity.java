/*
 * Drives the screen for adding, editing or copying a diet (a Nutrition event) and the foods in it.
 * init reads the intent extras to choose add or edit mode and to build or load the event, and
 * setViewModel binds AddEditNutritionViewModel, whose LiveData replaces the event field and
 * redraws the adapter through updateUI. Adapter clicks, swipes and drags, the food list dialog,
 * the edit food dialog and the AddFoodActivity result are each turned into view model calls. An
 * event without an id is created on the first non-empty input, and later changes update it by id.
 * Added or replaced foods go through newFoodObserver, which reloads the event and opens the edit
 * dialog; drag reorders are debounced before the new order is saved.
 */
package com.evberio.fitsw.activity.events.nutrition;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.events.AddEditEventActivity;
import com.evberio.fitsw.activity.food.AddFoodActivity;
import com.evberio.fitsw.adapter.events.AddEditNutritionAdapter;
import com.evberio.fitsw.adapter.viewholder.AddEditFooterViewHolder;
import com.evberio.fitsw.fragment.events.EditFoodDialog;
import com.evberio.fitsw.fragment.events.FoodListDialog;
import com.evberio.fitsw.fragment.utility.ThumbnailUploadFragment;
import com.evberio.fitsw.model.DietFoodList;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.Food;
import com.evberio.fitsw.model.revamped.Nutrition;
import com.evberio.fitsw.model.revamped.events.SimplifiedFood;
import com.evberio.fitsw.utils.Constants;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.viewmodel.ThumbnailUploadViewModel;
import com.evberio.fitsw.viewmodel.events.nutrition.AddEditNutritionViewModel;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements the adapter's row callbacks, the food picker's choice callback and the edit dialog's
 * result callback, so the adapter and both dialogs all report back into this activity.
 */
public class AddEditNutritionActivity extends AddEditEventActivity
        implements AddEditNutritionAdapter.AddEditNutritionListener, FoodListDialog.FoodListListener, EditFoodDialog.EditFoodListener {

    /**
     * Mode of the most recently opened food picker. It is kept in a field so that a food created
     * in AddFoodActivity and returned in onActivityResult is applied as an add or a replace,
     * matching that picker.
     */
    private boolean isAddingFood = true;
    /**
     * Food the picker was opened to replace; callFoodListDialog sets it to null when adding.
     */
    private Food foodToReplace;
    private ThumbnailUploadViewModel viewModelThumbnail;
    /**
     * Image URL last reported by the thumbnail view model, or null until an upload reports one; it
     * is passed along with every create and update call below.
     */
    private String thumbnail;
    /**
     * Shared by both the add and the replace requests in onFoodChosen. Each subscription is
     * registered in disposable so that it is cleared together with the activity's other
     * subscriptions.
     */
    private SingleObserver<ApiResponse<Food>> newFoodObserver = new SingleObserver<ApiResponse<Food>>() {
        @Override
        public void onSubscribe(Disposable d) {
            disposable.add(d);
        }

        @Override
        public void onSuccess(ApiResponse<Food> foodApiResponse) {
            // Reloads before checking the flag, so the list reflects server state whether or not
            // the add succeeded; the edit dialog opens only when success is "1" and a food came
            // back.
            refresh();
            if (foodApiResponse.getSuccess().equals("1") && foodApiResponse.getData() != null) {
                callEditFoodDialog(foodApiResponse.getData());
            }
        }

        @Override
        public void onError(Throwable e) {
            // Reloads on failure too, so the list shows what the server actually holds.
            Log.e(Utils.TAG(context), "onError: ", e);
            refresh();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModelThumbnail = new ViewModelProvider(this).get(ThumbnailUploadViewModel.class);
        // Each new URL is stored, then onGeneralDetailChanged is called with null name,
        // description and notes. For an event that has an id, this sends an update carrying only
        // the new thumbnail.
        viewModelThumbnail.getImageURL().observe(this, url -> {
            thumbnail = url;
            onGeneralDetailChanged(null, null, null);
        });
        // Guarded inside by adapter == null, so the list, touch helper and reorder subscription
        // are built only once.
        setupRecyclerView();
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        // A missing mode falls back to "add"; any other value takes the edit path, which covers
        // copying too.
        addOrEdit = intent.getStringExtra("addOrEdit");

        if (addOrEdit == null) {
            addOrEdit = "add";
        }

        clientId = intent.getStringExtra("client_id");
        copying = intent.getBooleanExtra("copying", false);
        isFavorite = intent.getBooleanExtra("is_favorite", false);
        clientName = intent.getStringExtra("client_name");
        dateExtra = intent.getStringExtra("date_extra");

        if (addOrEdit.equals("add")) {
            // A fresh diet starts with an empty food id list, so code that reads getFood_ids, such
            // as the reorder snapshot, gets a list from the start.
            event = new Nutrition();
            List<String> food_ids = new ArrayList<>();
            ((Nutrition) event).setFood_ids(food_ids);

            initToolbar(getString(R.string.add_diet), null);
        } else {
            // Edit and copy both load the event from the extra; the copying flag only changes the
            // title here and is later passed to callPublishDialog.
            event = intent.getParcelableExtra("event");

            if (copying) {
                initToolbar(getString(R.string.copy_diet), null);
            } else {
                initToolbar(getString(R.string.edit_diet), null);
            }
        }

        initBackButton();
        // Falls back to the user kept by PrefManager when the caller passed none.
        user = intent.getParcelableExtra("user");

        if (user == null) {
            user = PrefManager.getInstance(this).getUser();
        }
    }

    /**
     * Used when the screen is opened for a given date: it creates the diet with that date at once,
     * or moves an existing diet to it. Arguments are ordered name, date, description, notes, as in
     * the other create calls.
     */
    private void createFromDateExtra(String dateExtra) {
        if (event == null) return;
        if (!internetConnectionDetector.isConnectingToInternet()) return;

        // Creating only when nothing is in flight stops a second create from starting before the
        // first one returns an id.
        if (event.getEvent_id() == null && !viewModel.isWorking()) {
            // With no usable date nothing is sent, and the event stays unsaved until the user
            // types a detail.
            if (dateExtra == null || dateExtra.isEmpty()) {
                // Just open a blank activity here. the user will handle it
                return;
            }

            int isFavorite = this.isFavorite ? 1 : 0;
            ((AddEditNutritionViewModel) viewModel).createNutrition(user, "", dateExtra, "", null, clientId, isFavorite, thumbnail);
        } else if (event.getEvent_id() != null) {
            ((AddEditNutritionViewModel) viewModel).updateNutrition(user, event.getEvent_id(), null, dateExtra, null, null, thumbnail);
        }
    }

    @Override
    protected void setViewModel() {
        // The view model is seeded with the event from init before its LiveData is observed.
        viewModel = new ViewModelProvider(this).get(AddEditNutritionViewModel.class);
        viewModel.initialData(event);
        viewModel.getEvent().observe(this, nutrition -> {
            // Each emitted diet replaces the field only while event is non-null, then updateUI
            // pushes it into the adapter.
            if (event != null) {
                event = nutrition;
                updateUI();
            }
        });

        if (dateExtra != null) {
            createFromDateExtra(dateExtra);
        }
    }

    private void setupRecyclerView() {
        if (adapter == null) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            binding.recyclerItems.setLayoutManager(layoutManager);
            // The adapter gets the event cast to Nutrition, so init must have set event before
            // this runs.
            adapter = new AddEditNutritionAdapter((Nutrition) event, context, clientName, this);
            binding.recyclerItems.setAdapter(adapter);
            // Keeps up to five off-screen rows alive instead of rebinding them.
            binding.recyclerItems.setItemViewCacheSize(5);
            attachItemTouchHelper();

            // Each drag step emits once, and only the value that is followed by 350 ms of quiet
            // passes the debounce. Dragging a food across four rows in a single motion therefore
            // sends one order update instead of four.
            reorderSubject.debounce(350, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Integer i) {
                            // Sends a copy of the id order at that moment rather than the list
                            // object the event holds.
                            ArrayList<String> temp = new ArrayList<>(((Nutrition) event).getFood_ids());
                            ((AddEditNutritionViewModel) viewModel).updateNutritionOrder(user, event.getEvent_id(), temp);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    private void attachItemTouchHelper() {
        // Rows can be dragged in all four directions but swiped only toward START, which triggers
        // deletion.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.START | ItemTouchHelper.END, ItemTouchHelper.START) {
            @Override
            public int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, int totalSize, long msSinceStartScroll) {
                // Passes twice the elapsed time to the default curve, so auto-scroll while
                // dragging near an edge speeds up as fast as if the drag had lasted twice as long.
                return super.interpolateOutOfBoundsScroll(recyclerView, viewSize, viewSizeOutOfBounds, totalSize, 2 * msSinceStartScroll);
            }

            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // The footer, header and totals rows report no swipe directions, so they can't be
                // swiped away.
                if (viewHolder instanceof AddEditFooterViewHolder
                        || viewHolder instanceof AddEditNutritionAdapter.AddEditNutritionHeaderViewHolder
                        || viewHolder instanceof AddEditNutritionAdapter.TotalMacrosHolder) {
                    return 0;
                }

                return super.getSwipeDirs(recyclerView, viewHolder);
            }

            @Override
            public int getDragDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // The same rows report no drag directions, so they can't be picked up.
                if (viewHolder instanceof AddEditFooterViewHolder
                        || viewHolder instanceof AddEditNutritionAdapter.AddEditNutritionHeaderViewHolder
                        || viewHolder instanceof AddEditNutritionAdapter.TotalMacrosHolder) {
                    return 0;
                }

                return super.getDragDirs(recyclerView, viewHolder);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return super.isLongPressDragEnabled();
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // A food may not be dropped onto a header, footer or totals row, which keeps the
                // foods between those fixed rows.
                if (target instanceof AddEditNutritionAdapter.AddEditNutritionHeaderViewHolder
                        || target instanceof AddEditFooterViewHolder
                        || target instanceof AddEditNutritionAdapter.TotalMacrosHolder) {
                    return false;
                }

                int fromPos = viewHolder.getAdapterPosition();
                int toPos = target.getAdapterPosition();
                // move item in `fromPos` to `toPos` in adapter.
                if (adapter != null && (adapter instanceof AddEditNutritionAdapter)) {
                    ((AddEditNutritionAdapter) adapter).onItemMove(fromPos, toPos);
                    // Queues a save of the new order; the debounce in setupRecyclerView coalesces
                    // rapid moves.
                    reorderSubject.onNext(1);
                    return true;// true if moved, false otherwise
                }
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                // The swipe only starts deletion; onFoodSwiped asks for confirmation first.
                onFoodSwiped(viewHolder);
            }
        };

        ItemTouchHelper helper = new ItemTouchHelper(simpleItemTouchCallback);
        helper.attachToRecyclerView(binding.recyclerItems);
    }

    @Override
    protected void deleteEvent() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(getString(R.string.alert));
        dialogBuilder.setMessage(getString(R.string.are_you_sure_delete));
        dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (user != null && event != null) {
                    ((AddEditNutritionViewModel) viewModel).deleteNutritions(user, Collections.singletonList(event.getEvent_id()));
                }

                setResult(Constants.RESULT_EVENT_DELETED);
                finish();
            }
        });
        dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }

    @Override
    protected void updateUI() {
        // The adapter is handed the latest Nutrition so that it redraws from it.
        if (event instanceof Nutrition) {
            ((AddEditNutritionAdapter) adapter).replaceNutrition((Nutrition) event);
        }
    }

    /**
     * Reloads the event by id; the reloaded diet arrives through the getEvent observer set in
     * setViewModel, not as a return value.
     */
    private void refresh() {
        if (event != null && user != null) {
            ((AddEditNutritionViewModel) viewModel).getNutrition(event.getEvent_id(), user);
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String date;
        monthOfYear++;

        date = year + "-";
        if (monthOfYear < 10) {
            date += "0";
        }

        date += monthOfYear + "-";

        if (dayOfMonth < 10) {
            date += "0";
        }

        date += dayOfMonth;
        ((Nutrition) event).setDate(date);

        // Same create-or-update choice as in createFromDateExtra, except that this create passes
        // null for the description instead of "".
        if (event.getEvent_id() == null && !viewModel.isWorking()) {
            int isFavorite = this.isFavorite ? 1 : 0;
            ((AddEditNutritionViewModel) viewModel).createNutrition(user, "", date, null, null, clientId, isFavorite, thumbnail);
        } else if (event.getEvent_id() != null) {
            ((AddEditNutritionViewModel) viewModel).updateNutrition(user, event.getEvent_id(), null, date, null, null, thumbnail);
        }

        // Redraws adapter position 0, the first of the rows that come before the foods.
        adapter.notifyItemChanged(0);
    }

    @Override
    public void onLinkButtonClicked(String link) {
        if (link != null) {
            attemptToOpen(link);
        }
    }

    /**
     * Stores the mode and the food to replace before showing the picker, so that onActivityResult
     * can reuse them if the user creates a new food from inside the picker.
     */
    private void callFoodListDialog(boolean isAddingFood, Food foodToReplace) {
        this.isAddingFood = isAddingFood;
        this.foodToReplace = foodToReplace;

        FoodListDialog foodListDialog = new FoodListDialog(context, user, this,
                ((AddEditNutritionViewModel) viewModel).getFoodList(user), isAddingFood, foodToReplace);
        foodListDialog.show();
    }

    @Override
    public void onFoodClicked(Food food, int adapterPosition) {
        callEditFoodDialog(food);
    }

    /**
     * A simplified macro edit is sent straight to the view model for that food id, with no
     * confirmation.
     */
    @Override
    public void onSimpleFoodEdited(SimplifiedFood food, int newMacro) {
        ((AddEditNutritionViewModel) viewModel).updateSimplifiedFood(user, food.getId(), newMacro, null);
    }

    @Override
    public void openThumbnailFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Add mode opens the upload fragment empty, while edit mode passes the current event. The
        // fragment is put on the back stack, so Back closes it.
        if (addOrEdit.equals("add")) {
            fragmentTransaction.replace(R.id.addEditImageFragment, new ThumbnailUploadFragment().newInstance()).addToBackStack(null).commit();
        } else {
            fragmentTransaction.replace(R.id.addEditImageFragment, new ThumbnailUploadFragment().newInstance(event)).addToBackStack(null).commit();
        }
    }

    @Override
    public void onAdapterItemClicked(View v) {
        internetConnectionDetector.isConnectingToInternet();
        View view = getCurrentFocus();

        if (view != null) {
            view.clearFocus();
        }

        switch (v.getId()) {
            case R.id.btnDelete:
                deleteEvent();
                break;
            case R.id.btnAddItem:
                // In add mode foods can't be attached to a diet that has no id yet, so with
                // nothing in flight the user is asked to enter a name first.
                if (addOrEdit.equals("add") && event != null && event.getEvent_id() == null
                        && !viewModel.isWorking()) {
                    Utils.showSnackbarShort(context, getString(R.string.please_enter_name_first));
                    break;
                }

                // A create or update is in flight, so progress is shown until the worker subject
                // emits. The picker opens only if the event has an id by then, and the observer
                // disposes itself after the first value, so later emissions don't reopen it.
                if (viewModel.isWorking()) {
                    showProgress();

                    disposable.add(viewModel.getWorkerSubject().subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableObserver<Integer>() {
                                @Override
                                public void onNext(Integer integer) {
                                    hideProgress();

                                    if (event != null && event.getEvent_id() != null) {
                                        callFoodListDialog(true, null);
                                    }

                                    dispose();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    hideProgress();
                                    dispose();
                                }

                                @Override
                                public void onComplete() {
                                }
                            }));

                    break;
                }

                // Nothing pending and the event can take foods, so the picker opens in add mode.
                callFoodListDialog(true, null);
                break;
            case R.id.btnDraft:
                callPublishDialog(copying, 0);
                break;
            case R.id.btnPublish:
                callPublishDialog(copying, 1);
                break;
            case R.id.btnCalendar:
            case R.id.etEventDate:
                pickDate();
                break;
            case R.id.btnSuperset:
                // Toggles simplified macros: 1 - 0 gives 1 and 1 - 1 gives 0. Nothing is sent when
                // the flag is null.
                if (event instanceof Nutrition && ((Nutrition) event).getSimplified() != null) {
                        // Toggle simplified macros
                        int temp = ((Nutrition) event).getSimplified();
                        temp = 1 - temp;

                        ((AddEditNutritionViewModel) viewModel).makeNutritionSimplified(user, event.getEvent_id(), temp);
                }

                break;
        }
    }

    @Override
    public void onGeneralDetailChanged(String name, String description, String notes) {
        if (event == null) return;
        if (!internetConnectionDetector.isConnectingToInternet()) return;

        if (event.getEvent_id() == null && !viewModel.isWorking()) {
            // An unsaved diet is not created from all-empty input.
            if (Utils.allNullOrEmpty(name, description, notes)) {
                return;
            }

            int isFavorite = this.isFavorite ? 1 : 0;
            ((AddEditNutritionViewModel) viewModel).createNutrition(user, name, "", description, notes, clientId, isFavorite,
                    thumbnail);
        } else if (event.getEvent_id() != null) {
            ((AddEditNutritionViewModel) viewModel).updateNutrition(user, event.getEvent_id(), name, null, description, notes,
                    thumbnail);
        }
    }

    @Override
    public void onFoodSwiped(RecyclerView.ViewHolder viewHolder) {
        // First two adapter rows precede the food items
        int adapterPosition = viewHolder.getAdapterPosition() - 2;
        if (!(event instanceof Nutrition)) return;

        final List<String> foodIds = ((Nutrition) event).getFood_ids();

        // Swipes outside the food range open no dialog.
        if (foodIds != null && adapterPosition < foodIds.size() && adapterPosition >= 0) {
            final String foodId = foodIds.get(adapterPosition);

            String message = getString(R.string.are_you_sure_delete);

            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(getString(R.string.alert))
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The food is looked up by id when OK is pressed, and the delete
                            // request is sent only if the map still holds it. The row is removed
                            // from the adapter either way, using the holder's position at that
                            // moment minus 2.
                            Food food = ((Nutrition) event).getFoodMap().get(foodId);

                            if (food != null) {
                                ((AddEditNutritionViewModel) viewModel).deleteFood(user, food);
                            }

                            ((AddEditNutritionAdapter) adapter).removeFood(viewHolder.getAdapterPosition() - 2);
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Cancel reloads the event so that the adapter redraws the row the
                            // swipe pushed off screen.
                            refresh();
                        }
                    })
                    .setOnCancelListener(dialog -> {
                        // Dismissing the dialog by Back or by tapping outside restores the row in
                        // the same way as Cancel.
                        refresh();
                    });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    @Override
    public void onAddFoodClicked() {
        // Opens the food creator in on-the-fly mode; the new food comes back in onActivityResult
        // under REQUEST_CODE_ADD_FOOD.
        Intent intent = new Intent(context, AddFoodActivity.class);
        Bundle b = new Bundle();
        b.putParcelable("user_detail", user);
        intent.putExtras(b);
        intent.putExtra("food", "add");
        intent.putExtra("on-the-fly", true);
        startActivityForResult(intent, Constants.REQUEST_CODE_ADD_FOOD);
    }

    @Override
    public void onFoodChosen(DietFoodList.DataFoodListDetail foodListDetail, boolean isAddingFood, Food foodToReplace) {
        Log.d("AddEditNutrition", "onFoodChosen: " + foodListDetail.getFoodID());
        // A food from the list may carry no food id, in which case its database item id is used
        // instead.
        String foodId = foodListDetail.getFoodID();

        if (foodId == null) {
            foodId = foodListDetail.getItemDBID();
        }

        if (event == null) return;

        // Adding sends the event id with the food id. Replacing needs both ids as integers, so a
        // non-numeric id raises NumberFormatException and shows a snackbar instead of sending
        // anything.
        if (isAddingFood) {
            ((AddEditNutritionViewModel) viewModel).addFood(user, event.getEvent_id(), foodId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(newFoodObserver);
        } else {
            // Replace food
            try {
                ((AddEditNutritionViewModel) viewModel)
                        .replaceFood(user, Integer.parseInt(foodId), Integer.parseInt(foodToReplace.getFood_id()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(newFoodObserver);
            } catch (NumberFormatException e) {
                Utils.showSnackbarShort(context, getString(R.string.something_went_wrong));
            }
        }
    }

    private void callEditFoodDialog(Food food) {
        new EditFoodDialog(context, food, this).show();
    }

    @Override
    public void onEditFoodFinished(Food food, String quantity, String units, String notes) {
        // Nothing is sent unless at least one of quantity, units or notes is non-empty.
        if (food != null && !Utils.allNullOrEmpty(quantity, units, notes)) {
            String id = food.getFood_id();

            // Edit food values
            ((AddEditNutritionViewModel) viewModel).assignFoodValues(user, id, quantity, units, notes);
        }
    }

    @Override
    public void onChangeFoodClicked(Food food) {
        callFoodListDialog(false, food);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case Constants.REQUEST_CODE_ADD_FOOD:
                if (resultCode == RESULT_OK) {
                    DietFoodList.DataFoodListDetail foodListDetail = data.getParcelableExtra("extra_food");

                    if (foodListDetail != null) {
                        onFoodChosen(foodListDetail, isAddingFood, foodToReplace);
                    }
                }
                break;
        }
    }
}
