package com.daldelia.quickdelivery.base.rv.updater

import com.daldelia.quickdelivery.ui.screens.pdp.models.PdpModel
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * Redraws the cards of the product [model] names (its old and its updated id), after its state
 * changed elsewhere, for instance when a notify-me request failed.
 */
class RvUpdater(val model: PdpModel) : RvDataUpdater() {

    override fun update(adapter: UniversalAdapter) {
        ProductRowFinder.notifyProductRows(adapter, model.productId)
        if (model.updatedProductId != model.productId) {
            ProductRowFinder.notifyProductRows(adapter, model.updatedProductId)
        }
    }
}

/** [RvUpdater] under the name the listings post a changed variant by. */
typealias VariantUpdateEvent = RvUpdater
