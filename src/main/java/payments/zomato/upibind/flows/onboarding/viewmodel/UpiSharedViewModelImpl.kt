package payments.zomato.upibind.flows.onboarding.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.telephony.SubscriptionManager
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.GsonFactory
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import kotlinx.coroutines.launch
import payments.npci.CredentialListener
import payments.npci.UpiPinListener
import payments.npci.data.response.CredsResult
import payments.npci.data.response.GetCredentialDataResponse
import payments.npci.data.response.SmsResponseData
import payments.zomato.upibind.flows.manage.viewmodel.ManageNpciFunctions
import payments.zomato.upibind.utils.UpiCallback
import payments.zomato.upibind.utils.UpiUtils
import payments.zomato.upibind.flows.onboarding.GenericUpiTitleImageFragmentInitModel
import payments.zomato.upibind.flows.onboarding.data.BaseOnboardingScreenResponse
import payments.zomato.upibind.flows.onboarding.data.OnboardingStepResponse
import payments.zomato.upibind.flows.onboarding.fragments.account_list.data.AccountListResponseContainer
import payments.zomato.upibind.flows.onboarding.fragments.upi_pin.data.SetUpiPinRequest
import payments.zomato.upibind.flows.onboarding.fragments.upi_pin.data.UpiPinResponseContainer
import payments.zomato.upibind.flows.onboarding.fragments.verify_mobile.data.UpiGenericTitleImageFragmentInitModel
import payments.zomato.upibind.flows.onboarding.fragments.verify_mobile.data.VerifyMobileResponseContainer
import payments.zomato.upibind.flows.onboarding.network.UpiGatewayApi
import payments.zomato.upibind.generic.commondata.ErrorScreen
import retrofit2.Response

/**
 * The view model shared by UPI onboarding's activity and its screens (scoped to the activity), built on
 * the UPI gateway service [api]. Taps and screen actions become [actionEvent]s that the activity runs.
 */
class UpiSharedViewModelImpl(val api: UpiGatewayApi) : ViewModel(), UpiSharedViewModel {

    /** Actions for the activity to run, in list order; an entry may be null. */
    val actionEvent = MutableLiveData<List<ActionItemData?>>()

    /** A message for the SIM picker (null: ask without one). */
    val overlayData = MutableLiveData<String?>()

    /** A deeplink a screen asked to run (card details, another app). */
    val clickActionEvent = MutableLiveData<DeeplinkActionData>()

    /** The VPA suggestions page to show. */
    val screenEvent = MutableLiveData<BaseOnboardingScreenResponse>()

    /** A title-and-image page to show (the model) under the fragment tag (the text). */
    val finishEvent = MutableLiveData<Pair<UpiGenericTitleImageFragmentInitModel, String>>()

    /** The verify-mobile page; its status and header also go onto a page shown again later. */
    val verifyMobileResponse = MutableLiveData<VerifyMobileResponseContainer>()

    /** A page of the flow that failed to load (an error page); the overlay's loader or error gives way to it. */
    val screenResponse: LiveData<BaseOnboardingScreenResponse> = object : MutableLiveData<BaseOnboardingScreenResponse>() {
        override fun setValue(value: BaseOnboardingScreenResponse?) {
            super.setValue(value)
            errorData.value = null
        }
    }

    /** The select-bank page to show. */
    val navigationEvent = MutableLiveData<BaseOnboardingScreenResponse>()

    /** The finding-bank page to show. */
    val alertEvent = MutableLiveData<GenericUpiTitleImageFragmentInitModel>()

    /** The set-PIN page to show. */
    val screenUpdate = MutableLiveData<UpiPinResponseContainer>()

    /** The bank account list to show. */
    val loadingState = MutableLiveData<AccountListResponseContainer>()

    /** A popup to show over the flow (null: none). */
    val fragmentEvent = MutableLiveData<AlertData?>()

    /** The bank list with the page that follows the choice (a list of banks to search, the next screen). */
    val screenData = MutableLiveData<Pair<*, *>>()

