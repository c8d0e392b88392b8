/*
 * Describes one image-and-text list item as Gson reads it from JSON, with each annotated property
 * taking the key named in its @SerializedName and staying null when that key is absent. The item
 * carries a title, two images, four subtitle lines, a click action with secondary actions, and
 * border, gradient, corner-radius and background styling. Through its interfaces the same object
 * serves list code as a row item, an action source, a background-colour holder and a span
 * provider.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type33

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

/**
 * titleMinLines and subtitleMinLines have no JSON key annotation and start at Int.MIN_VALUE; like
 * bgColor and spanLayoutConfig they are var, so they can be set after parsing.
 */
data class V2ImageTextSnippetDataType33(
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("image") @Expose override val imageData: ImageData? = null,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
    @SerializedName("subtitle1") @Expose override val subtitleData: TextData? = null,
    @SerializedName("subtitle2") @Expose val subtitle2Data: TextData? = null,
    @SerializedName("subtitle3") @Expose val subtitle3Data: TextData? = null,
    @SerializedName("subtitle4") @Expose val subtitle4Data: TextData? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName(
        "secondary_click_actions"
    ) @Expose override val secondaryClickActions: List<ActionItemData>? = null,
    @SerializedName("border_color") @Expose val borderColor: ColorData? = null,
    @SerializedName("border_width") @Expose val strokeWidth: Float? = null,
    @SerializedName("image2") @Expose val image2Data: ImageData? = null,
    @SerializedName("gradient") @Expose val topGradientData: GradientColorData? = null,
    @SerializedName("corner_radius") @Expose val cornerRadius: Float? = null,
    var titleMinLines: Int = Int.MIN_VALUE,
    var subtitleMinLines: Int = Int.MIN_VALUE,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
) : InteractiveBaseSnippetData(),
    UniversalRvData,
    ActionItemProvider,
    BgColorHolder,
    ActionProvider,
    RvItemHelper,
    SpanLayoutProvider {
    // Calling SpanLayoutProvider's default directly fixes which inherited getItemSpan this class
    // uses, and totalSpan is passed through unchanged.
    override fun getItemSpan(totalSpan: Int): Int =
        super<SpanLayoutProvider>.getItemSpan(totalSpan)
}
