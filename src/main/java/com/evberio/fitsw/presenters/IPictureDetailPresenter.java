package com.evberio.fitsw.presenters;

/**
 * Actions of the picture detail screen: delete (after confirmation), save to the device, and update date and caption.
 */
public interface IPictureDetailPresenter {

    void onDeleteClicked();

    void delete();

    void save_image_to_disk();

    void permission_granted();

    void updateProgressImage(String date, String caption);
}
