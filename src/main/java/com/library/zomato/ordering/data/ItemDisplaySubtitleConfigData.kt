package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** A way of drawing a menu item's subtitle; items refer to it by its config id. */
class ItemDisplaySubtitleConfigData : Serializable {
    @Expose
    @SerializedName("config_id")
    private var configId: String? = null

    /** The subtitle drawn for the item; its text may hold a placeholder the item fills. */
    @Expose
    @SerializedName("subtitle")
    private var subtitle: TextData? = null

    fun getConfigId(): String? = configId

    fun getSubtitle(): TextData? = subtitle
}
