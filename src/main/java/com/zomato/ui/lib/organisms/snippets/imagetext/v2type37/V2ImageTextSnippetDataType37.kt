/*
 * Holds the parsed data for a v2 type 37 image-text snippet: title, subtitle, image, right button,
 * click action, colors, gradient and border. Gson fills the annotated fields from their JSON keys.
 * The class also carries layout values that code sets after parsing. It implements the
 * RecyclerView, action and span-layout interfaces, so adapters and click handlers can read it
 * through those contracts.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type37

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

/**
 * The JSON key bg_color fills snippetBg, not the overridden bgColor. spanLayoutConfig, bgColor and
 * additionalTruncatePadding have no JSON annotations, so code must assign them, and
 * additionalTruncatePadding starts at 0f. Being a data class, equals and copy cover only these
 * constructor properties, not state inherited from BaseSnippetData.
 */
data class V2ImageTextSnippetDataType37(
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitleData: TextData? = null,
    @SerializedName("image") @Expose override val imageData: ImageData? = null,
    @SerializedName("right_button") @Expose val rightButton: ButtonData? = null,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null,
    @SerializedName("bg_color") @Expose val snippetBg: ColorData? = null,
    @SerializedName("border_color") @Expose var borderColor: ColorData? = null,
    @SerializedName("corner_radius") @Expose var cornerRadius: Float? = null,
    @SerializedName("subtitle_tail_text_color") @Expose var subtitleTailTextColor: ColorData? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    override var bgColor: ColorData? = null,
    @SerializedName("gradient") @Expose val gradientColorData: GradientColorData? = null,
    @SerializedName("border") @Expose override var border: Border? = null,
    var additionalTruncatePadding: Float = 0f
) : BaseSnippetData(), RvItemHelper, ActionProvider, SpanLayoutProvider, ActionItemProvider, HasTagData,
    UniversalRvData
