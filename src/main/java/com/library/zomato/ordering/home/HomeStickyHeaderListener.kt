/*
 * Connects the home fragment to the sticky header and the span layout: header changes refresh the
 * filter rail, span lookups read the fragment's adapter, and header styling follows whether the
 * header is visible.
 */
package com.library.zomato.ordering.home

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.sticky.StickyHeadContainer
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class HomeStickyHeaderListener(val fragment: HomeListFragment) : SpanLayoutConfigGridLayoutManager.SpanItemSource, StickyHeadContainer.StickyListener {
    override fun onStickyHeaderChanged(i: Int) {
        fragment.refreshFilterRail(false)
    }

    override fun getItemAtPosition(i: Int): Any? {
        return fragment.adapter.getItem(i)
    }

    /**
     * Only a true z restyles: a visible header gets white and nano elevation, otherwise it gets
     * the window background and zero elevation.
     */
    override fun updateHeaderStyle(z: Boolean) {
        if (z) {
            if (fragment.isHeaderVisible) {
                fragment.headerView?.setBackgroundColor(ResourceHelper.getColor(R.color.sushi_white))
                fragment.headerShadowView?.elevation = ResourceHelper.getDimension(R.dimen.sushi_spacing_nano)
            } else {
                fragment.headerView?.setBackgroundColor(ResourceHelper.getColorFromAttr(android.R.attr.windowBackground))
                fragment.headerShadowView?.elevation = ResourceHelper.getDimension(R.dimen.dimen_0)
            }
        }
    }
}
