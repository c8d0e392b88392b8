package com.application.zomato.newRestaurant.models.models_v14.actionCardsData

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

/**
 * The extra content behind an action card on the restaurant page: its id and title, its image
 * (which may carry an animation), and whether tapping the card opens it in a bottom sheet.
 */
open class BaseAdditionalActionCardData(
    @SerializedName("id")
    @Expose
    val id: String? = null,
    @SerializedName("title")
    @Expose
    val title: String? = null,
    @SerializedName("image")
    @Expose
    val image: ImageData? = null,
    @SerializedName("open_bottom_sheet")
    @Expose
    val openBottomSheet: Boolean? = null
) : Serializable {

    fun shouldOpenBottomSheet(): Boolean = openBottomSheet == true

    fun cardIdentifier(): String? = id
}
