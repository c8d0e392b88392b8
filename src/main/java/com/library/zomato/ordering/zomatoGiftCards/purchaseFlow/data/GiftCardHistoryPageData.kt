package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.HeaderData

/**
 * The gift card order history as the list shows it: every item loaded so far (all pages), whether
 * another page can be loaded, and the page header.
 */
class GiftCardHistoryPageData(
    val results: List<UniversalRvData>? = null,
    val hasNextPage: Boolean? = null,
    val header: HeaderData? = null
)
