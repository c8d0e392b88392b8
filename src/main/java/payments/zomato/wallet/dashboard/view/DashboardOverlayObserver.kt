/*
 * Applies overlay-related values to the fragment by mode. Mode 0 passes NitroOverlayData to the
 * overlay view. Mode 1 shows AlertData as a popup while the fragment is attached and its activity
 * is alive. Any other mode shows or hides the progress container from a Boolean.
 */
package payments.zomato.wallet.dashboard.view

import android.view.View
import androidx.lifecycle.Observer
import com.library.zomato.ordering.utils.MenuCartUtils
import com.library.zomato.ordering.utils.PopupSnackbarHelper
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.AlertData

class DashboardOverlayObserver(
    val fragment: ZWalletDashboardFragment,
    val type: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(type){
            0->{
                val data = t as NitroOverlayData
                fragment.nitroOverlay?.setItem(data)
            }
            1->{
                val data = t as AlertData
                if (fragment.isAdded) {
                    fragment.activity?.takeIf { activity ->
                        (!activity.isFinishing) && (!activity.isDestroyed)
                    }?.let { activity ->
                        MenuCartUtils.walletHelper?.let {
                            PopupSnackbarHelper.showAlert(fragment.context, activity, data, null)
                        }
                    }
                }
            }
            else->{
                fragment.progressContainer?.visibility =
                    if (t as Boolean) View.VISIBLE else View.GONE
            }
        }
    }
}
