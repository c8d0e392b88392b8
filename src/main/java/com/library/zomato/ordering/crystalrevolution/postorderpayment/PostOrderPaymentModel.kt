package com.library.zomato.ordering.crystalrevolution.postorderpayment

import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData

/**
 * What the post order payment screen pays for, filled from the select-payment-method page data:
 * the restaurant, the amount (and how it is shown), the order's tab, the source of the payment and
 * the SDK's payment data.
 */
class PostOrderPaymentModel {
    var resId: Int = 0
    var amount: Double = 0.0
    var tabId: String? = null
    var displayAmount: String? = null
    var source: String? = null
    var paymentsData: GenericPaymentSdkData? = null
}
