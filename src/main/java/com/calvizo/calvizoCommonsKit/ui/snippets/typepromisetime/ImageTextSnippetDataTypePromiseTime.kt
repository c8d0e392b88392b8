/*
 * Holds the data for one list snippet built from images, a title, subtitles, a tag, an icon and
 * click actions, and is filled from JSON by Gson through the serialized key names. Every property
 * defaults to null, so a key missing from the payload stays null rather than failing parsing, and
 * nullable numbers and flags keep "absent" apart from zero or false. The class plugs into the
 * shared snippet, background-colour, action and spacing interfaces so list code can treat it like
 * other items.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typepromisetime

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

data class ImageTextSnippetDataTypePromiseTime(
    @SerializedName("title_image")
    @Expose
    val titleImage: ImageData? = null,

    @SerializedName("left_image")
    @Expose
    val leftImageData: ImageData? = null,

    @SerializedName("right_image")
    @Expose
    val rightImageData: ImageData? = null,

    @SerializedName("title")
    @Expose
    override var titleData: TextData? = null,

    @SerializedName("subtitle")
    @Expose
    override var subtitleData: TextData? = null,

    @SerializedName("subtitle2_left_tag")
    @Expose
    val subtitle2LeftTagData: TagData? = null,

    @SerializedName("subtitle2")
    @Expose
    val subtitle2Data: TextData? = null,

    @SerializedName("subtitle2_right_icon")
    @Expose
    val subtitle2RightIcon: IconData? = null,

    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,

    @SerializedName("subtitle2_right_icon_click_action")
    @Expose
    val subtitle2RightIconClickAction: ActionItemData? = null,

    @SerializedName("background_color")
    @Expose
    var backgroundColor: ColorData? = null,

    @SerializedName("border_color")
    @Expose
    val borderColor: ColorData? = null,

    @SerializedName("elevation")
    @Expose
    val elevation: Float? = null,

    @SerializedName("show_bottom_shadow")
    @Expose
    val showBottomShadow: Boolean? = null,

    @SerializedName("margin_top_px")
    @Expose
    val marginTopPx: Int? = null,

    override var bgColor: ColorData? = null,
    var layoutConfigData: LayoutConfigData? = null,

    override var spacingConfiguration: SpacingConfiguration? = null,
    override val secondaryClickActions: List<ActionItemData>? = null,
) : InteractiveBaseSnippetData(),
    UniversalRvData,
    BgColorHolder,
    ActionProvider,
    RvItemHelper,
    SpacingConfigurationHolder
