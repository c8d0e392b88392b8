package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.lib.data.action.AlertActionData;

import java.io.Serializable;

/**
 * The answer to placing an order: its status, the order tab made on success, and on failure a
 * [code] saying what went wrong, with a message and the popup to show.
 */
public class MakeOnlineOrderResponse implements Serializable {

    @SerializedName("status") @Expose
    private String status;

    @SerializedName("code") @Expose
    private int code;

    @SerializedName("message") @Expose
    private String message;

    @SerializedName("order_id") @Expose
    private String orderID;

    @SerializedName("is_o2_sale") @Expose
    private boolean isO2Sale;

    @SerializedName("tab") @Expose
    private OrderTab tab;

    @SerializedName("popup") @Expose
    private AlertActionData popup;

    @SerializedName("error_popup") @Expose
    private Object errorPopup;

    public String getStatus() { return status; }

    /** True when the server answered "success" (in any case). */
    public boolean isStatusSuccessful() { return "success".equalsIgnoreCase(status); }

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public String getOrderID() { return orderID; }
    public boolean isO2Sale() { return isO2Sale; }
    public OrderTab getTab() { return tab; }
    public AlertActionData getPopup() { return popup; }
    public Object getErrorPopup() { return errorPopup; }

    /** The order tab the order was placed under. */
    public static class OrderTab implements Serializable {
        @SerializedName("id") @Expose
        private String id;

        public String getId() { return id; }
    }
}
