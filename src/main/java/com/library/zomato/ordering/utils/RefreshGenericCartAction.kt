package com.library.zomato.ordering.utils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Posted to an open generic cart to make it fetch itself again with what the sub carts (for
 * example the ticket pickers of an event page) hold: each entry of [subCartMap] carries the body
 * its sub cart adds to the request.
 */
data class RefreshGenericCartAction(
    @Expose
    @SerializedName("sub_cart_map")
    val subCartMap: HashMap<String, SubCartData>? = null
) : Serializable {

    /** A sub cart's part of the refresh request (a [RefreshGenericCartData.SelectedTicketItemsData] for ticket carts). */
    data class SubCartData(
        @Expose
        @SerializedName("request_body_data")
        val requestBodyData: Serializable? = null
    ) : Serializable
}
