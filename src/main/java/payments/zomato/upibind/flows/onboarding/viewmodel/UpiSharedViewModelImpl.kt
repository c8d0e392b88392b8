package payments.zomato.upibind.flows.onboarding.viewmodel

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import payments.npci.data.response.SmsResponseData
import payments.zomato.upibind.flows.onboarding.GenericUpiTitleImageFragmentInitModel
import payments.zomato.upibind.flows.onboarding.data.BaseOnboardingScreenResponse
import payments.zomato.upibind.flows.onboarding.fragments.account_list.data.AccountListResponseContainer
import payments.zomato.upibind.flows.onboarding.fragments.upi_pin.data.UpiPinResponseContainer
import payments.zomato.upibind.flows.onboarding.fragments.verify_mobile.data.UpiGenericTitleImageFragmentInitModel
import payments.zomato.upibind.flows.onboarding.fragments.verify_mobile.data.VerifyMobileResponseContainer
import payments.zomato.upibind.flows.onboarding.network.UpiGatewayApi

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

    /** A page of the flow that failed to load (an error page). */
    val screenResponse: LiveData<BaseOnboardingScreenResponse> = MutableLiveData()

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

    /** True: open the verify-mobile step. */
    val showVerifyMobile = MutableLiveData<Boolean>()

    /** The SMS to send for mobile verification, with the SIM slot to send it from. */
    val verifyMobileEvent = MutableLiveData<Pair<SmsResponseData, Int>>()

    /** The full-screen overlay (loading or error); null hides it. */
    val errorData = MutableLiveData<NitroOverlayData?>()

    /** Go back a step; the text, when there is one, is shown first. */
    val backNavigationEvent = MutableLiveData<String?>()

    /** True: leave the bank part of the flow (the user confirmed it on back). */
    val exitBankFlow = MutableLiveData<Boolean>()

    /** Whether the submit button shows its loader. */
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

    /** The page that was on screen when the flow left the app, shown again on return. */
    var savedScreenResponse: BaseOnboardingScreenResponse? = null

    private var appContext: Context? = null

    /** Keeps what the flow is started with: the app context, the device id and the mobile number. */
    fun initialize(context: Context, deviceId: String?, mobileNumber: String?) {
        appContext = context.applicationContext
        this.deviceId = deviceId
        this.mobileNumber = mobileNumber
    }

    /** Shows the loader of the submit button. */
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

    override fun handleClickAction(clickAction: ActionItemData) = handleAction(clickAction)

    override fun getInputsValidLiveData(): MutableLiveData<Boolean> = inputsValidLiveData

    /** The PIN form starts empty, so its submit stays off until the screen reports valid inputs. */
    override fun onPinScreenInitialised() {
        inputsValidLiveData.value = false
    }

    /** Only a dismissal that carries an action does something: the action is run. */
    override fun dismiss(clickAction: ActionItemData?) {
        clickAction?.let { handleAction(it) }
    }
}
