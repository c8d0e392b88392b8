package com.library.zomato.ordering.order.ordersummary.data

import com.library.zomato.ordering.deprecated.billInfo.BillItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The bill row of the order summary; [showCancellationInfo] when the order has cancellation charges. */
data class OrderSummaryBillData(
    val items: List<BillItemData>,
    val showCancellationInfo: Boolean,
) : UniversalRvData
