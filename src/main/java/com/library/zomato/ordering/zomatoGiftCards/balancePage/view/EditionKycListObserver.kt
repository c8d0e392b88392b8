package com.library.zomato.ordering.zomatoGiftCards.balancePage.view

import android.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.init.OrderActionHandler
import com.library.zomato.ordering.zomatoGiftCards.balancePage.viewModel.GiftCardBalanceVMImpl
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.BlockerData
import com.zomato.ui.lib.data.action.BlockerType

/**
 * Two streams of the gift card balance page, chosen by [kind]: 0 hears the app's events (any of
 * them reloads the balance), any other kind shows the page's blocker (an alert with its two
 * actions, or a click action run at once).
 */
class EditionKycListObserver(private val fragment: GiftCardBalanceFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 0) {
            if (fragment.isAdded) {
                ViewModelProvider(fragment, EditionKycEventObserver(fragment)).get(GiftCardBalanceVMImpl::class.java).loadBalance()
            }
            return
        }
        val blocker = value as BlockerData? ?: return
        val activity = fragment.activity?.takeIf { fragment.isAdded && !it.isFinishing && !it.isDestroyed } ?: return
        val runAction = { action: ActionItemData? -> action?.let { OrderActionHandler.instance?.handleActionItem(activity, it, null) } }
        when (blocker.type) {
            BlockerType.ALERT -> blocker.alert?.let { alert ->
                AlertDialog.Builder(activity)
                    .setTitle(alert.title)
                    .setMessage(alert.message)
                    .setCancelable(alert.cancellable)
                    .apply {
                        alert.postivedialogActionItem?.let { item -> setPositiveButton(item.text) { _, _ -> runAction(item.clickActionItemData) } }
                        alert.negativedialogActionItem?.let { item -> setNegativeButton(item.text) { _, _ -> runAction(item.clickActionItemData) } }
                    }
                    .show()
            }
            else -> runAction(blocker.clickAction)
        }
    }
}
