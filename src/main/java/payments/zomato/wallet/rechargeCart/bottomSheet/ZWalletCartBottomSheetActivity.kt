package payments.zomato.wallet.rechargeCart.bottomSheet

import android.app.Activity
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
        // The recharge cart sheet is not part of this build yet; until it is, the caller gets a
        // cancelled result instead of an empty screen.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
