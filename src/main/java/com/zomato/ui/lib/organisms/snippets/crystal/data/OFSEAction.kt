package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * An order-from-same-establishment action shown on the order tracking page; the page writes the
 * order it belongs to ([orderId], [resId], [source], [postbackParams]) onto it before emitting it.
 */
data class OFSEAction(
    @Expose @SerializedName("postback_params") var postbackParams: String? = null,
    @Expose @SerializedName("order_id") var orderId: String? = null,
    @Expose @SerializedName("res_id") var resId: Int? = null,
    @Expose @SerializedName("source") var source: String? = null
) : ActionData, Serializable
