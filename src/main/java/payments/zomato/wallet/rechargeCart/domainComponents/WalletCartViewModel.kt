package payments.zomato.wallet.rechargeCart.domainComponents

import androidx.lifecycle.LiveData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.GenericCartButton
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperResult

/**
 * The wallet recharge cart as its page sees it: the snippets, the cart button, overlays and the
 * payment's outcome, and what the page asks of it (reload, recharge, retry).
 */
interface WalletCartViewModel {
    /** Sent back to the server with the next cart load (set by a RefreshWalletData event). */
    var postbackParams: String?

    val rvItemsLD: LiveData<List<UniversalRvData>>
    val actionLD: LiveData<ActionItemData?>
    val overlayLD: LiveData<NitroOverlayData>
    val cartButtonLD: LiveData<GenericCartButton.CartButtonData?>
    /** True while a recharge is being placed (the cart button shows its loader). */
    val loadingLD: LiveData<Boolean>
    /** Asks the page to hide the keyboard. */
    val hideKeyboardLD: LiveData<Any?>
    val paymentFailureLD: LiveData<PaymentFailureData?>
    val paymentResultLD: LiveData<PaymentHelperResult?>

    /** Loads the cart again; [showLoader] covers the page while it loads. */
    fun refreshCart(showLoader: Boolean)
    fun retryLoad()
    /** Places the recharge of the cart's amount. */
    fun onCheckoutClicked()
    fun onPaymentFailureRetry()
    fun onPaymentFailureDismiss()
}
