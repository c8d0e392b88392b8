/*
 * Holds the data for an image-and-text snippet in a list: title, two subtitles, image, tag, bottom
 * image, click actions and card styling flags, read from JSON through Gson keys. The unannotated
 * vars have no @Expose, so a Gson built to require @Expose leaves them at their defaults, and code
 * sets them instead. The class takes part in list rendering through the interfaces it implements,
 * and it answers grid span requests through getItemSpan.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type19

import com.application.zomato.R
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.interfaces.ClickTrackable
import com.zomato.ui.atomiclib.data.interfaces.GradientColorDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

/**
 * removeElevation reads either "remove_elevation" or "should_hide_shadow". The styling Booleans
 * are nullable, so a key left out of the JSON stays null rather than false. The min-line counts
 * default to Int.MIN_VALUE, a value no real line count takes. The title padding defaults to a
 * bottom padding of sushi_spacing_micro.
 */
data class V2ImageTextSnippetDataType19(
    @SerializedName("subtitle1") @Expose override val subtitleData: TextData? = null,
    @SerializedName("subtitle2") @Expose override val subtitle2Data: TextData? = null,
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("image") @Expose override val imageData: ImageData? = null,
    @SerializedName("tag") @Expose override val tagData: TagData? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("bottom_image") @Expose val bottomImageData: ImageData? = null,
    @SerializedName("remove_elevation", alternate = ["should_hide_shadow"]) @Expose val removeElevation: Boolean? = null,
    @SerializedName("should_hide_border") @Expose val removeBorder: Boolean? = null,
    @SerializedName("remove_corner_radius") @Expose val removeCornerRadius: Boolean? = null,
    @SerializedName("secondary_click_actions") @Expose override val secondaryClickActions: List<ActionItemData>? = null,
    @SerializedName("corner_radius") @Expose val cornerRadius: Int? = null,
    @SerializedName("elevation") @Expose val elevation: Int? = null,
    var shouldTagInvisible: Boolean = true,
    var titleMinLines: Int = Int.MIN_VALUE,
    var subtitleMinLines: Int = Int.MIN_VALUE,
    var subtitle2MinLines: Int = Int.MIN_VALUE,
    var bottomTagRadiusEqualToHeight: Boolean? = null,
    var bottomTagMultiTagViewTagType: Int? = null,
    var titlePaddingLayoutConfigData: LayoutConfigData = LayoutConfigData(
        paddingBottom = R.dimen.sushi_spacing_micro
    ),
    override var spanLayoutConfig: SpanLayoutConfig? = null
) : InteractiveBaseSnippetData(), BgColorHolder, ActionItemProvider, UniversalRvData, RvItemHelper, ClickTrackable,
    GradientColorDataHolder, SpanLayoutProvider {

    // Hands this item and the grid's span count to the shared SpanCalculator and returns its
    // answer unchanged, so span rules live there and not here.
    override fun getItemSpan(spanCount: Int): Int {
        return SpanLayoutProvider.SpanCalculator.adjustItemSpan(this, spanCount)
    }
}
