package payments.zomato.wallet

import android.content.Context
import com.zomato.ui.atomiclib.data.action.ActionItemCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import payments.zomato.wallet.commons.utils.ZWalletUtil

/**
 * Runs an action of a payments screen that no payments handler knows, the way wallet screens run
 * theirs (a "dismiss_page" closes the screen, any other action opens its deeplink). These actions
 * make no API call, so [callback] hears nothing of them.
 */
fun Context.resolveActionItem(actionItemData: ActionItemData, callback: ActionItemCallback?) {
    ZWalletUtil.handleAction(this, actionItemData)
}
