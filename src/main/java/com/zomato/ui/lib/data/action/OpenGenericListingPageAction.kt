package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** Opens a generic listing page loaded by [apiCallActionData]. */
data class OpenGenericListingPageAction(
    @Expose @SerializedName("api_data") val apiCallActionData: com.zomato.ui.atomiclib.data.action.ApiCallActionData? = null,
    @Expose @SerializedName("header") val headerData: HeaderData? = null,
    @Expose @SerializedName("bg_color") val bgColorData: com.zomato.ui.atomiclib.data.ColorData? = null
) : ActionData, Serializable
