package com.zomato.edition.faq.views

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

/** Gives the FAQ page's grid the row at a position, from the page's adapter. */
class EditionKycEventObserver(private val fragment: EditionFaqFragment) : SpanLayoutConfigGridLayoutManager.SpanItemSource {

    override fun getItemAtPosition(position: Int): Any? = fragment.adapter.items.getOrNull(position)
}
