package com.zomato.ui.atomiclib.utils.rv.data

/** List data that keeps its own [position] in the list. */
interface PositionedRvData {
    var position: Int
}
