package com.library.zomato.ordering.restaurant.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * A review waiting in the upload queue: the review text with its rating, tags and photos, the
 * restaurant it is for, and the bookkeeping of its upload. It is stored serialized, so every field
 * must stay serializable.
 */
public class UploadObject implements Serializable {

    /** 100 for a new review, 101 for an edit of an existing one. */
    public int requestCode;

    /** Id of the upload queue entry this review is stored under; null until it is queued. */
    public Integer uploadId;

    public int resId;
    public String resName;

    /** Id of the review being edited; 0 for a new review. */
    public int revId;
    public String review;
    public String reviewUUID;
    public double rating;
    public String withUserReview;
    public Map<String, Object> reviewTags;
    public Map<String, Object> tagReviewMap;

    /** 1 when the review is also shared on Facebook. */
    public int shareFb;

    /** When the review was queued, in epoch seconds. */
    public long timeStamp;

    /** The photos picked for the review (mediakit SelectedPhoto items). */
    public ArrayList<? extends Serializable> selectedPhotos;

    private String experience;
    private String ratingId;
    private String imageUri;
    private String jumboTrigger;

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getRatingId() {
        return ratingId;
    }

    public void setRatingId(String ratingId) {
        this.ratingId = ratingId;
    }

    /** Image of the restaurant shown with the pending upload. */
    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    /** Identifier of what triggered the review, for tracking. */
    public String getJumboTrigger() {
        return jumboTrigger;
    }

    public void setJumboTrigger(String jumboTrigger) {
        this.jumboTrigger = jumboTrigger;
    }
}
