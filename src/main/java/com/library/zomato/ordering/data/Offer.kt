package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An offer of a menu; [offerData] holds the offer itself (a BaseOfferData such as FreebieOffer or BxgyOffer). */
class Offer(
    @SerializedName("type") @Expose
    val type: String? = null,
    @SerializedName("data") @Expose
    var offerData: Any? = null
) : Serializable
