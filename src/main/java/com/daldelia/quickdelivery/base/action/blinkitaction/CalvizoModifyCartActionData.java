package com.daldelia.quickdelivery.base.action.blinkitaction;

import com.daldelia.quickdelivery.service.database.cart.CartDbItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.action.ActionData;

import java.io.Serializable;
import java.util.List;

/**
 * Action payload that changes the cart: [subtype] is "add", "update" or "delete", and the payload
 * carries the lines to add (one, or a list) and the lines to delete.
 */
public class CalvizoModifyCartActionData implements ActionData, Serializable {

    @Expose
    @SerializedName("subtype")
    public final String subtype;

    @Expose
    @SerializedName("payload")
    public final Payload payload;

    public CalvizoModifyCartActionData(String subtype, Payload payload) {
        this.subtype = subtype;
        this.payload = payload;
    }

    public String getSubtype() {
        return subtype;
    }

    public Payload getPayload() {
        return payload;
    }

    /** The lines a cart change adds and deletes. */
    public static class Payload implements Serializable {

        @Expose
        @SerializedName("add_item")
        public final CartDbItem add_item;

        @Expose
        @SerializedName("add_items")
        public final List<CartDbItem> add_items;

        @Expose
        @SerializedName("delete_items")
        public final List<CartDbItem> delete_items;

        public Payload(CartDbItem add_item, List<CartDbItem> add_items, List<CartDbItem> delete_items) {
            this.add_item = add_item;
            this.add_items = add_items;
            this.delete_items = delete_items;
        }

        public CartDbItem getAdd_item() {
            return add_item;
        }

        public List<CartDbItem> getAdd_items() {
            return add_items;
        }

        public List<CartDbItem> getDelete_items() {
            return delete_items;
        }
    }
}
