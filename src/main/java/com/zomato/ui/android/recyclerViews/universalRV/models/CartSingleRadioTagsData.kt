package com.zomato.ui.android.recyclerViews.universalRV.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** A cart row of tags under a [title] of which one at a time is picked ([selectedPosition], -1 for none). */
data class CartSingleRadioTagsData(
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("tags") @Expose
    val tags: List<TextData>? = null,
    @SerializedName("selected_position") @Expose
    var selectedPosition: Int = -1
) : UniversalRvData, Serializable
