package payments.zomato.paymentkit.tokenisation

import android.os.Bundle
import payments.zomato.paymentkit.base.PaymentBaseActivity

/**
 * Host for TokenisationOptInBottomSheetFragment, the sheet that asks to save a card for later payments. The
 * intent's extras ("init_model": a TokenisationInitData) become the sheet's arguments; the sheet finishes
 * this activity when it is dismissed.
 */
class TokenisationOptInBottomSheetActivity : PaymentBaseActivity() {

    companion object {
        private const val TAG = "tokenisation_opt_in_fragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shown only on a fresh start; after recreation the FragmentManager restores the sheet.
        savedInstanceState ?: run {
            if (supportFragmentManager.findFragmentByTag(TAG) !is TokenisationOptInBottomSheetFragment) {
                TokenisationOptInBottomSheetFragment().apply {
                    arguments = intent.extras
                }.show(supportFragmentManager, TAG)
            }
        }
    }
}
