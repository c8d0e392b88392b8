/*
 * Observes wallet launch requests for PaymentsActivity and starts the matching external screen,
 * with the constructor's mode choosing the path. Mode 0 forwards a Bundle of extras to
 * LinkWalletActivity under requestCodeIntentApp. Any other mode takes WalletInvokeFlowData and,
 * for the one wallet type it recognises, compares the installed wallet app's version with a fixed
 * minimum. That comparison picks between two target activities, and the chosen one is started
 * under requestCodePaytm.
 */
package payments.zomato.paymentkit.paymentszomato.view

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.zomato.crystal.data.CrystalUtils
import payments.zomato.paymentkit.linkpaytm.LinkWalletActivity
import payments.zomato.paymentkit.models.WalletInvokeFlowData

class WalletFlowObserver(private val activity: PaymentsActivity, private val mode: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> invokeExternalWalletFlow(value)
            else -> callPaytmApp(value)
        }
    }

    private fun invokeExternalWalletFlow(value: Any?) {
        val extras = value as Bundle?
        val intent = Intent(activity, LinkWalletActivity::class.java)
        // The non-null assertion means mode 0 needs a Bundle on every value; a null value throws
        // here.
        intent.putExtras(extras!!)
        activity.startActivityForResult(intent, activity.requestCodeIntentApp)
    }

    private fun callPaytmApp(value: Any?) {
        // The value must be WalletInvokeFlowData. Any wallet type other than the one matched below
        // does nothing at all.
        val walletInvokeFlowData = value as WalletInvokeFlowData

        with(activity) {
            val activitySafe =
                (if (!isFinishing && !isDestroyed) this else null) ?: return
            if (walletInvokeFlowData.walletType == "paytm") {
                var invokePaytmActivityIntent: Intent? = null
                val nativeSDKSupportedMinVersion = "8.6.0"
                // A null version name skips the whole block, leaving the intent null so the
                // tracking-and-finish branch at the end runs.
                val paytmVersionName = CrystalUtils.getPaytmVersionName(activitySafe)
                //Paytm version check
                paytmVersionName?.let { paytmVersion ->
                    val versionComparison =
                        if (!TextUtils.isEmpty(paytmVersion) &&
                            !TextUtils.isEmpty(nativeSDKSupportedMinVersion)
                        ) {
                            // Compares dotted versions part by part. Equal leading parts are
                            // skipped, then the first differing part decides numerically; if one
                            // runs out first, the longer version counts as newer. For example,
                            // 8.5.2 against 8.6.0 stops at 5 vs 6 and gives -1, while 8.6 against
                            // 8.6.0 matches throughout and gives signum(2 - 3) = -1.
                            val installedParts = Regex("\\.").split(paytmVersion, 0)
                            val minParts = Regex("\\.").split(nativeSDKSupportedMinVersion, 0)
                            var index = 0
                            while (index < installedParts.size && index < minParts.size &&
                                installedParts[index].equals(minParts[index], ignoreCase = true)
                            ) {
                                index++
                            }
                            if (index < installedParts.size && index < minParts.size) {
                                Integer.signum(
                                    installedParts[index].toInt().compareTo(minParts[index].toInt())
                                )
                            } else {
                                Integer.signum(installedParts.size - minParts.size)
                            }
                        } else {
                            // An empty version name counts as new enough, so it takes the second
                            // intent.
                            1
                        }
                    val isPaytmBelowMinVersion = versionComparison < 0
                    // Below the minimum, the order data travels inside a "bill" Bundle to one
                    // entry activity, with the amount added only when present. Otherwise flat
                    // extras, including price and the enable flags, target a different activity.
                    invokePaytmActivityIntent = if (isPaytmBelowMinVersion) {
                        val intent = Intent()
                        val bundle = Bundle()
                        walletInvokeFlowData.amount?.let {
                            bundle.putDouble("nativeSdkForMerchantAmount", it.toDouble())
                        }
                        bundle.putString("orderid", walletInvokeFlowData.orderId)
                        bundle.putString(
                            "txnToken",
                            walletInvokeFlowData.txnToken
                        )
                        bundle.putString("mid", walletInvokeFlowData.mid)

                        intent.putExtra("paymentmode", 2)
                        intent.putExtra("bill", bundle)
                        intent.component = ComponentName(
                            "net.one97.paytm",
                            "net.one97.paytm.AJRJarvisSplash"
                        )
                        intent
                    } else {
                        val intent = Intent()
                        intent.putExtra("paymentmode", 2)
                        intent.putExtra("enable_paytm_invoke", true)
                        intent.putExtra("paytm_invoke", true)
                        intent.putExtra("price", walletInvokeFlowData.price)
                        intent.putExtra("nativeSdkEnabled", true)
                        intent.putExtra("orderid", walletInvokeFlowData.orderId)
                        intent.putExtra(
                            "txnToken",
                            walletInvokeFlowData.txnToken
                        )
                        intent.putExtra("mid", walletInvokeFlowData.mid)

                        intent.component = ComponentName(
                            "net.one97.paytm",
                            "net.one97.paytm.AJRRechargePaymentActivity"
                        )
                        intent
                    }
                }
                // Without an intent, the failure is tracked and the activity is closed rather than
                // left waiting for a result.
                invokePaytmActivityIntent?.let {
                    activitySafe.startActivityForResult(it, requestCodePaytm)
                } ?: kotlin.run {
                    CrystalUtils.trackEvent(
                        "SDKPaytmInvokeFlowIntentFailed",
                        walletInvokeFlowData.packageName,
                        walletInvokeFlowData.walletType,
                        walletInvokeFlowData.orderId
                    )
                    (if (!activitySafe.isFinishing && !activitySafe.isDestroyed) activitySafe else null)?.finish()
                }
            }
        }
    }
}
