package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data of the image list widget (type 52): images, each opening its deeplink when tapped.
 */
class BType52Data(
    @SerializedName("items") @Expose
    val items: List<Item>? = null
) : BaseWidgetData() {

    /** One image of the list. */
    class Item(
        @SerializedName("id") @Expose
        val id: Long? = null,
        @SerializedName("title") @Expose
        val title: String? = null,
        @SerializedName("image_url") @Expose
        val imageUrl: String? = null,
        @SerializedName("deeplink") @Expose
        val deeplink: String? = null
    ) : Serializable
}
