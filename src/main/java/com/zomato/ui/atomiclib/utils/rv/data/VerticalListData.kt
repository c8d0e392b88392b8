package com.zomato.ui.atomiclib.utils.rv.data

/** A list inside a list whose [items] are stacked top to bottom instead of scrolling sideways. */
open class VerticalListData(items: List<UniversalRvData>? = null) : HorizontalRvData(items)

/** A list inside a list whose [items] are laid out in a grid of [spanCount] columns. */
open class GridListData(items: List<UniversalRvData>? = null, val spanCount: Int = 2) :
    HorizontalRvData(items, cols = spanCount)
