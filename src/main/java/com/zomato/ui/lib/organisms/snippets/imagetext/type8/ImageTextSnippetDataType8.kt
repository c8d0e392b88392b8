package com.zomato.ui.lib.organisms.snippets.imagetext.type8

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.interfaces.EditionKycSpacingProvider

data class ImageTextSnippetDataType8(
    @SerializedName("image")
    @Expose
    private val imageData: ImageData? = null,
    @SerializedName("click_action")
    @Expose
    private val clickAction: ActionItemData? = null,
    @SerializedName("subtitle2")
    @Expose
    val optionalTextData: TextData? = null,
    @SerializedName("subtitle1")
    @Expose
    private val subtitleData: TextData? = null,
    @SerializedName("title")
    @Expose
    private val titleData: TextData? = null,
    @SerializedName("rating")
    @Expose
    val ratingData: TagData? = null,
    @SerializedName("rating_snippets")
    @Expose
    val ratingBottomData: List<RatingSnippetItemData>? = null,
    @SerializedName("overlay_container")
    @Expose
    val overlayContainer: OverlayContainerData?,
    @SerializedName("icon")
    @Expose
    val icon: IconData?,
    @SerializedName("is_selected")
    @Expose
    var isSelected: Boolean?,
    @SerializedName("identifier")
    @Expose
    val identifier: String?,
    @SerializedName("post_body")
    @Expose
    val postBody: String?,
    @SerializedName("tag")
    @Expose
    val leftTagData: TextData? = null,
    private var spanLayoutConfig: SpanLayoutConfig? = null,
    private var bgColor: ColorData? = null,
    var resID: Int = 0,
    var extraData: EditionKycSpacingProvider? = null,
    var shouldAnimate: Boolean = false,
    var layoutConfigData: LayoutConfigData? = null,
    @SerializedName("secondary_click_actions")
    @Expose
    private val secondaryClickActions: List<ActionItemData>? = null

) : InteractiveBaseSnippetData(), UniversalRvData, ActionItemProvider, BgColorHolder, RvItemHelper,
    ActionProvider,
    SpanLayoutProvider {
    // bgColor is a constructor var, so changing it through setBgColor also changes equals and
    // hashCode.
    override fun getBgColor(): ColorData? {
        return bgColor
    }

    override fun getClickAction(): ActionItemData? {
        return clickAction
    }

    override fun getImageData(): ImageData? {
        return imageData
    }

    // The span is not stored here; it is worked out from this item and the position passed in.
    override fun getItemSpan(position: Int): Int {
        return SpanLayoutProvider.SpanCalculator.adjustItemSpan(this, position)
    }

    override fun getSecondaryClickActions(): List<ActionItemData>? {
        return secondaryClickActions
    }

    override fun getSpanLayoutConfig(): SpanLayoutConfig? {
        return spanLayoutConfig
    }

    override fun getSubtitleData(): TextData? {
        return subtitleData
    }

    override fun getTitleData(): TextData? {
        return titleData
    }

    // Changing this value changes equality, so a list diff sees the item as different.
    override fun setBgColor(bgColor: ColorData?) {
        this.bgColor = bgColor
    }

    // Like bgColor, this mutates a field that takes part in equals and hashCode.
    override fun setSpanLayoutConfig(spanLayoutConfig: SpanLayoutConfig?) {
        this.spanLayoutConfig = spanLayoutConfig
    }

}
