package com.zomato.ui.atomiclib.utils.rv.adapter

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** Appends [list] after the items of this adapter. */
fun UniversalRvAdapter.appendItems(list: List<UniversalRvData>?) {
    addItems(list)
}
