package com.zomato.ui.atomiclib.utils.rv.data

/** A row of pills; [listType] tells which kind of pills it holds. */
interface PillRvData {
    val listType: String?
}
