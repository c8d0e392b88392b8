/*
 * Dispatches LiveData events on the payment options page by caseIndex. Case 0 opens WalletActivity
 * with the emitted extras for a result. Case 1 passes an action item to PaymentActionHandler. Any
 * other index switches the no-content view between its loading and error states.
 */
package payments.zomato.paymentkit.paymentspagev5.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.data.action.ActionItemData
import payments.zomato.paymentkit.wallets.activity.WalletActivity
import payments.zomato.wallet.PaymentActionHandler

class PaymentOptionsWalletObserver(
    val fragment: PaymentOptionsFragment,
    val caseIndex: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (caseIndex) {
            0 -> {
                val bundle = t as Bundle
                val activity = fragment.takeIf { it.isAdded }?.activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    val intent = Intent(activity, WalletActivity::class.java)
                    intent.putExtras(bundle)
                    activity.startActivityForResult(intent, 13)
                }
            }
            1 -> {
                val actionItemData = t as ActionItemData
                // This branch needs only a context, not an added fragment or a live activity; a
                // null context drops the action.
                val context = fragment.context
                if (context != null) {
                    PaymentActionHandler.handleActionItem(context, actionItemData, null)
                }
            }
            else -> {
                val isLoading = t as Boolean
                val activity = fragment.takeIf { it.isAdded }?.activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    // False shows the error state rather than hiding the view. Hiding it is done
                    // by the visibility observer's last branch.
                    if (isLoading) {
                        fragment.noContentView?.setLoadingState()
                    } else {
                        fragment.noContentView?.setErrorState(activity)
                    }
                }
            }
        }
    }
}
