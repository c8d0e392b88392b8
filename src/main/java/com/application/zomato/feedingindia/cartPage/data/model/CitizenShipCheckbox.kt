package com.application.zomato.feedingindia.cartPage.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The donation cart's citizenship declaration checkbox. Its state is posted under [postKey]; while it
 * is not ticked the cart buttons are hidden. A null [isSelected] counts as ticked.
 */
data class CitizenShipCheckbox(
    @SerializedName("post_key") @Expose
    val postKey: String? = null,
    @SerializedName("is_selected") @Expose
    var isSelected: Boolean? = null
) : UniversalRvData, Serializable
