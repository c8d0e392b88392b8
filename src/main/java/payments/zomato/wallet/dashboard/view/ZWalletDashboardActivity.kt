/*
 * Hosts the wallet dashboard fragment. createIntent stores the ZWalletAPIData under "init_model".
 * onCreate sets the layout and toolbar, then adds the fragment with the intent extras as its
 * arguments. onActivityResult forwards results to the fragment found by the same tag.
 */
package payments.zomato.wallet.dashboard.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.zomato.android.zcommons.baseinterface.BaseAppCompatActivity
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetCallback
import payments.zomato.wallet.commons.utils.ZWalletAPIData
import payments.zomato.wallet.commons.utils.ZWalletUtil

class ZWalletDashboardActivity : BaseAppCompatActivity() {

    companion object {
        fun createIntent(activity: Activity, apiData: ZWalletAPIData): Intent {
            return Intent(activity, ZWalletDashboardActivity::class.java).apply {
                putExtra("init_model", apiData)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // If no fragment holds the tag, the safe cast yields null and the result is not forwarded.
        super.onActivityResult(requestCode, resultCode, data)
        (supportFragmentManager.findFragmentByTag("ZWalletDashboardFragment") as? ZWalletDashboardFragment)
            ?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.payments_activity_placeholder)
        ZWalletUtil.setupToolbar(this, "", PaymentSnippetCallback(this, 5))

        val savedFragment = supportFragmentManager.findFragmentByTag("ZWalletDashboardFragment")
        // After recreation the fragment manager restores the tagged fragment, so adding another
        // here would create a second copy.
        if (savedFragment !is ZWalletDashboardFragment) {
            val fragment = ZWalletDashboardFragment().apply {
                // The fragment reads "init_model" from these arguments when its view is inflated.
                arguments = intent.extras
            }
            supportFragmentManager.beginTransaction().add(R.id.root, fragment, "ZWalletDashboardFragment").commit()
        }
    }
}
