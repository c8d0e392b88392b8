/*
 * Mode 0 shows a non-null string as a long toast, but only while the fragment is attached and its
 * activity is neither finishing nor destroyed. Any other mode ignores the value and stops the
 * swipe-refresh spinner if it is running.
 */
package payments.zomato.wallet.dashboard.view

import android.widget.Toast
import androidx.lifecycle.Observer

class DashboardMessageObserver(val fragment: ZWalletDashboardFragment, val type: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(type) {
            0 -> {
                // A null message shows no toast.
                val message = t as String?
                message?.let{
                    if (fragment.isAdded) {
                        fragment.activity?.takeIf { activity ->
                            (
                                    !activity.isFinishing
                                    ) && (!activity.isDestroyed)
                        }?.let { activity ->
                            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
            else -> {
                fragment.swipeRefreshLayout?.takeIf {
                    it.isRefreshing
                }?.setRefreshing(false)
            }
        }
    }
}
