package com.zomato.ui.atomiclib.utils

/** List data that keeps its [position] in the list it was last placed in. */
interface PositionProvider {
    var position: Int
}
