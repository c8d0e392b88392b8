package payments.zomato.paymentkit.base

import androidx.appcompat.app.AppCompatActivity
import com.library.zomato.jumbo2.JumboTracker

/**
 * Base of the payment kit's flow screens (payment, retry, tokenisation, ...): they report what happens to
 * a payment as events carrying its track id.
 */
abstract class PaymentBaseActivity : AppCompatActivity() {

    /** Records [eventName] for the payment [trackId], with [value] when there is one. */
    @JvmOverloads
    fun trackEvent(eventName: String, trackId: String?, value: String? = null) {
        JumboTracker.trackEvent(eventName, eventName, trackId, value, null)
    }
}
