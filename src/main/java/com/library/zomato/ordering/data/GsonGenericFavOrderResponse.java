package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The answer to marking a past order as favourite: the call's status and message, and whether the
 * order is a favourite now (1) or not (any other value).
 */
public class GsonGenericFavOrderResponse implements Serializable {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("is_favourite")
    @Expose
    private int isFavourite;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getIsFavourite() {
        return isFavourite;
    }
}
