package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The order a tracking page is about: its tab id, the restaurant it comes from, and how it reaches
 * the user. Every key is optional.
 */
data class OrderDetails(
    @SerializedName("tab_id")
    @Expose
    val tabId: String? = null,
    @SerializedName("res_id")
    @Expose
    val resId: Int? = null,
    @SerializedName("res_name")
    @Expose
    val resName: String? = null,
    @SerializedName("res_image")
    @Expose
    val resImageUrl: String? = null,
    @SerializedName("business_type")
    @Expose
    val businessType: BusinessType? = null,
    @SerializedName("show_order_summary")
    @Expose
    val showOrderSummary: Boolean? = null,
    @SerializedName("is_child_order")
    @Expose
    val isChildOrder: Boolean? = null,
    @SerializedName("postback_params")
    @Expose
    val postbackParams: String? = null,
    @SerializedName("status")
    @Expose
    val status: OrderStatus? = null,
    /** The page's polling settings; null when the page does not poll. */
    @SerializedName("polling_data")
    @Expose
    val pollingData: PollingData? = null,
    /** The live-update (MQTT) channels of the order; null when the order gets no pushes. */
    @SerializedName("mqtt_data")
    @Expose
    val mqttData: MqttData? = null,
    /** The id of the address the order goes to; null when the response has none. */
    @SerializedName("address_id")
    @Expose
    val crystalAddressId: String? = null,
    /** The order's id; null when the response has none. */
    @SerializedName("order_id")
    @Expose
    val orderId: String? = null,
) : Serializable
