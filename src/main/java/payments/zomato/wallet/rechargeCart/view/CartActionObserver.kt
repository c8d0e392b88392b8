/*
 * Reacts to values from the cart's LiveData streams, and index decides how each value is read.
 * Index 0 replaces the adapter's list and 1 patches the right buttons of matching snippets. Index
 * 2 runs an action through ZWalletUtil, and any other index opens the auto-pay bottom sheet. The
 * cast of value depends on index, so each instance must observe only a stream of the matching
 * type.
 */
package payments.zomato.wallet.rechargeCart.view

import android.content.Intent
import androidx.lifecycle.Observer
import com.application.zomato.payments.PaymentsFunctionsFactory
import com.library.zomato.ordering.utils.UserUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type66.V2ImageTextSnippetType66Data
import payments.zomato.paymentkit.autopay.AutoPayBottomSheetActivity
import payments.zomato.paymentkit.common.PaymentKitHolder
import payments.zomato.wallet.commons.utils.ZWalletUtil

class CartActionObserver(val fragment: ZWalletCartFragment, val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (index) {
            0 -> fragment.getAdapter().setData(value as List<UniversalRvData>)
            1 -> {
                // Each pair is (item id, new button). For example, [("a", b)] finds the first
                // V2ImageTextSnippetType66Data with id "a" and sets its rightButton to b, which
                // may be null.
                for ((itemId, buttonData) in (value as List<Pair<Any?, ButtonData?>>)) {
                    // This local index shadows the constructor's index inside the loop. A result
                    // of -1 means no snippet has that id, and the pair is skipped.
                    val index = fragment.getAdapter().items.indexOfFirst { universalData ->
                        universalData is V2ImageTextSnippetType66Data && universalData.id == itemId
                    }
                    if (index != -1) {
                        (fragment.getAdapter().getItem(index) as? V2ImageTextSnippetType66Data)?.apply {
                            rightButton = buttonData
                        }
                        // The item is changed in place, so only that one row is rebound rather
                        // than the whole list.
                        fragment.getAdapter().notifyItemChanged(index)
                    }
                }
            }
            // A null action does nothing.
            2 -> (value as ActionItemData?)?.let { actions ->
                if (fragment.isAdded) {
                    fragment.activity?.let {
                        if (!it.isFinishing && !it.isDestroyed) {
                            ZWalletUtil.handleAction(it, actions)
                        }
                    }
                }
            }
            else -> {
                if (fragment.isAdded) {
                    fragment.activity?.let { activity ->
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            // Payment functions are created only when PaymentKitHolder.config is
                            // set, using the recharge client tag and the current user id as a
                            // string.
                            val paymentsFunctions = if (PaymentKitHolder.config != null) {
                                PaymentsFunctionsFactory.create(activity, "ZM_RECHARGE", UserUtils.getUserId().toString())
                            } else {
                                null
                            }
                            var intent: Intent? = null
                            if (paymentsFunctions != null) {
                                // The SDK init request went out when the payment functions were created.
                                val context = kotlinx.coroutines.flow.e.k(activity)
                                    ?: throw RuntimeException("[CRASH] Activity context not provided")
                                intent = Intent(context, AutoPayBottomSheetActivity::class.java)
                            }
                            // The auto-pay sheet result is delivered with request code 900
                            activity.startActivityForResult(intent!!, 900)
                        }
                    }
                }
            }
        }
    }
}
