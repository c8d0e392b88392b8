/*
 * Drives the checkout cart page model from three entry points (requests, results and errors), each
 * a when over its sealed type. A loading request posts only an overlay change; a loaded page
 * rebuilds the shared store and posts the hidden overlay with all rows; a load error runs its
 * callback and posts the error overlay. Tip and refresh requests post nothing here and go to the
 * event handler, which edits the same store's rows.
 */
package com.library.zomato.ordering.dine.checkoutCart.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.checkoutCart.domain.DineCheckoutCartAction
import com.library.zomato.ordering.dine.checkoutCart.domain.DineCheckoutCartErrorAction
import com.library.zomato.ordering.dine.checkoutCart.domain.DineCheckoutCartEventHandler
import com.library.zomato.ordering.dine.checkoutCart.domain.DineCheckoutCartRepository
import com.library.zomato.ordering.dine.checkoutCart.domain.DineCheckoutCartResult
import com.library.zomato.ordering.dine.checkoutCart.domain.DineCheckoutCartStore
import com.library.zomato.ordering.dine.commons.DineTipSection
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Keeps the checkout cart page in [store] and posts its model: the loader while a page loads, the
 * page's sections as list rows once it arrives, the error overlay when it fails.
 * In-place changes go through [eventHandler]. Called from background coroutines, so values are
 * posted.
 */
class DineCheckoutCartRepoImpl(
    private val initModel: DineCheckoutCartInitModel,
    private val store: DineCheckoutCartStore,
    private val eventHandler: DineCheckoutCartEventHandler
) : DineCheckoutCartRepository {

    /**
     * One LiveData for all page models; postValue keeps only the latest pending value, so two
     * quick posts may reach the observer as one.
     */
    private val pageModelLD = MutableLiveData<DineCheckoutCartPageModel>()

    override fun getDeeplinkQueryMap(): Map<String, String> = initModel.queryParams

    override fun getPageModel(): LiveData<DineCheckoutCartPageModel> = pageModelLD

    override fun handleActionRequest(action: DineCheckoutCartAction) {
        when (action) {
            // Leaves updateRvItems false, so the rows on screen stay under the loader.
            DineCheckoutCartAction.LoadingStartedAction -> pageModelLD.postValue(
                DineCheckoutCartPageModel(updateNitroOverlay = true, nitroOverlayData = DineUtils.getLoadingOverlayData())
            )
            is DineCheckoutCartAction.RefreshCartIdsAction -> eventHandler.onRowsRefreshing(action.refreshIdList)
            is DineCheckoutCartAction.TipAmountUpdatedAction ->
                eventHandler.onSubOrderHeaderTipToggled(action.data, action.position, action.shouldAddTip)
            is DineCheckoutCartAction.TipAddedAction -> eventHandler.onTipAdded(action.tipConfig)
            is DineCheckoutCartAction.TipSelectedAction -> eventHandler.onTipSelected(action.position)
            DineCheckoutCartAction.TipResetAction -> eventHandler.onTipReset()
        }
    }

    override fun handleActionResult(result: DineCheckoutCartResult) {
        when (result) {
            is DineCheckoutCartResult.PageLoadedResult -> {
                val pageData = result.pageData
                val sections = pageData.cartItemsList.orEmpty()
                // Store fields are replaced before the post, so the event handler works on the new
                // rows and tip section for any later request.
                store.pageData = pageData
                store.tipSection = sections.filterIsInstance<DineTipSection>().firstOrNull()
                // Rows shown as loaders are replaced by the new page, so no id stays pending.
                store.refreshingIds.clear()
                store.rvItems.clear()
                // Only sections that are list items become rows; a page with no items gives an
                // empty list.
                store.rvItems.addAll(sections.filterIsInstance<UniversalRvData>())
                // Posts a copy of the rows, so later in-place edits of the store do not change the
                // list the observer holds.
                pageModelLD.postValue(
                    DineCheckoutCartPageModel(
                        updateNitroOverlay = true,
                        nitroOverlayData = DineUtils.getHideOverlayData(),
                        updateRvItems = true,
                        rvItems = store.rvItems.toList()
                    )
                )
            }
        }
    }

    override fun handleActionError(error: DineCheckoutCartErrorAction) {
        when (error) {
            is DineCheckoutCartErrorAction.PageLoadError -> {
                // The error's callback runs before the error overlay is posted.
                error.onError()
                // The overlay's retry is the page's own (set on the overlay by the fragment).
                pageModelLD.postValue(
                    DineCheckoutCartPageModel(updateNitroOverlay = true, nitroOverlayData = DineUtils.getErrorOverlayData())
                )
            }
        }
    }
}
