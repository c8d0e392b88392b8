/*
 * Holds the JSON-backed data for one image-and-text snippet: each annotated constructor property
 * is filled from the JSON key named in its SerializedName. The class also extends
 * InteractiveBaseSnippetData and implements UniversalRvData, BgColorHolder and RvItemHelper, so
 * one instance can be passed to code typed against any of them.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type63

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and a JSON
 * reader that uses it keeps these defaults for absent keys. For example, a missing
 * "should_add_padding" leaves shouldAddPadding true, but an explicit JSON null sets it to null.
 * shouldRemoveStateListAnimator and layoutConfigData have no SerializedName or Expose annotation.
 */
data class V2ImageTextSnippetType63Data(
    @SerializedName("title")
    @Expose
    override var titleData: TextData? = null,

    @SerializedName("subtitle1")
    @Expose
    override var subtitleData: TextData? = null,

    @SerializedName("bg_color")
    @Expose
    var snippetbgColor: ColorData? = null,

    @SerializedName("click_action")
    @Expose
    override var clickAction: ActionItemData? = null,

    @SerializedName("left_container")
    @Expose
    var leftContainer: LeftContainerData? = null,

    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,

    @SerializedName("right_icon")
    @Expose
    var rightIconData: IconData? = null,

    @SerializedName("border_color")
    @Expose
    var borderColor: ColorData? = null,

    @SerializedName("should_add_padding")
    @Expose
    val shouldAddPadding: Boolean? = true,

    @SerializedName("should_round_corner")
    @Expose
    val shouldRoundCorner: Boolean? = true,

    @SerializedName("horizontal_margin")
    @Expose
    val horizontalMargin: Float? = null,

    @SerializedName("vertical_margin")
    @Expose
    val verticalMargin: Float? = null,

    @SerializedName("gradient")
    @Expose
    val gradientColorData: GradientColorData? = null,

    @SerializedName("corner_radius")
    @Expose
    var radius: Float? = null,

    override var shouldRemoveStateListAnimator: Boolean = true,

    var layoutConfigData: LayoutConfigData? = LayoutConfigData()

) : InteractiveBaseSnippetData(), UniversalRvData, BgColorHolder, RvItemHelper
