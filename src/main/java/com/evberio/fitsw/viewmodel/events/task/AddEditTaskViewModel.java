/*
 * Backs the screen that creates, edits and deletes task events. Each method checks connectivity,
 * calls the inherited repository on an IO thread and handles the reply on the main thread. Only
 * createTask reads the reply, through newTaskObserver, which fills event and reports the outcome
 * on workerSubject.
 */
package com.evberio.fitsw.viewmodel.events.task;

import android.app.Application;

import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.Task;
import com.evberio.fitsw.viewmodel.events.AddEditEventViewModel;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class AddEditTaskViewModel extends AddEditEventViewModel
{
    /**
     * Keeps working true for the life of the create request. It adopts the created task only when
     * no task with an id is held yet, so a task that is already saved is not overwritten.
     */
    private SingleObserver<ApiResponse<Task>> newTaskObserver = new SingleObserver<ApiResponse<Task>>()
    {
        @Override
        public void onSubscribe(Disposable d)
        {

            disposable.add(d);
            working = true;
        }

        @Override
        public void onSuccess(ApiResponse<Task> apiResponse)
        {

            if (apiResponse.getData() != null && (event.getValue() == null || event.getValue().getEvent_id() == null))
            {
                event.setValue(apiResponse.getData());
            }
            working = false;
            // Emits 1 on success and 0 on error so listeners can tell the two outcomes apart. It
            // fires even if the reply was not adopted.
            workerSubject.onNext(1);
        }

        @Override
        public void onError(Throwable e)
        {

            working = false;
            workerSubject.onNext(0);
        }
    };

    public AddEditTaskViewModel(Application application)
    {

        super(application);
    }

    public void createTask(User user, String title, String date, String notes,
                           String link, String clientId, Integer favorite, String thumbnail)
    {

        if (!internetConnectionDetector.isConnectingToInternet())
        {
            return;
        }

        // A clientId that is null or not all digits is sent as null; "42" is sent as 42. The link,
        // favorite and thumbnail arguments are not passed on.
        repository
                .createTask(user, title, date, null, null, null, clientId == null || !clientId.matches("\\d+") ? null : Integer.valueOf(clientId), notes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newTaskObserver);
    }

    public void updateTask(User user, String taskId, String title, String date,
                           String notes, String image, String thumbnail)
    {

        if (!internetConnectionDetector.isConnectingToInternet())
        {
            return;
        }

        // Only non-null arguments are put in the map, with image under "link". The update reply is
        // not read, so event keeps its current value.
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

        repository.updateTask(user, map, taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    public void deleteTasks(User user, List<String> event_id)
    {

        if (!internetConnectionDetector.isConnectingToInternet())
        {
            return;
        }

        // Deletion uses the shared deleteEvents call with the type "task". Offline, nothing is
        // sent.
        repository.deleteEvents(user, "task", event_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }
}
