package com.library.zomato.ordering.deprecated.billInfo

/** Told which bill line (by its type) was tapped. */
interface BillItemClickListener {
    fun onBillItemClicked(billItemType: String?)
}
