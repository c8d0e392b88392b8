/*
 * Receives the result of a payment step for the cart and always continues to the cart calculation
 * afterwards. On success it first copies the payment instrument, credit data and provider data
 * from the result into the repository's providers. On failure it skips that and calls
 * proceedToCalculateCart right away.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.CalculateCart
import com.library.zomato.ordering.menucart.CartCallback
import payments.zomato.commons.model.PaymentResult
import payments.zomato.commons.paymentkitutils.PaymentCallback
import payments.zomato.commons.paymentkitutils.PaymentInstrument

class CartPaymentListener(
    val cartRepo: CartRepoImpl,
    val calculateCart: CalculateCart,
    val cartCallback: CartCallback
) : PaymentCallback {

    override fun onStart() {}

    override fun onResult(result: PaymentResult) {
        val paymentInstrument: PaymentInstrument? = result.paymentInstrument
        // A null instrument keeps the one already set.
        if (paymentInstrument != null) {
            cartRepo.paymentDataProvider.setPaymentInstrument(paymentInstrument)
        }
        // Credit and provider data are replaced even when the result holds null.
        cartRepo.zomatoCreditDataProvider.creditsInfo = result.creditData
        cartRepo.paymentDataProvider.providerData = result.providerData
        CartRepoImpl.proceedToCalculateCart(
            cartRepo,
            calculateCart,
            cartCallback
        )
    }
    override fun onFailure() {
        CartRepoImpl.proceedToCalculateCart(
            cartRepo,
            calculateCart,
            cartCallback
        )
    }
}
