package com.application.zomato.zplv2.view

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

/** The match page's grid lays each row out by the row's own span config: the row at a position. */
class ZPLSpanSizeLookup(private val fragment: ZPLMatchFragment) : SpanLayoutConfigGridLayoutManager.SpanItemSource {

    override fun getItemAtPosition(position: Int): Any? = fragment.adapter?.getItem(position)
}
