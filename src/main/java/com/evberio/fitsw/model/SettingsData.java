/*
 * Carries the answer to a single settings change: the status and message as text and, under
 * "data", the field that was changed together with the value it now holds. Gson builds it through
 * the no-argument constructors and sets fields by key. If the reply has no "data" key, getData
 * returns null, so readers check it before reading field or value.
 */
package com.evberio.fitsw.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of changing one settings field: the value the field now has.
 */
public class SettingsData {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private SettingsDetail data;

    public SettingsData() {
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

    public SettingsDetail getData() {
        return data;
    }

    public void setData(SettingsDetail data) {
        this.data = data;
    }

    public static class SettingsDetail {

        @SerializedName("field")
        @Expose
        private String field;
        @SerializedName("value")
        @Expose
        private String value;

        public SettingsDetail() {
        }

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

        /**
         * Returns the value as text whatever kind of setting it is, so a numeric setting must be
         * parsed by the reader.
         */
        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
