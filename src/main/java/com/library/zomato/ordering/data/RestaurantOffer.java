package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A restaurant's discount offer; it applies from {@link #getMinOrderAmount()} on. */
public class RestaurantOffer implements Serializable {

    @SerializedName("min_order_amount") @Expose
    private double minOrderAmount;

    public double getMinOrderAmount() { return minOrderAmount; }
}
