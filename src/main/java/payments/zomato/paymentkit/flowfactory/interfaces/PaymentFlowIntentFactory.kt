package payments.zomato.paymentkit.flowfactory.interfaces

import android.content.Context
import android.content.Intent
import payments.zomato.paymentkit.models.Response.MakePaymentTransaction

/**
 * Builds the intent that continues a payment in the screen of its flow, from the transaction the
 * payment server answered with.
 */
interface PaymentFlowIntentFactory {

    /** The intent that hands [transaction] over to an installed wallet app. */
    fun buildWalletInvokeIntent(context: Context, transaction: MakePaymentTransaction): Intent
}
