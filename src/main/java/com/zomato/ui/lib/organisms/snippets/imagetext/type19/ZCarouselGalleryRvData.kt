package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.interfaces.IdProvider
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.LifecycleStateListenerData
import com.zomato.ui.atomiclib.utils.rv.data.PagingConfig
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.atomiclib.utils.PositionProvider

/**
 * [ZCarouselGalleryRvData] data model for carousel
 *
 * @property [data] list of items to be displayed, as #[GalleryItemData]
 * @property [shouldAutoScroll] whether the pager scrolls automatically, default true
 * @property [indicatorType] mode of viewing pager indicator
 * @property [indicatorPosition] indicator view position, default [IndicatorPosition.inside]
 * @property [currentItemIdBeingViewed] id of the item currently being viewed
 * @property [bgColor] background colors as #[ColorData]
 * @property [crossIconData] cross button [IconData]
 * @property [pagingConfig] paging config to make card show paging
 * @property [position] item position in parent list
 * @property [bottomRightTagData] bottom right tag data
 * @property [shouldScaleAnimate] should scale the previous and next view, by default false
 * @property [radiusDimenRes] card radius dimension res in [Int], default [R.dimen.sushi_corner_radius_large]
 * @property [marginPageSideDimenRes] preview spacing on sides dimension res, default [R.dimen.sushi_spacing_page_side]
 * @property [currentSelectedPage] page number to jump to
 * @property [smoothScroll] scrolls smoothly, default true
 * @property [isInfinitePagerEnabled] enables the infinite pager, default false
 * @property [onlyTopEdgesRounded] apply radius to top edges only at parent level
 * @property [autoScrollTime] each page's auto scroll time, used with [initialAutoScrollDelay] and
 * [initialAnimatedAutoScrollDelay]
 * @property [shouldAdjustLayoutParams] true by default, turning it false removes the extra left-right margin
 * @property [shouldShowBottomDotsIndicatorBg] shows a background behind the dots indicator, default false
 * @property [shouldShowIndicatorView] show page indicator view if this arg is true, default true
 * @property [resCardRadius] provide the radius dimension, if user wants to override the card radius
 * @property [extraSideMargin] extra margin dimension res added to each page's side margin, default [R.dimen.dimen_0]
 * @property [bottomDotsIndicatorMargin] bottom dots indicator margin, default [R.dimen.sushi_spacing_macro]
 * @property [shouldShowVideoControls] flag controlling the video controls of the items
 * @property [shouldAutoPlayVideo] flag controlling the autoplay of the items' videos
 * @property [shouldOverrideWithChildBackground] lets each item specify its own background
 * @property [layoutConfigData] the data would help us in modifying the view's properties from the parent
 * @property [bottomRightImageData] bottom right image data
 */
data class ZCarouselGalleryRvData(

    val data: List<GalleryItemData>? = null,
    override var shouldAutoScroll: Boolean? = true,
    var indicatorType: Int = 0,
    var indicatorPosition: IndicatorPosition = IndicatorPosition.inside,
    var currentItemIdBeingViewed: String? = null,
    override var bgColor: ColorData? = null,
    var crossIconData: IconData? = null,
    var pagingConfig: PagingConfig? = null,
    override var position: Int = Int.MIN_VALUE,
    val bottomRightTagData: TagData? = null,
    var shouldScaleAnimate: Boolean = false,
    val radiusDimenRes: Int = R.dimen.sushi_corner_radius_large,
    val marginPageSideDimenRes: Int = R.dimen.sushi_spacing_page_side,
    var currentSelectedPage: Int? = null,
    val smoothScroll: Boolean = true,
    val isInfinitePagerEnabled: Boolean = false,
    var onlyTopEdgesRounded: Boolean = false,
    val initialAnimatedAutoScrollDelay: Long? = null,
    val initialAutoScrollDelay: Long? = null,
    val autoScrollTime: Long? = null,
    val shouldAdjustLayoutParams: Boolean = true,
    val shouldShowBottomDotsIndicatorBg: Boolean = false,
    val shouldShowIndicatorView: Boolean = true,
    var resCardRadius: Int? = null,
    val extraSideMargin: Int = R.dimen.dimen_0,
    val bottomDotsIndicatorMargin: Int = R.dimen.sushi_spacing_macro,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    val shouldShowFullWidth: Boolean? = false,
    override val id: String? = null,
    val shouldShowVideoControls: Int? = null,
    val shouldAutoPlayVideo: Int? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    val shouldOverrideWithChildBackground: Boolean? = false,
    val layoutConfigData: LayoutConfigData? = null,
    val bottomRightImageData: ImageData? = null

) : BaseTrackingData(),
    UniversalRvData, LifecycleStateListenerData, ActionProvider,
    IdProvider, RadiusProvider, BgColorProvider, SpanLayoutProvider, PositionProvider {

    /**
     * [getItemSpan] implemented via [SpanLayoutProvider]
     * to provide span for item at specific position in a spangrid
     *
     * @param [position] position of the item for which spanned is required
     */
    override fun getItemSpan(position: Int): Int {
        // The qualified super call runs SpanLayoutProvider's own getItemSpan body, so the span
        // this item reports comes from that interface and not from any other supertype that may
        // declare the same method. When more than one supertype supplies a body for a member,
        // Kotlin rejects the class unless it overrides that member, and the qualifier here decides
        // which inherited body is used.
        return super<SpanLayoutProvider>.getItemSpan(position)
    }
}
