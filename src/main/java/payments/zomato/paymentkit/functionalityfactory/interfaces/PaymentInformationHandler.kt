package payments.zomato.paymentkit.functionalityfactory.interfaces

import android.content.Context
import java.util.HashMap
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

/**
 * Gives the parameters of a payment with [paymentInstrument] as one JSON string, the entries of
 * [additionalInfoMap] added after them.
 */
interface PaymentInformationHandler {
    fun getPaymentInformation(
        context: Context,
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument,
        additionalInfoMap: HashMap<String, String>?
    ): String
}
