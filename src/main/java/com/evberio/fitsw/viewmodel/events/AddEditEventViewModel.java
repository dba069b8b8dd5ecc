package com.evberio.fitsw.viewmodel.events;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evberio.fitsw.model.ListDashboard;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.UserEvent;
import com.evberio.fitsw.network.repository.EventRepository;
import com.evberio.fitsw.viewmodel.BaseViewModel;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

/**
 * Base of the add / edit view models: the edited event, a working flag for a create in flight
 * (workerSubject emits when it ends) and the additional options applied on publish.
 */
public abstract class AddEditEventViewModel extends BaseViewModel {

    protected EventRepository repository = EventRepository.getInstance();
    protected MutableLiveData<UserEvent> event = new MutableLiveData<>();
    protected PublishSubject<Integer> workerSubject = PublishSubject.create();
    protected boolean working;

    public AddEditEventViewModel(Application application) {
        super(application);
    }

    /**
     * The event handed to the screen; a new one has no id yet.
     */
    public void initialData(UserEvent userEvent) {
        event.setValue(userEvent);
    }

    public LiveData<UserEvent> getEvent() {
        return event;
    }

    public boolean isWorking() {
        return working;
    }

    public Observable<Integer> getWorkerSubject() {
        return workerSubject;
    }

    /**
     * Applies the options chosen on publish: the extra clients get a copy, repeatZero is the repeat
     * type, repeatEndVal the number of repeats and reminder the reminder choice.
     */
    public Single<ApiResponse<Object>> applyAdditionalOptions(User user, String eventId, String type,
                                                              ArrayList<ListDashboard.ListDashboard_Detail> clients,
                                                              String notes, String memberAutoCancellation, String color,
                                                              int repeatEndVal, String date, String addTagText,
                                                              String selectedTag, String capacity, int repeatZero,
                                                              int reminder) {
        ArrayList<String> clientIds = new ArrayList<>();
        if (clients != null) {
            for (ListDashboard.ListDashboard_Detail client : clients) {
                clientIds.add(client.getClientIDNumber());
            }
        }
        return repository.applyAdditionalOptions(user, eventId, type, clientIds, date, null, memberAutoCancellation,
                repeatEndVal, addTagText, selectedTag, notes, Integer.toString(repeatZero), color, reminder);
    }
}
