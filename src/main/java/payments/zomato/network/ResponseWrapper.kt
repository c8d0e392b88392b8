package payments.zomato.network

/** The envelope of a payments API response as the payment-method screens name it; the same as [PaymentNetworkResponse]. */
typealias ResponseWrapper<T> = PaymentNetworkResponse<T>
