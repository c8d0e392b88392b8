package com.daldelia.quickdelivery.base.rv.updater

import com.calvizo.calvizoCommonsKit.models.base.BaseProductCardData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/** Finds the product cards of a list by the product they show. */
internal object ProductRowFinder {

    /** Redraws each card of [adapter] that shows [productId]; a null id redraws none. */
    fun notifyProductRows(adapter: UniversalAdapter, productId: Int?) {
        if (productId == null) return
        adapter.items.forEachIndexed { index, item ->
            val card = item as? BaseProductCardData ?: return@forEachIndexed
            val shownId = card.parentProduct?.productId ?: card.identificationData?.id?.toIntOrNull()
            if (shownId == productId) adapter.notifyItemChanged(index)
        }
    }
}
