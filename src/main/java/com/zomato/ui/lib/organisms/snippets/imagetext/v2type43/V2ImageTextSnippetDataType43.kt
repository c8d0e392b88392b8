/*
 * Carries the server payload for the type 43 image-text snippet: title, subtitle, top image,
 * background image, background gradient and click actions. Gson fills each field from the JSON key
 * named in its SerializedName. ZV2ImageTextSnippetType43.setData reads these fields to build the
 * card.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type43

import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON leaves that field
 * null. The title, subtitle and both action fields override members of the implemented base types.
 */
data class V2ImageTextSnippetDataType43(
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("title")
    override val titleData: TextData? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("subtitle")
    override val subtitleData: TextData? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("bg_image")
    val bgImageData: ImageData? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("image")
    val topImageData: ImageData? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("click_action")
    override val clickAction: ActionItemData? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("secondary_click_actions")
    override val secondaryClickActions: List<ActionItemData>? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("bg_gradient")
    val bgGradientData: GradientColorData? = null

): InteractiveBaseSnippetData(), BgColorHolder, UniversalRvData, RvItemHelper
