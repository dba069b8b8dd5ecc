/*
 * Loads one nutrition event and sends its edits through the repository, handing each request's
 * Single to the inherited showEvent. The completion, client-note and published overrides all go
 * through update, which wraps one field in a one-entry map, so each request changes a single key.
 * Logging servings is subscribed here directly and, on a reply, reloads the event held in the
 * inherited event LiveData. copyAndEdit instead hands its Single back unsubscribed.
 */
package com.evberio.fitsw.viewmodel.events.nutrition;

import android.util.Log;

import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.Nutrition;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.viewmodel.events.EventDetailsViewModel;

import java.util.HashMap;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Nutrition details: the base class shows every nutrition the server returns.
 */
public class NutritionDetailsViewModel extends EventDetailsViewModel {

    public void getDiet(String eventId, User user) {
        showEvent(repository.getNutritionDetails(eventId, user));
    }

    /**
     * Builds a map of exactly one key: for example, completed 1 becomes {"complete": "1"}, and the
     * same path serves client notes and the published flag.
     */
    private void update(User user, String eventId, String key, String value) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        showEvent(repository.updateNutrition(user, params, eventId));
    }

    @Override
    public void updateCompletionStatus(User user, String eventId, int completed) {
        update(user, eventId, "complete", Integer.toString(completed));
    }

    @Override
    public void updateClientNotes(User user, String eventId, String clientNotes) {
        update(user, eventId, "client_note", clientNotes);
    }

    @Override
    public void updatePublishedStatus(User user, String eventId, int published) {
        update(user, eventId, "published", Integer.toString(published));
    }

    /**
     * Logs servings of a simplified food, then reloads the nutrition so the totals follow.
     */
    public void updateSimplifiedFood(User user, String foodId, Integer multiplier, Double amount) {
        // The reply body is not read, and the reload uses the id of the event currently shown, not
        // foodId.
        repository.updateSimplifiedFood(user, foodId, multiplier, amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to the inherited disposable, so this subscription is tracked with
                        // the model's other subscriptions.
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(ApiResponse<Object> response) {
                        // With no event loaded yet there is no id to reload, so the reply is
                        // dropped.
                        if (event.getValue() != null) {
                            getDiet(event.getValue().getEvent_id(), user);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(Utils.TAG, "updateSimplifiedFood: ", e);
                    }
                });
    }

    /**
     * Nothing subscribes here; the caller must subscribe and choose the threads.
     */
    public Single<ApiResponse<Nutrition>> copyAndEdit(User user, String eventId, String clientId) {
        return repository.copyAndEditNutrition(user, eventId, clientId, null, null);
    }
}
