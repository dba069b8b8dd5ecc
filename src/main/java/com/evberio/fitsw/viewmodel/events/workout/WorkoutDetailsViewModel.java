/*
 * Loads and updates a single workout for the details screen through the inherited repository, and
 * pushes each successful workout response into the inherited event holder. The workout fetch and
 * all three field updates subscribe the same eventObserver, so any of them can replace the shown
 * workout, and each one ends by resetting progress and emitting 0 on workerSubject. Each update
 * sends a one-entry string map that names the changed field. Exercise completion and copy-and-edit
 * return their Single to the caller and do not feed the shared observer.
 */
package com.evberio.fitsw.viewmodel.events.workout;

import android.util.Log;

import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.Exercise;
import com.evberio.fitsw.model.revamped.Workout;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.viewmodel.events.EventDetailsViewModel;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class WorkoutDetailsViewModel extends EventDetailsViewModel {

    /**
     * One instance serves getWorkout and every update method. A response whose success flag is
     * anything but "1" leaves event unchanged but still clears progress.
     */
    private SingleObserver<ApiResponse<Workout>> eventObserver = new SingleObserver<ApiResponse<Workout>>() {
        @Override
        public void onSubscribe(Disposable d) {
            disposable.add(d);
            working = true;
        }

        @Override
        public void onSuccess(ApiResponse<Workout> workoutApiResponse) {
            if (workoutApiResponse.getSuccess().equals("1")) {
                event.setValue(workoutApiResponse.getData());
            }
            progress.setValue(0);
            // Runs on both success and error, so workerSubject listeners learn the request ended
            // whatever its outcome.
            workerSubject.onNext(0);
        }

        @Override
        public void onError(Throwable e) {
            Log.e(Utils.TAG, "onError: ", e);
            progress.setValue(0);
            workerSubject.onNext(0);
        }
    };

    /**
     * Subscribes eventObserver and also returns the same Single, so a caller that subscribes to
     * the result adds a second subscription alongside eventObserver's.
     */
    public Single<ApiResponse<Workout>> getWorkout(final String eventId, User user) {
        Single<ApiResponse<Workout>> workoutSingle = repository.getWorkoutDetails(eventId, user);
        // Work is subscribed on the io scheduler and results arrive on the main thread, where the
        // observer's setValue calls run.
        workoutSingle.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(eventObserver);
        return workoutSingle;
    }

    @Override
    public void updateCompletionStatus(User user, String workoutId, int completed) {
        HashMap<String, String> params = new HashMap<>();
        // The flag goes as a string, so completed = 1 sends "complete" -> "1"; the returned
        // workout then goes through eventObserver.
        params.put("complete", Integer.toString(completed));
        repository.updateWorkout(user, params, workoutId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventObserver);
    }

    @Override
    public void updateClientNotes(User user, String eventId, String clientNotes) {
        HashMap<String, String> params = new HashMap<>();
        // The notes text is sent unchanged under the "client_note" key.
        params.put("client_note", clientNotes);
        repository.updateWorkout(user, params, eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventObserver);
    }

    @Override
    public void updatePublishedStatus(User user, String workoutId, int published) {
        HashMap<String, String> params = new HashMap<>();
        params.put("published", Integer.toString(published));
        repository.updateWorkout(user, params, workoutId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventObserver);
    }

    /**
     * Sets only the "complete" field of the exercise that pathId names in this workout. The
     * subscribe() here has no callbacks, and the caller can observe the response through the
     * returned Single.
     */
    public Single<ApiResponse<Exercise>> setExerciseComplete(User user, String workoutId, String pathId, int complete) {
        HashMap<String, String> params = new HashMap<>();
        params.put("complete", Integer.toString(complete));
        Single<ApiResponse<Exercise>> single = repository.assignExerciseValues(user, workoutId, pathId, params);

        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
        return single;
    }

    /**
     * Nothing here subscribes to the returned Single, so scheduling and response handling are up
     * to the caller.
     */
    public Single<ApiResponse<Workout>> copyAndEdit(User user, String workoutId, String name) {
        // Categories and tags are not passed.
        return repository.copyAndEditWorkout(user, workoutId, name, null, null);
    }
}
