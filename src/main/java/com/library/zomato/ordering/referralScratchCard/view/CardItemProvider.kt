/*
 * Gives a grid layout manager its items by position, read from the activity's adapter, and yields
 * null while the adapter is null.
 */
package com.library.zomato.ordering.referralScratchCard.view

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class CardItemProvider(private val activity: DetailedScratchCardActivity): SpanLayoutConfigGridLayoutManager.SpanItemSource {
    override fun getItemAtPosition(position: Int) =
        activity.adapter?.getItem(position) as UniversalRvData?
}
