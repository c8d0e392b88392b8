/*
 * Shows AutoPayBottomSheetFragment as a bottom sheet and passes its own intent extras to it as
 * arguments. The activity is the fragment's PopupListener, because the fragment uses its host
 * context when it has no parent fragment. It also handles alert box actions.
 */
package payments.zomato.paymentkit.autopay

import android.app.Activity
import android.os.Bundle
import kotlin.jvm.internal.t
import payments.zomato.molecules.alertboxtype2.AlertBoxType2Data
import payments.zomato.molecules.alertboxtype2.AlertBoxType2Fragment
import payments.zomato.paymentkit.base.PaymentBaseActivity
import payments.zomato.paymentkit.models.Response.Popup

class AutoPayBottomSheetActivity : PaymentBaseActivity(), AutoPayBottomSheetFragment.PopupListener,
    AlertBoxType2Fragment.ActionListener {


    companion object {
        private const val TAG = "autopay_fragment"
    }

    /**
     * Any alert box action ends the activity with RESULT_OK, whatever data it carries.
     */
    override fun onAlertBoxAction(data: AlertBoxType2Data?) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showPopup(data: Popup) {
        t.k(supportFragmentManager, data, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation, because after recreation the fragment manager restores the
        // sheet itself. The tag check keeps a second copy from being shown.
        savedInstanceState ?: run {
            if (supportFragmentManager.findFragmentByTag(TAG) !is AutoPayBottomSheetFragment) {
                AutoPayBottomSheetFragment().apply {
                    arguments = intent.extras
                }.show(supportFragmentManager, TAG)
            }
        }
    }
}
