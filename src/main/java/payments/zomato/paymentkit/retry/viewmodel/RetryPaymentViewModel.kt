/*
 * Drives the retry sheet: as soon as it is built, it posts a form made from the payment-methods
 * request and the instrument in use, and it marks the repository result as loading; the callback
 * later writes success or error there. retryStatus transforms that shared result for the page.
 * User choices leave as PaymentActionEvent values on actionResult: either a listed option whose
 * action is "select", or the current instrument rebuilt as an option by the footer button.
 */
package payments.zomato.paymentkit.retry.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import okhttp3.FormBody
import org.json.JSONArray
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.network.Resource
import payments.zomato.paymentkit.common.PaymentCommonConfig
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentmethodsv2.Utils.PaymentActionEvent
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.utils.addHeaderIfBothPresent
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.retry.recyclerview.RetryItem
import payments.zomato.paymentkit.retry.recyclerview.RetryStyle
import payments.zomato.paymentkit.retry.repository.RetryPaymentCallback
import payments.zomato.paymentkit.retry.repository.RetryRepository
import payments.zomato.upibind.sushi.data.ChatEventTracker

class RetryPaymentViewModel(val paymentMethodRequest: PaymentMethodRequest,
                            val paymentInstrument: PaymentInstrument,
                            val paymentFlowId: String?,
                            val app: Application,
                            val retryListCurator: RetryStyle,
                            val repo: RetryRepository,
                            val entryPoint: String?,
                            val flowType: String? = null) : AndroidViewModel(app) {

    /**
     * Each *Observable property below is the same object as the field before it, not a read-only
     * view, so writing through either one changes both.
     */
    val retryItemsLiveData = MediatorLiveData<List<RetryItem>>()
    val retryItemsObservable = retryItemsLiveData
    val colorData = MediatorLiveData<ColorData>()
    val colorDataObservable = colorData
    val imageData = MediatorLiveData<ImageData>()
    val imageDataObservable = imageData
    val buttonData = MediatorLiveData<ButtonData>()
    val buttonDataObservable = buttonData
    val titleText = MediatorLiveData<String>()
    val titleTextObservable = titleText
    val subtitleText = MediatorLiveData<String>()
    val subtitleTextObservable = subtitleText
    val errorText = MediatorLiveData<String>()
    val errorTextObservable = errorText
    val amount = MutableLiveData<Double>()
    val amountObservable = amount
    val actionResult = MutableLiveData<PaymentActionEvent>()
    val actionResultObservable = actionResult
    val loading = MutableLiveData<Boolean>()
    val loadingObservable = loading
    /**
     * Reads each Resource of the repository result into the page's LiveData (androidx.camera.view.l
     * case 14) and maps it to whether the page is still loading.
     */
    val retryStatus = ChatEventTracker.transformLiveData(repo.resultObservable, androidx.camera.view.l(this, 14))
    /** The failure the caller hands in (the sheet's "message", passed as [paymentFlowId]); shown before the answer's own. */
    var errorMessage: String? = paymentFlowId
    var sessionToken: String? = null

    /** The image and text of the row that opens all payment options (from the retry answer). */
    var selectMethodImage: String? = null
    var selectMethodText: String? = null

    /** The sheet's height as a fraction of the screen (0 to 1), null for its natural height. */
    val bottomSheetHeight = MutableLiveData<Number?>()

    /**
     * Each new model sends one request when it is created; calling sendRetryRequest again sends
     * another and resets the result to loading.
     */
    init {
        sendRetryRequest(app)
    }

    fun sendRetryRequest(application: Application) {
        val headers = PaymentCommonConfig.headerProvider.provideHeaders(application)
        // The request travels as a url-encoded form, with headers from the shared provider sent
        // alongside; each request field goes through addHeaderIfBothPresent under its own form
        // key.
        val formBody = FormBody.Builder().apply {
            addHeaderIfBothPresent("phone", paymentMethodRequest.phone)
            addHeaderIfBothPresent("online_payments_flag", paymentMethodRequest.onlinePaymentsFlag)
            addHeaderIfBothPresent("amount", paymentMethodRequest.amount)
            addHeaderIfBothPresent("additional_params", paymentMethodRequest.additionalParams)
            addHeaderIfBothPresent("subscription_support", paymentMethodRequest.subscriptionSupport)
            addHeaderIfBothPresent("user_data", paymentMethodRequest.userData)
            addHeaderIfBothPresent("email", paymentMethodRequest.email)
            addHeaderIfBothPresent("city_id", paymentMethodRequest.cityId)
            // Null or empty feature lists are left out; otherwise the whole list is sent as one
            // field holding its JSON array text.
            paymentMethodRequest.businessS2SFeatures?.takeUnless { it.isNullOrEmpty() }?.let {
                addHeaderIfBothPresent("business_s2s_features", JSONArray(it).toString())
            }
            // The current method's id and type, and flowType, use plain add and are sent only when
            // they are non-null.
            paymentInstrument?.paymentMethodId?.let { add("current_payment_method_id", it) }
            paymentInstrument?.paymentMethodType?.let {
                add("current_payment_method_type", it)
            }
            flowType?.let {
                add("flow_type", it)
            }
        }.build()
        // Loading is set before the call is queued so observers see it first. The callback later
        // replaces it, and because it assigns value directly it has to run on the main thread.
        repo.result.value = Resource.loading()
        repo.paymentsService.postRetryPayment(formBody, headers).enqueue(RetryPaymentCallback(repo))
    }

    /**
     * Only the "select" action produces an event; any other action, or none, is ignored.
     */
    fun onOptionSelected(option: PaymentOption) {
        when (option.action) {
            "select" -> actionResult.value = PaymentActionEvent(Actions.SELECT, option)
        }
    }

    /**
     * The footer button retries with the instrument that was being paid with: it is selected like
     * any option of the list, so the sheet hands it back to the caller.
     */
    fun onOkayButtonClicked() {
        // Only a "bank_transfer" type maps to BANK_TRANSFER; every other type, null included,
        // becomes BANK.
        val optionType =
            if (paymentInstrument.paymentMethodType == "bank_transfer") PaymentOptionType.BANK_TRANSFER
            else PaymentOptionType.BANK
        // The id is parsed from paymentMethodId: "42" gives 42, while null or a non-numeric id
        // such as "upi_1" gives 0. The option is built selectable and already selected, and it
        // carries the instrument's defaultObject.
        val option = PaymentOption(
            id = paymentInstrument.paymentMethodId?.toLongOrNull() ?: 0L,
            iconUrl = paymentInstrument.imageURL,
            title = paymentInstrument.displayText,
            subtitle = paymentInstrument.subtitle,
            footer = null,
            subtitleText = paymentInstrument.description,
            footerLabel = null,
            isSaved = null,
            isSelectable = true,
            paymentOptionType = optionType,
            isSelected = true,
            paymentMethodType = paymentInstrument.paymentMethodType,
            optionObject = paymentInstrument.defaultObject
        )
        actionResult.value = PaymentActionEvent(Actions.SELECT, option)
    }
}
