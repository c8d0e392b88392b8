package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One order tab (a placed order) as the order lists show it; [favorite] says whether the user has
 * marked it as a favourite order.
 */
public class ZTab implements Serializable {
    @SerializedName("is_favorite")
    @Expose
    private boolean favorite;

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
