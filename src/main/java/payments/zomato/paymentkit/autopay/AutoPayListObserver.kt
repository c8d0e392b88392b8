package payments.zomato.paymentkit.autopay

import android.view.View
import androidx.lifecycle.Observer

/**
 * The autopay sheet's list and loader: kind 0 takes the rows for the list; any other kind takes
 * the loader flag, which shows the no-content view loading (true) or keeps it up to show the
 * error state (false).
 */
class AutoPayListObserver(private val fragment: AutoPayBottomSheetFragment, private val kind: Int) :
    Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                fragment.adapter?.submitList(value as List<Any>?)
            }
            else -> {
                fragment.paymentsNcv.visibility = View.VISIBLE
                if (value as Boolean) {
                    fragment.paymentsNcv.setLoadingState()
                }
            }
        }
    }
}
