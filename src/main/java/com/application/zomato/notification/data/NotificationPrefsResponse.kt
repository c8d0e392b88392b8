package com.application.zomato.notification.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The notification preferences page: its title, the categories of notifications (each with a
 * toggle for the whole category and one per notification) and the text under the list.
 */
data class NotificationPrefsResponse(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("categories") val categories: List<Category>? = null,
    @Expose @SerializedName("footer_text") val footerText: String? = null
) : Serializable {

    data class Category(
        @Expose @SerializedName("id") val id: String? = null,
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
        @Expose @SerializedName("items") val items: List<Preference>? = null
    ) : Serializable

    /** One notification the user can turn on or off; a disabled one cannot be changed. */
    data class Preference(
        @Expose @SerializedName("id") val id: String? = null,
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
        @Expose @SerializedName("is_selected") val isSelected: Boolean? = null,
        @Expose @SerializedName("is_disabled") val isDisabled: Boolean? = null
    ) : Serializable
}
