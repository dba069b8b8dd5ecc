package com.evberio.fitsw.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A notice the trainer shows on the PAR-Q; as the reply of adding, changing or deleting one, data holds the notice.
 */
public class Notice extends GenericWebResponse {

    @SerializedName("textId")
    @Expose
    private String textId;
    @SerializedName("notice")
    @Expose
    private String notice;
    @SerializedName("data")
    @Expose
    private Notice data;

    public String getTextId() {
        return textId;
    }

    public String getNotice() {
        return notice;
    }

    public Notice getData() {
        return data;
    }
}
