package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.BxgyOffer
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.SnackbarStates
import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.repo.MenuRepository
import com.library.zomato.ordering.menucart.tracking.MessageType
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.lib.organisms.snippets.snackbar.type1.SnackbarSnippetDataType1

/**
 * The menu's offer snackbar for the cart of [menuRepository]: the offer the first stored snackbar
 * state names, whether the cart unlocked it (free buy-x-get-y units, a discounted line, the
 * freebie's minimum order reached) and the snippet that tells it. The state computed last is kept
 * in [currentSnackbarState].
 */
class OfferSnackbarHelper(val menuRepository: MenuRepository) {

    /** [menuRepository] under the name the menu page reads it by. */
    val menuRepo: MenuRepository
        get() = menuRepository

    /** The stored snackbar state the last snackbar was computed for. */
    var currentSnackbarState: SnackbarStates? = null

    private var lastData: OfferSnackBarData? = null

    /**
     * The offer snackbar for the cart as it is; the one computed last unless [forceUpdate] or the
     * state was changed since ([onSnackbarStateUpdated]).
     */
    fun getOfferSnackBarData(forceUpdate: Boolean): OfferSnackBarData? {
        lastData?.takeIf { !forceUpdate }?.let { return it }
        val states: SnackbarStates? = ListUtils.getSafely(0, menuRepository.offerSnackBarData)
        currentSnackbarState = states
        val data = buildOfferSnackbarData(
            menuRepository.bxGyItems,
            menuRepository.discountItems,
            menuRepository.getFreeFreebieOfferItemCount(),
            menuRepository.subTotalForFreebieOffer,
            menuRepository.subtotalWithoutPlanItem,
            CartSharedModel.Defaults.getSubtotal(menuRepository),
            states?.offerId ?: ""
        )
        if (states != null) {
            states.currentState = data?.newSnackbarState
            states.isOfferUnlockedAlready = data?.isOfferUnlockedAlready ?: false
        }
        lastData = data
        return data
    }

    /**
     * The snackbar of the offer [offerId]: unlocked once the cart qualifies for it, locked before.
     * [isOfferUnlockedAlready] of the result tells whether it was unlocked before this call already.
     * Null when the menu has no such offer or no text for it.
     */
    fun buildOfferSnackbarData(
        bxGyItems: Pair<List<OrderItem>, List<OrderItem>>?,
        discountItems: List<OrderItem>?,
        freeFreebieOfferItemCount: Int,
        subTotalForFreebieOffer: Double,
        subtotalWithoutPlanItem: Double,
        subtotal: Double,
        offerId: String
    ): OfferSnackBarData? {
        val offers = menuRepository.dishOffers.orEmpty() + menuRepository.additionalOffers.orEmpty()
        val offerDatas = offers.mapNotNull { it.offerData as? BaseOfferData }
        val offer: BaseOfferData = offerDatas.firstOrNull { it.id == offerId } ?: return null
        val unlocked = when (offer) {
            is BxgyOffer -> !bxGyItems?.second.isNullOrEmpty()
            is FreebieOffer -> freeFreebieOfferItemCount > 0 || menuRepository.checkHasMovReachedFreebie() == true
            else -> !discountItems.isNullOrEmpty() || (subtotal > 0 && subtotal > subtotalWithoutPlanItem)
        }
        val title = (if (unlocked) offer.offerTitle else offer.displayOnlyTitle ?: offer.offerTitle) ?: return null
        val snippet = SnackbarSnippetDataType1(offer.offerTag).apply {
            titleData = title
        }
        val messageType = when {
            offer is FreebieOffer -> MessageType.TYPE_FREEBIE
            offer.offerCategory == "pro" -> MessageType.TYPE_PRO
            else -> MessageType.TYPE_OFFER
        }
        return OfferSnackBarData(
            messageType = messageType,
            newSnackbarState = if (unlocked) UNLOCKED else LOCKED,
            snackbarSnippetData = snippet,
            offerTag = offer.offerTag,
            snackbarId = offer.id,
            offerData = offer,
            isOfferUnlockedAlready = currentSnackbarState?.currentState == UNLOCKED
        )
    }

    /** The stored state changed: the next [getOfferSnackBarData] computes the snackbar again. */
    fun onSnackbarStateUpdated() {
        lastData = null
    }

    private companion object {
        const val UNLOCKED = "UNLOCKED"
        const val LOCKED = "LOCKED"
    }
}
