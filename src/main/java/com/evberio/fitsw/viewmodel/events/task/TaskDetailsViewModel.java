package com.evberio.fitsw.viewmodel.events.task;

import android.util.Log;

import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.Task;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.viewmodel.events.EventDetailsViewModel;

import java.util.HashMap;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Task details: every task returned by the server replaces the shown event, as in
 * WorkoutDetailsViewModel.
 */
public class TaskDetailsViewModel extends EventDetailsViewModel {

    private final SingleObserver<ApiResponse<Task>> eventObserver = new SingleObserver<ApiResponse<Task>>() {
        @Override
        public void onSubscribe(Disposable d) {
            disposable.add(d);
            working = true;
        }

        @Override
        public void onSuccess(ApiResponse<Task> response) {
            working = false;
            if ("1".equals(response.getSuccess())) {
                event.setValue(response.getData());
            }
            progress.setValue(0);
            workerSubject.onNext(0);
        }

        @Override
        public void onError(Throwable e) {
            working = false;
            Log.e(Utils.TAG, "onError: ", e);
            progress.setValue(0);
            workerSubject.onNext(0);
        }
    };

    public void getTask(String eventId, User user) {
        repository.getTaskDetails(eventId, user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventObserver);
    }

    private void update(User user, String eventId, String key, String value) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        repository.updateTask(user, params, eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventObserver);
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
     * Nothing subscribes here; the caller must subscribe and choose the threads.
     */
    public Single<ApiResponse<Task>> copyAndEdit(User user, String eventId, String clientId) {
        return repository.copyAndEditTask(user, eventId, clientId, null, null);
    }
}