    /**
     * Whether the submit button shows its loader: the activity's loader observer follows this one. Set true by the flows
     * other than DEFAULT (the link's mobile verification), it starts verifying the number, as the button's tap does.
     */
    val showVerifyMobile = object : MutableLiveData<Boolean>() {
        override fun setValue(value: Boolean?) {
            super.setValue(value)
            if (value == true) verifyMobile()
        }
    }

    /** The SMS to send for mobile verification, with the SIM slot to send it from. */
    val verifyMobileEvent = MutableLiveData<Pair<SmsResponseData, Int>>()

    /** The full-screen overlay (loading or error); null hides it. */
    val errorData = MutableLiveData<NitroOverlayData?>()

    /** Go back a step; the text, when there is one, is shown first. */
    val backNavigationEvent = MutableLiveData<String?>()

    /** True: leave the bank part of the flow (the user confirmed it on back). */
    val exitBankFlow = MutableLiveData<Boolean>()

    /** Set true when a step starts (and by the error page's observer): the overlay shows the loader until the step's page or error replaces it. */
    val showLoader = MutableLiveData<Boolean>()

    /** The SIM subscription the verification SMS goes out from, and the other SIM of a dual-SIM phone. */
    var selectedSimId: Int = -1
    var secondSimId: Int = -1

    /** Where the verification SMS goes and its text, as the server gave them. */
    var smsDestination: String? = null
    var smsMessage: String? = null

    /** The user's mobile number and device id the account is bound with. */
    var mobileNumber: String? = null
    var deviceId: String? = null

    /** The VPA chosen or passed in for the flow. */
    var selectedVpa: String? = null

    /** The error page on screen, shown again on a return after the NPCI session was released (null: another page). */
    var savedScreenResponse: BaseOnboardingScreenResponse? = null

    private var appContext: Context? = null

    /** Keeps what the flow is started with: the app context, the device id and the mobile number. */
    fun initialize(context: Context, deviceId: String?, mobileNumber: String?) {
        appContext = context.applicationContext
        this.deviceId = deviceId
        this.mobileNumber = mobileNumber
    }

    /** Marks a step as running (a tapped footer button starts its own loader). */
    fun showLoader() {
        if (Looper.myLooper() == Looper.getMainLooper()) showLoader.value = true else showLoader.postValue(true)
    }

    /** The VPA the flow works on (from the link that opened it). */
    fun updateVpa(vpa: String) {
        selectedVpa = vpa
    }

    /** Runs the step that failed last, when the user retries; null when there is nothing to retry. */
    var retryAction: (() -> Unit)? = null

    private val inputsValidLiveData = MutableLiveData(false)

