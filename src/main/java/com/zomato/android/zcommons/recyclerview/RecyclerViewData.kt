package com.zomato.android.zcommons.recyclerview

/** An item of a recycler list; [getType] picks its view type. */
interface RecyclerViewData {
    fun getType(): Int
}
