package com.zomato.gamification.trivia.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.data.text.TextData;
import java.io.Serializable;

/**
 * The answer to a quiz question's count call: its status and message, the header shown over the
 * quiz (title, subtitle, background), the question it is about and whether the user's answer to it
 * was correct.
 */
public class TriviaQuizQuestionCountResponseData implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("title")
    @Expose
    private TextData titleData;

    @SerializedName("subtitle")
    @Expose
    private TextData subTitleData;

    @SerializedName("bg_color")
    @Expose
    private ColorData bgColor;

    @SerializedName("question_id")
    @Expose
    private String questionID;

    @SerializedName("is_correct")
    @Expose
    private Boolean isCorrect;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public TextData getTitleData() {
        return titleData;
    }

    public TextData getSubTitleData() {
        return subTitleData;
    }

    public ColorData getBgColor() {
        return bgColor;
    }

    public String getQuestionID() {
        return questionID;
    }

    /** Read from Kotlin as isCorrect; null when the server did not say. */
    public Boolean getIsCorrect() {
        return isCorrect;
    }
}
