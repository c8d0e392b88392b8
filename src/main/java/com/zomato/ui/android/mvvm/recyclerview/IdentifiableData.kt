package com.zomato.ui.android.mvvm.recyclerview

/** List data carrying a stable id, so a list can tell whether an item at a position changed. */
interface IdentifiableData {
    val dataId: Int
}
