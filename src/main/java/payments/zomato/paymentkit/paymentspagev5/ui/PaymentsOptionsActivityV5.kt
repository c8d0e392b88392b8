/*
 * Hosts the payment options page. It reads the page type and payment method request from the
 * launching intent, adds a PaymentOptionsFragment built from them on first creation, and relays
 * results and popups between that fragment and the platform. Each step finds the fragment by the
 * tag "PaymentOptionsFragment", so the tag used when adding it must match the lookups. Results
 * from the activities that the observers start arrive here first and are forwarded to that
 * fragment.
 */
package payments.zomato.paymentkit.paymentspagev5.ui

import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.zomato.commons.helpers.KeyboardHelper
import kotlin.jvm.internal.t
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.models.Response.Popup
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsInitModel
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest

class PaymentsOptionsActivityV5 : BaseActivity(), PaymentOptionsFragment.PopupListener {
    override fun showPopup(popup: Popup?) {
        if (!isFinishing && !isDestroyed) {
            t.k(supportFragmentManager, popup, false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = supportFragmentManager.findFragmentByTag("PaymentOptionsFragment")
        if (fragment is PaymentOptionsFragment) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_options_activity_v2)

        // Both extras are required. A missing or wrongly typed value throws and ends onCreate, so
        // callers must supply both as Serializable.
        val pageType =
            intent.extras?.getSerializable("page_option_page_type") as? PaymentOptionsPageType
                ?: throw RuntimeException("[CRASH] SDK could not figure out the request is for select or manage")

        val request =
            intent.extras?.getSerializable("payment_method_request") as? PaymentMethodRequest
                ?: throw RuntimeException("[CRASH] payment methods request not present")

        val fragment = supportFragmentManager.findFragmentByTag("PaymentOptionsFragment")
        // After a configuration change the fragment manager restores the earlier fragment, so a
        // new one is built only when none is found, which avoids adding a duplicate.
        if (fragment !is PaymentOptionsFragment) {
            PaymentOptionsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(
                        "init_model",
                        PaymentOptionsInitModel(pageType, request)
                    )
                }
            }.also { pmFragment ->
                if (!isFinishing && !isDestroyed) {
                    KeyboardHelper.hideKeyboard(this)
                    supportFragmentManager.beginTransaction()
                        .add(R.id.fragment_container, pmFragment, "PaymentOptionsFragment")
                        .commit()
                }
            }
        }
    }

}
