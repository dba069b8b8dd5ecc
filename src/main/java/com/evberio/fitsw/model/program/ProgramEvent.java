/*
 * Parcelable schedule entry of a program. It pairs an event type with the referenced event, its
 * display name, its id inside the program and its day. The enum travels through writeSerializable
 * and readSerializable, while the other fields use int and string calls. The constructor must read
 * the fields in exactly the order writeToParcel writes them.
 */
package com.evberio.fitsw.model.program;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An event of a program: a workout, nutrition plan or task (eventId) placed on a day of the
 * program. eventInProgramId is its own id within the program.
 */
public class ProgramEvent implements Parcelable {

    private EventTypes type;
    private int eventId;
    private String name;
    private int eventInProgramId;
    /**
     * Day of the program the event falls on; it is not checked against Program.length here.
     */
    private int day;
    public final static Parcelable.Creator<ProgramEvent> CREATOR = new Creator<ProgramEvent>() {

        @Override
        public ProgramEvent createFromParcel(Parcel in) {
            return new ProgramEvent(in);
        }

        @Override
        public ProgramEvent[] newArray(int size) {
            return (new ProgramEvent[size]);
        }

    };

    public ProgramEvent() {
    }

    protected ProgramEvent(Parcel in) {
        // Cast back from the Serializable that the write side stored; a null type is written and
        // read back as null.
        this.type = (EventTypes) in.readSerializable();
        this.eventId = in.readInt();
        this.name = in.readString();
        this.eventInProgramId = in.readInt();
        this.day = in.readInt();
    }

    public EventTypes getType() {
        return type;
    }

    public void setType(EventTypes type) {
        this.type = type;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getEventInProgramId() {
        return eventInProgramId;
    }

    public void setEventInProgramId(int eventInProgramId) {
        this.eventInProgramId = eventInProgramId;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(type);
        dest.writeInt(eventId);
        dest.writeString(name);
        dest.writeInt(eventInProgramId);
        dest.writeInt(day);
    }

    /**
     * Enum constants are serialized by name, so renaming one stops parcels written with the old
     * name from being read.
     */
    public enum EventTypes {
        WORKOUT, NUTRITION, TASK
    }
}
