/*
 * Describes one snippet's content as parsed from JSON by Gson. Each property is bound to a
 * snake_case key by @SerializedName, and @Expose keeps it when Gson is set to read only exposed
 * fields. Besides text, image, corner radius, elevation and click actions, the data nests a right
 * container, a bottom container and a top tag, each parsed into its own type.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type15

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

/**
 * Every property is nullable and defaults to null except secondaryClickActions, which has no
 * default, so Kotlin callers must pass it, even as null. The title, subtitle and both click-action
 * properties override members inherited from the base snippet type and interfaces.
 */
data class V3ImageTextSnippetDataType15(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("corner_radius")
    @Expose
    var cornerRadius: Int? = null,
    @SerializedName("top_title")
    @Expose
    var topTitleData: TextData? = null,
    @SerializedName("right_container")
    @Expose
    var rightContainer: V3ImageTextSnippetDataType15RightContainer? = null,
    @SerializedName("bottom_container")
    @Expose
    var bottomContainer: V3ImageTextSnippetDataType15BottomContainer? = null,
    @SerializedName("image")
    @Expose
    var image: ImageData? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,
    @SerializedName("top_tag")
    @Expose
    var topTag: V3ImageTextSnippetDataType15TopTag? = null,
    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>?,
    @SerializedName("elevation")
    @Expose
    val elevation: Int? = null
) : InteractiveBaseSnippetData(), UniversalRvData, BgColorHolder, RvItemHelper
