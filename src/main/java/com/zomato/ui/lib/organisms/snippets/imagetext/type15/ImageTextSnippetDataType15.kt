/*
 * Holds the parsed content of one image-and-text snippet: a title, two subtitles, an image, an
 * optional progress bar, primary and secondary click actions, and frame styling (background,
 * border, corner radius). Gson fills each property from the JSON key in its SerializedName. Every
 * property defaults to null, so a missing key leaves it null, and the renderer then falls back to
 * hiding views or using default colours.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type15

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.ProgressBarData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

/**
 * Only bgColor and cornerRadius are var, so they are the only values that can be changed after
 * parsing. clickAction, secondaryClickActions and bgColor implement members of the listed
 * supertypes.
 */
data class ImageTextSnippetDataType15(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle1") val subtitleData1: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitleData2: TextData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("progress_bar") val progressBarData: ProgressBarData? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData?>? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Int? = null
) : InteractiveBaseSnippetData(),
    UniversalRvData,
    RvItemHelper,
    ActionProvider
