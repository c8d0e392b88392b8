/*
 * Holds the data for one image-and-text list snippet. Gson fills it from JSON using the serialized
 * name on each property, and the snippet view reads it in setData. Every property is nullable and
 * defaults to null, so a JSON key that is absent leaves that part of the snippet empty.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type31

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.GradientColorDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.data.button.ToggleButtonData

/**
 * The JSON key subtitle1 fills subtitleData, while subtitle2 and subtitle3 keep their own names.
 * Only the image, title and first two subtitles override interface members; the icons, click
 * action and toggle are plain properties.
 */
data class V2ImageTextSnippetDataType39(
    @Expose @SerializedName("image")
    override val imageData: ImageData? = null,
    @Expose @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle1")
    override val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2")
    override val subtitle2Data: TextData? = null,
    @Expose @SerializedName("subtitle3")
    val subtitle3Data: TextData? = null,
    @Expose @SerializedName("left_icon")
    val leftIconData: IconData? = null,
    @Expose @SerializedName("right_icon")
    val rightIconData: IconData? = null,
    @Expose @SerializedName("click_action")
    val clickAction: ActionItemData? = null,
    @Expose
    @SerializedName("toggle_button")
    val toggleButtonData: ToggleButtonData? = null,
) : BaseTrackingData(), UniversalRvData, RvItemHelper, ActionItemProvider, GradientColorDataHolder
