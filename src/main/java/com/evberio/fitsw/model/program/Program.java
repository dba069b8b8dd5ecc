/*
 * Parcelable model of a program and its list of events. The Parcel constructor reads id, name,
 * notes, length and the events in the order writeToParcel writes them. The events list is written
 * with writeTypedList and rebuilt with ProgramEvent.CREATOR, so each event goes through
 * ProgramEvent's own parcel code.
 */
package com.evberio.fitsw.model.program;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A trainer's program (programsMobWeb.php): its name, notes, length in days and its events.
 */
public class Program implements Parcelable {

    private int id;
    private String name;
    private String notes;
    /**
     * Number of days; a primitive, so a new Program starts at 0 rather than null.
     */
    private int length;
    private List<ProgramEvent> events;
    public final static Parcelable.Creator<Program> CREATOR = new Creator<Program>() {

        @Override
        public Program createFromParcel(Parcel in) {
            return new Program(in);
        }

        @Override
        public Program[] newArray(int size) {
            return (new Program[size]);
        }

    };

    public Program() {
    }

    protected Program(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.notes = in.readString();
        this.length = in.readInt();
        // Must use ProgramEvent.CREATOR to pair with writeTypedList below; any other read call
        // would misread the rest of the parcel.
        this.events = in.createTypedArrayList(ProgramEvent.CREATOR);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    /**
     * Returns the stored list, not a copy, so edits made through it change this program.
     */
    public List<ProgramEvent> getEvents() {
        return events;
    }

    public void setEvents(List<ProgramEvent> events) {
        this.events = events;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(notes);
        dest.writeInt(length);
        dest.writeTypedList(events);
    }
}
