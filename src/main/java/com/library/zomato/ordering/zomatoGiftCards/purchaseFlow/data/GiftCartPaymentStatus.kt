package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data

/** The answer of the payment-status call, the same body the payment poller reads. */
typealias GiftCartPaymentStatus = GiftCartPaymentStatusResponse
