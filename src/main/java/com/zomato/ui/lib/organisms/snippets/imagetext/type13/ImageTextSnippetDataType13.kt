/*
 * Holds the content and display settings for one image-and-text snippet. Gson fills the annotated
 * fields from JSON keys, and `subtitle` reads the key "subtitle1" rather than "subtitle".
 * `imagewithRoundedCorners`, `spacingConfiguration`, `spanLayoutConfig` and `bgColor` carry no
 * Gson annotations and are meant to be set in code. The interfaces it implements let shared
 * recycler view code read spacing, span layout, corner radius, background colour and click actions
 * from this one object.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type13

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusProvider

/**
 * Every parameter has a default, so missing JSON keys keep those defaults (for example
 * `shouldHideShadow` stays false). An explicit JSON null still yields null, so readers of the
 * nullable Booleans must handle null. The `var` fields can be changed after parsing.
 */
data class ImageTextSnippetDataType13(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("subtitle1") @Expose val subtitle: TextData? = null,
    @SerializedName("image") @Expose val image: ImageData? = null,
    @SerializedName("tag") @Expose val tag: TagData? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("secondary_click_actions") override @Expose val secondaryClickActions: List<ActionItemData>? = null,
    @SerializedName("corner_radius") @Expose var cornerRadius: Int? = null,
    @SerializedName("should_hide_shadow") @Expose val shouldHideShadow: Boolean? = false,
    var imagewithRoundedCorners: Boolean? = true,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    override var bgColor: ColorData? = null,
    @SerializedName("corner_radius_data") @Expose override var cornerRadiusData: CornerRadiusData? = null
) : InteractiveBaseSnippetData(), UniversalRvData, RvItemHelper, SpacingConfigurationHolder,
    SpanLayoutProvider, CornerRadiusProvider, ActionProvider
