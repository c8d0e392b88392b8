package com.library.zomato.ordering.action

/** An action that applies an offer: its id and the voucher code to apply. */
interface BasePromoActionData {
    val offerId: String?
    var voucherCode: String?
}
