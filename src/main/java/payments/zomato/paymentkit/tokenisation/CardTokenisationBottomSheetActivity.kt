/*
 * Shows CardTokenisationBottomSheetFragment as a dialog over an activity that has no layout of its
 * own, passing the intent's extras as its arguments.
 */
package payments.zomato.paymentkit.tokenisation

import android.os.Bundle
import payments.zomato.paymentkit.base.PaymentBaseActivity

class CardTokenisationBottomSheetActivity : PaymentBaseActivity() {

    companion object {
        const val FRAGMENT_TAG = "CardTokenisationFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checking the tag first keeps a restored sheet from being shown twice after recreation.
        val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
        if (fragment !is CardTokenisationBottomSheetFragment) {
            val newCardTokenisationFragment = CardTokenisationBottomSheetFragment().apply {
                arguments = intent.extras
            }
            newCardTokenisationFragment.show(supportFragmentManager, FRAGMENT_TAG)
        }
    }
}
