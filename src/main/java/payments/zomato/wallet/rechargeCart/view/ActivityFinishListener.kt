/*
 * One click listener serves two screens: index 0 treats the host as ZWalletCartActivity and any
 * other index as ZWalletUserDetailsActivity, then finishes it, so the host must match the index or
 * the cast throws.
 */
package payments.zomato.wallet.rechargeCart.view

import android.view.View
import com.zomato.android.zcommons.baseinterface.BaseActivityInterface
import payments.zomato.wallet.userdetails.view.ZWalletUserDetailsActivity

/**
 * Click listener that finishes the host activity selected by [index].
 */
class ActivityFinishListener(val host: BaseActivityInterface, val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                (host as ZWalletCartActivity).apply {
                    finish()
                }
            }
            else -> (host as ZWalletUserDetailsActivity).finish()
        }
    }
}
