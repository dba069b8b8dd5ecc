/*
 * Note holder that travels between Android components as a Parcelable. writeToParcel writes the
 * four fields in a fixed order and the Parcel constructor reads them back in that same order, so
 * the two must change together.
 */
package com.evberio.fitsw.model.notes;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A trainer's note on a client; dateCreated is "yyyy-MM-dd HH:mm:ss".
 */
public class ClientNote implements Parcelable {

    /**
     * Boxed, so a note can have no id. It is parcelled with writeValue and readValue, which carry
     * null; writeInt could not.
     */
    private Integer note_id;
    private String client_id;
    private String note;
    /**
     * Held as text in the stated pattern; it is neither parsed nor checked here.
     */
    private String dateCreated;
    public final static Parcelable.Creator<ClientNote> CREATOR = new Creator<ClientNote>() {

        @Override
        public ClientNote createFromParcel(Parcel in) {
            return new ClientNote(in);
        }

        @Override
        public ClientNote[] newArray(int size) {
            return (new ClientNote[size]);
        }

    };

    public ClientNote() {
    }

    protected ClientNote(Parcel in) {
        this.note_id = (Integer) in.readValue(ClientNote.class.getClassLoader());
        this.client_id = in.readString();
        this.note = in.readString();
        this.dateCreated = in.readString();
    }

    public Integer getNote_id() {
        return note_id;
    }

    public void setNote_id(Integer note_id) {
        this.note_id = note_id;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the read order in the Parcel constructor: note_id, client_id, note,
        // dateCreated.
        dest.writeValue(note_id);
        dest.writeString(client_id);
        dest.writeString(note);
        dest.writeString(dateCreated);
    }
}
