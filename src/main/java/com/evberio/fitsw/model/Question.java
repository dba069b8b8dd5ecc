package com.evberio.fitsw.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One of the trainer's own PAR-Q questions; as the reply of adding, changing, deleting or moving a question, data holds
 * the trainer's questions after the change.
 */
public class Question extends GenericWebResponse {

    @SerializedName("questionId")
    @Expose
    private String questionId;
    @SerializedName("questType")
    @Expose
    private String questType;
    @SerializedName("questCategory")
    @Expose
    private String questCategory;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("data")
    @Expose
    private List<Question> data;

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestType() {
        return questType;
    }

    public String getQuestCategory() {
        return questCategory;
    }

    public String getQuestion() {
        return question;
    }

    public List<Question> getData() {
        return data;
    }
}
