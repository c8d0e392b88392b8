package com.library.zomato.ordering.dine.commons.snippets.userItemView

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A person at the dine table (e.g. to split the bill with): a disabled one only reports taps, an
 * enabled one is picked or unpicked by them unless [disableClick].
 */
data class ZDineUserItem(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("is_enabled") val isEnabled: Boolean = true,
    @Expose @SerializedName("disable_click") val disableClick: Boolean? = null,
    @Expose @SerializedName("is_selected") var isSelected: Boolean = false,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
) : Serializable
