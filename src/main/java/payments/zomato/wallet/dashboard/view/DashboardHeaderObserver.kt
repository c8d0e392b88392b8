package payments.zomato.wallet.dashboard.view

import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.data.text.TextData
import payments.zomato.wallet.dashboard.data.ZWalletPagingData

/**
 * Branches on type. 0 puts the header's title on the page's toolbar; any other value is the tab setup
 * of the transactions list, whose title names the page when the header gave none.
 */
class DashboardHeaderObserver(
    val fragment: ZWalletDashboardFragment,
    val type: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        val title = when (type) {
            0 -> (t as TextData?)?.text
            else -> (t as ZWalletPagingData?)?.titleData?.text?.takeIf { fragment.activity?.title.isNullOrEmpty() }
        } ?: return
        fragment.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.title = title
    }
}
