package com.library.zomato.ordering.dine.checkoutCart.domain

import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartPageData
import com.library.zomato.ordering.dine.commons.DineTipConfig
import com.library.zomato.ordering.dine.commons.snippets.suborderHeader.ZDineMenuSubOrderHeaderData
import java.util.concurrent.CancellationException

/** What the checkout cart view model asks of its repository. */
sealed class DineCheckoutCartAction {
    /** A full page load started. */
    object LoadingStartedAction : DineCheckoutCartAction()

    /** The rows with these ids are being refreshed. */
    data class RefreshCartIdsAction(val refreshIdList: List<String>) : DineCheckoutCartAction()

    /** A sub-order header was tapped at [position]; [shouldAddTip] is its state before the tap. */
    data class TipAmountUpdatedAction(
        val data: ZDineMenuSubOrderHeaderData,
        val position: Int,
        val shouldAddTip: Boolean
    ) : DineCheckoutCartAction()

    /** An add-tip pill raised the tip; [tipConfig] holds the new amount. */
    data class TipAddedAction(val tipConfig: DineTipConfig?) : DineCheckoutCartAction()

    /** The tip pill at [position] was picked. */
    data class TipSelectedAction(val position: Int, val title: String?) : DineCheckoutCartAction()

    /** The tip was cleared. */
    object TipResetAction : DineCheckoutCartAction()
}

/** What came back for the checkout cart. */
sealed class DineCheckoutCartResult {
    data class PageLoadedResult(val pageData: DineCheckoutCartPageData) : DineCheckoutCartResult()
}

/** A failure of the checkout cart; [onError] runs when it is handled. */
sealed class DineCheckoutCartErrorAction {
    data class PageLoadError(val onError: () -> Unit) : DineCheckoutCartErrorAction()
}

/** Cancels a cart refresh that a newer refresh replaces; not an error. */
object DineCheckoutCartRefreshException : CancellationException("Cart refresh replaced by a newer one")
