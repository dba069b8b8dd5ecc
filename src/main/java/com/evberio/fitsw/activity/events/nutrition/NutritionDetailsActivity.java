/*
 * Shows one diet event for a user or client and keeps it in step with the server. init reads the
 * intent extras, hides the edit controls for clients whose diet_edit flag is "0", and fills the
 * header. The view model then loads the diet, and updateUI renders it either as a detailed food
 * list or as a simplified food card. Simplified food completions go back to the view model as
 * calorie totals. Edit or copy opens AddEditNutritionActivity, and a copy-and-edit result for a
 * single client either adds the event to favorites or copies it on the server first.
 */
package com.evberio.fitsw.activity.events.nutrition;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.events.CopyEventActivity;
import com.evberio.fitsw.activity.events.EventDetailsActivity;
import com.evberio.fitsw.adapter.events.NutritionDetailsFoodAdapter;
import com.evberio.fitsw.adapter.events.NutritionDetailsSimplifiedFoodAdapter;
import com.evberio.fitsw.model.ClientOpenCompleteDashboard;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.Nutrition;
import com.evberio.fitsw.model.revamped.UserEvent;
import com.evberio.fitsw.model.revamped.events.SimplifiedFood;
import com.evberio.fitsw.utils.DateHelper;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.viewmodel.events.nutrition.NutritionDetailsViewModel;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;

public class NutritionDetailsActivity extends EventDetailsActivity implements NutritionDetailsSimplifiedFoodAdapter.SimplifiedFoodListener
{
    @Override
    protected void init()
    {
        initToolbar(context.getResources().getString(R.string.diet_details), null);
        initBackButton();

        Intent i = getIntent();
        // The user passed in the intent takes priority; the stored user from PrefManager is only
        // the fallback.
        user = (User) i.getParcelableExtra("user");
        if (user == null)
            user = PrefManager.getInstance(context).getUser();

        alreadyOnSchedule = i.getStringExtra("showOnSchedule");
        // Without the "event" extra there is nothing to show, so the screen closes and init
        // returns before any header field dereferences openCompleteDetails.
        openCompleteDetails = (ClientOpenCompleteDashboard.OpenCompleteDetails) i.getParcelableExtra("event");
        if (openCompleteDetails == null)
        {
            finish();
            return;
        }

        clientNameTitle = i.getStringExtra("clientName");
        clientId = i.getStringExtra("clientId");
        // The clientId "favorite" in any letter case puts the screen in favorite mode, and that
        // flag is forwarded to the edit screen as is_favorite.
        if (clientId != null && clientId.equalsIgnoreCase("favorite"))
            isFavorite = true;

        status = i.getStringExtra("status");

        tvEdit = getTvTopRightMessage();
        tvEdit.setText(getResources().getString(R.string.edit));
        // Edit and Copy are hidden only when the user is a client and diet_edit is exactly "0". A
        // null anywhere in that chain leaves Edit visible. The else branch shows Edit but does not
        // touch the Copy button.
        if (user != null && user.getDataNoArray() != null && user.getDataNoArray().isUserAClient()
                && user.getDataNoArray().getDiet_edit() != null && user.getDataNoArray().getDiet_edit().equals("0"))
        {
            tvEdit.setVisibility(View.GONE); // no edit
            binding.btnCopy.setVisibility(View.GONE); // no edit
        }
        else
            tvEdit.setVisibility(View.VISIBLE);

        tvEdit.setOnClickListener(this);

        binding.btnTimer.setVisibility(View.GONE);
        binding.tvClientName.setText(clientNameTitle);
        binding.tvEventName.setText(openCompleteDetails.getNote());
        try
        {
            // An unparsable short date leaves the date label blank instead of failing init.
            binding.tvEventDate.setText(DateHelper.prettifyDate(openCompleteDetails.getShortDate()));
        }
        catch(ParseException pex)
        {
            binding.tvEventDate.setText("");
        }
        binding.tvEventTime.setText(openCompleteDetails.getStartAndEndTime());
    }

    @Override
    protected void setViewModel()
    {
        viewModel = new ViewModelProvider(this).get(NutritionDetailsViewModel.class);
    }

    @Override
    protected void getEventFromServer()
    {
        // Only the first load shows the progress indicator; refresh repeats the same request
        // without it.
        showProgress();
        ((NutritionDetailsViewModel) viewModel).getDiet(openCompleteDetails.getDiet_id(), user);
    }

    @Override
    protected void refresh()
    {
        ((NutritionDetailsViewModel) viewModel).getDiet(openCompleteDetails.getDiet_id(), user);
    }

    @Override
    protected void updateUI(UserEvent e)
    {
        // Only Nutrition events are rendered; any other UserEvent passed here is ignored.
        if (e instanceof Nutrition)
        {
            showProgress();
            setGeneralDetails(e);
            setAdapter((Nutrition) e);
            setStatus(e);
            hideProgress();
        }
    }

