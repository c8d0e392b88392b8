package com.library.zomato.ordering.newpromos.repo

/**
 * The payment instrument picked for the current order, as the payment tracking reads it, is kept
 * by the app-wide [NewPromosRepoManager].
 */
typealias PaymentTrackingData = NewPromosRepoManager
