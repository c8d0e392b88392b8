package com.library.zomato.ordering.order.address.v2.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** The search bar row of the address form; tapping it opens the location search. [text] is its hint. */
data class LocationSearchViewData(
    @SerializedName("text") @Expose
    val text: TextData? = null
) : UniversalRvData, Serializable
