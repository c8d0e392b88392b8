package com.zomato.android.zcommons.recyclerview

/** An item of a recycler list, typed by [RecyclerViewData.getType]. */
typealias RecyclerItemData = RecyclerViewData
