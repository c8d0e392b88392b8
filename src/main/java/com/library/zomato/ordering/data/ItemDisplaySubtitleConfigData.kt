package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A way of drawing a menu item's subtitle; items refer to it by its config id. */
class ItemDisplaySubtitleConfigData : Serializable {
    @Expose
    @SerializedName("config_id")
    private var configId: String? = null

    fun getConfigId(): String? = configId
}
