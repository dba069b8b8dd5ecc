package com.evberio.fitsw.presenters;

import com.evberio.fitsw.model.User;

/**
 * The open / complete / not-met lists of workouts and nutrition: load one list, delete an event,
 * change an event's completion state.
 */
public interface IWorkoutOpenCompletePresenter {

    void listDetailofUser(User user, String clientId, String openComplete, String eventType, String showEventDetails);

    void deleteUserWorkOutItem(User user, String clientId, String openComplete, String eventId, String eventType,
                               String recurrence);

    void UpdateUserWorkOutItem(User user, String clientId, String openComplete, String eventType, String eventId,
                               String complete);
}
