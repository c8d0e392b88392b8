package com.zomato.library.mediakit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A review the user started and saved without submitting (or an already posted review being edited,
 * then [revId] is its id, 0 for a new one). It travels in the write-review screen's extras under
 * "draft": the restaurant ([resid]), the experience it reviews (dining or delivery), the rating, the
 * text and the picked tags per tag type.
 */
public class Draft implements Serializable {

    @SerializedName("res_id")
    @Expose
    private String resid = "";

    @SerializedName("review_id")
    @Expose
    private int revId;

    @SerializedName("review_unique_key")
    @Expose
    private String reviewUniqueKey;

    @SerializedName("experience")
    @Expose
    private String experience;

    @SerializedName("rating")
    @Expose
    private double rating;

    @SerializedName("review_text")
    @Expose
    private String reviewText;

    /** When the draft was saved, as the page shows it (for example "2 days ago"). */
    @SerializedName("friendly_time")
    @Expose
    private String friendlyTime;

    @SerializedName("review_tags")
    @Expose
    private HashMap<String, ArrayList<ReviewTagItemData>> reviewTags;

    public String getResid() {
        return resid;
    }

    public void setResid(String resid) {
        this.resid = resid;
    }

    public int getRevId() {
        return revId;
    }

    public void setRevId(int revId) {
        this.revId = revId;
    }

    public String getReviewUniqueKey() {
        return reviewUniqueKey;
    }

    public void setReviewUniqueKey(String reviewUniqueKey) {
        this.reviewUniqueKey = reviewUniqueKey;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public String getReviewText() {
        return reviewText;
    }

    public void setReviewText(String reviewText) {
        this.reviewText = reviewText;
    }

    public HashMap<String, ArrayList<ReviewTagItemData>> getReviewTags() {
        return reviewTags;
    }

    public void setReviewTags(HashMap<String, ArrayList<ReviewTagItemData>> reviewTags) {
        this.reviewTags = reviewTags;
    }

    /** The saved time as shown ([friendlyTime]; the name is the callers'). */
    public String getFirendlyTime() {
        return friendlyTime;
    }

    public void setFriendlyTime(String friendlyTime) {
        this.friendlyTime = friendlyTime;
    }
}
