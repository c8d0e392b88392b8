/*
 * Lets the span-configured grid layout manager look up each position's item from the fragment's
 * adapter, or null when there is no adapter.
 */
package com.zomato.crystal.view

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class SupportPageSpanLookup(private val fragment: CrystalSupportPageFragment) : SpanLayoutConfigGridLayoutManager.SpanItemSource {
    override fun getItemAtPosition(position: Int): Any? {
        return fragment.adapter?.getItem(position)
    }
}
