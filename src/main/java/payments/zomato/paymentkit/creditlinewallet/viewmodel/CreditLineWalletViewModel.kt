/*
 * Sends the credit-line wallet sign-up as a form-encoded add-wallet request and keeps the reply as
 * a network resource in signUpResource, which state maps to a screen state. signUp sets the
 * resource to loading before the call is enqueued, and the Retrofit callback replaces it with
 * success or error, so a tap while loading is ignored and a tap after a failure tries again.
 */
package payments.zomato.paymentkit.creditlinewallet.viewmodel

import android.content.res.Resources
import androidx.camera.core.n
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import okhttp3.FormBody
import payments.zomato.network.Resource
import payments.zomato.paymentkit.common.PaymentsApiProvider
import payments.zomato.paymentkit.wallets.GSONGenericAddWalletResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Signs the user up for the credit-line wallet (an add-wallet request of that wallet type) and
 * gives the sign-up's progress as a [CreditLineWalletState].
 */
class CreditLineWalletViewModel(resources: Resources) : ViewModel() {

    companion object {
        const val WALLET_TYPE = "credit_line_wallet"
    }

    /**
     * Starts with no value, so the first signUp passes the loading check, and state emits nothing
     * until signUp first sets it.
     */
    private val signUpResource = MutableLiveData<Resource<GSONGenericAddWalletResponse>>()

    private val mapper = n(resources, 11)

    /** The sign-up's state, mapped from its network resource. */
    val state: LiveData<CreditLineWalletState?> =
        signUpResource.map { mapper.apply(it) as CreditLineWalletState? }

    fun signUp() {
        // Drops repeated taps while a request is pending. The status leaves LOADING only when the
        // callback runs.
        if (signUpResource.value?.status == Resource.Status.LOADING) return
        signUpResource.value = Resource.loading()
        val body = FormBody.Builder().add("wallet_type", WALLET_TYPE).build()
        PaymentsApiProvider.getPaymentsService().addWallet(body).enqueue(
            object : Callback<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer> {
                override fun onResponse(
                    call: Call<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer>,
                    response: Response<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer>
                ) {
                    val data = response.body()?.addWalletResponse
                    // Success needs all three: an HTTP 2xx, a non-null wallet in the body and a
                    // status of exactly "success". For example, a 200 whose status is "failed"
                    // becomes an error carrying the server's message.
                    signUpResource.value = if (response.isSuccessful && data?.getzWallet() != null && data.status == "success") {
                        Resource.success(data)
                    } else {
                        Resource.error(data?.message)
                    }
                }

                override fun onFailure(
                    call: Call<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer>,
                    t: Throwable
                ) {
                    // A transport failure carries a null message, while a server-side rejection
                    // passes the server's message on.
                    signUpResource.value = Resource.error(null)
                }
            }
        )
    }
}
