/*
 * Lets the span grid layout manager read the item at a position straight from the fragment's
 * current adapter.
 */
package com.zomato.library.editiontsp.cardtracking

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager.SpanItemSource

class CardTrackingItemProvider(val fragment : EditionCardTrackingFragment) : SpanItemSource{
    override fun getItemAtPosition(i : Int) : Any? {
        return fragment.getAdapter().getItem(i)
    }

}
