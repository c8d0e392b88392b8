/*
 * Does the same lookup as ObpFragmentItemProvider, but reads the fragment's secondary adapter, so
 * that list's grid can size its spans; returns null when that adapter is absent.
 */
package com.application.zomato.newRestaurant.obp

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class ObpItemPositionProvider(val fragment: ObpBaseFragment) : SpanLayoutConfigGridLayoutManager.SpanItemSource {

    override fun getItemAtPosition(position: Int): Any? {
        return fragment.secondaryAdapter?.getItem(position) as UniversalRvData?
    }
}
