/*
 * Bundles a new preview image file, the path of the image it replaces and whether the change adds
 * or edits an image, as a plain mutable holder with no Gson or parcel support.
 */
package com.evberio.fitsw.model.exercise;

import java.io.File;

public class ExercisePreviewParams {

    private File newPreview;
    private String oldImagePath;
    private ImageOperation operation;

    public ExercisePreviewParams(File newPreview, String oldImagePath, ImageOperation operation) {
        this.newPreview = newPreview;
        this.oldImagePath = oldImagePath;
        this.operation = operation;
    }

    public File getNewPreview() {
        return newPreview;
    }

    public void setNewPreview(File newPreview) {
        this.newPreview = newPreview;
    }

    public String getOldImagePath() {
        return oldImagePath;
    }

    public void setOldImagePath(String oldImagePath) {
        this.oldImagePath = oldImagePath;
    }

    /**
     * Maps ADD to "add"; EDIT and a null operation both give "edit". There is no getter for the
     * enum itself, so this string is the only way to read the operation back.
     */
    public String getOperationString() {
        return operation == ImageOperation.ADD ? "add" : "edit";
    }

    public void setOperation(ImageOperation operation) {
        this.operation = operation;
    }

    public enum ImageOperation {
        ADD, EDIT
    }
}
