package com.library.zomato.ordering.newpromos.view.adapter

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The promos page list: a universal adapter over the promo cards. */
class PromoAdapter(viewRenderers: List<*>) : UniversalAdapter(viewRenderers) {

    /** The cards shown now, in order (a card is found again by equality). */
    @JvmName("getPromoItems")
    fun getItems(): List<UniversalRvData> = items
}
