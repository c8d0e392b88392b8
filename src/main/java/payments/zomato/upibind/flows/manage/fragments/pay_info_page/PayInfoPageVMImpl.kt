package payments.zomato.upibind.flows.manage.fragments.pay_info_page

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.radiobutton.type4.ZRadioButton4Data
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.gamification.trivia.lobby.AlertFactory
import payments.npci.CredentialListener
import payments.npci.DeviceBindingViewModel
import payments.npci.ManageCredentialFlow
import payments.npci.NPCIInitModel
import payments.npci.data.response.BaseSDKPinResultResponse
import payments.zomato.upibind.flows.manage.data.MakePaymentActionItem
import payments.zomato.upibind.flows.manage.data.UpdateInternationalActionItem
import payments.zomato.upibind.flows.manage.fragments.pay_info_page.data.PayInfoPageResponseContainer
import payments.zomato.upibind.flows.manage.fragments.pay_info_page.views.PayInfoPageInitModel
import payments.zomato.upibind.flows.manage.network.PaymentRepository
import payments.zomato.upibind.utils.UpiUtils

/**
 * The view model of the UPI pay page ([screenId]): loads the page the [initModel] names through
 * [repository], converts entered amounts for international payments, and sends the payment once the
 * UPI PIN has been entered. [uiStateLD] is 0 while the page takes input, 1 while a payment is sent and
 * 2 while an amount is converted. Its members follow the page's contract ([PayInfoPageViewModel]), which
 * is kept internal, so the class does not implement it.
 */
