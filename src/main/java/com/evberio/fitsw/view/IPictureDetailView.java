package com.evberio.fitsw.view;

/**
 * The picture screen's steps: saving, updating and deleting a progress picture.
 */
public interface IPictureDetailView {

    void ask_storage_permission();

    void on_picture_saved();

    void showProgress();

    void hideProgress();

    void showDeleteConfirmation();

    void onDeleted(String actionName);

    void onPictureUpdated(String actionName);

    void onInvalidResponse(String code, String message);

    void onError(String code, String message);

    void close();
}
