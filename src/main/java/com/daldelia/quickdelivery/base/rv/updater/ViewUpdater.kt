package com.daldelia.quickdelivery.base.rv.updater

import com.daldelia.quickdelivery.ui.screens.pdp.models.PdpState
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * Brings a listing up to date with the product page the user comes back from: the cards of the
 * product ([PdpState.productId]) and of the variant chosen there are redrawn. A null state
 * changes nothing.
 */
class ViewUpdater(val state: PdpState?) : RvDataUpdater() {

    override fun update(adapter: UniversalAdapter) {
        val pdpState = state ?: return
        ProductRowFinder.notifyProductRows(adapter, pdpState.productId)
        if (pdpState.selectedProductId != pdpState.productId) {
            ProductRowFinder.notifyProductRows(adapter, pdpState.selectedProductId)
        }
    }
}
