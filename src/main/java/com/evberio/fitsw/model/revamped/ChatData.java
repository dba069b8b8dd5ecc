/*
 * Holds one chat message as plain strings: sender details, timestamps, alignment, text, a type and
 * url, and the message, client and trainer ids, filled either through a constructor or field by
 * field with setters. equals and hashCode rest on only six of these fields: the date-time, text,
 * type and three ids. So two records can differ in sender name, picture, new-message flag, long
 * date, align or url and still count as equal and hash alike.
 */
package com.evberio.fitsw.model.revamped;

import java.util.Objects;

public class ChatData {


    /**
     * Every field is a String, including the flag, dates and ids, and each stays null until a
     * constructor or setter fills it.
     */
    private String sender;
    private String senderIDNumber;
    private String senderProfilePic;
    private String newMessageFlag;
    private String dateTime;
    private String longDate;
    private String align;
    private String message;

    private String type;
    private String url;

    private String message_id;
    private String client_id;
    private String trainer_id;
    /**
     * Only the text is set; the other twelve fields stay null, and since Objects.equals treats two
     * nulls as equal, two records built this way with the same text compare equal.
     */
    public ChatData(String message) {
        this.message = message;
    }

    /**
     * Stores each argument as given, in parameter order, with no null or format checks.
     */
    public ChatData(String sender, String senderIDNumber, String senderProfilePic, String newMessageFlag, String dateTime, String longDate, String align, String message, String type, String url, String message_id, String client_id, String trainer_id) {
        this.sender = sender;
        this.senderIDNumber = senderIDNumber;
        this.senderProfilePic = senderProfilePic;
        this.newMessageFlag = newMessageFlag;
        this.dateTime = dateTime;
        this.longDate = longDate;
        this.align = align;
        this.message = message;

        this.type = type;
        this.url = url;

        this.message_id = message_id;
        this.client_id = client_id;
        this.trainer_id = trainer_id;

    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getTrainer_id() {
        return trainer_id;
    }

    public void setTrainer_id(String trainer_id) {
        this.trainer_id = trainer_id;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSenderIDNumber() {
        return senderIDNumber;
    }

    public void setSenderIDNumber(String senderIDNumber) {
        this.senderIDNumber = senderIDNumber;
    }

    public String getSenderProfilePic() {
        return senderProfilePic;
    }

    public void setSenderProfilePic(String senderProfilePic) {
        this.senderProfilePic = senderProfilePic;
    }

    public String getNewMessageFlag() {
        return newMessageFlag;
    }

    public void setNewMessageFlag(String newMessageFlag) {
        this.newMessageFlag = newMessageFlag;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getLongDate() {
        return longDate;
    }

    public void setLongDate(String longDate) {
        this.longDate = longDate;
    }

    public String getAlign() {
        return align;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public boolean equals(Object o) {
        // Same-object check first, then an exact class match via getClass, so an instance of a
        // subclass never equals a plain ChatData even with identical fields.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChatData chatData = (ChatData) o;
        // Compares the six identity fields with null-safe Objects.equals; for example two records
        // with the same message_id, text, type, ids and dateTime but different sender values are
        // equal.
        return Objects.equals(dateTime, chatData.dateTime) &&

                Objects.equals(message, chatData.message) &&

                Objects.equals(type, chatData.type) &&
                Objects.equals(message_id, chatData.message_id) &&
                Objects.equals(client_id, chatData.client_id) &&
                Objects.equals(trainer_id, chatData.trainer_id);
    }

    @Override
    public int hashCode() {
        // Same fields as equals, so equal messages hash alike
        return Objects.hash(dateTime, message, type, message_id, client_id, trainer_id);
    }

    @Override
    public String toString() {
        // The leading newline starts each record on its own line when a list of them is printed;
        // type, url and the three ids are left out, so two printed records can look the same yet
        // be unequal.
        return "\nChatData{" +
                "sender='" + sender + '\'' +
                ", senderIDNumber='" + senderIDNumber + '\'' +
                ", senderProfilePic='" + senderProfilePic + '\'' +
                ", newMessageFlag='" + newMessageFlag + '\'' +
                ", dateTime='" + dateTime + '\'' +
                ", longDate='" + longDate + '\'' +
                ", align='" + align + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
