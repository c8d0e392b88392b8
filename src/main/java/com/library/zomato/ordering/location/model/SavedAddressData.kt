package com.library.zomato.ordering.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.GsonGenericAddAddressResponse
import java.io.Serializable

/**
 * A saved-address section of the location page sent with the page itself, so the screen can show
 * the user's addresses without fetching them: the addresses and how many show before "see more".
 */
class SavedAddressData(
    @SerializedName("addresses") @Expose
    val addresses: List<GsonGenericAddAddressResponse>? = null,
    @SerializedName("no_of_addr_shown_initially") @Expose
    val noOfAddrShownInitially: Int? = null
) : Serializable
