package com.evberio.fitsw.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Reply of the PAR-Q reads and edits: the client's answers by field, the answers to the trainer's own questions by
 * question id, the trainer's questions and notices.
 */
public class PARQData extends GenericWebResponse {

    @SerializedName("data")
    @Expose
    private Map<String, String> data;
    @SerializedName("custom")
    @Expose
    private Map<String, Map<String, String>> custom;
    @SerializedName("questions")
    @Expose
    private List<Question> questions;
    @SerializedName("notices")
    @Expose
    private List<Notice> notices;

    public Map<String, String> getData() {
        return data;
    }

    public Map<String, Map<String, String>> getCustom() {
        return custom;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public List<Notice> getNotices() {
        return notices;
    }
}
