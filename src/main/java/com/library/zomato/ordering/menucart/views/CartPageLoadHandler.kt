/*
 * Runs once the cart list has rendered. In foreground mode it records render performance traces
 * and scrolls to a requested section. It then reports page-load tracking and finally resets the
 * cart on the fragment. Scrolling uses the fragment's own list, adapter and smooth scroller.
 * Tracking reads and then clears the view model's stored view-cart tap timestamp, so that value
 * decides which event is sent.
 */
package com.library.zomato.ordering.menucart.views

import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.common.JumboPerfTrace
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.repo.CartPageLoadCallType
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.repo.UpdateCartData
import com.zomato.commons.perftrack.PerfTracker
import kotlin.jvm.internal.t

internal class CartPageLoadHandler(
    private val fragment: BaseCartFragment,
    private val updateCartData: UpdateCartData
) : Function1<RecyclerView, Unit> {
    override fun invoke(it: RecyclerView) {
        if (fragment.viewModel?.isForegroundMode() == true) {
            PerfTracker.recordTrace(
                "CART_RENDERED",
                mapOf("res_id" to (fragment.viewModel?.sharedModel?.resId?.toString() ?: ""))
            )
            JumboPerfTrace.recordTrace(
                "CART_RENDERED",
                JumboPerfTrace.PageName.CART,
                JumboPerfTrace.BusinessType.O2,
                fragment.viewModel?.sharedModel?.resId?.toString(),
                16
            )

            updateCartData.cartData?.scrollToSectionId?.let { scrollToSectionId ->
                fragment.viewModel?.cartRepo?.sectionIndexMap?.get(scrollToSectionId)
                    ?.takeIf { it in 0 until fragment.adapter.itemCount }?.let {
                        fragment.smoothScroller.targetPosition = it
                        fragment.recyclerView.layoutManager?.startSmoothScroll(fragment.smoothScroller)
                    }
            }
        }
        fragment.viewModel?.let { viewModel ->
            val cartData = updateCartData.cartData
            val cartRepo = viewModel.cartRepo
            val cartConfigMode = viewModel.cartConfigMode
            // A background load without a view-cart tap is only tracked as an event
            if (cartData.cartMode != CartMode.FOREGROUND && cartRepo.viewCartClickTimestamp == 0L) {
                // A failure while sending this event is logged rather than thrown, so the cart
                // reset below still runs.
                try {
                    t.n(
                        t.g_3, "O2BgCartPageLoaded",
                        cartRepo.resId.toString(),
                        (System.currentTimeMillis() - cartData.requestTriggerTimestamp).toString(), null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, 8388600
                    )
                } catch (e: Exception) {
                    CartRepoImpl.logTrackingError(e, "O2BgCartPageLoaded")
                }
            } else {
                // The start time is the view-cart tap if one was recorded, otherwise the request
                // trigger time. A recorded tap during a BACKGROUND load reports the call as
                // CONCURRENT.
                cartRepo.trackCartPageLoad(
                    cartData,
                    if (cartRepo.viewCartClickTimestamp != 0L) cartRepo.viewCartClickTimestamp
                    else cartData.requestTriggerTimestamp,
                    if (cartRepo.viewCartClickTimestamp != 0L && cartData.cartMode == CartMode.BACKGROUND)
                        CartPageLoadCallType.CONCURRENT else cartData.cartPageLoadCallType,
                    cartConfigMode
                )
                // Clearing the tap timestamp keeps a later load from being measured against this
                // tap.
                cartRepo.viewCartClickTimestamp = 0L
            }
        }
        // The reset runs even when the fragment has no view model.
        fragment.resetCart()
    }
}
