package com.application.zomato.data;

import com.library.zomato.ordering.restaurant.data.UploadObject;

import java.io.Serializable;

/**
 * One item of the user's activity feed. A pending upload is kept in the upload queue as a feed
 * item whose bundle is the upload and whose group id is the upload's id, so the feed can show it
 * before the server has it.
 */
public class NewsFeed implements Serializable {

    /** Orders the feed; pending uploads use a fixed negative score. */
    public long score;

    /** Epoch seconds. */
    public long timestamp;

    /** The upload this item stands for, while it is pending. */
    public UploadObject bundle;

    public String groupId;
}
