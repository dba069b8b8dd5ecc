/*
 * Task event with no fields beyond UserEvent. It declares its own CREATOR so Android can rebuild a
 * Task from a parcel, and both parcel paths only delegate to UserEvent.
 */
package com.evberio.fitsw.model.revamped;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A task event: the common event fields only.
 */
public class Task extends UserEvent {

    public final static Parcelable.Creator<Task> CREATOR = new Creator<Task>() {

        @Override
        public Task createFromParcel(Parcel in) {
            return new Task(in);
        }

        @Override
        public Task[] newArray(int size) {
            return (new Task[size]);
        }

    };

    public Task() {
    }

    protected Task(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
