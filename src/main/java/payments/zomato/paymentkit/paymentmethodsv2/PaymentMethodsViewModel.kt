package payments.zomato.paymentkit.paymentmethodsv2

import android.app.Application
import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zomato.commons.network.retrofit.RetrofitHelper
import kotlinx.coroutines.launch
import okhttp3.FormBody
import okhttp3.RequestBody
import org.json.JSONArray
import payments.zomato.network.PaymentNetworkResponse
import payments.zomato.network.Resource
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentmethodsv2.Utils.PaymentActionEvent
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.PaymentOptionsListCurator
import payments.zomato.paymentkit.paymentmethodsv2.response.Header
import payments.zomato.paymentkit.models.WarningBanner
import payments.zomato.paymentkit.wallets.ZWalletWrapper
import payments.zomato.paymentkit.paymentmethodsv2.response.PaymentMethodsResponse
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * View model of the payment options page (PaymentOptionsActivity): to pick a method to pay with
 * ([PaymentOptionsPageType.SELECT]) or to manage the saved ones ([PaymentOptionsPageType.MANAGE]).
 * The page load result is published in [pageLoadResult] (read by PageLoadObserver); the add and
 * remove VPA results of [repository] are handled by VpaActionObserver; both are registered here.
 */
class PaymentMethodsViewModel(
    val pageType: PaymentOptionsPageType,
    val paymentMethodRequest: PaymentMethodRequest?,
    application: Application
) : AndroidViewModel(application) {

    /** The page's own payment methods call; the newer page uses get_payment_methods_v5. */
    interface PaymentOptionsService {
        @POST("get_payment_methods")
        suspend fun getPaymentMethods(@Body body: RequestBody): Response<PaymentNetworkResponse<PaymentMethodsResponse>>
    }

    val context: Context
        get() = getApplication<Application>()

    val resourceProvider: Resources
        get() = context.resources

    val toastMessage = MutableLiveData<String?>()
    val actionEvent = MutableLiveData<PaymentActionEvent>()
    val titleData = MutableLiveData<String?>()
    val subtitleData = MutableLiveData<String?>()

    /** Full-page loader, driven by showLoading/hideLoading. */
    val loaderVisible = MutableLiveData(false)

    /** Blocking progress bar over the list, driven by showProgressBar/hideProgressBar. */
    val progressBarVisible = MutableLiveData(false)
    val errorVisible = MutableLiveData(false)
    val contentVisible = MutableLiveData(false)

    /** Ids of the sections the user shrank; their rows are hidden. */
    val collapsedSections = MutableLiveData<Set<Int>>(emptySet())

    val pageLoadResult = MutableLiveData<Resource<PaymentNetworkResponse<PaymentMethodsResponse>>>()

    /** The page load result, as the section footer reads the loaded sections back. */
    val paymentMethodsResource: LiveData<Resource<PaymentNetworkResponse<PaymentMethodsResponse>>>
        get() = pageLoadResult

    /** Turns the loaded sections into the page's rows. */
    val listCurator = PaymentOptionsListCurator(pageType, application)

    /** The rows the page lists (headers, options, footers); set by the page load and by expanding a section. */
    val mutableOptionsList = MutableLiveData<List<Any>>()
    val optionsList: LiveData<List<Any>>
        get() = mutableOptionsList

    /** The rows as the page load built them, before the wallet balances are put in. */
    val rawOptions = MutableLiveData<List<Any>>()

    /** The rows the page lists: the same instance as [mutableOptionsList]. */
    val optionsLiveData: MutableLiveData<List<Any>>
        get() = mutableOptionsList

    /** Rebuilds the rows of [rawOptions] once the wallet balances arrive (or fail). */
    val optionsMapper: PaymentOptionsListCurator
        get() = listCurator

    /** The user's linked wallets with their balances; wallet rows show them. */
    val walletsResource = MutableLiveData<Resource<ZWalletWrapper.Container>>()

    /** The warning banner shown over the page, or null for none. */
    val navigationEvents = MutableLiveData<WarningBanner?>()

    /** Add/remove VPA and preference requests; their results are observed here. */
    val repository = PaymentMethodsRepository()

    /** The page header (title and subtitle with their colours), as fetched into [repository]. */
    val pageData: LiveData<Header?>
        get() = repository.headerData

    private val addVpaObserver = VpaActionObserver(0, this)
    private val removeVpaObserver = VpaActionObserver(1, this)
    private val pageLoadObserver = PageLoadObserver(0, this)

    private val pageService: PaymentOptionsService
        get() = RetrofitHelper.createService(PaymentOptionsService::class.java, "payments_network")

    init {
        repository.addVpaResult.observeForever(addVpaObserver)
        repository.removeVpaResult.observeForever(removeVpaObserver)
        pageLoadResult.observeForever(pageLoadObserver)
    }

    fun showLoading() {
        loaderVisible.value = true
    }

    fun hideLoading() {
        loaderVisible.value = false
    }

    fun showProgressBar() {
        progressBarVisible.value = true
    }

    fun hideProgressBar() {
        progressBarVisible.value = false
    }

    /** Loads the page again; the error view is hidden until the call fails. */
    fun fetchData() {
        errorVisible.value = false
        pageLoadResult.value = Resource.loading()
        viewModelScope.launch {
            val result = try {
                val response = pageService.getPaymentMethods(pageRequestBody())
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    contentVisible.value = true
                    mutableOptionsList.value = listCurator.convertToRvItems(body)
                    rawOptions.value = mutableOptionsList.value
                    Resource.success(body)
                } else {
                    Resource.error(response.message())
                }
            } catch (e: Exception) {
                Resource.error(e.message)
            }
            pageLoadResult.value = result
        }
    }

    /** A picked option (or one to remove) goes back to the page through [actionEvent]. */
    fun onOptionSelected(option: PaymentOption) {
        actionEvent.value = PaymentActionEvent(Actions.SELECT, option)
    }

    /** Hides the rows of the section [sectionId]. */
    fun collapseSection(sectionId: Int) {
        collapsedSections.value = (collapsedSections.value ?: emptySet()) + sectionId
    }

    private fun pageRequestBody(): RequestBody = FormBody.Builder().apply {
        val request = paymentMethodRequest
        if (request != null) {
            addIfPresent("amount", request.amount)
            addIfPresent("price_text", request.priceText)
            addIfPresent("city_id", request.cityId)
            addIfPresent("phone", request.phone)
            addIfPresent("subscription_support", request.subscriptionSupport)
            addIfPresent("user_data", request.userData)
            addIfPresent("additional_params", request.additionalParams)
            addIfPresent("online_payments_flag", request.onlinePaymentsFlag)
            request.businessS2SFeatures?.takeIf { it.isNotEmpty() }?.let {
                addIfPresent("business_s2s_features", JSONArray(it).toString())
            }
        }
        // The manage page is flagged as the settings page, as in the page header request.
        if (pageType == PaymentOptionsPageType.MANAGE) {
            addIfPresent("payment_settings_page", "1")
        }
    }.build()

    /** Adds the field only when both key and value are non-blank. */
    private fun FormBody.Builder.addIfPresent(key: String, value: String?) {
        if (!value.isNullOrBlank()) add(key, value)
    }

    override fun onCleared() {
        repository.addVpaResult.removeObserver(addVpaObserver)
        repository.removeVpaResult.removeObserver(removeVpaObserver)
        pageLoadResult.removeObserver(pageLoadObserver)
        super.onCleared()
    }
}
