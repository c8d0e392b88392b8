package com.calvizo.calvizoCommonsKit.base.rv

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

/**
 * Gives the grid of a list set up by [BaseRecyclerViewInitializerImpl] the item at a position,
 * from the initializer's adapter, so that each item takes the span its data asks for.
 */
class SpanSizeProvider(
    private val initializer: BaseRecyclerViewInitializerImpl<*>
) : SpanLayoutConfigGridLayoutManager.SpanItemSource {

    override fun getItemAtPosition(position: Int): Any? = initializer.adapter.getItem(position)
}
