/*
 * One observer class serves several LiveData streams of a MenuFragment, and caseIndex fixes at
 * construction which branch runs and what type the value is cast to. Each instance must therefore
 * observe the stream whose values fit its branch. The branches show the loader, refresh freebie
 * cart rows, collapse the app bar and hide the loader, apply an accordion update, or wire up the
 * menu FABs.
 */
package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.Observer
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.menucart.rv.data.MenuAccordionUpdateData
import com.library.zomato.ordering.menucart.rv.data.MenuFabData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData

class MenuFragmentObserver3(val fragment: MenuFragment, val caseIndex: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseIndex) {
            0 -> {
                fragment.communicator.showLoader()
            }
            1 -> {
                val menuButton = fragment.menuButton

                // Only cart rows whose offer is a FreebieOffer get the refresh payload, so the
                // other rows keep their current views.
                if (menuButton.cartData != null) {
                    menuButton.cartAdapter?.let {
                        it.let {
                            it.items.forEachIndexed { _, entry ->
                                if (entry is CartOrderItemData) {

                                    if (entry.orderItem.offerData is FreebieOffer) {
                                        // indexOf finds the first entry equal to this one, so that
                                        // is the position that gets notified.
                                        it.notifyItemChanged(it.items.indexOf(entry), CartOrderItemData.RefreshCartOrderItemData)
                                    }

                                }
                            }
                        }
                    }
                }
            }
            2 -> {
                fragment.binding.appbar.setExpanded(false, true)
                fragment.communicator.hideLoader()
            }

            3 -> {
                // A value that is not a MenuAccordionUpdateData makes this cast throw.
                val data = value as MenuAccordionUpdateData
                MenuFragment.applyAccordionUpdate(fragment.adapter, data)
            }
            else -> {
                // Every caseIndex outside 0 to 3 lands here. A null value still wires up both FABs
                // and places them at position 0.
                val data = value as MenuFabData?
                val onMenuFabClickedListener = MenuFabListener(fragment)
                fragment.fabShadowView.setOnClickListener(MenuFragmentClickListener(fragment, 0))
                fragment.menuFab.setupView(onMenuFabClickedListener)
                fragment.activeMenuFab?.setupView(onMenuFabClickedListener)
                val fabPosition = data?.menuFabPosition ?: 0
                fragment.menuFab.setPosition(fabPosition)
                fragment.activeMenuFab?.setPosition(fabPosition)

                // The same setup lambda runs on the main FAB and on the optional active FAB, so
                // both show the same list.
                val setupFabListLambda = fragment.setupFabListLambda(data)
                setupFabListLambda(fragment.menuFab)
                setupFabListLambda(fragment.activeMenuFab)
            }
        }
    }
}
