/*
 * Holds a pure-veg title, icon and menu-visibility flag read by Gson.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Every parameter has a default, so a missing "show_on_menu" key leaves showOnMenu true, while an
 * explicit JSON null makes it null.
 */
data class PureVegConfig(
        @SerializedName("title")
        @Expose
        val title: TextData? = null,
        @SerializedName("icon")
        @Expose
        val iconData: ImageData? = null,
        @SerializedName("show_on_menu")
        @Expose
        val showOnMenu: Boolean? = true
) : Serializable
