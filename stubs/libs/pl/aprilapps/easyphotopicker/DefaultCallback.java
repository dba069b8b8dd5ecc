// Stand-in for EasyImage 1.3.x DefaultCallback: Callbacks with nothing done on an error or a cancel.
package pl.aprilapps.easyphotopicker;

public abstract class DefaultCallback implements EasyImage.Callbacks {

    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
    }

    @Override
    public void onCanceled(EasyImage.ImageSource source, int type) {
    }
}
