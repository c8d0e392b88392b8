package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A menu row that pages through promo cards (auto-scrolling carousel); [items] are the cards, in
 * the order they are shown.
 */
data class PromoCarouselData(
    val items: List<UniversalRvData>? = null
) : UniversalRvData
