/*
 * Feeds LiveData values into a RetryFragment's views, and the kind given at construction picks
 * which view a value drives.
 */
package payments.zomato.paymentkit.retry

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.crystal.data.CrystalUtils
import com.zomato.ui.atomiclib.data.button.ButtonData

// kind 0 binds the footer button, any other kind toggles the no-content view visibility
class RetryButtonObserver(val fragment: RetryFragment, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                fragment.footerButton?.setButtonData(value as ButtonData?, R.dimen.sushi_spacing_mini)
                // The event is sent on every kind 0 emission, right after the button is bound.
                CrystalUtils.trackPaymentEvent(
                    "SDKRetryPaymentFooterButtonTapped",
                    fragment.flowType
                )
            }
            else -> {
                // A null or non-Boolean value makes this cast throw.
                fragment.noContentView.visibility = if (value as Boolean) View.VISIBLE else View.GONE
            }
        }
    }
}
