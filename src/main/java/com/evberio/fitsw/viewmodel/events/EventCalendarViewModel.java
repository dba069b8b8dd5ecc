/*
 * Keeps the calendar's days in one LiveData list, filled page by page from EventRepository. The
 * event-type filter is applied on the device to each reply. A first-page load replaces the list
 * and an append extends it, and a load counter discards replies to a superseded first page. A
 * failed move is rolled back in the shown list. A batch delete removes events from the list only
 * after the server accepts it. List changes happen in reply callbacks on the main thread and end
 * with setValue so observers redraw.
 */
package com.evberio.fitsw.viewmodel.events;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.UserEvent;
import com.evberio.fitsw.model.revamped.events.AnonEvent;
import com.evberio.fitsw.model.revamped.events.DayData;
import com.evberio.fitsw.network.repository.EventRepository;
import com.evberio.fitsw.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The calendar's days from the filter date on, a page at a time, kept to the chosen event type
 * ("all", "workout", "task" or "nutrition"); moving, completing and deleting events.
 */
public class EventCalendarViewModel extends BaseViewModel {

    private final EventRepository repository = EventRepository.getInstance();
    private final MutableLiveData<List<DayData>> days = new MutableLiveData<>();
    /** Counts the first-page loads; a reply to an earlier one (another date or type) is dropped. */
    private int latestLoad;

    public EventCalendarViewModel(Application application) {
        super(application);
    }

    public LiveData<List<DayData>> getEventsLiveData(String clientId, String eventFilter, String dateFilter,
                                                     int offset, int limit) {
        return days;
    }

    /**
     * Replaces the list with the first page for these filters.
     */
    public void getEventsInRange(String clientId, String eventFilter, String dateFilter, int offset, int limit) {
        load(clientId, eventFilter, dateFilter, offset, limit, false);
    }

    /**
     * Appends the next page.
     */
    public void loadMore(String clientId, String eventFilter, String dateFilter, int offset, int limit) {
        load(clientId, eventFilter, dateFilter, offset, limit, true);
    }

