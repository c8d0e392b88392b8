/*
 * Feeds wallet-related LiveData into the payment options fragment, with the branch chosen by
 * caseIndex. Case 0 opens the wallet cart activity for a result. Case 1 replaces the whole adapter
 * list. Any other index patches existing wallet snippets in place with fresh subtitle and click
 * action data.
 */
package payments.zomato.paymentkit.paymentspagev5.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import payments.zomato.paymentkit.common.ApiClient
import payments.zomato.paymentkit.paymentspagev5.data.GetAllWalletsItem
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data
import payments.zomato.wallet.rechargeCart.view.ZWalletCartActivity

class PaymentOptionsWalletListObserver(
    val fragment: PaymentOptionsFragment,
    val caseIndex: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (caseIndex) {
            0 -> {
                val bundle = t as Bundle
                val activity = fragment.takeIf { it.isAdded }?.activity
                // With no ApiClient.ppiWalletHandler the cart is never opened, and nothing tells the
                // user.
                if (activity != null && !activity.isFinishing && !activity.isDestroyed &&
                    ApiClient.ppiWalletHandler != null
                ) {
                    val intent = ZWalletCartActivity.newIntent(activity, null)
                    intent.putExtras(bundle)
                    activity.startActivityForResult(intent, 9)
                }
            }
            1 -> {
                // Replaces the list wholesale. The last branch then looks up snippets by id among
                // these items.
                val items = t as List<UniversalRvData>
                fragment.adapter?.setItems(items)
            }
            else -> {
                // A null list does nothing. A wallet with no matching snippet is skipped, so
                // wallets are only updated here, never added.
                val wallets = t as List<GetAllWalletsItem>?
                wallets?.forEach { item ->
                    // Last adapter item that is the snippet for this wallet
                    val match = fragment.adapter?.items?.lastOrNull {
                        it is PaymentSnippetType1Data && item.id == it.id
                    }
                    val snippetData = match as? PaymentSnippetType1Data
                    // If two snippets share id 4, only the later one in the adapter receives the
                    // new data.
                    if (snippetData != null) {
                        snippetData.subtitleData = item.subtitleData
                        snippetData.clickAction = item.clickAction
                        fragment.adapter?.updateItem(snippetData)
                    }
                }
            }
        }
    }
}
