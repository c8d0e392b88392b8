package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** Asks the user to update the delivery address of an order; the address flow starts from the address set by [setAddressId]. */
data class AddressUpdateActionData(
    @Expose @SerializedName("postback_params") val postbackParams: String? = null
) : ActionData, Serializable {

    @Expose @SerializedName("address_id")
    private var currentAddressId: String? = null

    /** The order's current address, the one the update starts from. */
    fun getAddressId(): String? = currentAddressId

    fun setAddressId(addressId: String?) {
        currentAddressId = addressId
    }
}
