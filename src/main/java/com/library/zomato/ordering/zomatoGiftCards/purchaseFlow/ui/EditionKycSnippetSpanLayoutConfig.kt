package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

/** Gives the grid of the gift card landing page the row at each position, for its span. */
class EditionKycSnippetSpanLayoutConfig(
    private val fragment: GiftCardLandingPageFragment
) : SpanLayoutConfigGridLayoutManager.SpanItemSource {

    override fun getItemAtPosition(position: Int): Any? = fragment.adapter?.getItem(position)
}
