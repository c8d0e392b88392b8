package com.zomato.ui.lib.organisms.snippets.imagetext.v2type70

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Image text v2 type 70: a menu item card (image with tags, title, description, sub-restaurant,
 * prices, rating and a stepper). Sent by the server as a template whose styles the app fills with
 * an item's texts. [unavailableData] is the item shown instead when this card cannot be used;
 * [singleTapAction] runs on a single tap of the image.
 */
data class V2ImageTextSnippetType70Data(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("subtitle3") val subtitle3Data: TextData? = null,
    @Expose @SerializedName("subtitle4") val subtitle4Data: TextData? = null,
    @Expose @SerializedName("subtitle5") val subtitle5Data: TextData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("image_tag") val imageTagData: ImageData? = null,
    @Expose @SerializedName("top_image_tag") val topImageTagData: ImageData? = null,
    @Expose @SerializedName("top_tag") val topTagData: TagData? = null,
    @Expose @SerializedName("rating") val ratingSnippetItemData: RatingSnippetItemData? = null,
    @Expose @SerializedName("stepper") val stepperData: StepperData? = null,
    val unavailableData: UniversalRvData? = null,
    @Expose @SerializedName("text_tags") val textTags: List<TagData>? = null,
    @Expose @SerializedName("should_auto_apply_gradient") val shouldAutoApplyGradient: Boolean? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    @Expose @SerializedName("single_tap_action") val singleTapAction: ActionItemData? = null,
    @Expose @SerializedName("custom_gradient") val customGradient: GradientColorData? = null,
    @Expose @SerializedName("sub_res_logo") val subResLogo: ImageData? = null,
    var quantity: Int = 0,
) : BaseSnippetData(), UniversalRvData
