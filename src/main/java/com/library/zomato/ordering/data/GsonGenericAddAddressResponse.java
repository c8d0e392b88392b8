package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The answer to saving (adding or editing) a user address: the address as the server stored it.
 * The body comes wrapped in a {@link GsonGenericAddAddressResponseContainer}.
 */
public class GsonGenericAddAddressResponse implements Serializable {
    @SerializedName("user_address")
    @Expose
    private UserAddress userAddress;

    public UserAddress getUserAddress() {
        return userAddress;
    }

    /** The wrapper the address API sends: {"response": {...}}. */
    public static class GsonGenericAddAddressResponseContainer implements Serializable {
        @SerializedName("response")
        @Expose
        private GsonGenericAddAddressResponse responseContainer;

        public GsonGenericAddAddressResponse getResponseContainer() {
            return responseContainer;
        }
    }
}
