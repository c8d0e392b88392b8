/*
 * Lets a span-configured grid layout manager read the item at a position from the fragment's
 * timeline adapter, giving null when there is no adapter.
 */
package com.zomato.crystal.view

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class CrystalSpanItemProvider(val fragment: CrystalFragmentV2) : SpanLayoutConfigGridLayoutManager.SpanItemSource {

    override fun getItemAtPosition(position: Int): UniversalRvData? {

        return fragment.timelineAdapter?.getItem(position)

    }
}
