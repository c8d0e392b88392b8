package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.repo.MenuRepository

/**
 * The values the menu page's freebie-offer events carry, read from the cart state at the moment
 * the helper is asked: the restaurant, the cart, the freebie offer on the menu and its version.
 */
class MenuTrackingHelper(val menuRepository: CartSharedModel) {

    private val freebieOffer: FreebieOffer?
        get() = menuRepository.dishOffers?.firstOrNull { it.offerData is FreebieOffer }?.offerData as? FreebieOffer

    val resId: String
        get() = menuRepository.resId.toString()

    val cartId: String?
        get() = (menuRepository as? MenuRepository)?.getCartId()

    val pageSource: String
        get() = PAGE_SOURCE_MENU

    val popupType: String
        get() = POPUP_TYPE_FREEBIE

    val offerId: String?
        get() = freebieOffer?.id

    /** Freebie events are sent only while the menu has a freebie offer. */
    val shouldTrack: Boolean
        get() = freebieOffer != null

    val trackingVar8: String?
        get() = offerId

    val trackingVar9: String?
        get() = menuRepository.freebieOfferVersion

    companion object {
        const val PAGE_SOURCE_MENU = "menu"
        const val POPUP_TYPE_FREEBIE = "freebie_offer"
    }
}
