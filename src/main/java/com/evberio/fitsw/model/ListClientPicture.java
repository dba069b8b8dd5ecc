/*
 * Holds a client's progress-picture reply as Gson decodes it. The outer wrapper is not Parcelable,
 * while each ClientPicture is, so one picture can be passed on by itself. A picture's seven
 * strings go into and come out of a Parcel in one fixed order, which the two sides must keep
 * identical.
 */
package com.evberio.fitsw.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of a client's progress pictures (picturesGetMobWeb.php).
 */
public class ListClientPicture {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no "data" key and an empty list when the client has no pictures.
     */
    @SerializedName("data")
    @Expose
    private List<ClientPicture> data;

    public ListClientPicture() {
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the list itself, not a copy.
     */
    public List<ClientPicture> getData() {
        return data;
    }

    public void setData(List<ClientPicture> data) {
        this.data = data;
    }

    /**
     * One progress picture, with the day it was taken (shortDate).
     */
    public static class ClientPicture implements Parcelable {

        @SerializedName("pictureID")
        @Expose
        private String pictureID;
        @SerializedName("pictureName")
        @Expose
        private String pictureName;
        @SerializedName("url")
        @Expose
        private String url;
        @SerializedName("caption")
        @Expose
        private String caption;
        /**
         * The raw and the sanitized caption are both kept exactly as the server sends them;
         * nothing here derives one from the other.
         */
        @SerializedName("sanitizedCaption")
        @Expose
        private String sanitizedCaption;
        @SerializedName("shortDate")
        @Expose
        private String shortDate;
        @SerializedName("longDate")
        @Expose
        private String longDate;
        /**
         * Android finds this public static field by the name CREATOR when it rebuilds a picture
         * from a Parcel.
         */
        public final static Parcelable.Creator<ClientPicture> CREATOR = new Creator<ClientPicture>() {

            @Override
            public ClientPicture createFromParcel(Parcel in) {
                return new ClientPicture(in);
            }

            @Override
            public ClientPicture[] newArray(int size) {
                return (new ClientPicture[size]);
            }

        };

        public ClientPicture() {
        }

        /**
         * Reads the seven strings in the order writeToParcel writes them. Parcel values carry no
         * names, so a swapped line would, for example, put the url into caption without any error.
         */
        protected ClientPicture(Parcel in) {
            this.pictureID = in.readString();
            this.pictureName = in.readString();
            this.url = in.readString();
            this.caption = in.readString();
            this.sanitizedCaption = in.readString();
            this.shortDate = in.readString();
            this.longDate = in.readString();
        }

        public String getPictureID() {
            return pictureID;
        }

        public void setPictureID(String pictureID) {
            this.pictureID = pictureID;
        }

        public String getPictureName() {
            return pictureName;
        }

        public void setPictureName(String pictureName) {
            this.pictureName = pictureName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCaption() {
            return caption;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public String getSanitizedCaption() {
            return sanitizedCaption;
        }

        public void setSanitizedCaption(String sanitizedCaption) {
            this.sanitizedCaption = sanitizedCaption;
        }

        public String getShortDate() {
            return shortDate;
        }

        public void setShortDate(String shortDate) {
            this.shortDate = shortDate;
        }

        /**
         * longDate has no setter, so in the shown code it is filled only by Gson or by the Parcel
         * constructor.
         */
        public String getLongDate() {
            return longDate;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in the same order the Parcel constructor reads them; a new field has
         * to be added to both methods at the same position. flags is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(pictureID);
            dest.writeString(pictureName);
            dest.writeString(url);
            dest.writeString(caption);
            dest.writeString(sanitizedCaption);
            dest.writeString(shortDate);
            dest.writeString(longDate);
        }
    }
}
