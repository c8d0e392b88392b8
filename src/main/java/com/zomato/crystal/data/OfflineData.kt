package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * What is kept of a tracking page so it can be shown without a network: the header subtitle, the
 * user's other active orders, the order switcher, the offline snippets and the page layout type.
 */
data class OfflineData(
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("active_orders") val activeOrders: ArrayList<ActiveOrder>? = null,
    @Expose @SerializedName("switch_order_data") val switchOrderData: SwitchOrderData? = null,
    @Expose @SerializedName("offline_items") val offlineItems: List<SnippetResponseData>? = null,
    @Expose @SerializedName("crystal_type") val crystalType: String? = null
) : Serializable
