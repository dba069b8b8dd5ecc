/*
 * Sends client saves through the general service. Adding, editing and changing a password all
 * build their request first and hand it to save, which checks connectivity, shows progress and
 * routes the ClientUpdateAddGoals reply. The picture upload does the same steps itself, because it
 * posts a multipart form of text parts plus the image file and gets a different reply type.
 */
package com.evberio.fitsw.presenters;

import android.content.Context;

import com.evberio.fitsw.R;
import com.evberio.fitsw.model.ClientUpdateAddGoals;
import com.evberio.fitsw.model.ClientUpdateProfilePicture;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.utils.InternetConnectionDetector;
import com.evberio.fitsw.view.IClientUpdateGoalView;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Adds or edits a client, changes their password or their picture through clientAddEditDeleteMobWeb.php. A reply
 * with success "1" goes to validListDetails (onPictureUpdated with the picture's URL), any other to
 * inValidLoginDetails with the server's message.
 */
public class ClientUpdateAddPresenter implements IClientUpdateAddGoalPresenter {

    private final IClientUpdateGoalView view;
    private final Context context;

    public ClientUpdateAddPresenter(IClientUpdateGoalView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * action must not be null, as equals is called on it. Exactly "listner" edits the client given
     * by clientId and sends the edit selector. Any other value adds a client: it sends no clientId
     * and adds emailClient, setupClientAccount and allGymClients, which the edit leaves out.
     * trainerId goes with both.
     */
    @Override
    public void Update_Add_Detail_of_User(User user, String clientId, String email, String password, String displayName,
                                          String dateOfBirth, String phone, String goals, String likes, String dislikes,
                                          String injuries, String emailClient, String setupClientAccount,
                                          String allGymClients, String trainerId, String action) {
        NetworkService service = NetworkService.Factory.create("general");
        String userEmail = user.getDataNoArray().getEmail();
        String token = user.getDataNoArray().getAccessToken();
        if (action.equals("listner")) {
            save(service.userTaskUpdate(userEmail, token, trainerId, clientId, email, password, displayName, dateOfBirth,
                    phone, goals, likes, dislikes, injuries, "1", "android", "edit"));
        } else {
            save(service.userTaskAdd(userEmail, token, trainerId, email, password, displayName, dateOfBirth, phone, goals,
                    likes, dislikes, injuries, "1", "android", "add", emailClient, setupClientAccount, allGymClients));
        }
    }

    /**
     * The signed-in user's email and token go first; clientId, the new password and email follow.
     * Through save, a changed password is reported via validListDetails just like a client save.
     */
    @Override
    public void updateClientPassword(User user, String clientId, String password, String email) {
        save(NetworkService.Factory.create("general").changePassword(user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(), "1", clientId, password, "changePassword", email, "android"));
    }

    /**
     * Connectivity is checked only here, after the caller has built the request; when offline the
     * view gets the no-connection text and the request is never subscribed to. On a reply with
     * success "1", the body and its message go to validListDetails.
     */
    private void save(Observable<ClientUpdateAddGoals> call) {
        if (!new InternetConnectionDetector(context).isConnectingToInternet()) {
            view.noInternetConnection(context.getString(R.string.no_internet_connection));
            return;
        }
        view.showProgress();
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ClientUpdateAddGoals>() {
                    @Override
                    public void onNext(ClientUpdateAddGoals body) {
                        view.hideProgress();
                        if ("1".equals(body.getSuccess())) {
                            view.validListDetails(body, body.getMessage());
                        } else {
                            view.inValidLoginDetails(body.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        view.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * image must not be null, as its name is read. operation takes the place of the add or edit
     * selector, and the form carries neither emailClient, setupClientAccount nor any gym-wide
     * flag.
     */
    @Override
    public void updateProfilePicture(User user, String clientId, String email, String password, String displayName,
                                     String dateOfBirth, String phone, String goals, String likes, String dislikes,
                                     String injuries, String emailClient, String setupClientAccount, String operation,
                                     String trainerId, File image) {
        // Checked before the file part is built, so nothing is read or sent when offline.
        if (!new InternetConnectionDetector(context).isConnectingToInternet()) {
            view.noInternetConnection(context.getString(R.string.no_internet_connection));
            return;
        }
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("image", image.getName(),
                RequestBody.create(MediaType.parse("image/*"), image));
        view.showProgress();
        NetworkService.Factory.create("general").updateClientProfile(text(user.getDataNoArray().getEmail()),
                        text(user.getDataNoArray().getAccessToken()), text(trainerId), text(email), text(password),
                        text(displayName), text(dateOfBirth), text(phone), text(goals), text(likes), text(dislikes),
                        text(injuries), text("1"), text("android"), text(operation), text(clientId), text("1"), imagePart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ClientUpdateProfilePicture>() {
                    // Success passes on only the message, not the whole body; failure shares
                    // inValidLoginDetails with the other saves.
                    @Override
                    public void onNext(ClientUpdateProfilePicture body) {
                        view.hideProgress();
                        if ("1".equals(body.getSuccess())) {
                            view.onPictureUpdated(body.getMessage());
                        } else {
                            view.inValidLoginDetails(body.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        view.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Wraps one form field as text/plain; null becomes an empty string, so a missing value is sent
     * as an empty field.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value != null ? value : "");
    }
}
