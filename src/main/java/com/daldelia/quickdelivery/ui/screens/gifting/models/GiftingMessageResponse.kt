/*
 * Carries the list of UniversalRvData snippets that Gson maps from the JSON key "snippets", and is
 * Serializable so it can travel in a Bundle.
 */
package com.daldelia.quickdelivery.ui.screens.gifting.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

import java.io.Serializable

data class GiftingMessageResponse(
    @Expose
    @SerializedName("snippets")
    val snippets: List<UniversalRvData>
) : Serializable
