package com.library.zomato.ordering.menucart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/** Server action that removes the given items (every customisation of each) from the cart. */
data class RemoveCartItemsActionData(
    @SerializedName("item_ids") @Expose
    val itemIds: List<String>? = null
) : ActionData, Serializable
