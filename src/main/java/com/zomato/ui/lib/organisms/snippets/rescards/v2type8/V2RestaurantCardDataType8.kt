package com.zomato.ui.lib.organisms.snippets.rescards.v2type8

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import java.io.Serializable

/**
 * Restaurant card (v2 type 8): an image with title and subtitle; the story image at the bottom
 * right opens the restaurant's stories, a tap elsewhere runs [clickAction].
 */
class V2RestaurantCardDataType8(
    @Expose
    @SerializedName("image")
    val imageData: ImageData? = null,
    @Expose
    @SerializedName("title")
    val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    val subtitleData: TextData? = null,
    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData? = null,
) : BaseSnippetData(), Serializable {
    /** The story image at the bottom right; every type 8 card carries one. */
    @Expose
    @SerializedName("bottom_right_image")
    lateinit var bottomRightImage: ImageData

    val hasBottomRightImage: Boolean
        get() = ::bottomRightImage.isInitialized
}
