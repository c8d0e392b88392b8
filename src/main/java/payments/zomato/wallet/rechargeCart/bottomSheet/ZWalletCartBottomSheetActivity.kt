package payments.zomato.wallet.rechargeCart.bottomSheet

import android.os.Bundle
import com.application.zomato.R
import payments.zomato.paymentkit.base.PaymentBaseActivity

/**
 * Transparent host of the wallet recharge cart sheet. Its extras (wallet, recharge shortfall,
 * grand_total, ppi_wallet_flow_type, source) are the sheet's arguments; the recharge result goes back
 * to the caller through onActivityResult.
 */
class ZWalletCartBottomSheetActivity : PaymentBaseActivity() {

    companion object {
        const val FRAGMENT_TAG = "ZWalletCartBottomSheetFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_activity_placeholder)
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) != null) return
        ZWalletCartBottomSheetFragment.newInstance(intent.extras).show(supportFragmentManager, FRAGMENT_TAG)
    }
}
