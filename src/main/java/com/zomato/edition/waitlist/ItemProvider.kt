/*
 * Lets the grid layout manager look up list items by position in the fragment's adapter when it
 * decides span sizes.
 */
package com.zomato.edition.waitlist

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class ItemProvider(val fragment: EditionWaitlistFragment) :
    SpanLayoutConfigGridLayoutManager.SpanItemSource {
    override fun getItemAtPosition(position: Int): Any? {
        return fragment.adapter.getItem(position)
    }
}
