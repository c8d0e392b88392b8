package com.library.zomato.ordering.zomatoGiftCards.balancePage.view

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

/** Gives the balance page's grid the row at a position, whose layout config sets its span. */
class EditionKycSnippetClickListener(private val fragment: GiftCardBalanceFragment) : SpanLayoutConfigGridLayoutManager.SpanItemSource {
    override fun getItemAtPosition(position: Int): Any? = fragment.adapter?.renderedItems?.getOrNull(position)
}
