package payments.zomato.paymentkit.wallets.activity

import android.os.Bundle
import com.application.zomato.R
import com.zomato.android.zcommons.baseinterface.BaseAppCompatActivity
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetCallback
import payments.zomato.wallet.commons.utils.ZWalletAPIData
import payments.zomato.wallet.commons.utils.ZWalletUtil
import payments.zomato.wallet.dashboard.view.ZWalletDashboardFragment

/**
 * The user's credits page, opened from the payment options page ("open_zcredits_page") with the
 * page's "city_id": a wallet page (balance and transactions) shown by [ZWalletDashboardFragment]
 * for the credits source. The caller reloads its methods when this closes with RESULT_OK.
 */
class WalletActivity : BaseAppCompatActivity() {

    companion object {
        const val TAG = "ZWalletDashboardFragment"
        const val SOURCE = "zcredits"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_activity_placeholder)
        ZWalletUtil.setupToolbar(this, "", PaymentSnippetCallback(this, 5))
        if (supportFragmentManager.findFragmentByTag(TAG) !is ZWalletDashboardFragment) {
            val params = HashMap<String, String>()
            intent?.getStringExtra("city_id")?.let { params["city_id"] = it }
            val apiData = ZWalletAPIData(source = SOURCE, extraParams = params)
            val fragment = ZWalletDashboardFragment().apply {
                arguments = Bundle().apply { putSerializable("init_model", apiData) }
            }
            supportFragmentManager.beginTransaction().add(R.id.root, fragment, TAG).commit()
        }
    }
}
