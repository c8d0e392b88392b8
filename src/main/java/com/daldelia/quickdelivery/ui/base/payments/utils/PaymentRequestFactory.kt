/*
 * Builds the request and display objects for payment calls, filling in amounts, the signed-in
 * user's id and payment instrument fields. Each builder reads the user from CrystalDataHolder's
 * user details live data at call time, so the customer id is null when no details are loaded.
 * Float amounts pass through formatAmount first. The build helpers near the end only forward to
 * the create methods; two of them take the amount from the cart manager's current cart value.
 */
package com.daldelia.quickdelivery.ui.base.payments.utils

import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.ui.base.payments.models.PaymentHashRequestBody
import com.daldelia.quickdelivery.ui.base.payments.models.PaymentHashResponse
import com.daldelia.quickdelivery.ui.base.payments.models.PaymentMethodData
import com.zomato.crystal.data.CrystalDataHolder
import java.util.Locale

import payments.zomato.commons.model.PaymentResult
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.RetryPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest
import payments.zomato.paymentkit.retry.request.RetryPaymentMethodRequest

object PaymentRequestFactory {

    // Whole amounts are written without decimals, others with two.
    fun formatAmount(amount: Float): String {
        // Example: 12.5 % 1 is 0.5, which gives "12.50", while 40.0 % 1 is 0, which gives "40".
        // Locale.US keeps the decimal separator a dot whatever the device locale.
        return if (amount % 1 != 0f) {
            "%.2f".format(Locale.US, amount)
        } else {
            amount.toInt().toString()
        }
    }

    /**
     * With no arguments this yields amount "0", source tag "1" and isDefault "0".
     */
    fun createDefaultPaymentMethodRequest(
        instrument: PaymentInstrument? = null,
        amount: Float = 0.toFloat(),
        isDefault: Boolean = false,
        sourceTag: String = "1",
        paymentAmountTag: String? = null
    ): DefaultPaymentMethodRequest {
        // Only a known instrument adds its method id and type. Otherwise those fields are left
        // out, and the request carries just the amount, tag and user.
        return if (instrument != null) {
            DefaultPaymentMethodRequest(
                paymentAmount = formatAmount(amount),
                paymentSourceTag = sourceTag,
                paymentMethodId = instrument.paymentMethodId,
                constantPaymentMethodId = instrument.paymentMethodType,
                customerId = CrystalDataHolder.userDetailsLd.value?.details?.userId,
                isDefault = if (isDefault) "1" else "0",
                paymentAmountTag = paymentAmountTag
            )
        } else {
            DefaultPaymentMethodRequest(
                paymentAmount = formatAmount(amount),
                paymentSourceTag = sourceTag,
                customerId = CrystalDataHolder.userDetailsLd.value?.details?.userId,
                isDefault = if (isDefault) "1" else "0",
                paymentAmountTag = paymentAmountTag
            )
        }
    }

    /**
     * The amount is sent twice: plain, and as a tag with the rupee sign, so 12.5 gives "12.50" and
     * "₹12.50".
     */
    fun createPaymentMethodRequest(
        amount: Float,
        subTitle: String? = null,
        sourceTag: String = "1",
        orderId: String? = null
    ): PaymentMethodRequest {
        val userId = CrystalDataHolder.userDetailsLd.value?.details?.userId
        return PaymentMethodRequest(
            customerId = userId,
            paymentAmount = formatAmount(amount),
            paymentAmountTag = "₹${formatAmount(amount)}",
            email = userId?.let { "$it@mail.example" },
            orderSubTitle = subTitle,
            sourceTag = sourceTag,
            paymentFlag = 0,
            orderId = orderId
        )
    }

    /**
     * The amount here is already a string and is not reformatted. Without loaded user details, the
     * request holds only the amount.
     */
    fun createPreOrderPaymentRequest(amount: String): PreOrderPaymentRequest {
        return CrystalDataHolder.userDetailsLd.value?.details?.let {
            val userId = it.userId
            PreOrderPaymentRequest(
                amount = amount,
                customerId = userId,
                email = "$userId@mail.example"
            )
        } ?: PreOrderPaymentRequest(amount = amount)
    }

    /**
     * The instrument's method id is parsed as an Int. A null id becomes 0, and a non-numeric id
     * throws NumberFormatException. A missing type becomes an empty string, and the cart id serves
     * as the order id.
     */
    fun createHashRequestBody(
        cartId: String,
        paymentInstrument: PaymentInstrument
    ) = PaymentHashRequestBody(
        orderId = cartId,
        paymentMethodToken = paymentInstrument.paymentMethodId?.toInt() ?: 0,
        paymentMethodConstant = paymentInstrument.paymentMethodType ?: ""
    )

    /**
     * Returns null when there is no result or the result has no instrument. Otherwise it pairs
     * that instrument with a fresh method request for amount, which has no subtitle and no order
     * id.
     */
    fun createRetryPaymentMethodRequest(
        result: PaymentResult?,
        amount: Float,
        retryRequest: RetryPaymentRequest
    ) = result?.paymentInstrument?.let {
        RetryPaymentMethodRequest(
            currentPaymentInstrument = it,
            paymentMethodRequest = createPaymentMethodRequest(amount),
            retryPaymentRequest = retryRequest
        )
    }

    /**
     * Copies the order id and payments hash from the hash response's meta object unchanged.
     */
    fun createPostOrderPaymentRequest(
        hashObject: PaymentHashResponse.PaymentHashMeta
    ) = PostOrderPaymentRequest(
        orderId = hashObject.orderId,
        paymentsHash = hashObject.paymentsHash
    )

    /** The amount part of a payment ([createPreOrderPaymentRequest]). */
    fun buildAmountData(amount: String): PreOrderPaymentRequest = createPreOrderPaymentRequest(amount)

    /** The order part of a payment: its order id and payments hash ([createPostOrderPaymentRequest]). */
    fun buildPaymentHashData(hashObject: PaymentHashResponse.PaymentHashMeta): PostOrderPaymentRequest =
        createPostOrderPaymentRequest(hashObject)

    /** The payment options a retried payment of [amount] offers ([createPaymentMethodRequest]). */
    fun buildPaymentExtras(amount: Float): PaymentMethodRequest = createPaymentMethodRequest(amount)

    /**
     * The amount part of the payment of cart [cartId]: the value of the items in the cart
     * ([createPreOrderPaymentRequest]).
     */
    fun buildPaymentData(cartId: String): PreOrderPaymentRequest =
        createPreOrderPaymentRequest(formatAmount(QuickDeliveryLib.getCartManager().getCartValue().toFloat()))

    /** The payment options a retried payment of cart [cartId] offers, for the cart's value. */
    fun buildPaymentOptions(cartId: String?): PaymentMethodRequest =
        createPaymentMethodRequest(QuickDeliveryLib.getCartManager().getCartValue().toFloat(), orderId = cartId)

    /**
     * Null instrument fields become empty strings, so the display model never holds nulls.
     */
    fun createPaymentMethodData(
        paymentInstrument: PaymentInstrument
    ) = PaymentMethodData(
        imageUrl = paymentInstrument.imageURL ?: "",
        title = paymentInstrument.displayText ?: "",
        description = paymentInstrument.subtitle ?: ""
    )

}
