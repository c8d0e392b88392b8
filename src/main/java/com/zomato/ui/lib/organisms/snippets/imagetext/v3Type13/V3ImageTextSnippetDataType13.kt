/*
 * Gson model for one image-text snippet entry. It carries a main image and text, an optional
 * TopContainer with its own title, subtitle and timer, a second image, two tags, up to three
 * right-side texts, two buttons, click actions, and background, gradient, border and corner
 * styling. Every property is nullable and defaults to null, so a key missing from the JSON leaves
 * that part unset. The properties marked override fill the members of the implemented interfaces.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type13

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

/**
 * Several properties do not share their JSON key's name. The key "icon" fills subtitle1IconData.
 * The keys "right_title", "right_subtitle" and "right_subtitle_1" fill rightTitle1Data,
 * rightTitle2Data and rightTitle3Data in that order. bgColor is the only var, so it can be
 * reassigned after parsing. shouldHideRightSubtitle1 is a nullable Boolean, so an absent key stays
 * null rather than becoming false.
 */
data class V3ImageTextSnippetDataType13(
    @Expose
    @SerializedName("image")
    override val imageData: ImageData? = null,

    @Expose
    @SerializedName("top_container")
    val topContainer: TopContainer? = null,

    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,

    @Expose
    @SerializedName("subtitle")
    override val subtitleData: TextData? = null,

    @Expose
    @SerializedName("image1")
    val image1: ImageData? = null,

    @Expose
    @SerializedName("tag")
    val tagData: TagData? = null,

    @Expose
    @SerializedName("bottom_tag")
    val bottomTagData: TagData? = null,

    @Expose
    @SerializedName("subtitle1")
    val subtitle1Data: TextData? = null,

    @Expose
    @SerializedName("icon")
    val subtitle1IconData: IconData? = null,

    @Expose
    @SerializedName("right_title")
    val rightTitle1Data: TextData? = null,

    @Expose
    @SerializedName("right_subtitle")
    val rightTitle2Data: TextData? = null,

    @Expose
    @SerializedName("right_subtitle_1")
    val rightTitle3Data: TextData? = null,

    @Expose
    @SerializedName("should_hide_right_subtitle1")
    val shouldHideRightSubtitle1: Boolean? = null,

    @Expose
    @SerializedName("button")
    val button: ButtonData? = null,

    @Expose
    @SerializedName("button2")
    val button2: ButtonData? = null,

    @Expose
    @SerializedName("click_action")
    override val clickAction: ActionItemData? = null,

    @Expose
    @SerializedName("secondary_click_actions")
    override val secondaryClickActions: List<ActionItemData>? = null,

    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null,

    @Expose
    @SerializedName("bg_gradient")
    val bgGradient: GradientColorData? = null,

    @Expose
    @SerializedName("border_color")
    val borderColor: ColorData? = null,

    @Expose
    @SerializedName("corner_radius")
    val cornerRadius: Int? = null


) : InteractiveBaseSnippetData(),
    UniversalRvData,
    RvItemHelper,
    ActionProvider,
    ActionItemProvider,
    BgColorHolder
