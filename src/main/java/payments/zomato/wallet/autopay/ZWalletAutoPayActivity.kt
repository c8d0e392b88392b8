/*
 * Opens the wallet autopay page as a single fragment. newIntent puts the ZWalletAPIData under
 * "init_model", and onCreate hands all the extras to the fragment as its arguments, which is where
 * the fragment reads that key.
 */
package payments.zomato.wallet.autopay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.zomato.android.zcommons.baseinterface.BaseAppCompatActivity
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetCallback
import payments.zomato.wallet.commons.utils.ZWalletAPIData
import payments.zomato.wallet.commons.utils.ZWalletUtil

/** Hosts one [ZWalletAutoPayFragment] (tag "ZWalletAutoPayFragment") whose arguments are this activity's extras. */
class ZWalletAutoPayActivity : BaseAppCompatActivity() {

    companion object {
        const val TAG = "ZWalletAutoPayFragment"

        fun newIntent(context: Context, apiData: ZWalletAPIData?): Intent =
            Intent(context, ZWalletAutoPayActivity::class.java).apply {
                putExtra("init_model", apiData)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_activity_placeholder)
        ZWalletUtil.setupToolbar(this, "", PaymentSnippetCallback(this, 5))
        // After recreation the fragment manager restores the fragment under TAG, so adding it only
        // when it is absent keeps one copy on screen.
        if (supportFragmentManager.findFragmentByTag(TAG) !is ZWalletAutoPayFragment) {
            supportFragmentManager.beginTransaction()
                .add(R.id.root, ZWalletAutoPayFragment().apply { arguments = intent.extras }, TAG)
                .commit()
        }
    }
}
