package com.library.zomato.ordering.dine.commons.snippets.suborderHeader

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** The header of one sub-order in the checkout cart; a tap expands or collapses its dishes. */
data class ZDineMenuSubOrderHeaderData(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("is_expanded") var isExpanded: Boolean = false
) : UniversalRvData, Serializable
