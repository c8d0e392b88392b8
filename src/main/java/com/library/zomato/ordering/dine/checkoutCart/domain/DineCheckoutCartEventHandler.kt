package com.library.zomato.ordering.dine.checkoutCart.domain

import com.library.zomato.ordering.dine.commons.DineTipConfig
import com.library.zomato.ordering.dine.commons.DineTipRvUpdate
import com.library.zomato.ordering.dine.commons.cart.DineCartFragmentInteraction
import com.library.zomato.ordering.dine.commons.snippets.loaderVR.ZDineLoaderData
import com.library.zomato.ordering.dine.commons.snippets.suborderHeader.ZDineMenuSubOrderHeaderData

/**
 * Turns the cart's in-place changes (rows being refreshed, a sub-order header's tip toggled, a tip
 * picked or cleared) into row updates of [store]'s list and hands them to the screen.
 */
class DineCheckoutCartEventHandler(
    private val store: DineCheckoutCartStore,
    private val fragment: DineCartFragmentInteraction
) {
    /** Rows whose ids are being refreshed show a loader until the refreshed page arrives. */
    fun onRowsRefreshing(ids: List<String>) {
        store.refreshingIds.addAll(ids)
        val updates = ids.mapNotNull { id ->
            val position = store.positionOf(id)
            if (position < 0) null else {
                val loader = ZDineLoaderData(1)
                store.rvItems[position] = loader
                DineTipRvUpdate.ItemUpdated(position, loader)
            }
        }
        dispatch(updates)
    }

    /** A sub-order header's tip is toggled: the row is re-bound with the new state. */
    fun onSubOrderHeaderTipToggled(data: ZDineMenuSubOrderHeaderData, position: Int, shouldAddTip: Boolean) {
        if (position !in store.rvItems.indices) return
        dispatch(listOf(DineTipRvUpdate.ItemPayloadChanged(position, !shouldAddTip)))
    }

    fun onTipAdded(tipConfig: DineTipConfig?) {
        store.tipSection?.tipConfig?.currentTipAmount = tipConfig?.currentTipAmount
    }

    fun onTipSelected(position: Int) {
        store.selectedTipPosition = position
    }

    fun onTipReset() {
        store.selectedTipPosition = null
    }

    private fun dispatch(updates: List<DineTipRvUpdate>) {
        if (updates.isNotEmpty()) fragment.applyPayloads(updates)
    }
}
