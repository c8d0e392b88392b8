/*
 * Lets the span-configured grid layout manager look up the item at any position directly from the
 * fragment's adapter.
 */
package com.application.zomato.zomatoPayV2.statusPage

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager.SpanItemSource

internal class StatusPageItemProvider(val fragment: ZPayDiningStatusFragment) : SpanItemSource {
    override fun getItemAtPosition(position: Int): UniversalRvData? {
        return fragment.adapter.getItem(position)
    }
}
