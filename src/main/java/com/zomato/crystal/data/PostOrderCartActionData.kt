package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * A tracking page action that opens the post-order cart (for example to add items to the order).
 * Before it is dispatched the page fills in the order it belongs to: [tabId], [resId] and the
 * address the order goes to ([oldAddressId]).
 */
data class PostOrderCartActionData(
    @SerializedName("tab_id")
    @Expose
    var tabId: String? = null,
    @SerializedName("res_id")
    @Expose
    var resId: String? = null,
    @SerializedName("old_address_id")
    @Expose
    var oldAddressId: String? = null
) : ActionData
