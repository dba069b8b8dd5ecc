/*
 * Backs the workout editing screen: it loads, creates, updates and deletes workouts and edits
 * their exercises and supersets through the inherited repository. The superset calls subscribe
 * eventObserver, so the workout the server returns replaces event directly. Exercise edits instead
 * reload it through getWorkout after a success flag of "1". addExercise, assignExerciseValues and
 * replaceExercise return unsubscribed Singles for the caller to run, and each void method returns
 * at once when offline.
 */
package com.evberio.fitsw.viewmodel.events.workout;

import android.app.Application;

import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.Exercise;
import com.evberio.fitsw.model.revamped.ExercisePair;
import com.evberio.fitsw.model.revamped.Workout;
import com.evberio.fitsw.utils.NetworkHelper;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.viewmodel.events.AddEditEventViewModel;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddEditWorkoutViewModel extends AddEditEventViewModel
{

    /**
     * Handles createWorkout replies. working is true while the request runs, and the reply is
     * adopted only when no workout with an id is held.
     */
    private SingleObserver<ApiResponse<Workout>> newWorkoutObserver = new SingleObserver<ApiResponse<Workout>>()
    {
        @Override
        public void onSubscribe(Disposable d)
        {

            disposable.add(d);
            working = true;
        }

        @Override
        public void onSuccess(ApiResponse<Workout> apiResponse)
        {

            if (apiResponse.getData() != null && (event.getValue() == null || event.getValue().getEvent_id() == null))
            {
                event.setValue(apiResponse.getData());
            }
            working = false;
            // workerSubject gets 1 after a reply and 0 after an error, whether or not the reply
            // was adopted.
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
     * Shared by getWorkout, deleteSuperset, splitSuperset and createSuperset. Errors are
     * swallowed, leaving event as it was.
     */
    private SingleObserver<ApiResponse<Workout>> eventObserver = new SingleObserver<ApiResponse<Workout>>()
    {
        @Override
        public void onSubscribe(Disposable d)
        {

            disposable.add(d);
        }

        @Override
        public void onSuccess(ApiResponse<Workout> apiResponse)
        {

            // Every reply replaces the held workout, with no success check. A reply with null data
            // sets event to null.
            event.setValue(apiResponse.getData());
        }

        @Override
        public void onError(Throwable e)
        {

        }
    };

    public AddEditWorkoutViewModel(Application application)
    {

        super(application);
    }

    /**
     * Loads eventId into event through eventObserver. Offline, it returns with event unchanged.
     */
    public void getWorkout(String eventId, User user)
    {

        if (!internetConnectionDetector.isConnectingToInternet())
        {
            return;
        }

        repository.getWorkoutDetails(eventId, user)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(eventObserver);
    }

    public void createWorkout(User user, String title, String date, String notes,
                              String link, String clientId, Integer favorite, String thumbnail)
    {

        if (!internetConnectionDetector.isConnectingToInternet())
        {
            return;
        }

        // Same clientId rule as the other event types: only an all-digit string becomes an
        // Integer, and null or anything else is sent as null.
        repository
                .createWorkout(user, title, date, null, null, null, clientId == null || !clientId.matches("\\d+") ? null : Integer.valueOf(clientId), notes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newWorkoutObserver);
    }

    public void updateWorkout(User user, String workoutId, String title, String date,
                              String notes, String image, String thumbnail)
    {

        if (!internetConnectionDetector.isConnectingToInternet())
        {
            return;
        }

        // Only non-null fields are sent, with image under "link". The reply is not read.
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
            map.put("link", image);
        }

        if (thumbnail != null)
        {
            map.put("thumbnail", thumbnail);
        }

        repository.updateWorkout(user, map, workoutId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    public void deleteWorkouts(User user, List<String> event_id)
    {

        if (!internetConnectionDetector.isConnectingToInternet())
        {
            return;
        }

        // Uses the shared delete call tagged "workout".
        repository.deleteEvents(user, "workout", event_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Returned unsubscribed and without a connectivity check, so the caller subscribes and chooses
     * the schedulers.
     */
    public Single<ApiResponse<Exercise>> addExercise(User user, Integer workoutId, String type, String itemId)
    {
        return repository.addExercise(user, workoutId, type, itemId);
    }

    /**
     * Builds the value map from the exercise itself and returns the request unsubscribed, with no
     * connectivity check.
     */
    public Single<ApiResponse<Exercise>> assignExerciseValues(User user, Exercise exercise)
    {

        HashMap<String, String> map = new HashMap<>();

        // sets, notes, time and rest go out for every exercise type when present. sets is
        // converted with Utils.stringValue, and the others are already strings.
        if (exercise.getSets() != null)
        {
            map.put("sets", Utils.stringValue(exercise.getSets()));
        }

        if (exercise.getNotes() != null)
        {
            map.put("notes", exercise.getNotes());
        }

        if (exercise.getTime() != null)
        {
            map.put("time", exercise.getTime());
        }

        if (exercise.getRest() != null)
        {
            map.put("rest", exercise.getRest());
        }

        // The type decides which extra fields are sent. "cardio" sends incline, resistance and
        // distance when they are non-null, and any other type sends reps and weights. A cardio
        // exercise therefore never sends reps.
        if (exercise.getType().equals("cardio"))
        {
            if (exercise.getIncline() != null)
            {
                map.put("incline", exercise.getIncline());
            }
            if (exercise.getResistance() != null)
            {
                map.put("resistance", exercise.getResistance());
            }
            if (exercise.getDistance() != null)
            {
                map.put("distance", exercise.getDistance());
            }
        }
        else
        {
            // Merges the entries NetworkHelper.numberListToMap builds from each list, with "reps"
            // and "weights" as the names passed.
            map.putAll(NetworkHelper.numberListToMap("reps", exercise.getReps()));

            map.putAll(NetworkHelper.numberListToMap("weights", exercise.getWeights()));
        }

        return repository.assignExerciseValues(user, exercise.getExercise_id(),
                exercise.getType(), map);
    }

    /**
     * Sends only the sets count, passing value unchanged, then reloads the workout on a "1" reply
     * so event shows the new count.
     */
    public void assignExerciseSets(User user, Exercise exercise, String value)
    {

        if (!internetConnectionDetector.isConnectingToInternet())
        {
            return;
        }

        HashMap<String, String> map = new HashMap<>();

        map.put("sets", value);

        repository.assignExerciseValues(user, exercise.getExercise_id(),
                exercise.getType(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse<Exercise>>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {

                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(ApiResponse<Exercise> apiResponse)
                    {

                        if (apiResponse.getSuccess().equals("1"))
                        {
                            if (event.getValue() != null)
                            {
                                getWorkout(event.getValue().getEvent_id(), user);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {

                    }
                });
    }

    public void deleteExercise(User user, Exercise exercise)
    {

        if (!internetConnectionDetector.isConnectingToInternet())
        {
            return;
        }

        // exercise_id must parse as an int, or parseInt throws before the request. The exercise
        // type is sent with it.
        repository.deleteExercise(user, Integer.parseInt(exercise.getExercise_id()), exercise.getType())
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

                        // A "1" reply reloads the held workout so the deleted exercise disappears
                        // from event. With no workout held, nothing is reloaded.
                        if (apiResponse.getSuccess().equals("1"))
                        {
                            if (event.getValue() != null)
                            {
                                getWorkout(event.getValue().getEvent_id(), user);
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
     * Replaces the held workout's item oldExerciseId with the exercise exercise_id, as the
     * repository sends them: the item, the workout, then the replacement.
     */
    public Single<ApiResponse<Exercise>> replaceExercise(User user, Integer exercise_id, Integer oldExerciseId, String type)
    {
        // Needs a loaded workout: with event empty, getValue() is null and this throws
        // NullPointerException, and an event id that is not an integer makes Integer.valueOf
        // throw. The new exercise id goes out as a string.
        return repository.replaceExercise(user, oldExerciseId, Integer.valueOf(event.getValue().getEvent_id()), String.valueOf(exercise_id));
    }

    public void deleteSuperset(User user, String workoutId, Integer position)
    {

        if (!internetConnectionDetector.isConnectingToInternet())
        {
            return;
        }

        // workoutId must parse as an int. The workout the server returns replaces event through
        // eventObserver.
        repository.deleteSuperset(user, Integer.parseInt(workoutId), position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventObserver);
    }

    public void splitSuperset(User user, Integer superset_id, String workout)
    {

        if (!internetConnectionDetector.isConnectingToInternet())
        {
            return;
        }

        // The workout the server returns after the split replaces event.
        repository.splitSuperset(user, superset_id, workout)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventObserver);
    }

    public void createSuperset(User user, ArrayList<ExercisePair> ordered)
    {

        if (!internetConnectionDetector.isConnectingToInternet())
        {
            return;
        }

        // ordered is passed whole to the repository, and the resulting workout replaces event.
        repository.createSuperset(user, ordered)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventObserver);
    }

    public void updateWorkoutOrder(User user, String eventId, ArrayList<ExercisePair> order)
    {

        if (!internetConnectionDetector.isConnectingToInternet())
        {
            return;
        }

        // The order is sent without reading the reply, so event is not reloaded and keeps its
        // previous order until the next getWorkout.
        repository.updateWorkoutOrder(user, eventId, order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }
}
