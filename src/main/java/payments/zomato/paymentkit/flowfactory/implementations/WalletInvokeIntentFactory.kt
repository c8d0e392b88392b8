/*
 * Builds the Intent that opens PaymentsActivity on the wallet invoke page, carrying the
 * transaction's flow data, track id and flow type as extras.
 */
package payments.zomato.paymentkit.flowfactory.implementations

import android.content.Context
import android.content.Intent

import payments.zomato.paymentkit.flowfactory.interfaces.PaymentFlowIntentFactory
import payments.zomato.paymentkit.models.Response.MakePaymentTransaction
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity

class WalletInvokeIntentFactory : PaymentFlowIntentFactory {
    override fun buildWalletInvokeIntent(context: Context, transaction: MakePaymentTransaction): Intent {
        return Intent(context, PaymentsActivity::class.java).apply {
            // Extras are read back by key name, so these string keys must stay in step with
            // whatever reads this Intent.
            putExtra("handle", "page_wallet_invoke")
            putExtra("page_data", transaction.walletInvokeFlowData)
            putExtra("track_id", transaction.trackId)
            putExtra("flow_type", transaction.flowType)
        }
    }
}
