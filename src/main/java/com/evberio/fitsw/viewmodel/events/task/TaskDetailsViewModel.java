/*
 * Loads one task event and sends its edits through the repository, handing each request's Single
 * to the inherited showEvent. The completion, client-note and published overrides share update,
 * which sends a one-entry map, while copyAndEdit returns its Single unsubscribed.
 */
package com.evberio.fitsw.viewmodel.events.task;

import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.Task;
import com.evberio.fitsw.viewmodel.events.EventDetailsViewModel;

import java.util.HashMap;

import io.reactivex.Single;

/**
 * Task details: the base class shows every task the server returns.
 */
public class TaskDetailsViewModel extends EventDetailsViewModel {

    public void getTask(String eventId, User user) {
        showEvent(repository.getTaskDetails(eventId, user));
    }

    /**
     * Each call changes one field: published 0 becomes {"published": "0"}, and the Single goes to
     * showEvent just as the load in getTask does.
     */
    private void update(User user, String eventId, String key, String value) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        showEvent(repository.updateTask(user, params, eventId));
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
