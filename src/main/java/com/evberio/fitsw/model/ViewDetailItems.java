package com.evberio.fitsw.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the legacy workout detail and its e-mail; the app reads only its status.
 */
public class ViewDetailItems {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<Vie_Items> data;

    public ViewDetailItems() {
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

    public List<Vie_Items> getData() {
        return data;
    }

    public void setData(List<Vie_Items> data) {
        this.data = data;
    }

    /**
     * One exercise of the workout; the app reads none of its values.
     */
    public static class Vie_Items {


        public Vie_Items() {
        }
    }
}
