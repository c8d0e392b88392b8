package com.library.zomato.ordering.location

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Asks the app to change its location: straight to [zomatoLocation], or through the location search
 * ([type] names the prompt that asked). [addressUpdateSuccessAction] runs once an address is saved.
 */
data class ChangeAppLocationData(
    @SerializedName("type") @Expose
    val type: String? = null,
    @SerializedName("location") @Expose
    val zomatoLocation: ZomatoLocation? = null,
    @SerializedName("postback_params") @Expose
    val postbackParams: String? = null,
    @SerializedName("address_update_success_action") @Expose
    val addressUpdateSuccessAction: ActionItemData? = null
) : ActionData
