/*
 * AnonEvent adds no state to UserEvent. The parcel constructor and writeToParcel only pass through
 * to the superclass, so the parcel layout is exactly UserEvent's. CREATOR is what rebuilds the
 * object as an AnonEvent and not as a plain UserEvent.
 */
package com.evberio.fitsw.model.revamped.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.evberio.fitsw.model.revamped.UserEvent;

/**
 * A calendar entry whose kind is told only by its eventType.
 */
public class AnonEvent extends UserEvent {

    public final static Parcelable.Creator<AnonEvent> CREATOR = new Creator<AnonEvent>() {

        @Override
        public AnonEvent createFromParcel(Parcel in) {
            return new AnonEvent(in);
        }

        @Override
        public AnonEvent[] newArray(int size) {
            return (new AnonEvent[size]);
        }

    };

    public AnonEvent() {
    }

    protected AnonEvent(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