    private void setAdapter(Nutrition diet)
    {
        // A simplified value of 0 shows the detailed items list. Any other value hides that list
        // and shows the simplified food card instead.
        if (diet.getSimplified().intValue() == 0)
        {
            binding.itemsRL.setVisibility(View.VISIBLE);
            binding.simplifiedFoodCard.setVisibility(View.GONE);
            // One adapter field serves both lists. An adapter of the matching type is reused by
            // replacing its diet; otherwise a new one is built and attached, so switching modes
            // swaps the adapter.
            if (adapter != null && adapter instanceof NutritionDetailsFoodAdapter)
                ((NutritionDetailsFoodAdapter) adapter).replaceNutrition(diet);
            else
            {
                binding.recyclerItems.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                adapter = new NutritionDetailsFoodAdapter(diet);
                binding.recyclerItems.setAdapter(adapter);
            }
        }
        else
        {
            binding.itemsRL.setVisibility(View.GONE);
            binding.simplifiedFoodCard.setVisibility(View.VISIBLE);
            if (adapter != null && adapter instanceof NutritionDetailsSimplifiedFoodAdapter)
                ((NutritionDetailsSimplifiedFoodAdapter) adapter).replaceNutrition(diet);
            else
            {
                binding.recyclerSimplifiedFood.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                // This activity is the adapter's SimplifiedFoodListener, so completions come back
                // through onSimpleFoodCompleted.
                adapter = new NutritionDetailsSimplifiedFoodAdapter(context, diet, this, getSupportFragmentManager());
                binding.recyclerSimplifiedFood.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onSimpleFoodCompleted(SimplifiedFood food, double calsComsumedDelta)
    {
        // A food without an id cannot be addressed on the server, so nothing is sent.
        if (food == null || food.getId() == null)
            return;
        if (food.getCompleted() == null)
            food.setCompleted(0d);
        double calscompleted = 0;
        // A delta of -1 leaves the local value unchanged and sends 0. Any other delta is added to
        // the stored total: completed 120 with delta 80 stores 200 and sends 200.
        if (calsComsumedDelta != -1)
        {
            calscompleted = food.getCompleted() + calsComsumedDelta;
            food.setCompleted(calscompleted);
        }
        ((NutritionDetailsViewModel) viewModel).updateSimplifiedFood(user, food.getId(), null, calscompleted);
    }

    @Override
    protected void editEvent(UserEvent e, boolean isCopy, String clientId, String clientName)
    {
        if (e == null)
            return;

        // The bundle keys here are the ones the edit screen reads; edit mode is fixed, and copying
        // marks a copy.
        Intent intent = new Intent(NutritionDetailsActivity.this, AddEditNutritionActivity.class);
        Bundle bundle = new Bundle();

        bundle.putParcelable("event", e);
        bundle.putParcelable("user", user);
        bundle.putString("client_name", clientName);
        bundle.putString("client_id", clientId);
        bundle.putBoolean("is_favorite", isFavorite);
        bundle.putBoolean("copying", isCopy);
        bundle.putString("addOrEdit", "edit");
        intent.putExtras(bundle);

        // The request code records whether the edit screen was opened for a copy or a plain edit.
        if (isCopy)
            startActivityForResult(intent, COPY_EDIT);
        else
            startActivityForResult(intent, STANDARD_EDIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful copy-and-edit result that carries data is handled here; every result
        // still goes through the superclass first.
        if (resultCode == RESULT_OK && requestCode == CopyEventActivity.COPY_AND_EDIT && data != null)
        {
            String clientName = data.getStringExtra("client_name");
            ArrayList<String> selectedClients = data.getStringArrayListExtra("selectedClients");
            // The copy is only handled for exactly one selected client; no selection or several
            // clients are ignored here.
            if (selectedClients != null && selectedClients.size() == 1)
            {
                String selectedClientId = selectedClients.get(0);
                // Choosing "favorite" adds the current event to favorites instead of copying it on
                // the server.
                if (selectedClientId.equals("favorite"))
                {
                    addToFavorites(event);
                }
                else
                {
                    ((NutritionDetailsViewModel) viewModel).copyAndEdit(user, event.getEvent_id(), selectedClientId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver<ApiResponse<Nutrition>>()
                            {
                                @Override
                                public void onSubscribe(Disposable d)
                                {
                                    // The subscription joins the shared disposable container so it
                                    // can be disposed with the activity's other requests.
                                    disposable.add(d);
                                }

                                @Override
                                public void onSuccess(ApiResponse<Nutrition> response)
                                {
                                    // The copy counts only when success is "1" and the returned
                                    // diet has an event id. It is then opened for editing in copy
                                    // mode for the chosen client.
                                    if (response.getSuccess().equals("1") && response.getData() != null && response.getData().getEvent_id() != null)
                                        editEvent(response.getData(), true, selectedClientId, clientName);
                                    else
                                        Utils.showSnackbarShort(context, getString(R.string.something_went_wrong));
                                }

                                @Override
                                public void onError(Throwable e)
                                {
                                    Utils.showSnackbarShort(context, getString(R.string.something_went_wrong));
                                }
                            });
                }
            }
        }
    }
}
