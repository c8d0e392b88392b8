package com.application.zomato.feedingindia.cartPage.view

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * One donation option row of the donation cart. Only one option is selected at a time: choosing one
 * clears [isSelected] on every option with another [postKey], and the chosen option's key is posted
 * as true.
 */
data class ZDonationOptionsData(
    @SerializedName("post_key") @Expose
    val postKey: String? = null,
    @SerializedName("is_selected") @Expose
    var isSelected: Boolean? = null
) : UniversalRvData, Serializable
