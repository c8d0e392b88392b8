package com.library.zomato.ordering.order.address.v2.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** The address picked on the location search screen: its title and subtitle as shown, and the location it stands for. */
data class AddressSelectionData(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("location") val location: ZomatoLocation? = null
) : Serializable
