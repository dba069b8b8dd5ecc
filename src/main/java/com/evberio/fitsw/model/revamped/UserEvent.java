/*
 * Abstract base that holds the sixteen fields every calendar event shares and defines their parcel
 * layout. writeToParcel writes them in a fixed order, and the protected Parcel constructor reads
 * them back in the same order. Subclasses call super(in) and super.writeToParcel before they
 * handle their own fields. There is no CREATOR here, so each concrete subclass must declare one
 * that calls its own Parcel constructor.
 */
package com.evberio.fitsw.model.revamped;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A calendar event of one client: a workout, a task or a nutrition plan (eventType "workout",
 * "task" or "nutrition"). note is its title; complete is 0 open, 1 done, 2 not met; published 1
 * shows it to the client. Subclasses parcel these fields first, then their own.
 */
public abstract class UserEvent implements Parcelable {

    private String event_id;
    private String eventType;
    private String note;
    private String long_note;
    private String link;
    /**
     * date, start_time and end_time are plain strings; this class neither parses nor checks their
     * format.
     */
    private String date;
    private String start_time;
    private String end_time;
    private String thumbnail;
    private String youtube_id;
    /**
     * complete, published and showOnSchedule are boxed so a missing value stays null. They go
     * through writeValue and readValue, which carry null; writeInt could not.
     */
    private Integer complete;
    private Integer published;
    private Integer showOnSchedule;
    private String client_id;
    private String client_note;
    private String clientName;

    /**
     * Leaves every field null; used when an event is built field by field instead of from a
     * parcel.
     */
    public UserEvent() {
    }

    /**
     * Reads the same sixteen values in the order writeToParcel writes them. A subclass's fields
     * start right after clientName, so adding or moving a field here also shifts every subclass's
     * reads.
     */
    protected UserEvent(Parcel in) {
        this.event_id = in.readString();
        this.eventType = in.readString();
        this.note = in.readString();
        this.long_note = in.readString();
        this.link = in.readString();
        this.date = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.thumbnail = in.readString();
        this.youtube_id = in.readString();
        // The cast holds only because writeValue stored an Integer or null at this slot.
        this.complete = (Integer) in.readValue(UserEvent.class.getClassLoader());
        this.published = (Integer) in.readValue(UserEvent.class.getClassLoader());
        this.showOnSchedule = (Integer) in.readValue(UserEvent.class.getClassLoader());
        this.client_id = in.readString();
        this.client_note = in.readString();
        this.clientName = in.readString();
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getLong_note() {
        return long_note;
    }

    public void setLong_note(String long_note) {
        this.long_note = long_note;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getYoutube_id() {
        return youtube_id;
    }

    public void setYoutube_id(String youtube_id) {
        this.youtube_id = youtube_id;
    }

    /**
     * Returns the boxed code or null. For example, getComplete() == 1 unboxes and throws when the
     * value is null, so compare with equals or check for null first.
     */
    public Integer getComplete() {
        return complete;
    }

    public void setComplete(Integer complete) {
        this.complete = complete;
    }

    public Integer getPublished() {
        return published;
    }

    public void setPublished(Integer published) {
        this.published = published;
    }

    public Integer getShowOnSchedule() {
        return showOnSchedule;
    }

    public void setShowOnSchedule(Integer showOnSchedule) {
        this.showOnSchedule = showOnSchedule;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getClient_note() {
        return client_note;
    }

    public void setClient_note(String client_note) {
        this.client_note = client_note;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0; subclasses inherit it.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Start of the shared layout; keep it in step with the Parcel constructor above.
        dest.writeString(event_id);
        dest.writeString(eventType);
        dest.writeString(note);
        dest.writeString(long_note);
        dest.writeString(link);
        dest.writeString(date);
        dest.writeString(start_time);
        dest.writeString(end_time);
        dest.writeString(thumbnail);
        dest.writeString(youtube_id);
        dest.writeValue(complete);
        dest.writeValue(published);
        dest.writeValue(showOnSchedule);
        // client_id, client_note and clientName close the shared block; subclass fields follow
        // them in the parcel.
        dest.writeString(client_id);
        dest.writeString(client_note);
        dest.writeString(clientName);
    }
}
