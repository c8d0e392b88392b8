package payments.zomato.paymentkit.paymentszomato.viewmodel

import android.os.Bundle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData as z

import payments.zomato.paymentkit.models.WalletInvokeFlowData
import payments.zomato.paymentkit.verification.data.BankVerificationIM
import payments.zomato.utility.datakitutils.response.PackageIntentData

class PaymentFlowViewModel(val handle: String, val extra: Any?) :
    ViewModel()
{
    val bankVerificationLiveData = z<BankVerificationIM>()
    val packageIntentLiveData = z<PackageIntentData>()
    val paymentBundleLiveData = z<Bundle>()
    val walletBundleLiveData = z<Bundle>()
    var resultBundleLiveData = z<Bundle>()
    val errorBundleLiveData = z<Bundle>()
    val finishLiveData = z<Void>()
    /**
     * finishView, dismissView and walletInvokeView hold the same instances as the fields just
     * above them, not copies. Either name sees the same values.
     */
    val finishView = finishLiveData
    val dismissLiveData = z<Bundle>()
    val dismissView = dismissLiveData
    val walletInvokeLiveData = z<WalletInvokeFlowData>()
    val walletInvokeView = walletInvokeLiveData
}
