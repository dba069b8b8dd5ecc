/*
 * Passes a filtered, paged client-list request straight to EventRepository and returns its
 * Observable unchanged.
 */
package com.evberio.fitsw.viewmodel.events;

import androidx.lifecycle.ViewModel;

import com.evberio.fitsw.model.ListDashboard;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.repository.EventRepository;

import io.reactivex.Observable;

/**
 * The client list that an event is copied to.
 */
public class CopyEventViewModel extends ViewModel {

    protected EventRepository repository = EventRepository.getInstance();

    public Observable<ListDashboard> getClientList(User user, String status, String name, String first, String limit,
                                                   String sDate, String eDate) {
        // No schedulers or disposables are applied here; the caller subscribes, chooses the
        // threads and owns the subscription.
        return repository.getClientList(user, status, name, first, limit, sDate, eDate);
    }
}
