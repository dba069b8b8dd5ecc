/*
 * Handles one client picture on the detail screen: deleting it after the view confirms, editing
 * its date and caption, and copying the image file to the device. Deletion and update share call,
 * which posts the request and, on success, tells the view which broadcast filter to notify. That
 * filter is chosen from the host screen given at construction. Saving takes two steps:
 * save_image_to_disk asks the view for storage permission, and the view then calls
 * permission_granted. That method downloads the file on a background thread and posts the result
 * back to the main looper.
 */
package com.evberio.fitsw.presenters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.picture.PictureDetailActivity;
import com.evberio.fitsw.model.GenericWebResponse;
import com.evberio.fitsw.model.ListClientPicture;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.utils.Constants;
import com.evberio.fitsw.utils.InternetConnectionDetector;
import com.evberio.fitsw.view.IPictureDetailView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * One picture of a client (pictureAddEditDelMobWeb.php): deleted or given a new date and caption, after which the
 * list that opened it is told by a broadcast on its host's filter; or saved to the device's pictures folder.
 */
public class PictureDetailPresenter implements IPictureDetailPresenter {

    private final IPictureDetailView view;
    private final Context context;
    private final User user;
    private final ListClientPicture.ClientPicture picture;
    private final String clientId;
    private final String hostScreen;

    public PictureDetailPresenter(IPictureDetailView view, Context context, User user,
                                  ListClientPicture.ClientPicture picture, String clientId, String hostScreen) {
        this.view = view;
        this.context = context;
        this.user = user;
        this.picture = picture;
        this.clientId = clientId;
        this.hostScreen = hostScreen;
    }

    /** The broadcast filter of the list that opened the picture. */
    private String actionName() {
        // Equality is tested on the constant, so any other host value, null included, selects the
        // comparison filter.
        return PictureDetailActivity.HOST_PROGRESS_PICTURE.equals(hostScreen)
                ? Constants.BROADCAST_INTENT_FILTER_PROGRESS : Constants.BROADCAST_INTENT_FILTER_COMPARISON;
    }

    @Override
    public void onDeleteClicked() {
        // Only asks the view to confirm; the request itself is sent later through delete.
        view.showDeleteConfirmation();
    }

    @Override
    public void delete() {
        // Passing true makes a successful reply report onDeleted instead of onPictureUpdated.
        call(NetworkService.Factory.create("mail").deleteProgressPicture("delete", user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(), clientId, "1", "android", picture.getPictureID(),
                picture.getPictureName()), true);
    }

    @Override
    public void updateProgressImage(String date, String caption) {
        call(NetworkService.Factory.create("mail").updateProgressPicture("update", user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(), clientId, "1", "android", picture.getPictureID(),
                picture.getPictureName(), date, caption), false);
    }

    /**
     * The boolean only picks which success callback fires; the failure paths are the same for
     * delete and update.
     */
    private void call(Observable<? extends GenericWebResponse> request, boolean deleting) {
        if (!new InternetConnectionDetector(context).isConnectingToInternet()) {
            // An empty code marks a local failure, unlike the invalid-reply path, which passes the
            // server's success code.
            view.onInvalidResponse("", context.getString(R.string.no_internet_connection));
            return;
        }
        view.showProgress();
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<GenericWebResponse>() {
                    @Override
                    public void onNext(GenericWebResponse response) {
                        view.hideProgress();
                        if ("1".equals(response.getSuccess())) {
                            if (deleting) view.onDeleted(actionName());
                            else view.onPictureUpdated(actionName());
                        } else {
                            view.onInvalidResponse(response.getSuccess(), response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        // The empty code again marks the failure as not coming from a server
                        // reply.
                        view.onError("", e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void save_image_to_disk() {
        // No download starts here; the copy begins only when the view calls permission_granted.
        view.ask_storage_permission();
    }

    /** Copies the picture from its address into the pictures folder under its own name. */
    @Override
    public void permission_granted() {
        view.showProgress();
        // The Handler is bound to the main looper, so the result posted from the worker thread
        // runs on the UI thread.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean saved = false;
            try {
                File folder = Constants.PICTURE_PATH;
                // The result of mkdirs is not checked; if the folder cannot be made, the
                // FileOutputStream throws and the save is reported as failed.
                folder.mkdirs();
                // Try-with-resources closes both streams, output first, even when the copy fails
                // partway.
                try (InputStream in = new URL(picture.getUrl()).openStream();
                     OutputStream out = new FileOutputStream(new File(folder, picture.getPictureName()))) {
                    byte[] buffer = new byte[8192];
                    // Copies in chunks of up to 8192 bytes; read returns -1 at end of stream, and
                    // the loop also stops on a 0 return.
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
                // Reached only when the copy and both closes succeed; any exception leaves saved
                // false.
                saved = true;
            } catch (Exception ignored) {
            }
            // Copied into an effectively final local so the lambda can capture it, since saved
            // itself is reassigned.
            boolean done = saved;
            main.post(() -> {
                view.hideProgress();
                // A failed save shows only the generic message, because the caught exception is
                // dropped.
                if (done) view.on_picture_saved();
                else view.onError("", context.getString(R.string.something_went_wrong));
            });
        }).start();
    }
}