    /**
     * Hands [action] to the activity. From a background thread it is posted, so only the latest of several
     * quick actions may arrive.
     */
    fun handleAction(action: ActionItemData?) {
        val actions = listOf(action)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            actionEvent.value = actions
        } else {
            actionEvent.postValue(actions)
        }
    }

    /** Whether the set-PIN page is on screen: its button's action goes with the card details typed on it. */
    private var pinPageShown = false

    override fun handleClickAction(clickAction: ActionItemData) {
        val data = clickAction.actionData
        if (pinPageShown && data is DeeplinkActionData) clickActionEvent.value = data else handleAction(clickAction)
    }

    override fun getInputsValidLiveData(): MutableLiveData<Boolean> = inputsValidLiveData

    /** The PIN form starts empty, so its submit stays off until the screen reports valid inputs. */
    override fun onPinScreenInitialised() {
        inputsValidLiveData.value = false
    }

    /** Only a dismissal that carries an action does something: the action is run. */
    override fun dismiss(clickAction: ActionItemData?) {
        clickAction?.let { handleAction(it) }
    }
    /** The device-side work of the flow: the verification SMS and polling the gateway. */
    val npciFunctions: UpiNpciFunctions by lazy { UpiNpciFunctions(api, viewModelScope, { appContext }, { deviceId }) }

    /** What the gateway is polled with while it binds the device (from the answer to the sent SMS). */
    var pollingParams: String? = null

    /** Polls made in the current polling run (the waiting page resets it). */
    var pollingAttemptCount: Int = 0

    /** The transaction of the bank flow started last; the PIN entered for it is sent under it. */
    private var currentTxnId: String? = null

    /** Opens the first page of onboarding. */
    fun openLandingPage() = runStep { api.getLandingPage(deviceId, mobileNumber) }

    /** Starts verifying the user's number from the chosen SIM: the gateway answers with the SMS to send. */
    fun verifyMobile() {
        readSimIds()
        runStep { api.verifyMobile(deviceId, mobileNumber, selectedVpa, selectedSimId) }
    }

    /** Starts adding a bank account ([flowType] from the link that opened the flow). */
    fun startAddAccountFlow(flowType: String?) = runStep { api.addAccount(deviceId, flowType) }

    /** Goes straight to PIN setup for the account of [request]. */
    fun startSetUpiPinFlow(request: SetUpiPinRequest) = runStep { api.setUpiPin(request) }

    /**
     * The user picked a bank: the finding-bank page shows [nextScreenTitle] over [bankName] with [bankImage]
     * (or the [animation]) while the gateway looks up the accounts with the postback params of [clickAction].
     */
    fun onBankSelected(
        clickAction: ActionItemData?,
        nextScreenTitle: TextData?,
        bankName: TextData?,
        animation: AnimationData?,
        bankImage: ImageData?
    ) {
        val image = bankImage ?: animation?.let { ImageData(animationData = it) }
        alertEvent.value = GenericUpiTitleImageFragmentInitModel(nextScreenTitle, bankName, image)
        val postbackParams = (clickAction?.actionData as? DeeplinkActionData)?.postbackParams
        runStep { api.selectBank(deviceId, postbackParams) }
    }

    /** The verification SMS went out: the gateway is told with its [postbackParams]. */
    fun onSmsReceived(postbackParams: String?) = runStep { api.onSmsSent(deviceId, postbackParams) }

    /** Sending failed although the SMS permissions are there: the user picks the SIM again. */
    fun onSmsPermissionGranted() {
        showVerifyMobile.value = false
        overlayData.value = null
    }

    /** Starts the bank flow [upiFlowDialer] for the selected UPI id under the transaction [txnId]. */
    fun startUpiFlow(context: Context, txnId: String, upiFlowDialer: String) {
        if (appContext == null) appContext = context.applicationContext
        currentTxnId = txnId
        runStep { api.startFlow(deviceId, txnId, upiFlowDialer, selectedVpa) }
    }

    /** Sends the encrypted PIN block [mpin] made with [mpinKey] for the current bank flow. */
    fun submitCredentials(mpin: String, mpinKey: String) =
        runStep { api.submitCredentials(deviceId, currentTxnId, mpin, mpinKey) }

    /** Runs a tapped button's own call ([data]'s url with its post body) as a step of the flow. */
    fun callOnTap(data: ApiCallActionData) =
        runStep { api.callOnTap(data.url.orEmpty(), deviceId, UpiUtils.parsePostBody(data.postBody.orEmpty())) }

    /** The NPCI library's side of binding: it keeps the library token and asks the UPI PIN. */
    private val npciLibrary by lazy {
        ManageNpciFunctions(object : CredentialListener {
            override fun onError(message: String?) = onStepFailed(message)
            override fun onSuccess(bundle: Bundle) {}
        })
    }

    /** Asks the UPI PIN the gateway described in [data] through the NPCI library; the PIN block goes to [callback]. */
    fun askPin(data: GetCredentialDataResponse, callback: UpiCallback) = npciLibrary.getCredential(data, object : UpiPinListener {
        override fun onError(errorCode: String?, errorText: String?) = onStepFailed(errorText)
        override fun onCredentials(sms: CredsResult?, mPin: CredsResult?, nmPin: CredsResult?, atmPin: CredsResult?) =
            callback.onCredentialsSubmitted(GsonFactory.getGson(null).toJson(mPin), data.keyCode.orEmpty())
    })

    /** Sends the card details entered on the PIN page for the account the page was opened for. */
    fun updateCardData(
        accountNumber: String,
        bankName: String,
        flowId: String,
        flowType: String,
        cardDigits: String,
        expiry: String,
        maskedAccountNumber: String,
        bankId: Int?
    ) = runStep {
        api.submitCardDetails(deviceId, accountNumber, bankName, bankId, flowId, flowType, cardDigits, expiry, maskedAccountNumber)
    }

    /**
     * Shows what the gateway answered to a step: an error page, an SMS to send, the waiting page to poll
     * under, or the next page; then any action it carries is run.
     */
    fun handleStepResponse(response: OnboardingStepResponse) {
        showVerifyMobile.value = false
        if (listOf(response.errorScreen, response.verifyMobile, response.pollingScreen, response.selectBank, response.accountList, response.upiPin, response.selectVpa).any { it != null }) {
            pinPageShown = response.upiPin != null
            savedScreenResponse = response.errorScreen
        }
        response.errorScreen?.let {
            (screenResponse as MutableLiveData<BaseOnboardingScreenResponse>).value = it
        }
        errorData.value = null
        response.verifyMobile?.let {
            verifyMobileResponse.value = it
        }
        response.smsData?.let { sms ->
            smsDestination = sms.mobileNo
            smsMessage = sms.smsContent
            verifyMobileEvent.value = Pair(sms, selectedSimSlot())
        }
        response.pollingParams?.let { pollingParams = it }
        response.pollingScreen?.let { screen ->
            pollingAttemptCount = 0
            finishEvent.value = Pair(
                UpiGenericTitleImageFragmentInitModel(screen.title, screen.subtitle, screen.image),
                POLLING_TAG
            )
        }
        response.selectBank?.let { navigationEvent.value = it }
        response.accountList?.let { loadingState.value = it }
        response.upiPin?.let { screenUpdate.value = it }
        response.selectVpa?.let { screenEvent.value = it }
        response.tokenData?.let { npciLibrary.saveToken(it) }
        response.action?.let { handleAction(it) }
    }

    /** A step failed ([message] from the gateway, the NPCI library or polling): the loader stops and the error page shows the message. */
    fun onStepFailed(message: String?) {
        showVerifyMobile.value = false
        pinPageShown = false
        savedScreenResponse = ErrorScreen(title = message?.let { TextData(it) })
        (screenResponse as MutableLiveData<BaseOnboardingScreenResponse>).value = savedScreenResponse
    }

    /** The gateway gave no answer to a step, or a server error: the overlay shows the error, whose Retry runs the step again. */
    private fun onServerError() {
        errorData.value = NitroOverlayData(false, NitroOverlayData.OVERLAY_TYPE_NO_CONTENT).apply {
            backgroundColor = ResourceHelper.getColor(R.color.sushi_white)
            ncvRefreshClickListener = View.OnClickListener { retryAction?.invoke() }
        }
    }

    private fun runStep(call: suspend () -> Response<OnboardingStepResponse>) {
        showLoader()
        retryAction = { runStep(call) }
        viewModelScope.launch {
            val response = try {
                call()
            } catch (e: Exception) {
                onServerError()
                return@launch
            }
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                onServerError()
            } else if (body.status == OnboardingStepResponse.STATUS_FAILED) {
                onStepFailed(body.message)
            } else {
                handleStepResponse(body)
            }
        }
    }

    /** Takes the SIMs of the phone: the first active one sends the SMS unless the user picked another. */
    @SuppressLint("MissingPermission")
    private fun readSimIds() {
        if (selectedSimId >= 0) return
        val subscriptions = try {
            (appContext?.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as? SubscriptionManager)
                ?.activeSubscriptionInfoList
        } catch (e: SecurityException) {
            null
        }.orEmpty()
        firstSimId = subscriptions.getOrNull(0)?.subscriptionId ?: -1
        selectedSimId = firstSimId
        secondSimId = subscriptions.getOrNull(1)?.subscriptionId ?: selectedSimId
    }

    /** The slot (0: first SIM, 1: second) of the SIM the SMS goes out from. */
    private fun selectedSimSlot(): Int =
        if (selectedSimId >= 0 && selectedSimId != firstSimId && selectedSimId == secondSimId) 1 else 0

    private var firstSimId: Int = -1

    companion object {
        /** Names the polling run of mobile verification. */
        const val POLLING_TAG = "verify_mobile_polling"
    }
}
