/*
 * Handles the payment-result streams of the wallet cart fragment, and index again sets the meaning
 * and cast of each value. Index 0 shows the payment failure layout, 1 replaces the subtitles of
 * matching checkbox rows, and 2 shows a tooltip over the content. Any other index completes a
 * payment: it tracks a status impression and posts the success action, or null, to
 * PaymentActionHandler through EventBus. It may then set RESULT_OK or open the wallet dashboard
 * deeplink, and it finishes the activity.
 */
package payments.zomato.wallet.rechargeCart.view

import android.app.Activity
import androidx.lifecycle.Observer
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.library.zomato.ordering.utils.MenuCartUtils
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipHandler
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.data.tooltip.TooltipActionData
import com.zomato.zdatakit.utils.ActivityRouter
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperResult
import payments.zomato.wallet.PaymentActionHandler
import payments.zomato.wallet.WalletEventTracker
import payments.zomato.wallet.commons.utils.ZWalletAPIData
import payments.zomato.wallet.commons.utils.ZWalletUtil
import payments.zomato.wallet.rechargeCart.data.ZWalletCartPaymentStatusResponse
import java.lang.ref.WeakReference

class CartResultObserver(val fragment: ZWalletCartFragment, val index: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (index) {
            // Nothing happens when the fragment has no failure layout. Retry and dismiss clicks go
            // back to the fragment's own handlers.
            0 -> fragment.failureLayout?.let { layout ->
                ZWalletUtil.showPaymentFailure(
                    layout,
                    value as PaymentFailureData?,
                    fragment::onPaymentFailureRetry,
                    fragment::onPaymentFailureDismiss)
            }
            1 -> {
                // This is the same in-place patch as for buttons, but on ImageTextCheckBox3Data
                // rows. Each (id, subtitle) pair sets the first matching row's subtitle, and an id
                // with no matching row is skipped.
                for ((itemId, subtitleData) in (value as List<Pair<Any?, TextData?>>)) {
                    val index = fragment.getAdapter().items.indexOfFirst { universalData ->
                        universalData is ImageTextCheckBox3Data && universalData.id == itemId
                    }
                    if (index != -1) {
                        (fragment.getAdapter().getItem(index) as? ImageTextCheckBox3Data)?.apply {
                            this.subtitleData = subtitleData
                        }
                        fragment.getAdapter().notifyItemChanged(index)
                    }
                }
            }
            2 -> {
                if (fragment.isAdded) {
                    fragment.activity?.let { activity ->
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            // The activity is passed inside a WeakReference, so the tooltip
                            // handler holds no strong reference to it.
                            NitroTooltipHandler.showTooltip(WeakReference(activity), fragment.contentLayout, value as TooltipActionData, FeedActionHelper())
                        }
                    }
                }
            }
            else -> {
                (value as PaymentHelperResult?).apply {
                    // This branch does nothing unless the fragment is attached and its activity is
                    // still alive.
                    if (fragment.isAdded) {
                        fragment.activity?.let { activity ->
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                (value as? ZWalletCartPaymentStatusResponse)?.let {
                                    MenuCartUtils.walletHelper?.let { walletHelper ->
                                        walletHelper.trackWithDefaults(
                                            it, "impression"
                                        )
                                    }
                                }
                                (value?.successAction).let { successAction ->
                                    var successActionLatest = successAction
                                    // In the manage-payment-method recharge flow the success
                                    // action is dropped, so the event carries no action.
                                    if (fragment.flowSource == "ppi_wallet_manage_payment_method_recharge_flow") {
                                        successActionLatest = null
                                    }
                                    // When a success action remains, it is wrapped in
                                    // ZWalletAPIData. When successActionLatest is null, the elvis
                                    // branch posts an event with null data instead.
                                    successActionLatest?.let {
                                        EventBus.post(
                                            CommonsEvent(
                                                PaymentActionHandler.defaultInstance,
                                                ZWalletAPIData(successAction = it)
                                            )
                                        )
                                    } ?: EventBus.post(
                                        CommonsEvent(
                                            PaymentActionHandler.defaultInstance,
                                            null
                                        )
                                    )
                                }

                                if (!activity.isFinishing && !activity.isDestroyed) {
                                    if (fragment.flowSource == "ppi_wallet_manage_payment_method_recharge_flow") {
                                        // In the manage-payment-method flow, the caller receives
                                        // RESULT_OK with the activity's own intent as data.
                                        activity.setResult(Activity.RESULT_OK, activity.intent)
                                    }
                                    // When the wallet was opened from a deeplink and a wallet
                                    // helper exists, the wallet dashboard page is opened before
                                    // the cart closes.
                                    if (fragment.walletApiData?.source == "deeplink" &&
                                        MenuCartUtils.walletHelper != null
                                    ) {
                                        ActivityRouter.openDeeplink(
                                            activity,
                                            "exampleapp://home?track=TRACK_ID_PAGE_WALLET_DASHBOARD",
                                            null
                                        )
                                    }
                                    // Every path that reaches this point finishes the activity,
                                    // whether or not a result was set or a deeplink opened.
                                    activity.finish()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
