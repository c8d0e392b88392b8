/*
 * Describes a tappable dine page item with an image, a title and a click action. It is read from
 * JSON through Gson.
 */
package com.library.zomato.ordering.dine.commons

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Each SerializedName gives the JSON key. The type, id and comparison hash fields are fixed once
 * parsed, while the image, title and click action can be reassigned.
 */
data class DineActionButton(
    @Expose @SerializedName("type") override val type: String? = null,
    @Expose @SerializedName("id") val id: Long? = null,
    @Expose @SerializedName("comparison_hash") val comparisonHash: String? = null,
    @Expose @SerializedName("image") var image: ImageData? = null,
    @Expose @SerializedName("title") var title: TextData? = null,
    @Expose @SerializedName("click_action") var clickAction: ActionItemData? = null,
) : DinePageSection, Serializable
