package com.zomato.ui.lib.organisms.snippets.rescards.v2type11

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.lib.data.button.ToggleButtonData
import java.io.Serializable

/**
 * Restaurant card (v2 type 11): image, title and subtitles; a tap runs [clickAction]. The top-right
 * toggle (e.g. favourite) plays [topRightAnimationData] when it turns on.
 */
data class V2RestaurantCardDataType11(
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
    @Expose
    @SerializedName("subtitle3")
    val subtitle3Data: TextData? = null,
    @Expose
    @SerializedName("top_right_toggle_button")
    val topRightToggleButton: ToggleButtonData? = null,
    @Expose
    @SerializedName("top_right_animation")
    val topRightAnimationData: AnimationData? = null,
) : BaseSnippetData(), Serializable