    private void load(String clientId, String eventFilter, String dateFilter, int offset, int limit, boolean append) {
        if (!checkReady()) {
            return;
        }
        // A first-page load takes a new number and an append reuses the current one. Example:
        // getEventsInRange sets latestLoad to 1 and a loadMore captures 1. A new date filter then
        // makes it 2. The loadMore reply still carries 1 and is dropped, so an old page never
        // lands in the new list.
        int load = append ? latestLoad : ++latestLoad;
        // The type filter is not part of the request; it is applied to each reply below.
        repository.getEventsInRange(user, dateFilter, null, clientId, offset, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse<List<DayData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                        incrementLoading();
                    }

                    @Override
                    public void onSuccess(ApiResponse<List<DayData>> response) {
                        // Loading is decremented before any early return, so dropped and refused
                        // replies still balance the count.
                        decrementLoading();
                        if (load != latestLoad || !"1".equals(response.getSuccess()) || response.getData() == null) {
                            return;
                        }
                        // A new list is built each time, so observers get a different instance. An
                        // append first copies the days already shown, or starts from the new page
                        // alone when there is no value yet.
                        List<DayData> result = new ArrayList<>();
                        if (append && days.getValue() != null) {
                            result.addAll(days.getValue());
                        }
                        for (DayData day : response.getData()) {
                            // The filter edits the reply's own event lists in place. With "all"
                            // nothing is removed, and a day left with no events stays in the list.
                            if (day.getEvents() != null && !"all".equals(eventFilter)) {
                                day.getEvents().removeIf(e -> !eventFilter.equals(e.getEventType()));
                            }
                            result.add(day);
                        }
                        days.setValue(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        decrementLoading();
                        logError(e);
                    }
                });
    }

    /**
     * Moves an event to another day; the lists already show it there, and it goes back to fromDay
     * when the move is not saved.
     */
    public void moveEvent(UserEvent event, String fromDay, String toDay) {
        if (event == null || !checkReady()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // Only the date is sent, so the update changes nothing else about the event.
        params.put("date", toDay);
        repository.updateEvent(user, event.getEventType(), params, event.getEvent_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // No loading count is raised for a move, so a pending move does not show
                        // the loading state.
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(ApiResponse<Object> response) {
                        if ("1".equals(response.getSuccess())) {
                            // On success only the event object's date changes, since the list
                            // already holds it under toDay.
                            event.setDate(toDay);
                        } else {
                            moveBack(event, fromDay, toDay);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        logError(e);
                        moveBack(event, fromDay, toDay);
                    }
                });
    }

    /**
     * Undoes a move in the shown list: the event is removed from the toDay entry by id and added
     * back to the fromDay entry. For the add, the event must be an AnonEvent to pass the cast.
     */
    private void moveBack(UserEvent event, String fromDay, String toDay) {
        event.setDate(fromDay);
        if (days.getValue() == null) {
            return;
        }
        for (DayData day : days.getValue()) {
            if (day.getEvents() != null && toDay.equals(day.getDate())) {
                day.getEvents().removeIf(e -> event.getEvent_id().equals(e.getEvent_id()));
            } else if (day.getEvents() != null && fromDay.equals(day.getDate())) {
                day.getEvents().add((AnonEvent) event);
            }
        }
        // Setting the same instance again is what notifies observers of the in-place edits above.
        days.setValue(days.getValue());
    }

    /**
     * Completion codes are 0 reopen, 1 complete and 2 not met. The caller subscribes.
     */
    public Single<ApiResponse<Object>> setCompletion(User user, UserEvent event, int completion) {
        HashMap<String, String> params = new HashMap<>();
        params.put("complete", Integer.toString(completion));
        // Returns the update call unsubscribed and without schedulers; the shown list is not
        // changed here.
        return repository.updateEvent(user, event.getEventType(), params, event.getEvent_id());
    }

    /**
     * Deletes the events in one batch and takes them out of the list.
     */
    public void deleteMultiple(ArrayList<UserEvent> events) {
        if (events.isEmpty() || !checkReady()) {
            return;
        }
        // Events are split by type for the batch call: "task" and "nutrition" get their own lists,
        // and any other type, null included, counts as a workout. For types task, workout and null
        // this gives tasks one id and workouts two.
        ArrayList<String> workouts = new ArrayList<>();
        ArrayList<String> tasks = new ArrayList<>();
        ArrayList<String> nutritions = new ArrayList<>();
        for (UserEvent e : events) {
            if ("task".equals(e.getEventType())) {
                tasks.add(e.getEvent_id());
            } else if ("nutrition".equals(e.getEventType())) {
                nutritions.add(e.getEvent_id());
            } else {
                workouts.add(e.getEvent_id());
            }
        }
        repository.deleteEventBatches(user, workouts, tasks, nutritions)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                        incrementLoading();
                    }

                    @Override
                    public void onSuccess(ApiResponse<Object> response) {
                        decrementLoading();
                        // A refused delete leaves the list untouched, since nothing is removed
                        // before the server agrees.
                        if (!"1".equals(response.getSuccess()) || days.getValue() == null) {
                            return;
                        }
                        List<DayData> result = new ArrayList<>();
                        for (DayData day : days.getValue()) {
                            if (day.getEvents() != null) {
                                for (UserEvent e : events) {
                                    // Events are matched by id across every day, so a selected
                                    // event is removed wherever it appears; entries with a null id
                                    // are never removed.
                                    day.getEvents().removeIf(a -> a.getEvent_id() != null && a.getEvent_id().equals(e.getEvent_id()));
                                }
                            }
                            result.add(day);
                        }
                        days.setValue(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        decrementLoading();
                        logError(e);
                    }
                });
    }
}
