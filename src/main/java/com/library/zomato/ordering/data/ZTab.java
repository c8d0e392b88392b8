package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One order tab (a placed order) as the order lists show it: its restaurant, the order, the menu's
 * query params and the delivery mode; [favorite] says whether the user has marked it as a
 * favourite order.
 */
public class ZTab implements Serializable {
    @SerializedName("is_favorite")
    @Expose
    private boolean favorite;

    @SerializedName("restaurant")
    @Expose
    private Restaurant restaurant;

    @SerializedName("order")
    @Expose
    private Order order;

    @SerializedName("query_params")
    @Expose
    private String queryParams;

    @SerializedName("delivery_mode")
    @Expose
    private String deliveryMode;

    /** The restaurant the order was placed with. */
    public Restaurant getRestaurant() {
        return restaurant;
    }

    /** The placed order (its dishes and bill). */
    public Order getOrder() {
        return order;
    }

    /** The query params to reopen the restaurant's menu with (for ordering again). */
    public String getQueryParams() {
        return queryParams;
    }

    /** How the order was fulfilled ("delivery", "pickup", ...). */
    public String getDeliveryMode() {
        return deliveryMode;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
