package com.daldelia.quickdelivery.quickDeliveryCrystalPage.viewmodel

import androidx.lifecycle.LiveData
import com.calvizo.calvizoCommonsKit.base.ContextAction
import com.calvizo.calvizoCommonsKit.base.data.HeaderData
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.daldelia.quickdelivery.ui.screens.trackOrder.models.InAppReviewData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.crystal.data.CrystalResponseV2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The view model of the whole quick-delivery order tracking page: what its sheet
 * ([CrystalPageViewModel]) and its map ([CrystalTopViewModel]) read, plus the page's header,
 * timeline, loaders and sheet sizes.
 */
interface CrystalBottomSheetViewModel : CrystalPageViewModel, CrystalTopViewModel {

    /** The last tracking response of the order. */
    val crystalResponseLiveData: LiveData<CrystalResponseV2?>

    /** The order status timeline shown under the header (empty hides it). */
    val orderStatusTimelineRvLiveData: LiveData<List<UniversalRvData>>

    val loadingErrorOverlayDataType: LiveData<LoadingErrorOverlayDataType>

    /** The page header: the order status title and subtitles. */
    val orderStatusContainerLiveData: LiveData<HeaderData?>

    val showToolbarShimmerLiveData: LiveData<Boolean>

    val showShimmerLiveData: LiveData<Boolean>

    /** True to expand the sheet, false to bring it back to its own height. */
    val modifyBottomSheetHeight: LiveData<Boolean>

    /** The page has neither a map nor an image state: the map padding is reset, once per event. */
    val nonMapAndImageStateEvent: LiveData<ConsumableEvent<Any?>>

    /** Whether (and how) to ask the user for an in-app review. */
    val showInAppReviewLiveData: LiveData<InAppReviewData>

    /** An action that needs the page's context (a call, a share...). */
    val contextProviderEvent: LiveData<ContextAction>

    /** The sheet's collapsed height, once it has been laid out. */
    val bottomSheetHeight: Int?

    fun updateBottomSheetState(newState: Int)

    fun handleBottomSheetDrag()

    fun handleIfAnchorHeightHasChanged(height: Int)

    fun updateBaseFragmentContainerheight(height: Int)

    fun setBottomSheetHeight(height: Int)

    /** The sheet's collapsed (peek) height in px, or null to let the page use its default ratio. */
    fun calculatePeekHeight(): Int? = bottomSheetHeight

    /** The map keeps [topPadding] px clear at its top and [bottomPadding] px at its bottom; null leaves that side as it is. */
    fun updateGoogleMapPadding(topPadding: Int?, bottomPadding: Int?)

    fun showInAppReviewPopup()
}
