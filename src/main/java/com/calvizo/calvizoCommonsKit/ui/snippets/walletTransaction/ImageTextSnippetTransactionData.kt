/*
 * Holds one wallet transaction row parsed by Gson: a left image, title, subtitle, a right-side
 * text stored as description, and click actions read from the "action" key. Spacing comes from a
 * mutable spacingConfiguration, which the four spacing getters read through
 * SpacingConfigurationHolder's defaults. Both tracking hooks are switched off.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.walletTransaction

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * As a data class, equals and hashCode cover all eight constructor properties, including the
 * mutable spacingConfiguration, so reassigning it changes the item's hash.
 */
data class ImageTextSnippetTransactionData(

    @SerializedName("id")
    @Expose
    override val id: String? = null,

    @SerializedName("left_image")
    @Expose
    override val imageData: ImageData? = null,

    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,

    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData? = null,

    @SerializedName("right_title")
    @Expose
    val description: TextData? = null,

    @SerializedName("action")
    @Expose
    override val clickAction: ActionItemData? = null,

    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,

    override var spacingConfiguration: SpacingConfiguration? = null,

    ) : InteractiveBaseSnippetData(), UniversalRvData, BgColorProvider, ActionItemProvider, BgColorHolder,
    SpacingConfigurationHolder {

    /**
     * Each spacing getter names SpacingConfigurationHolder explicitly to pick its default over
     * other inherited implementations.
     */
    override val bottomSpacing: Int get() = super<SpacingConfigurationHolder>.bottomSpacing

    override val leftSpacing: Int get() = super<SpacingConfigurationHolder>.leftSpacing

    override val rightSpacing: Int get() = super<SpacingConfigurationHolder>.rightSpacing

    override val topSpacing: Int get() = super<SpacingConfigurationHolder>.topSpacing

    /**
     * Returning true for every instance turns off click tracking for this row.
     */
    override fun disableClickTracking(): Boolean = true

    /**
     * Impression tracking is likewise off for every instance.
     */
    override fun disableImpressionTracking(): Boolean = true
}
