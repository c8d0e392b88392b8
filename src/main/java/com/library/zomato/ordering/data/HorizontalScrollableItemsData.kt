package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** A horizontal rail of menu items, given by item id, shown above the menu under [title]. */
data class HorizontalScrollableItemsData(
    @Expose @SerializedName("items") val items: List<String>? = null,
    @Expose @SerializedName("menu_name") val menuName: String? = null,
    @Expose @SerializedName("title") val title: TextData? = null
) : Serializable
