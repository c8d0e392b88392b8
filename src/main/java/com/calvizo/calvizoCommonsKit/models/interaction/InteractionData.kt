package com.calvizo.calvizoCommonsKit.models.interaction

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The payload of a snippet click that swaps part of a page: the snippet [id] it belongs to, and the
 * [items] that replace the item right after that snippet.
 */
data class InteractionData(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("items") val items: List<UniversalRvData>? = null
) : Serializable
