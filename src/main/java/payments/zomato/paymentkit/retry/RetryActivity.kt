/*
 * Hosts the retry bottom sheet: it copies the page_data bundle from its launching intent into a
 * new RetryFragment's arguments and shows it, and the fragment later finishes this activity.
 */
package payments.zomato.paymentkit.retry

import android.os.Bundle
import payments.zomato.paymentkit.base.PaymentBaseActivity

class RetryActivity : PaymentBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the intent has no page_data bundle, and it runs on recreation too.
        val bundle = intent.extras?.get("page_data") as Bundle
        // After recreation the fragment manager restores the sheet that was already shown, so a
        // new one is created only on first launch.
        if (savedInstanceState == null) {
            val retryFragment = RetryFragment()
            val fragmentArguments = Bundle()
            fragmentArguments.putBundle("page_data", bundle)
            retryFragment.arguments = fragmentArguments
            retryFragment.show(supportFragmentManager, "retry_fragment")
        }
    }
}
