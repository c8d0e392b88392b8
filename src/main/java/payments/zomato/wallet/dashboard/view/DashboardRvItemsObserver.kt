package payments.zomato.wallet.dashboard.view

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Branches on type. 0 shows the dashboard's list (a null list shows nothing); any other value is a
 * load's error message, shown as a toast over a list that already has items (an empty page shows the
 * error overlay instead).
 */
class DashboardRvItemsObserver(
    val fragment: ZWalletDashboardFragment,
    val type: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val items = (t as List<*>?)?.filterIsInstance<UniversalRvData>() ?: return
                fragment.adapter?.setData(items)
            }
            else -> {
                val message = t as String? ?: return
                if (fragment.isAdded && (fragment.adapter?.itemCount ?: 0) > 0) {
                    fragment.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                        Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
