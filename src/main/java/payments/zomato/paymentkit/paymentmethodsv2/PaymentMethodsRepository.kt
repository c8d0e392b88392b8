package payments.zomato.paymentkit.paymentmethodsv2

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.retrofit.RetrofitHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import payments.zomato.network.Resource
import payments.zomato.paymentkit.models.GSONGenericResponseObject
import payments.zomato.paymentkit.models.initializesdk.InitSdkData
import payments.zomato.paymentkit.paymentspagev5.api.PaymentMethodsApi
import payments.zomato.paymentkit.upicollect.dto.response.UpiCollectResponse.UpiCollectResponseData

/**
 * The payment options list's requests that change the saved methods: adding or removing a VPA and
 * changing a payment preference. Each result is published, after a loading state, in its own
 * LiveData (posted from the background).
 */
class PaymentMethodsRepository {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val api: PaymentMethodsApi
        get() = RetrofitHelper.createService(PaymentMethodsApi::class.java, "payments_network")

    /** Page requests in flight (the page header and page data calls). */
    val loadingData = MutableLiveData<Resource<Any?>>()

    /** The page header fetched for the payment options page (null until it arrives). */
    val headerData = MutableLiveData<payments.zomato.paymentkit.paymentmethodsv2.response.Header?>()

    val addVpaResult = MutableLiveData<Resource<UpiCollectResponseData>>()

    /** The answer of the promo sheets' payment methods call (set by [PaymentMethodsCallback]): the user's country and the SDK data. */
    val paymentMethodsResult = MutableLiveData<Resource<InitSdkData.Container>>()

    /** The server message of a removal that went through. */
    val removeVpaResult = MutableLiveData<Resource<String?>>()

    val preferenceResult = MutableLiveData<Resource<GSONGenericResponseObject.GsonGenericResponseContainer>>()

    /** A saved card's removal (see DeleteCardCallback): the server message once it went through. */
    val deleteCardResource = MutableLiveData<Resource<String?>>()

    /** A linked wallet's removal (see RemoveWalletCallback): the server message once it went through. */
    val removeWalletState = MutableLiveData<Resource<String?>>()

    /** Verifies and saves the form's "vpa". */
    fun addVpa(body: RequestBody) {
        addVpaResult.value = Resource.loading()
        scope.launch {
            addVpaResult.postValue(
                try {
                    val response = api.verifyAndSaveVpa(body)
                    val data = response.body()
                    if (response.isSuccessful && data != null) Resource.success(data) else Resource.error(response.message())
                } catch (e: Exception) {
                    Resource.error(e.message)
                }
            )
        }
    }

    /** Removes the VPA named by the form's "vpa_id". */
    fun removeVpa(body: RequestBody) {
        removeVpaResult.value = Resource.loading()
        scope.launch {
            removeVpaResult.postValue(
                try {
                    val response = api.removeUserVpa(body)
                    val container = response.body()?.getResponseContainer()
                    if (response.isSuccessful && container?.getStatus() == "success") {
                        Resource.success(container.getMessage())
                    } else {
                        Resource.error(container?.getMessage())
                    }
                } catch (e: Exception) {
                    Resource.error(e.message)
                }
            )
        }
    }

    /** Adds or removes a method as a preference (payment_method_id, payment_method_type, pref_status). */
    fun updatePaymentPreference(body: RequestBody) {
        preferenceResult.value = Resource.loading()
        scope.launch {
            preferenceResult.postValue(
                try {
                    val response = api.paymentPrefOverride(body)
                    val data = response.body()
                    if (response.isSuccessful && data != null) Resource.success(data) else Resource.error(response.message())
                } catch (e: Exception) {
                    Resource.error(e.message)
                }
            )
        }
    }
}
