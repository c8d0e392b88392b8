package payments.zomato.paymentkit.functionalityfactory.interfaces

import android.app.Activity
import java.util.HashMap
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentProcessListener
import payments.zomato.commons.paymentkitutils.PaymentRetryCallback
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

/**
 * Sends the make-payment request of an order. [startPayment] is the first attempt; [processPayment]
 * is the attempt that can be retried with another method of [paymentMethodRequest]. The extra
 * headers of [amountMap] are sent with the request.
 */
interface PaymentNetworkInterface {
    fun startPayment(
        activity: Activity,
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument,
        listener: PaymentProcessListener,
        amountMap: HashMap<String, String>?
    )

    fun processPayment(
        activity: Activity,
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument,
        callback: PaymentRetryCallback,
        amountMap: HashMap<String, String>?,
        paymentMethodRequest: PaymentMethodRequest
    )
}
