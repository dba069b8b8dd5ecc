/*
 * Shared base for the event details screens. Subclasses supply the three update methods, and
 * showEvent runs a load or update call: it writes the returned event into the LiveData, resets
 * progress to 0 and emits 0 on workerSubject when the call ends. Emailing is subscribed here and
 * reports through a snackbar. The favourites and copy methods return Singles for the caller to
 * subscribe. copies works out how many events a repeated self-copy creates. Subscriptions made
 * here are kept in disposable and cleared in onCleared.
 */
package com.evberio.fitsw.viewmodel.events;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evberio.fitsw.R;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.ViewDetailItems;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.UserEvent;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.network.repository.EventRepository;
import com.evberio.fitsw.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * Base of the event details view models: the shown event, a progress value (0 = idle) and the
 * update, email and copy calls shared by workouts, nutrition and tasks.
 */
public abstract class EventDetailsViewModel extends ViewModel {

    protected EventRepository repository = EventRepository.getInstance();
    protected CompositeDisposable disposable = new CompositeDisposable();
    protected MutableLiveData<UserEvent> event = new MutableLiveData<>();
    protected MutableLiveData<Integer> progress = new MutableLiveData<>();
    /**
     * A PublishSubject reaches only observers subscribed when it emits, so a screen must subscribe
     * before the call ends to hear that it did.
     */
    protected PublishSubject<Integer> workerSubject = PublishSubject.create();
    /**
     * A plain field read through isWorking, not observable; showEvent sets it on subscribe and
     * clears it when the call ends either way.
     */
    protected boolean working;

    public LiveData<UserEvent> getEvent() {
        return event;
    }

    public LiveData<Integer> getProgress() {
        return progress;
    }

    public boolean isWorking() {
        return working;
    }

    public Observable<Integer> getWorkerSubject() {
        return workerSubject;
    }

    /**
     * Runs a load or update call of the event: the event the server returns replaces the shown
     * one; either way the progress goes back to idle.
     */
    protected <T extends UserEvent> void showEvent(Single<ApiResponse<T>> call) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                        working = true;
                    }

                    @Override
                    public void onSuccess(ApiResponse<T> response) {
                        working = false;
                        // A reply marked "1" replaces the event with its data even when that data
                        // is null; any other reply keeps the shown event.
                        if ("1".equals(response.getSuccess())) {
                            event.setValue(response.getData());
                        }
                        // Progress and workerSubject are reset on both paths, so a screen waiting
                        // for 0 is released after a failure too.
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
                });
    }

    public abstract void updateCompletionStatus(User user, String eventId, int completed);

    public abstract void updateClientNotes(User user, String eventId, String clientNotes);

    public abstract void updatePublishedStatus(User user, String eventId, int published);

    /**
     * Mails the event's details to the client through emailEvent.php; the reply's message is shown.
     */
    public void emailDetails(User user, Context context, String clientId, String eventId, String eventTypeCap, String mobile) {
        // The subscription goes into disposable so onCleared can dispose it; until then the
        // callbacks hold the context.
        disposable.add(NetworkService.Factory.create("event")
                .userWorkoutSendMail(user.getDataNoArray().getEmail(), user.getDataNoArray().getAccessToken(),
                        clientId, eventId, eventTypeCap, mobile, mobile, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ViewDetailItems>() {
                    @Override
                    public void onNext(ViewDetailItems reply) {
                        String message = reply.getMessage();
                        // An empty or null server message is replaced by the generic error text.
                        Utils.showSnackbarShort(context, Utils.isNullOrEmpty(message)
                                ? context.getString(R.string.something_went_wrong) : message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(Utils.TAG, "emailDetails: ", e);
                        Utils.showSnackbarShort(context, context.getString(R.string.something_went_wrong));
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    public Single<ApiResponse<Object>> copyEventToFavorites(User user, String type, String eventId) {
        // The repository takes the event id before the type, the reverse of this method's
        // parameter order.
        return repository.copyEventToFavorites(user, eventId, type);
    }

    /**
     * A client copies the event to their own schedule. The arguments come as CopyDialog reports
     * them: name, status, the start date (twice), the end date, the days and the repeat type.
     */
    public Single<ApiResponse<Object>> copyEventToSelf(User user, String eventId, String name, Integer status,
                                                       String dayOrder, String newEvent, String coach, String date,
                                                       String startDate, String endDate, String days,
                                                       String repeatType) {
        // The type comes from the shown event rather than the arguments, and the copy count from
        // copies over the dates, days and repeat type.
        return repository.copyEventToSelf(user, eventId, currentType(), startDate, copies(startDate, endDate, days, repeatType),
                days, newEvent, coach, null, null, null, null, null);
    }

    /**
     * The number of copies a repeat makes from startDate to endDate: every days-th day ("daily") or
     * on the listed week days ("weekly"); one without a repeat.
     */
    static int copies(String startDate, String endDate, String days, String repeatType) {
        if (repeatType == null) {
            return 1;
        }
        // Ordered so that Calendar.DAY_OF_WEEK minus one indexes it: Sunday is 1 and maps to
        // "sun".
        String[] weekDays = {"sun", "mon", "tue", "wed", "thu", "fri", "sat"};
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar day = Calendar.getInstance();
        int copies = 0;
        try {
            day.setTime(format.parse(startDate));
            Date end = format.parse(endDate);
            // The end date is included, since the loop runs while day is not after end. With
            // "daily", days is read as a step: a seven-day range with days "2" counts n = 0, 2, 4,
            // 6, giving 4 copies. Any other repeat type checks whether days contains the day's
            // short name, so "mon,wed" over the same seven days gives 2.
            for (int n = 0; !day.getTime().after(end); n++, day.add(Calendar.DATE, 1)) {
                copies += ("daily".equals(repeatType) ? n % Integer.parseInt(days) == 0
                        : days.contains(weekDays[day.get(Calendar.DAY_OF_WEEK) - 1])) ? 1 : 0;
            }
        } catch (ParseException e) {
            return 1;
        }
        // A range that yields nothing, such as an end before the start, still gives one copy.
        return Math.max(1, copies);
    }

    /**
     * Copies the event to the listed clients from date on; repeatType is "daily", "weekly" or null.
     */
    public Single<ApiResponse<Object>> copyEventToOtherClients(User user, String eventId, ArrayList<String> clients,
                                                               String name, String description, Integer status,
                                                               String date, String startDate, String endDate,
                                                               String days, String repeatType) {
        // The type again comes from the shown event, not from the arguments.
        return repository.copyEventToOtherClients(user, eventId, currentType(), clients, name, description,
                status, startDate, null, null, null, null, null, null, repeatType);
    }

    private String currentType() {
        // Null until an event has been set, so a copy made before the event loads carries a null
        // type.
        return event.getValue() == null ? null : event.getValue().getEventType();
    }

    @Override
    protected void onCleared() {
        // clear disposes every subscription held so far, so no callback touches the LiveData or a
        // context after the view model is released.
        disposable.clear();
        super.onCleared();
    }
}
