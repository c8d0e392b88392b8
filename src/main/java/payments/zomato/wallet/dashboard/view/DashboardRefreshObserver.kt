package payments.zomato.wallet.dashboard.view

import androidx.lifecycle.Observer
import com.zomato.android.zcommons.overlay.NitroOverlayData

/**
 * Branches on type. 0 is whether a load came back empty: true shows the no-content overlay (its
 * refresh loads again). Any other value is whether a pull-to-refresh runs, shown by the spinner.
 */
class DashboardRefreshObserver(
    val fragment: ZWalletDashboardFragment,
    val type: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                if (t as Boolean? == true) {
                    fragment.nitroOverlay?.setItem(NitroOverlayData().apply {
                        overlayType = NitroOverlayData.OVERLAY_TYPE_NO_CONTENT
                        sizeType = 5
                        ncvType = 1
                        ncvRefreshClickListener = fragment.overlayData.ncvRefreshClickListener
                    })
                }
            }
            else -> {
                fragment.swipeRefreshLayout?.isRefreshing = t as Boolean? == true
            }
        }
    }
}
