package com.application.zomato.gold.newgold.cart

import com.application.zomato.gold.newgold.cart.models.GoldCartData
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Turns the Gold cart page into list rows, and sizes the loader shown while the page reloads after
 * a plan is picked. [callbacks] is the page the rows act on.
 */
class GoldCartCurator(val callbacks: CartCallbacks) {

    /** What the cart rows ask of the page. */
    interface CartCallbacks {
        /** The cart's main action (pay) was asked for. */
        fun onAction()

        /** How far to scroll so rows [toViewHolderPosition] to [fromViewHolderPosition] show. */
        fun getScrollOffset(toViewHolderPosition: Int, fromViewHolderPosition: Int): Int
    }

    /** The number of rows of the last curated page. */
    var lastItemCount: Int = 0
        private set

    val loaderDataFactory = LoaderDataFactory()

    /** The page's snippets as rows, in order; none for a null page. */
    fun curateItems(data: GoldCartData?): List<UniversalRvData> {
        val items = SearchItemCurator.curateSnippets(data?.response?.results)
        lastItemCount = items.size
        return items
    }

    inner class LoaderDataFactory {
        /**
         * The number of placeholder rows standing for the rows dropped around the plan section
         * [planSectionStart]..[planSectionEnd] (both -1 when there is none); at least one.
         */
        fun create(planSectionStart: Int, planSectionEnd: Int): Int {
            val kept = if (planSectionStart < 0 || planSectionEnd < planSectionStart) 0
            else planSectionEnd - planSectionStart + 1
            return (lastItemCount - kept).coerceAtLeast(1)
        }
    }
}
