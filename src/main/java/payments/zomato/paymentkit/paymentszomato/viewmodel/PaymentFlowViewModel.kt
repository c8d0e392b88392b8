/*
 * Holds the LiveData channels that carry a payment flow's events, including verification data,
 * package intents, payment, wallet, result, error and dismiss bundles, finish signals and wallet
 * invocations, to whoever observes them.
 */
package payments.zomato.paymentkit.paymentszomato.viewmodel

import android.os.Bundle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import payments.zomato.paymentkit.models.WalletInvokeFlowData
import payments.zomato.paymentkit.verification.data.BankVerificationIM
import payments.zomato.utility.datakitutils.response.PackageIntentData

class PaymentFlowViewModel(val handle: String, val extra: Any?) :
    ViewModel()
{
    val bankVerificationLiveData = MutableLiveData<BankVerificationIM>()
    val packageIntentLiveData = MutableLiveData<PackageIntentData>()
    val paymentBundleLiveData = MutableLiveData<Bundle>()
    val walletBundleLiveData = MutableLiveData<Bundle>()
    /**
     * Declared var, so assigning a new instance leaves observers registered on the old one
     * receiving nothing further.
     */
    var resultBundleLiveData = MutableLiveData<Bundle>()
    val errorBundleLiveData = MutableLiveData<Bundle>()
    val finishLiveData = MutableLiveData<Void>()
    /**
     * Refers to the same object as finishLiveData, so a value posted through either name reaches
     * the same observers.
     */
    val finishView = finishLiveData
    val dismissLiveData = MutableLiveData<Bundle>()
    val dismissView = dismissLiveData
    val walletInvokeLiveData = MutableLiveData<WalletInvokeFlowData>()
    val walletInvokeView = walletInvokeLiveData
}
