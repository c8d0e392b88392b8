package com.library.zomato.ordering.orderForSomeOne.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Header of the "order for someone else" page, sent with the contact list; only its title is shown.
 */
data class OrderForSomeOneHeaderData(
    @SerializedName("title") @Expose
    val title: TextData? = null
) : Serializable
