/*
 * Holds the Gson-mapped data for a snippet that shows a title, a subtitle, images, ratings and a
 * list of items paged in a view pager. It keeps an optional ZViewPagerV2Data, and the pager-state
 * setters copy each new position, visibility and scroll state into it. That object should
 * therefore be assigned before those values change; otherwise the values are kept only here. The
 * companion functions build a ZViewPagerV2Data either from this data or from an explicit layout.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type67

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.data.ViewPagerColorProvider
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import com.zomato.ui.lib.organisms.snippets.viewpager2.BaseViewPagerData
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2Data
import com.zomato.ui.lib.snippets.SnippetResponseData

data class V2ImageTextSnippetType67Data(
    @SerializedName("corner_radius") @Expose
    val cornerRadius: Int? = null,
    @SerializedName("rating_snippets") @Expose
    val ratingSnippetItemData: List<RatingSnippetItemData>? = null,
    @SerializedName("top_left_images") @Expose
    val topLeftImages: List<ImageData>? = null,
    @SerializedName("item") @Expose
    val item: SnippetResponseData? = null,
    @SerializedName("title") @Expose
    override val titleData: TextData? = null,
    @SerializedName("subtitle1") @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("bg_color") @Expose
    override var bgColor: ColorData? = null,
    @SerializedName("top_left_image") @Expose
    val topLeftImage: ImageData? = null,
    override var items: List<UniversalRvData>? = null,
    override var defaultBackgroundColorData: ColorData? = null,
    override var defaultGradientColorData: GradientColorData? = null
) : BaseSnippetData(), RvItemHelper, BaseViewPagerData, ActionProvider, HasTagData, BackgroundColorHolder, ViewPagerColorProvider {
    var zTitleTextData: ZTextData? = null

    var zSubtitleTextData: ZTextData? = null

    var zViewPagerV2Data: ZViewPagerV2Data? = null

    /**
     * Each setter here stores the value and forwards it to zViewPagerV2Data. When that is null,
     * the forward is skipped and is not replayed once it is set.
     */
    override var currentPosition: Int = 0
        set(value) {
            field = value
            zViewPagerV2Data?.currentPosition = value
        }

    override var nextPosition: Int = 0
        set(value) {
            field = value
            zViewPagerV2Data?.nextPosition = value
        }

    override var isPageVisible: Boolean = false
        set(value) {
            field = value
            zViewPagerV2Data?.isPageVisible = value
        }

    /**
     * Unlike the other setters, this one forwards before storing, and a null value is accepted and
     * passed on as is.
     */
    override var pagerScrollState: Int? = 0
        set(value) {
            zViewPagerV2Data?.pagerScrollState = value
            field = value
        }

    /**
     * Always returns true, whatever the data holds.
     */
    override fun disableImpressionTracking() = true

    companion object {
        fun createViewPagerData(data: V2ImageTextSnippetType67Data): ZViewPagerV2Data {
            // Auto scroll needs both the layout flag and more than one item. With the flag true
            // and one item, or with null items counted as 0, the result is false.
            val shouldAutoScroll: Boolean = data.item?.layoutData?.shouldAutoScroll ?: false
            val loop = (data.items?.size ?: 0) > 1
            return ZViewPagerV2Data(
                items = data.items ?: emptyList(),
                layoutData = data.item?.layoutData,
                isPreviewEnabled = false,
                cornerRadius = data.cornerRadius,
                shouldAutoScroll = shouldAutoScroll && loop,
                shouldShowIndicator = true,
                autoScrollDelayMillis = data.item?.layoutData?.autoScrollDuration?.times(
                    1000
                )
            )
        }

        /**
         * Passes every caller value through unchanged. This differs from createViewPagerData,
         * which fixes preview off and the indicator on and gates auto scroll on item count.
         * shouldShowIndicator is not passed here.
         */
        fun createViewPagerDataFromLayout(
            items: List<UniversalRvData>,
            layoutData: LayoutData,
            shouldAutoScroll: Boolean,
            isPreviewEnabled: Boolean,
            cornerRadius: Int?,
            isInfiniteScroll: Boolean?,
        ): ZViewPagerV2Data {
            return ZViewPagerV2Data(
                items = items,
                layoutData = layoutData,
                isPreviewEnabled = isPreviewEnabled,
                cornerRadius = cornerRadius,
                shouldAutoScroll = shouldAutoScroll,
                autoScrollDelayMillis = layoutData.autoScrollDuration?.times(1000),
                isInfiniteScroll = isInfiniteScroll
            )
        }
    }
}
