package payments.zomato.paymentkit.linkpaytm

import android.os.Bundle
import com.application.zomato.R
import payments.zomato.paymentkit.base.PaymentBaseActivity
import payments.zomato.paymentkit.wallets.WalletFragment

/**
 * Links a wallet: hosts one [WalletFragment] whose arguments are this activity's extras
 * (WALLET_NAME, wallet_type, PAYMENT_CATEGORY, payment_method_request, WALLET_PHONE_NO). The linked
 * wallet comes back to the caller as "linked_wallet" with RESULT_OK.
 */
class LinkWalletActivity : PaymentBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_activity_placeholder)
        intent.getStringExtra("WALLET_NAME")?.let { title = it }
        if (supportFragmentManager.findFragmentByTag(WalletFragment.TAG) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.root, WalletFragment.newInstance(intent.extras), WalletFragment.TAG)
                .commit()
        }
    }
}
