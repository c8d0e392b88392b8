package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.Observer
import com.zomato.crystal.viewmodel.CrystalFragmentV2VMImpl

/**
 * Hears the menu cart's app-wide events for pages that show an order while the menu cart can
 * change it. [kind] picks the page: 27 is the order tracking page, which reloads itself so the
 * order shows what the cart changed.
 */
class MenuCartEventObserver(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            27 -> (target as CrystalFragmentV2VMImpl).refreshCrystalPage()
        }
    }
}
