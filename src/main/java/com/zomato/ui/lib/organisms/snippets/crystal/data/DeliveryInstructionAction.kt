/*
 * Carries what a delivery instruction action needs: the address, tab, source and postback
 * parameters. Gson fills it from JSON. deliveryInstructionV2Data is typed Any, so Gson puts its
 * generic JSON shapes there: maps, lists, strings and numbers.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** Opens or applies delivery instructions for an address. */
data class DeliveryInstructionAction(
    @Expose @SerializedName("address_id") val addressId: String? = null,
    @Expose @SerializedName("tab_id") val tabId: String? = null,
    @Expose @SerializedName("source") val source: Source? = null,
    @Expose @SerializedName("postback_params") val deliveryInstructionPostBackParams: String? = null,
    @Expose @SerializedName("delivery_instruction_v2_data") val deliveryInstructionV2Data: Any? = null
) : ActionData, Serializable {
    /** Where the instruction flow was opened from. */
    enum class Source(val value: String) {
        @SerializedName("cart") CART("cart"),
        @SerializedName("crystal") CRYSTAL("crystal")
    }
}
