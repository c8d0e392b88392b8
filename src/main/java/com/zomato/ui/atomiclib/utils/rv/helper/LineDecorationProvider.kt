package com.zomato.ui.atomiclib.utils.rv.helper

/** An item that asks for a vertical line to be drawn beside it, and how. */
interface LineDecorationProvider {
    var shouldDrawFullHeightLine: Boolean?
    var lineColor: Int?
    var lineStrokeWidth: Float?
}
