package payments.zomato.paymentkit.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.application.zomato.R
import payments.zomato.paymentkit.base.PaymentBaseActivity
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.cards.recachecard.CardCVVFragment
import payments.zomato.paymentkit.wallets.ExternalWalletRechargeFragment

/**
 * Full-screen host of the payment kit's single-step screens. The screen to show is named by a boolean
 * extra ("CardCVVFragment", "ExternalWalletRechargeFragment", or the card tokenisation flow), and the
 * remaining extras (card, wallet, amount, source, flow_type) become that screen's arguments. The
 * result goes back to the caller through onActivityResult.
 */
class PaymentsFragmentContainerActivity : PaymentBaseActivity() {

    companion object {
        const val FRAGMENT_TAG = "PaymentsFragmentContainer"
        const val KEY_CARD = "card"
        const val KEY_SOURCE = "source"
        const val KEY_FLOW_TYPE = "flow_type"
        const val KEY_CVV_FRAGMENT = "CardCVVFragment"
        const val KEY_WALLET_RECHARGE_FRAGMENT = "ExternalWalletRechargeFragment"
        const val KEY_TOKENISATION_FLOW = "is_tokenisation_flow"

        /** Intent of the card tokenisation (verify now) flow for [card]. */
        @JvmStatic
        fun createIntent(context: Context?, card: ZCard?, source: String?, flowType: String?): Intent {
            val intent = Intent(context, PaymentsFragmentContainerActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable(KEY_CARD, card)
            bundle.putString(KEY_SOURCE, source)
            bundle.putString(KEY_FLOW_TYPE, flowType)
            bundle.putBoolean(KEY_TOKENISATION_FLOW, true)
            intent.putExtras(bundle)
            return intent
        }

        @JvmStatic
        fun newCardIntent(context: Context?, card: ZCard?, source: String?, flowType: String?): Intent =
            createIntent(context, card, source, flowType)

        @JvmStatic
        fun newTokenisationIntent(context: Context?, card: ZCard?, source: String?, flowType: String?): Intent =
            createIntent(context, card, source, flowType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_activity_placeholder)
        // The hosted screen is restored by the fragment manager after recreation.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) != null) return
        val extras = intent.extras
        // The card's code is asked both to pay with a re-cached card and to verify (tokenise) a card.
        val fragment: Fragment = when {
            extras?.getBoolean(KEY_WALLET_RECHARGE_FRAGMENT) == true -> ExternalWalletRechargeFragment()
            extras?.getBoolean(KEY_CVV_FRAGMENT) == true || extras?.getBoolean(KEY_TOKENISATION_FLOW) == true -> CardCVVFragment()
            else -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
                return
            }
        }
        fragment.arguments = extras
        supportFragmentManager.beginTransaction().add(R.id.root, fragment, FRAGMENT_TAG).commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A nested step's result is passed through to the caller.
        if (resultCode == Activity.RESULT_OK) {
            setResult(resultCode, data)
            finish()
        }
    }
}
