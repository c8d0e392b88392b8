/*
 * Supplies the grid layout manager with each row's data by reading the fragment's adapter, which
 * must already exist.
 */
package com.library.zomato.ordering.preferences.view

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class UserPreferenceItemProvider(val fragment: UserPreferenceBottomSheetFragment) :
    SpanLayoutConfigGridLayoutManager.SpanItemSource {
    override fun getItemAtPosition(position: Int): Any? {
        return fragment.adapter!!.getItem(position)
    }
}
