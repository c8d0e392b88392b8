package com.zomato.library.paymentskit

import payments.zomato.paymentkit.paymentszomato.utils.PaymentSdk

/** The payment kit as the carts hold it; the same as [PaymentSdk]. */
typealias PaymentSDKClient = PaymentSdk
