/*
 * Backs the screen that creates and edits a nutrition event. Each void method checks connectivity,
 * calls the inherited repository on an IO thread and handles the reply on the Android main thread,
 * because LiveData.setValue must run there. A nutrition returned by the server goes into the
 * inherited event LiveData: newDietObserver handles it after a create, and eventObserver handles
 * it after a load or a mode change. Food edits such as deleteFood and assignFoodValues reload the
 * held nutrition through getNutrition once the server reports success, so event shows the server's
 * state after them. addFood and replaceFood instead hand back an unsubscribed Single for the
 * caller to run.
 */
package com.evberio.fitsw.viewmodel.events.nutrition;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evberio.fitsw.model.DietFoodList;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.Food;
import com.evberio.fitsw.model.revamped.Nutrition;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.viewmodel.events.AddEditEventViewModel;

import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddEditNutritionViewModel extends AddEditEventViewModel
{

    /**
     * Holds the latest food list fetched by getFoodList. The same instance is returned on every
     * call, so observers keep receiving later fetches.
     */
    private MutableLiveData<DietFoodList> foodList = new MutableLiveData<>();

    /**
     * Handles the reply to createNutrition. It is the only observer in this class that updates the
     * inherited working flag and workerSubject.
     */
    private SingleObserver<ApiResponse<Nutrition>> newDietObserver = new SingleObserver<ApiResponse<Nutrition>>()
    {
        @Override
        public void onSubscribe(Disposable d)
        {

            disposable.add(d);
            // working stays true from subscription until onSuccess or onError clears it, which
            // spans the whole create request.
            working = true;
        }

        @Override
        public void onSuccess(ApiResponse<Nutrition> apiResponse)
        {

            // Adopts the reply only when no event is held or the held one has no id yet. For
            // example, with event null the created nutrition is stored, but with a held event id
            // "17" the reply is dropped. The success flag is not checked here.
            if (apiResponse.getData() != null && (event.getValue() == null || event.getValue().getEvent_id() == null))
            {
                event.setValue(apiResponse.getData());
            }
            working = false;
            // Sending 1 tells workerSubject listeners the create finished without error, as
            // opposed to the 0 sent from onError. It fires even when the reply was not adopted
            // above.
            workerSubject.onNext(1);
        }

        @Override
        public void onError(Throwable e)
        {

            working = false;
            workerSubject.onNext(0);
        }
    };

    /**
     * Shared by getNutrition and makeNutritionSimplified. Errors are swallowed, so event keeps its
     * previous value.
     */
    private SingleObserver<ApiResponse<Nutrition>> eventObserver = new SingleObserver<ApiResponse<Nutrition>>()
    {
        @Override
        public void onSubscribe(Disposable d)
        {

            disposable.add(d);
        }

        @Override
        public void onSuccess(ApiResponse<Nutrition> apiResponse)
        {

            // Only a success flag of "1" with non-null data replaces event. Any other reply leaves
            // the held nutrition untouched.
            if (apiResponse.getSuccess().equals("1"))
            {
                if (apiResponse.getData() != null)
                {
                    event.setValue(apiResponse.getData());
                }
            }
        }

        @Override
        public void onError(Throwable e)
        {

        }
    };

    public AddEditNutritionViewModel(Application application)
    {

        super(application);
    }

    /**
     * Starts a new food-list request on every call and returns foodList at once, before the reply
     * arrives; observers get the data when onNext sets it on the main thread. Email and access
     * token are read from user.getDataNoArray(), so that must not be null.
     */
    public LiveData<DietFoodList> getFoodList(User user)
    {

        internetConnectionDetector.isConnectingToInternet();
        NetworkService
                .Factory
                .create("account")
                .foodListDetail(
                        user.getDataNoArray().getEmail(),
                        user.getDataNoArray().getAccessToken(),
                        "list",
                        "food",
                        "1",
                        "android")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribeWith(

                        new Observer<DietFoodList>()
                        {
                            @Override
                            public void onSubscribe(Disposable d)
                            {

                                disposable.add(d);
                            }

                            @Override
                            public void onNext(DietFoodList dietFoodList)
                            {

                                // A reply whose success flag is not "1", or whose data is null, is
                                // ignored, leaving any earlier list in foodList.
                                if (dietFoodList.getSuccess().equals("1"))
                                {
                                    if (dietFoodList.getData() != null)
                                    {
                                        foodList.setValue(dietFoodList);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e)
                            {

                            }

                            @Override
                            public void onComplete()
                            {

                            }
                        });

        return foodList;
    }

    /**
     * Returns silently when offline. Otherwise the loaded nutrition reaches callers only through
     * event, via eventObserver. subscribeOn applies to the source wherever it sits in the chain,
     * so the request still runs on the IO scheduler.
     */
    public void getNutrition(String nutritionId, User user)
    {

        if (!internetConnectionDetector.isConnectingToInternet())
        {
            return;
        }

        repository.getNutritionDetails(nutritionId, user)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(eventObserver);
    }

    public void createNutrition(User user, String title, String date, String notes,
                                String link, String clientId, Integer favorite, String thumbnail)
    {

        if (!internetConnectionDetector.isConnectingToInternet())
        {
            return;
        }

        // clientId is sent as an Integer only when it is all digits: "42" becomes 42, while null
        // or "4a" become null. A digit string beyond int range, such as "99999999999", passes the
        // regex but makes Integer.valueOf throw NumberFormatException before any request is made.
        repository
                .createNutrition(user, title, date, null, null, null, clientId == null || !clientId.matches("\\d+") ? null : Integer.valueOf(clientId), notes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newDietObserver);
    }

    /**
     * Sends a partial update: only non-null arguments become map entries, so a call with just a
     * title sends one key. The reply is not read, so event is not refreshed.
     */
    public void updateNutrition(User user, String nutritionId, String title, String date,
                                String notes, String image, String thumbnail)
    {

        if (!internetConnectionDetector.isConnectingToInternet())
        {
            return;
        }

        HashMap<String, String> map = new HashMap<>();

        if (title != null)
        {
            map.put("title", title);
        }

        if (date != null)
        {
            map.put("date", date);
        }

        if (notes != null)
        {
            map.put("notes", notes);
        }

        if (image != null)
        {
            // The image argument goes out under the key "link".
            map.put("link", image);
        }

        if (thumbnail != null)
        {
            map.put("thumbnail", thumbnail);
        }

        if (thumbnail != null)
        {
            map.put("thumbnail", thumbnail);
        }

        repository.updateNutrition(user, map, nutritionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Deletes the listed events through the shared repository call, tagged with the event type
     * "nutrition". The reply is not read.
     */
    public void deleteNutritions(User user, List<String> event_id)
    {

        if (!internetConnectionDetector.isConnectingToInternet())
        {
            return;
        }

        repository.deleteEvents(user, "nutrition", event_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Returns the repository Single unsubscribed and without a connectivity check, so the caller
     * picks the schedulers and handles the reply.
     */
    public Single<ApiResponse<Food>> addFood(User user, String type, String itemId)
    {
        return repository.addFood(user, type, itemId);
    }

    public void deleteFood(User user, Food food)
    {

        if (!internetConnectionDetector.isConnectingToInternet())
        {
            return;
        }

        // food_id must be a decimal integer string; otherwise Integer.parseInt throws
        // NumberFormatException on the calling thread before any request.
        repository.deleteFood(user, Integer.parseInt(food.getFood_id()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse<String>>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {

                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(ApiResponse<String> apiResponse)
                    {

                        // After a successful delete the held nutrition is reloaded, so event shows
                        // the remaining foods. With no event held, nothing is refreshed.
                        if (apiResponse.getSuccess().equals("1"))
                        {
                            if (event.getValue() != null)
                            {
                                getNutrition(event.getValue().getEvent_id(), user);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {

                    }
                });
    }

    /**
     * Sends the new food order for eventId. The reply is not read, so event is not reloaded here.
     */
    public void updateNutritionOrder(User user, String eventId, ArrayList<String> order)
    {

        if (!internetConnectionDetector.isConnectingToInternet())
        {
            return;
        }

        repository.updateNutritionOrder(user, eventId, order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    public void assignFoodValues(User user, String foodId, String amount, String calories, String protein)
    {

        if (!internetConnectionDetector.isConnectingToInternet())
        {
            return;
        }

        // Sends the held event's id, or null when no nutrition is held yet.
        repository.assignFoodValues(user, foodId, event.getValue() == null ? null : event.getValue().getEvent_id(), amount, calories, protein)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse<Food>>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {

                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(ApiResponse<Food> apiResponse)
                    {

                        // A "1" reply triggers the same reload as in deleteFood, so event picks up
                        // the new amount, calories and protein.
                        if (apiResponse.getSuccess().equals("1"))
                        {
                            if (event.getValue() != null)
                            {
                                getNutrition(event.getValue().getEvent_id(), user);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {

                    }
                });
    }

    public void updateSimplifiedFood(User user, String nutritionId, Integer foodId, Double servings)
    {

        if (!internetConnectionDetector.isConnectingToInternet())
        {
            return;
        }

        // The reply is not read and event is not refreshed, so the screen keeps whatever servings
        // it already shows.
        repository.updateSimplifiedFood(user, nutritionId, foodId, servings)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    public void makeNutritionSimplified(User user, String eventId, int isSimplified)
    {

        if (!internetConnectionDetector.isConnectingToInternet())
        {
            return;
        }

        // Uses eventObserver, so a successful reply replaces the held nutrition with the one the
        // server returns.
        repository.makeNutritionSimplified(user, eventId, isSimplified)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventObserver);
    }

    /**
     * Like addFood, returns an unsubscribed Single with no connectivity check.
     */
    public Single<ApiResponse<Food>> replaceFood(User user, Integer foodId, Integer replaceCurrentId)
    {
        return repository.replaceFood(user, foodId, replaceCurrentId);
    }
}
