/*
 * Lets SpanLayoutConfigGridLayoutManager look up the item at a grid position in the card success
 * fragment's adapter.
 */
package com.zomato.edition.cardsuccess

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class CardSuccessSpanItemProvider (@JvmField val fragment: EditionCardSuccessFragment) : SpanLayoutConfigGridLayoutManager.SpanItemSource {
    override fun getItemAtPosition(pos: Int): Any? {
        return fragment.adapter.getItem(pos)
    }
}
