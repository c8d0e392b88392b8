package com.library.zomato.ordering.location.search.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** A highlighted row at the top of the location search results: an icon with a title and subtitle. */
data class TopSearchSnippetV2(
    @SerializedName("icon") @Expose
    val icon: IconData? = null,
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("subtitle") @Expose
    val subtitle: TextData? = null
) : Serializable
