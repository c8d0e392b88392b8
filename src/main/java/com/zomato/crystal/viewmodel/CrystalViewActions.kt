/*
 * Declares the view side of the crystal page: the LiveData a screen observes for the bottom sheet,
 * header, map, carousel, overlays and dialogs, and the calls it makes back for row actions,
 * carousel control, sheet sizing, scrolling and tracking. Only getPageBackgroundColor has a body,
 * and everything else is left to implementations.
 */
package com.zomato.crystal.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.crystal.data.RefreshCrystalPageData
import com.zomato.crystal.util.RVType
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.organisms.snippets.crystal.data.DishRatingSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenTipCartAction
import com.zomato.ui.lib.snippets.SnippetResponseData

interface CrystalViewActions {

    /**
     * Star-projected fields like this one are read as Any? through this interface.
     */
    val bottomSheetStateLiveData: MutableLiveData<*>
    val bottomSheetTopGradientData: MutableLiveData<GradientColorData>
    val peekHeightLiveData: MutableLiveData<*>
    val errorLiveData: MutableLiveData<*>
    val refreshLiveData: MutableLiveData<*>
    val scrollStateLiveData: MediatorLiveData<*>
    val carouselLiveData: MutableLiveData<*>
    /**
     * Exposed read-only, so observers cannot post to it through this type.
     */
    val actionLiveData: LiveData<ActionItemData>
    val showFailureToast: LiveData<ConsumableEvent<Boolean>>
    val updateGradientHeightWithSlideOffsetLD: MutableLiveData<Float>
    /**
     * The bottom sheet's rows. The flag is true when the rows refresh rows already shown (the
     * sheet then skips its layout animation) and false for the first rows of the page.
     */
    val rvDataLiveData: LiveData<Pair<Boolean, List<UniversalRvData>>>
    /** Blockers the page shows over the bottom sheet, one after the other. */
    val blockerItemsLiveData: LiveData<List<BlockerItemData>?>
    val gradientLiveData: MutableLiveData<*>
    val headerLiveData: MutableLiveData<*>
    /**
     * Void carries no value, so each emission is a bare signal.
     */
    val calculateRvChildVisibilityPercentEvent: LiveData<Void>
    val mapVisibilityLiveData: MutableLiveData<*>
    /**
     * A plain Int rather than LiveData, so reading it gives the state at that moment without
     * observing.
     */
    val currentBottomsheetState: Int
    val toolbarLiveData: MutableLiveData<*>
    val overlayLiveData: MutableLiveData<*>
    val notifyItemChangeOnAdapter: LiveData<ConsumableEvent<UniversalRvData>>
    val tipRiderEvent: LiveData<ConsumableEvent<OpenTipCartAction>>
    val modifyBottomSheetHeight: MutableLiveData<Boolean>
    val nativeAlertDialogEventLiveData: LiveData<ConsumableEvent<AlertActionData>>

    /**
     * Same signature as CrystalDataSource.handleRvAction, so implementations of CrystalFragmentVM
     * satisfy both with one method.
     */
    fun handleRvAction(
        data: ActionItemData?,
        data1: UniversalRvData?,
        rvType: RVType?,
        callback: ActionCallback?
    ) : Boolean
    fun isCarouselAutoScrollEnabled(): Boolean
    fun toggleCarouselAutoScroll(data: ActionItemData)
    /**
     * Accepts a null response and still returns a non-null list of timeline rows.
     */
    fun buildTimelineRvData(rvData: SnippetResponseData?): List<UniversalRvData>
    fun showAlternateActions(
        title: String?,
        items: ArrayList<*>?
    )
    /**
     * CrystalMqttObserver calls this after clearing the repository cache, and PollTrackingRunnable
     * calls it with false and null.
     */
    fun refreshPage(shouldShowLoader: Boolean, refreshCrystalPageData: RefreshCrystalPageData?)

    fun showCarouselItems(title: String?, items: ArrayList<*>?, startingIndex: Int)

    fun updateCarousalGalleryCurrentItemId(id: String?, goForward: Boolean?)

    fun setShimmerVisibility(shouldShow: Boolean?)

    fun getBottomSheetHeight(): Int

    fun calculatePeekHeight(): Int

    fun setBottomSheetHeight(bottomSheetHeight: Int)

    fun expandBottomSheet()

    fun updateRvItemSlideOffset(universalRvData: UniversalRvData?, slideOffset: Float)

    fun scrollToItem(id: Int, type: String?)

    fun hideBottomSheet()

    fun trackAudioPlayerEvent(id: String)

    fun trackAudioViewClickEvent(id: String?)

    /**
     * Duplicates CrystalDataSource.getBottomSheetPeekHeight, and null is allowed.
     */
    fun getBottomSheetPeekHeight(): Int?

    fun openDishRating(data: DishRatingSnippetData)

    /** The colour of the page behind its list, for the list's last row; null leaves the row uncoloured. */
    fun getPageBackgroundColor(): Int? = null
}
