/*
 * Opens the recharge cart as a screen. newIntent puts the API data under "init_model", and
 * onCreate adds one ZWalletCartFragment that takes the intent's extras as its arguments.
 * onActivityResult forwards every result to that fragment, which handles the auto-pay sheet's
 * request 900 and the payments screen's request 901.
 */
package payments.zomato.wallet.rechargeCart.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.zomato.android.zcommons.baseinterface.BaseAppCompatActivity
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetCallback
import payments.zomato.wallet.commons.utils.ZWalletAPIData
import payments.zomato.wallet.commons.utils.ZWalletUtil

/**
 * Hosts one [ZWalletCartFragment] (tag "ZWalletCartFragment") whose arguments are this activity's
 * extras; results of the screens it opens (the auto-pay sheet, payments) go on to the fragment.
 */
class ZWalletCartActivity : BaseAppCompatActivity() {

    companion object {
        fun newIntent(context: Context, apiData: ZWalletAPIData?): Intent =
            Intent(context, ZWalletCartActivity::class.java).apply {
                putExtra("init_model", apiData)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_activity_placeholder)
        ZWalletUtil.setupToolbar(this, "", PaymentSnippetCallback(this, 5))
        // After a recreation the fragment manager restores the fragment under its tag, so a new
        // one is added only when none is found.
        if (supportFragmentManager.findFragmentByTag(ZWalletCartFragment.TAG) !is ZWalletCartFragment) {
            supportFragmentManager.beginTransaction()
                .add(R.id.root, ZWalletCartFragment.newInstance(intent.extras), ZWalletCartFragment.TAG)
                .commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded without filtering; the fragment itself ignores request codes other than 900
        // and 901.
        supportFragmentManager.findFragmentByTag(ZWalletCartFragment.TAG)?.onActivityResult(requestCode, resultCode, data)
    }
}
