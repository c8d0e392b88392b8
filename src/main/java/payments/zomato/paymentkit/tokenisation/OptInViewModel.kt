package payments.zomato.paymentkit.tokenisation

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference
import okhttp3.FormBody
import payments.zomato.network.Resource
import payments.zomato.paymentkit.common.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * State of the card tokenisation opt-in sheet for the payment of [initData]: [loadOptInData] loads the sheet
 * ([viewState]); the "secure my card" request's alert box arrives on [cardSuccessState].
 */
class OptInViewModel(
    private val weakContext: WeakReference<Context?>,
    private val initData: TokenisationInitData?
) : ViewModel() {

    /** What the sheet shows. */
    sealed class ViewState {
        object LoadingState : ViewState()
        data class LoadedState(val data: FullPageOptInData) : ViewState()
        object ErrorState : ViewState()
    }

    val repository = OptInRepository()

    private val viewStateLD = MediatorLiveData<ViewState>().apply {
        addSource(repository.pageLiveData) { resource ->
            value = when (resource.status) {
                Resource.Status.LOADING -> ViewState.LoadingState
                Resource.Status.SUCCESS -> resource.data?.let { ViewState.LoadedState(it) } ?: ViewState.ErrorState
                Resource.Status.ERROR -> ViewState.ErrorState
            }
        }
    }
    val viewState: LiveData<ViewState>
        get() = viewStateLD

    /** The alert box of a successful opt-in. */
    private val cardSuccessStateLD = MediatorLiveData<AlertBoxDataResponse>().apply {
        addSource(repository.optInLiveData) { resource ->
            if (resource.status == Resource.Status.SUCCESS) {
                resource.data?.let { value = it }
            }
        }
    }
    val cardSuccessState: LiveData<AlertBoxDataResponse>
        get() = cardSuccessStateLD

    private var pageCall: Call<FullPageOptInData>? = null

    /** Loads the sheet for the cart and order of [initData]; a load still running is cancelled first. */
    fun loadOptInData() {
        pageCall?.cancel()
        repository.pageLiveData.value = Resource.loading()
        val body = FormBody.Builder().apply {
            initData?.source?.let { add("source", it) }
            initData?.cartId?.let { add("cart_id", it) }
            initData?.orderId?.let { add("order_id", it) }
        }.build()
        pageCall = ApiClient.getApiService().getOptInPage(body).also {
            it.enqueue(object : Callback<FullPageOptInData> {
                override fun onResponse(call: Call<FullPageOptInData>, response: Response<FullPageOptInData>) {
                    val data = response.body()
                    repository.pageLiveData.postValue(
                        if (response.isSuccessful && data != null) Resource.success(data) else Resource.error(null)
                    )
                }

                override fun onFailure(call: Call<FullPageOptInData>, t: Throwable) {
                    if (call.isCanceled) return
                    repository.pageLiveData.postValue(Resource.error(t.message))
                }
            })
        }
    }

    private var optInCall: Call<AlertBoxDataResponse>? = null

    /**
     * The sheet's opt-in button: asks the server to secure the card of this payment's cart and
     * order; its answer arrives on [cardSuccessState] when it succeeds. A request still running is
     * cancelled first.
     */
    fun onOptInClicked() {
        optInCall?.cancel()
        repository.optInLiveData.value = Resource.loading()
        val body = FormBody.Builder().apply {
            initData?.source?.let { add("source", it) }
            initData?.cartId?.let { add("cart_id", it) }
            initData?.orderId?.let { add("order_id", it) }
        }.build()
        optInCall = ApiClient.getApiService().optIn(body).also {
            it.enqueue(object : Callback<AlertBoxDataResponse> {
                override fun onResponse(call: Call<AlertBoxDataResponse>, response: Response<AlertBoxDataResponse>) {
                    val data = response.body()
                    repository.optInLiveData.postValue(
                        if (response.isSuccessful && data != null) Resource.success(data) else Resource.error(response.message())
                    )
                }

                override fun onFailure(call: Call<AlertBoxDataResponse>, t: Throwable) {
                    if (!call.isCanceled) repository.optInLiveData.postValue(Resource.error(t.message))
                }
            })
        }
    }

    override fun onCleared() {
        pageCall?.cancel()
        optInCall?.cancel()
        weakContext.clear()
        super.onCleared()
    }
}
