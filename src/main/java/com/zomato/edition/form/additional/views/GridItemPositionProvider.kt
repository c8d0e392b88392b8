/*
 * Gives the grid layout manager the fragment's adapter item at a position, reading the adapter
 * afresh on every call.
 */
package com.zomato.edition.form.additional.views

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class GridItemPositionProvider(private val fragment: EditionFormAdditionalFragment) : SpanLayoutConfigGridLayoutManager.SpanItemSource {
    override fun getItemAtPosition(position: Int): Any? {
        return fragment.getAdapter().getItem(position)
    }
}
