package com.zomato.ui.atomiclib.data

import com.zomato.android.zcommons.recyclerview.RecyclerViewData

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Base of the rows of the older list adapters, which pick the row layout by [type].
 */
abstract class CustomRecyclerViewData : UniversalRvData, RecyclerViewData {
    @JvmField
    var type: Int = 0

    override fun getType(): Int = type
}