class PayInfoPageVMImpl(
    private val screenId: String,
    private val repository: PaymentRepository,
    private val initModel: PayInfoPageInitModel?
) : ViewModel() {

    val pageDataLD = MutableLiveData<PayInfoPageResponseContainer>()
    val uiStateLD = MutableLiveData<Int>()
    val paymentStatusLD = MutableLiveData<Resource<BaseSDKPinResultResponse>>()
    val actionEvent = EventLiveData<Pair<ActionItemData?, Bundle?>>()
    val showToast: EventLiveData<String?> = EventLiveData()
    private val overlayData = MutableLiveData<NitroOverlayData?>()
    val overlayLD: LiveData<NitroOverlayData?> = overlayData
    val navigationLD = MutableLiveData<ActionItemData>()

    /** The page shown now (its loaders, flow type and which fields are editable). */
    val accountLD = MutableLiveData<PayInfoPageResponseContainer>()
    val errorLD = MutableLiveData<String?>()

    /** The converted amount text of an international payment (null: the page's own text). */
    val convertedAmountLD = MutableLiveData<String?>()

    /** True once a payment went through (the page plays its sound). */
    val eventCompletedLD = MutableLiveData<Boolean>()

    /** The amount entered (normalized), sent with the page request and the payment. */
    var enteredAmount: String? = null
        private set

    /** The note entered, sent with the payment. */
    var note: String? = null

    /** The account option picked on the page, sent with the payment. */
    var selectedOption: ZRadioButton4Data? = null
        private set

    /** Loads the page; [amount] (when given) is the amount entered so far, sent with the request. */
    fun fetchData(deeplink: String?) {
        deeplink?.takeIf { it.isNotBlank() }?.let { enteredAmount = it }
        overlayData.value = NitroOverlayData().apply { overlayType = NitroOverlayData.OVERLAY_TYPE_PROGRESS }
        viewModelScope.launch {
            val response = try {
                val item = initModel?.actionData
                when {
                    item != null -> repository.getPayInfoPageFromItem(item.copy(amount = enteredAmount ?: item.amount))
                    initModel?.deeplink != null -> repository.getPayInfoPageFromUri(withAmount(Uri.parse(initModel.deeplink)))
                    else -> null
                }
            } catch (e: Exception) {
                null
            }
            val page = response?.body()
            if (response == null || !response.isSuccessful || page == null) {
                overlayData.value = NitroOverlayData().apply {
                    overlayType = NitroOverlayData.OVERLAY_TYPE_NO_CONTENT
                    ncvType = 1
                    ncvRefreshClickListener = View.OnClickListener { fetchData(enteredAmount) }
                }
                errorLD.value = response?.message()
                return@launch
            }
            overlayData.value = null
            accountLD.value = page
            pageDataLD.value = page
            uiStateLD.value = STATE_IDLE
            page.redirectionAction?.let { navigationLD.value = it }
        }
    }

    fun onRadioSelected(data: ZRadioButton4Data?) {
        selectedOption = data
    }

    /** The entered amount changed to [id] (normalized). */
    fun onUpiIdChanged(id: String?) {
        enteredAmount = id
    }

    /** The amount field was cleared: the converted amount goes back to the page's own text. */
    fun retry() {
        enteredAmount = null
        convertedAmountLD.value = null
        if (uiStateLD.value == STATE_CONVERTING) uiStateLD.value = STATE_IDLE
    }

    /** Converts [amount] for an international payment; the amount loader shows meanwhile. */
    fun updateAmount(amount: String) {
        enteredAmount = amount
        uiStateLD.value = STATE_CONVERTING
        viewModelScope.launch {
            val converted = try {
                repository.getAmountData(UpiUtils.getDeviceId(), amount).body()
            } catch (e: Exception) {
                null
            }
            // A later edit may have changed the amount; only the latest answer is shown.
            if (enteredAmount != amount) return@launch
            uiStateLD.value = STATE_IDLE
            if (converted == null) {
                convertedAmountLD.value = null
                showError(null)
            } else {
                convertedAmountLD.value = converted.convertedAmount
            }
        }
    }

    /**
     * Pays [data]: the NPCI library asks the UPI PIN its [MakePaymentActionItem.credentialData] describes;
     * the entered PIN's block goes with the payment ([makePayment]), a failed entry to [PayInfoPinResultListener].
     */
    fun requestPin(data: MakePaymentActionItem) {
        val pinListener = PayInfoPinResultListener(this)
        val credentialData = data.credentialData ?: return pinListener.onError("")
        uiStateLD.value = STATE_PAYING
        val npci = AlertFactory.npciViewModel ?: DeviceBindingViewModel(
            NPCIInitModel(UpiUtils.getDeviceId(), "", "com.example.paymentsapp"), ResourceHelper.appContext
        ).also { AlertFactory.npciViewModel = it }
        val listener = object : CredentialListener {
            override fun onError(message: String?) = pinListener.onError(message.orEmpty())
            override fun onSuccess(bundle: Bundle) = makePayment(data, bundle.getString(ManageCredentialFlow.KEY_MPIN).orEmpty())
        }
        npci.fetchCredentials(credentialData, ManageCredentialFlow(0, screenId, "", "", npci, listener, credentialData), listener)
    }

    /**
     * Sends the payment of [data] with the PIN entry's result [pinResult] (and the amount, note and account
     * picked); the answer's action (the status page) goes to [paymentStatusLD].
     */
    fun makePayment(data: MakePaymentActionItem, pinResult: String) {
        uiStateLD.value = STATE_PAYING
        val body = try {
            JSONObject(data.postbackParams ?: "{}")
        } catch (e: Exception) {
            JSONObject()
        }
        enteredAmount?.let { body.put("amount", it) }
        note?.takeIf { it.isNotBlank() }?.let { body.put("note", it) }
        selectedOption?.id?.let { body.put("account_id", it) }
        body.put("cred", pinResult)
        body.put("device_id", UpiUtils.getDeviceId())
        body.put("screen_id", screenId)
        viewModelScope.launch {
            val response = try {
                repository.makePayment(data.url ?: DEFAULT_MAKE_PAYMENT_PATH, body).body()
            } catch (e: Exception) {
                null
            }
            uiStateLD.value = STATE_IDLE
            if (response == null || response.status == "failed") {
                paymentStatusLD.value = Resource.error(response?.message)
                showError(response?.message)
                return@launch
            }
            if (response.status == "success") eventCompletedLD.value = true
            PayInfoPinResultListener(this@PayInfoPageVMImpl).onSuccess(Bundle().apply {
                putSerializable("sdk_pin_api_response", BaseSDKPinResultResponse(response.responseAction))
            })
        }
    }

    /** The PIN entry failed with [errorMessage]: the page takes input again and the message shows. */
    fun handlePinError(errorMessage: String?) {
        uiStateLD.postValue(STATE_IDLE)
        errorMessage?.takeIf { it.isNotBlank() }?.let { showToast.postValue(it) }
    }

    fun showMessage(msg: String) {
        showToast.value = msg
    }

    private fun showError(msg: String?) {
        showToast.value = msg ?: ""
    }

    /** Turns international payments on for the period of [data]; the page is loaded again after. */
    fun updateInternational(data: UpdateInternationalActionItem) {
        val action = ActionItemData(ACTION_UPDATE_INTERNATIONAL, data)
        actionEvent.value = Pair(action, Bundle().apply { data.extraMap?.let { putSerializable(KEY_EXTRA_MAP, it) } })
    }

    private fun withAmount(uri: Uri): Uri {
        val amount = enteredAmount ?: return uri
        val builder = uri.buildUpon().clearQuery()
        uri.queryParameterNames.filter { it != "amount" }.forEach { name ->
            uri.getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) }
        }
        return builder.appendQueryParameter("amount", amount).build()
    }

    companion object {
        const val STATE_IDLE = 0
        const val STATE_PAYING = 1
        const val STATE_CONVERTING = 2
        const val DEFAULT_MAKE_PAYMENT_PATH = "/gw/upi/v1/make-payment"
        const val ACTION_UPDATE_INTERNATIONAL = "update_international_upi"
        const val KEY_EXTRA_MAP = "extra_map"
    }
}
