package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.ZLatLng;

import java.io.Serializable;

/** Where a pickup order is collected; the cart opens directions to {@link #getPickupDirection()}. */
public class PickupAddress implements Serializable {

    @SerializedName("pickup_direction") @Expose
    private PickupDirection pickupDirection;

    public PickupDirection getPickupDirection() { return pickupDirection; }

    /** The point that directions lead to. */
    public static class PickupDirection implements Serializable {

        @SerializedName("location") @Expose
        private ZLatLng location;

        public ZLatLng getLocation() { return location; }
    }
}
