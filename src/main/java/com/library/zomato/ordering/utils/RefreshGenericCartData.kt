package com.library.zomato.ordering.utils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/**
 * Payload of the action that refreshes a generic cart. Unless [shouldShowLoader] is false the
 * cart shows a full loader while it refreshes.
 */
data class RefreshGenericCartData(
    @Expose
    @SerializedName("should_show_loader")
    val shouldShowLoader: Boolean? = null
) : ActionData {

    /** Request body of a sub cart that carries the tickets the user picked. */
    class SelectedTicketItemsData : Serializable
}
