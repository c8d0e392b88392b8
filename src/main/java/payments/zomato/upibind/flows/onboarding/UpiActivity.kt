/*
 * Hosts the UPI onboarding pages. onCreate binds the footer, dual-SIM and stepper views, reads the
 * init model from its intent, and picks a starting flow from the model's flow type and extra data:
 * add account, mobile verification, UPI PIN setup or the default. Steps that need SMS go through
 * requestSmsPermissions, which keeps the next step in pendingFlow and runs it once SIM
 * subscription info has been fetched. After that, the shared view model drives the page through
 * the LiveData observed in onCreate, while this activity renders the footer, SIM choice and
 * stepper, sends the verification SMS and routes taps. lifecycleState ties onSubmitClick, onStop
 * and onStart together so that a saved screen is posted again after the NPCI session is released.
 */
package payments.zomato.upibind.flows.onboarding

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

import com.application.zomato.R
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.utils.EditionFormMapper
import com.library.zomato.ordering.utils.showDialog
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.ZCommonsLogger
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.gamification.trivia.lobby.AlertFactory
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.timelineprogressstepper.ZTimelineProgressStepperData
import com.zomato.ui.atomiclib.snippets.timelineprogressstepper.ZTimelineProgressStepperView
import com.zomato.ui.atomiclib.utils.SideConfig
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetDataType26

import org.json.JSONObject

import payments.npci.OnboardingFlowType
import payments.npci.data.request.SendSmsRequest
import payments.zomato.upibind.flows.BaseUpiFlowActivity
import payments.zomato.upibind.flows.onboarding.data.BaseOnboardingScreenResponse
import payments.zomato.upibind.flows.onboarding.fragments.select_bank.data.NextScreenData
import payments.zomato.upibind.flows.onboarding.fragments.upi_pin.data.SetUpiPinRequest
import payments.zomato.upibind.flows.onboarding.fragments.verify_mobile.data.DualSimButtonsData
import payments.zomato.upibind.flows.onboarding.viewmodel.SendSmsCallback
import payments.zomato.upibind.flows.onboarding.viewmodel.UpiOnboardingInitModel
import payments.zomato.upibind.flows.onboarding.viewmodel.UpiSharedViewModelImpl
import payments.zomato.upibind.flows.manage.data.request.VerifyMobileClickAction
import payments.zomato.upibind.flows.search.SearchFlowHelper
import payments.zomato.upibind.generic.alertbox.GenericAlertBoxData
import payments.zomato.upibind.generic.commondata.UpiFooterData
import payments.zomato.upibind.utils.SmsPermissionHelper
import payments.zomato.upibind.utils.UpiUtils

class UpiActivity : BaseUpiFlowActivity() {

    /**
     * Created in onCreate through UpiSharedViewModelFactory; every flow step, observer and SMS
     * send in this activity goes through it.
     */
    lateinit var sharedViewModel: UpiSharedViewModelImpl

    lateinit var timelineStepper: ZTimelineProgressStepperView
    lateinit var view: View

    lateinit var overlay: BaseNitroOverlay<NitroOverlayData>
    lateinit var submitButton: ZButtonWithLoader
    lateinit var bottomButton: ZButton

    lateinit var separatorOfFooterContainer: View
    lateinit var separatorOfDualSimContainer: View
    lateinit var dualSimContainer: View
    lateinit var footerContainer: View
    lateinit var dualSimLeftButton: ZButton
    lateinit var dualSimRightButton: ZButton
    lateinit var footerTopLabel: ZTextView
    lateinit var footerImage: ZRoundedImageView
    lateinit var infoLayout: View
    lateinit var infoLayoutLabel: ZTextView
    lateinit var infoLayoutImage: ZRoundedImageView
    lateinit var dualSimFooterTopLabel: ZTextView
    /**
     * Null when the intent has no "init_model" extra of this type; its flow type is read again
     * later by setupDefaultFlow and onBackPressed.
     */
    var initModel: UpiOnboardingInitModel? = null
    var sourcePage: OnboardingSourcePage? = null

    // 0: the next stop releases the NPCI session, 1: released and waiting for the next start, 2: idle
    var lifecycleState = 2
    /**
     * Read only by onSubmitClick, where true arms the release on the next stop (lifecycleState 0)
     * and false leaves it idle (2).
     */
    var isFlowResumed = false
    /**
     * The step held back while SMS permissions and SIM info are gathered. requestSmsPermissions or
     * the code-100 permission result invokes it, and nothing here clears it afterwards.
     */
    var pendingFlow: (() -> Unit)? = null

    val onboardingHelper by lazy { OnboardingDialogs() }

    lateinit var fragmentContainer: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {

        // Assigned before super.onCreate and before any view lookup, ahead of the ResourceHelper
        // calls this class makes later.
        ResourceHelper.context = applicationContext
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upi_binding)

        submitButton = findViewById(R.id.submit_button)
        bottomButton = findViewById(R.id.bottom_button)
        timelineStepper = findViewById(R.id.timeline_stepper)
        overlay = findViewById(R.id.no_content_view)
        separatorOfFooterContainer = findViewById(R.id.separatorOfFooterContainer)
        separatorOfDualSimContainer = findViewById(R.id.separatorOfDualSimContainer)
        dualSimContainer = findViewById(R.id.dualSimContainer)
        footerContainer = findViewById(R.id.footerContainer)
        infoLayout = findViewById(R.id.infoLayout)

        dualSimLeftButton = dualSimContainer.findViewById(R.id.left_button)
        dualSimRightButton = dualSimContainer.findViewById(R.id.right_button)
        dualSimFooterTopLabel = dualSimContainer.findViewById(R.id.topLabel)
        footerTopLabel = footerContainer.findViewById(R.id.footerTopLabel)
        footerImage = footerContainer.findViewById(R.id.footer_image)
        infoLayoutImage = infoLayout.findViewById(R.id.infoLayoutImage)
        infoLayoutLabel = infoLayout.findViewById(R.id.infoLayoutLabel)
        view = findViewById(R.id.view)
        fragmentContainer = findViewById(R.id.fragment_container)

        // The activity passes itself in; onSubmitClick reads the button's current click action at
        // tap time, so footer updates take effect without re-binding the listener.
        submitButton.setOnClickListener { onSubmitClick(this) }
        bottomButton.setOnClickListener {
            // handleDeeplinkAction acts only on a "send_sms" deeplink, so any other action on the
            // bottom button does nothing here.
            bottomButton.currentData?.clickAction?.let { handleDeeplinkAction(it) }
        }

        ViewUtils2.applyOutlineClip(fragmentContainer, resources.getDimension(R.dimen.sushi_spacing_extra), SideConfig.BOTH)

        // The as? cast yields null for a missing extra or one of another type; that null then
        // falls through to setupDefaultFlow below.
        initModel = intent?.getSerializableExtra("init_model") as? UpiOnboardingInitModel
        sharedViewModel = ViewModelProvider(this, UpiSharedViewModelFactory()).get(UpiSharedViewModelImpl::class.java)
        // The when picks one start. A String extra is parsed as a URI and read by flow type. A
        // SetUpiPinRequest starts PIN setup right away, with no loader and no permission request.
        // Anything else, or a null model, takes the default flow.
        initModel?.let { model ->
            sharedViewModel.initialize(applicationContext, model.deviceId, model.mobileNumber)

            val params = model.extraData
            when {
                params is String -> {
                    val uri = Uri.parse(params)

                    when (model.onboardingFlowType) {
                        OnboardingFlowType.ADD_ACCOUNT,
                        OnboardingFlowType.ONBOARDING_ADD_ACCOUNT -> {
                            sharedViewModel.showLoader()
                            // The "flow_type" query parameter may be absent, in which case null is
                            // passed on.
                            sharedViewModel.startAddAccountFlow(uri.getQueryParameter("flow_type"))
                        }

                        OnboardingFlowType.MOBILE_VERIFY -> {
                            sharedViewModel.showLoader()
                            // Held until SMS permissions and SIM info are ready. A URI without a
                            // "vpa" parameter updates the VPA with an empty string before the
                            // verify-mobile page is requested.
                            pendingFlow = {
                                val vpa = uri.getQueryParameter("vpa") ?: ""
                                sharedViewModel.updateVpa(vpa)
                                sharedViewModel.showVerifyMobile.postValue(true)
                            }
                            requestSmsPermissions()
                        }

                        else -> setupDefaultFlow()
                    }
                }

                params is SetUpiPinRequest -> {
                    sharedViewModel.startSetUpiPinFlow(model.extraData as SetUpiPinRequest)
                }

                else -> setupDefaultFlow()
            }
        } ?: setupDefaultFlow()

        // The second argument selects which handler the shared observer runs.
        sharedViewModel.overlayData.observe(this, UpiOverlayErrorObserver(this, 0))
        sharedViewModel.clickActionEvent.observe(this, UpiActionObserver(this, 1))
        sharedViewModel.screenEvent.observe(this, UpiScreenObserver(this, 1))
        sharedViewModel.finishEvent.observe(this, UpiActivityObserver(this, 1))
        sharedViewModel.verifyMobileResponse.observe(this, VerifyMobileObserver(this, 1))

        sharedViewModel.screenResponse.observe(this, UpiOverlayErrorObserver(this, 2))
        sharedViewModel.navigationEvent.observe(this, UpiNavigationObserver(this, 2))
        sharedViewModel.alertEvent.observe(this, UpiActionObserver(this, 2))
        sharedViewModel.screenUpdate.observe(this, UpiScreenObserver(this, 2))
        sharedViewModel.loadingState.observe(this, UpiActivityObserver(this, 2))

        sharedViewModel.fragmentEvent.observe(this, UpiNavigationObserver(this, 0))
        sharedViewModel.actionEvent.observe(this, UpiActionObserver(this, 0))
        sharedViewModel.screenData.observe(this, UpiScreenObserver(this, 0))
        sharedViewModel.showVerifyMobile.observe(this, UpiActivityObserver(this, 0))
        sharedViewModel.verifyMobileEvent.observe(this, VerifyMobileObserver(this, 0))
        sharedViewModel.errorData.observe(this, UpiOverlayErrorObserver(this, 1))
        // Only true is handled: it puts the progress overlay up, and false does nothing here,
        // leaving the overlay to the other observers.
        sharedViewModel.showLoader.observe(this) { if (it) overlay.setItem(NitroOverlayData(false, NitroOverlayData.OVERLAY_TYPE_PROGRESS)) }
        sharedViewModel.backNavigationEvent.observe(this, UpiNavigationObserver(this, 1))
        // Leaving the bank part of the flow goes back to where it began: the bank list is shown again (with no
        // bank list shown, the bank part began with the page, which ends).
        sharedViewModel.exitBankFlow.observe(this) { exit ->
            if (exit) sharedViewModel.navigationEvent.value?.let { sharedViewModel.navigationEvent.value = it } ?: finish()
        }
        // The footer's button takes taps while the page's inputs (the PIN page's card fields, the VPA) are valid.
        sharedViewModel.getInputsValidLiveData().observe(this) { submitButton.setButtonEnabled(it) }
    }

    /** Shows [fragment]; a page starts with its button on, and a page with inputs turns it off until they are valid. */
    fun replaceFragment(fragment: Fragment, tag: String?) {
        sharedViewModel.getInputsValidLiveData().value = true
        replaceFragment(this, fragment, tag)
    }

    /**
     * Shows the loader, then defers the first page until SMS permissions are in place. Only a
     * DEFAULT flow type opens the landing page; any other type, including a null initModel, opens
     * mobile verification.
     */
    fun setupDefaultFlow() {
        sharedViewModel.showLoader()
        pendingFlow = {
            if (this.initModel?.onboardingFlowType == OnboardingFlowType.DEFAULT) {
                sharedViewModel.openLandingPage()
            } else {
                sharedViewModel.showVerifyMobile.value = true
            }
        }
        requestSmsPermissions()
    }

    /**
     * Only deeplink actions are handled, and among them only one whose URI's first path segment is
     * exactly "send_sms" (the comparison is case-sensitive). For that action the SMS is sent with
     * the action's postback params and the dual-SIM row is then hidden.
     */
    fun handleDeeplinkAction(actionItemData: ActionItemData) {
        val deeplinkActionData = actionItemData.actionData as? DeeplinkActionData
        val url = deeplinkActionData?.url
        url?.let { deeplink ->
            val uri = Uri.parse(deeplink)
            // With no path segments, getOrNull gives null and the nullable equals returns false,
            // so nothing is sent.
            if (uri.pathSegments.getOrNull(0).equals("send_sms", false)) {
                val postParamJson = (actionItemData.actionData as? DeeplinkActionData)?.postbackParams
                sendSmsWithSim(postParamJson)
                setupDualSimButtons(null)
            }
        }
    }


    /**
     * Sends the verification SMS through the NPCI functions, with SendSmsCallback told which slot
     * was used. Without both SEND_SMS and READ_PHONE_STATE, it requests them under code 101 and
     * hides the footer instead; a later grant under 101 sends nothing by itself.
     */
    fun sendSmsWithSim(postParamsJson: String?) {
        val hasPermissions = ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
        if (hasPermissions) {
            // A missing "sim" key or null params gives slot 0. A string that isn't a JSON object
            // makes JSONObject throw JSONException.
            val simSlot = if (postParamsJson != null) {
                JSONObject(postParamsJson).optInt("sim")
            } else 0
            // Any non-zero slot switches to secondSimId: {"sim":1} selects the second SIM. Slot 0
            // keeps whatever selectedSimId already holds.
            sharedViewModel.selectedSimId = if (simSlot == 0) sharedViewModel.selectedSimId else sharedViewModel.secondSimId
            // The double-bang throws if smsDestination has not been set by the time the SMS is
            // sent.
            val contact = sharedViewModel.smsDestination!!
            sharedViewModel.npciFunctions.sendSms(
                SendSmsRequest(contact, sharedViewModel.selectedSimId, sharedViewModel.smsMessage, postParamsJson),
                SendSmsCallback(sharedViewModel, simSlot)
            )
        } else {
            onboardingHelper.requestSmsPermissions(101, this)
            setupFooter(null)
        }
    }

    /**
     * Asks which SIM sends the verification SMS, with [message] as the question when given; the SIM
     * picked sends the gateway's SMS again (its slot in the SMS event, so the SMS's own postback
     * follows it); with no SMS yet, its slot goes under "sim" of the postback, as [sendSmsWithSim] reads it.
     */
    fun openSimSelectorDialog(message: String?) {
        // A dialog needs a live window, so nothing is shown once the activity is finishing or
        // destroyed.
        if (isFinishing || isDestroyed) return
        val sims = arrayOf(getString(R.string.payments_sim_1), getString(R.string.payments_sim_2))
        android.app.AlertDialog.Builder(this)
            .setTitle(message ?: getString(R.string.payments_select_sim))
            .setItems(sims) { dialog, which ->
                dialog.dismiss()
                val sms = sharedViewModel.verifyMobileEvent.value
                // which is the list index: picking the second entry gives 1, which becomes
                // {"sim":1}, and sendSmsWithSim maps that to secondSimId.
                if (sms != null) sharedViewModel.verifyMobileEvent.value = Pair(sms.first, which) else sendSmsWithSim(JSONObject().put("sim", which).toString())
            }
            .show()
    }

    fun showTimelineStepper(timeLineProgressStepperData: ZTimelineProgressStepperData) {
        timelineStepper.visibility = View.VISIBLE
        // setData is posted to the view's queue, so it runs after the visibility change rather
        // than in the same pass.
        timelineStepper.post {
            timelineStepper.setData(timeLineProgressStepperData)
        }
    }

    fun requestSmsPermissions() {
        val hasPermissions = ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
        // When both permissions are already held, SIM subscription info is fetched and pendingFlow
        // runs whether or not the fetch succeeded. Otherwise code 100 is requested, and
        // onRequestPermissionsResult resumes from there.
        if (hasPermissions) {
            SmsPermissionHelper.fetchSubscriptionInfo(
                applicationContext,
                object : SmsPermissionHelper.SubscriptionInfoCompletionCallBack {
                    override fun subscriptionCompleted(success: Boolean) {
                        pendingFlow?.invoke()
                    }
                }
            )
        } else onboardingHelper.requestSmsPermissions(100, this)
    }

    /**
     * Given data, the footer is replaced by the dual-SIM row, with a size-13 title and two buttons
     * whose click actions go through handleDeeplinkAction. Given null, the row's separator is
     * hidden and the row is set INVISIBLE.
     */
    fun setupDualSimButtons(dualSimButtonsData: DualSimButtonsData?) {
        dualSimButtonsData?.let {
            footerContainer.visibility = View.GONE
            dualSimContainer.visibility = View.VISIBLE
            dualSimLeftButton.visibility = View.VISIBLE
            dualSimRightButton.visibility = View.VISIBLE
            ViewUtils2.applyZTextDataDefaults(dualSimFooterTopLabel, ZTextData.create(13, dualSimButtonsData.title))
            dualSimLeftButton.setButtonData(dualSimButtonsData.sim1Button)
            dualSimRightButton.setButtonData(dualSimButtonsData.sim2Button)
            dualSimLeftButton.setOnClickListener { dualSimButtonsData.sim1Button?.clickAction?.let { action -> handleDeeplinkAction(action) } }
            dualSimRightButton.setOnClickListener { dualSimButtonsData.sim2Button?.clickAction?.let { action -> handleDeeplinkAction(action) } }
        } ?: run {
            separatorOfDualSimContainer.visibility = View.GONE
            // INVISIBLE keeps the row's layout space, unlike GONE.
            dualSimContainer.visibility = View.INVISIBLE
        }
    }

    fun showScreenResponse(response: BaseOnboardingScreenResponse?) {
        this.setupToolbar(response?.header.toString(), null, null)
        ViewUtils2.applyBottomOutlineClip(view, resources.getDimension(R.dimen.sushi_spacing_extra))
        // The stepper is shown only when the response carries one. Its progress size, connector
        // size, centred subtitles and start margin are set here before it is drawn.
        response?.timelineStepper?.let {
            val timelineProgressStepperData = ZTimelineProgressStepperData.fromData(it)
            timelineProgressStepperData.progressViewSize = ResourceHelper.getDimensionPixelOffset(R.dimen.size_28)
            timelineProgressStepperData.connectingViewSize = ResourceHelper.getDimensionPixelOffset(R.dimen.size_100)
            timelineProgressStepperData.areSubtitlesCenterAligned = true
            timelineProgressStepperData.marginStartForProgressView =
                ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            showTimelineStepper(timelineProgressStepperData)
        }
        // A null response or null footer data hides the footer through setupFooter's null branch.
        setupFooter(response?.footerData)
        response?.let {
            // The page_success event is tracked only for a non-null response.
            AppUtils.crashLogger?.getTracker()?.trackEvent(response, "page_success")
        }
        view.setBackgroundColor(resources.getColor(R.color.sushi_white))
    }

    /**
     * Given data, the dual-SIM row is hidden and the footer is filled: background, checkout and
     * bottom buttons, image, markdown label and the info row. Given null, the footer, its
     * separator and the info row are hidden.
     */
    fun setupFooter(footerData: UpiFooterData?) {
        footerData?.let {
            dualSimContainer.visibility = View.GONE
            footerContainer.visibility = View.VISIBLE
            // If the data's colour cannot be resolved, the footer falls back to white.
            ViewUtils2.getColorFromData(AppUtils.context, footerData.bgColor)?.let {
                footerContainer.setBackgroundColor(
                    it
                )
            } ?: footerContainer.setBackgroundColor(resources.getColor(R.color.sushi_white))
            // The separator shows only when there is a checkout button to separate.
            separatorOfFooterContainer.visibility =
                if (it.checkoutButton == null) View.GONE else View.VISIBLE
            submitButton.setButtonData(it.checkoutButton)
            // Stops any spinner that onSubmitClick started, so each new footer begins idle.
            submitButton.setLoading(false)
            bottomButton.setButtonDataWithDimen(it.bottomButton, R.dimen.dimen_0)
            ViewUtils2.loadImageOrHide(
                footerImage,
                it.bottomImage,
                null
            )
            ViewUtils2.applyMarkdownTextDefaults(
                footerTopLabel,
                ZTextData.create(11, it.topLabel),
                isMarkdown = true
            )
            // LinkMovementMethod makes links in the markdown label respond to taps.
            footerTopLabel.movementMethod = LinkMovementMethod.getInstance()
            ViewUtils2.applyZTextDataDefaults(
                infoLayoutLabel,
                ZTextData.create(11, it.topViewData?.title)
            )
            ViewUtils2.loadImageOrHide(
                infoLayoutImage,
                it.topViewData?.image,
                null
            )
            // The info row follows its label: once applyZTextDataDefaults has left the label GONE,
            // the whole row is hidden, even if an image was loaded.
            if (infoLayoutLabel.visibility == View.GONE) {
                infoLayout.visibility = View.GONE
            } else {
                infoLayout.visibility = View.VISIBLE
            }
        } ?: run {
            separatorOfFooterContainer.visibility = View.GONE
            infoLayout.visibility = View.GONE
            footerContainer.visibility = View.GONE
        }
    }

    /**
     * Tracks the tap and sets lifecycleState before anything else, so even a button with no click
     * action changes the stop/start behaviour. It then routes by the action: mobile verification
     * (with an optional alert), the landing page, dismissing the page, or the view model's generic
     * handler.
     */
    fun onSubmitClick(activity: UpiActivity) {
        AppUtils.crashLogger?.getTracker()?.trackButtonClick(activity.submitButton.button?.currentData)
        if (isFlowResumed) {
            lifecycleState = 0
        } else {
            lifecycleState = 2
        }
        ZCommonsLogger.instance.log(activity)
        // A button with no click action ends here; lifecycleState has already been set above.
        val currentData = submitButton.button?.currentData?.clickAction ?: return
        val viewModel = sharedViewModel
        val button = submitButton
        val actionData = currentData.actionData
        if (actionData is VerifyMobileClickAction) {
            val mobileNumber = viewModel.mobileNumber
            // Regex.matches needs the whole number to fit, so a pattern matching only part of the
            // number shows no alert. With no mobile number there is never an alert.
            val shouldShowAlert = mobileNumber != null && (Regex(actionData.mobileNumberRegex ?: "").matches(mobileNumber))
            if (shouldShowAlert) {
                // The lambda handed to the alert is what starts the loader and the verification.
                AlertFactory.showAlert(actionData.alertData, activity, {
                    button.setLoading(true)
                    viewModel.verifyMobile()
                }, null)
                // The return stops verification from also running directly, before or without the
                // alert's action.
                return
            }
            button.setLoading(true)
            viewModel.verifyMobile()
        } else if (currentData.actionType == "open_upi_onboarding_landing_page") {
            viewModel.openLandingPage()
        } else if (currentData.actionType == "dismiss_page") {
            UpiUtils.handleDismissPage(activity, currentData)
        } else {
            button.setLoading(true)
            viewModel.handleClickAction(currentData)
        }
    }

    /**
     * After a stop that released the NPCI session (state 1), the saved screen is posted again with
     * the status and header taken from the latest verify-mobile response.
     */
    override fun onStart() {
        super.onStart()
        // The state stays 1 until the next onStop, which resets it to 2 because it is not 0.
        // Trace: a submit while resumed sets 0, the stop releases and sets 1, the start re-posts,
        // and the next stop sets 2.
        if (lifecycleState == 1) {
            val savedResponse = sharedViewModel.savedScreenResponse
            if (savedResponse != null) {
                // Both values become null when no verify-mobile response has arrived yet.
                savedResponse.status = sharedViewModel.verifyMobileResponse.value?.status
                savedResponse.header = sharedViewModel.verifyMobileResponse.value?.header
                (sharedViewModel.screenResponse as MutableLiveData<BaseOnboardingScreenResponse>).postValue(savedResponse)
            }
        }
    }

    /**
     * Only state 0, set by onSubmitClick while isFlowResumed, releases the NPCI session; every
     * other stop leaves things idle.
     */
    override fun onStop() {
        super.onStop()
        if (lifecycleState == 0) {
            sharedViewModel.npciFunctions.release()
            lifecycleState = 1
        } else {
            lifecycleState = 2
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 100 || requestCode == 101) {
            // Both permissions are checked afresh rather than through grantResults, so granting
            // only one of them still shows the toast and ends the page.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, R.string.payments_premission_not_granted, Toast.LENGTH_LONG).show()
                finish()
                return
            }
            // Only the code-100 path resumes pendingFlow. Code 101 comes from sendSmsWithSim and
            // does nothing further once granted.
            if (requestCode == 100) SmsPermissionHelper.fetchSubscriptionInfo(
                applicationContext,
                object : SmsPermissionHelper.SubscriptionInfoCompletionCallBack {
                    override fun subscriptionCompleted(success: Boolean) {
                        pendingFlow?.invoke()
                    }
                }
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only an OK result for request 107 is handled; cancelled results and other codes are
            // ignored.
            resultCode == RESULT_OK && requestCode == 107 -> {
                val selectedBank = data?.getSerializableExtra("SELECTED_BANK_KEY") as? ImageTextSnippetDataType26
                val nextScreenData = data?.getSerializableExtra("next_screen_data") as? NextScreenData
                // Missing or mistyped extras reach onBankSelected as nulls, and the last argument
                // is always null here.
                sharedViewModel.onBankSelected(selectedBank?.clickAction, nextScreenData?.nextScreenTitle, selectedBank?.titleData, nextScreenData?.nextScreenAnimation, null)
            }
        }
    }

    /**
     * The back tap is tracked first. While the overlay is showing, an exit dialog appears instead
     * of any navigation. After that, the result depends on the flow type and on the tag of the
     * fragment in the container.
     */
    override fun onBackPressed() {
        val eventCategory = sourcePage?.type
        EditionFormMapper.upiCommunicator?.track("onboarding_back_button_tapped", eventCategory, null)
        if (overlay.visibility == View.VISIBLE) {
            onboardingHelper.showExitDialog(this)
            return
        }
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        val fragmentTag = fragment?.tag
        val flow = initModel?.onboardingFlowType
        // In these flows, pages before the bank step confirm and then end the page; bank-step
        // pages confirm and then post exitBankFlow, whose observer returns to the bank list or
        // finishes; the VPA page shows the exit dialog.
        if ((flow == OnboardingFlowType.DEFAULT || flow == OnboardingFlowType.MOBILE_VERIFY || flow == OnboardingFlowType.ONBOARDING_ADD_ACCOUNT)) {
            fragmentTag?.let {
                when (fragmentTag) {
                    "SelectBankFragment", "ERROR_FRAGMENT_TAG", "VERIFY_MOBILE_FRAGMENT_TAG" -> {
                        showDialog(this,
                            GenericAlertBoxData(
                                title = ResourceHelper.getString(R.string.exit_confirm)
                            ),
                            doOnYes = {
                                this.finish()
                            },
                            doOnNo = {})
                        return
                    }

                    "UpiPinFragment", "FINDING_BANK_FRAGMENT_TAG", "AccountListFragment" -> {
                        showDialog(this,
                            GenericAlertBoxData(
                                title = ResourceHelper.getString(R.string.exit_confirm_bank)
                            ),
                            doOnYes = {
                                sharedViewModel.exitBankFlow.postValue(true)
                            },
                            doOnNo = {})
                        return
                    }

                    "select_vpa" -> {
                        onboardingHelper.showExitDialog(this)
                        return
                    }
                }
            }
            // Reached with no fragment or an unlisted tag, so the default back behaviour applies.
            super.onBackPressed()
        } else {
            // In every other flow, including a null init model, each known page shows the same
            // exit dialog.
            fragmentTag?.let {
                when (fragmentTag) {
                    "SelectBankFragment", "UpiPinFragment", "FINDING_BANK_FRAGMENT_TAG", "select_vpa", "ERROR_FRAGMENT_TAG", "VERIFY_MOBILE_FRAGMENT_TAG", "AccountListFragment" -> {
                        onboardingHelper.showExitDialog(this)
                        return
                    }
                }
            }
            super.onBackPressed()
        }
    }

    companion object {
        lateinit var searchHelper: SearchFlowHelper

        /**
         * The model is stored under "init_model", the same key onCreate reads it from.
         */
        fun createIntent(context: Context, model: UpiOnboardingInitModel?) =
            Intent(context, UpiActivity::class.java).apply {
                putExtra("init_model", model)
            }

        /**
         * The slide animation plays only when a tagged fragment is replaced by one with a
         * different tag. The first fragment, an untagged one, or a same-tag replacement swaps
         * without it, and back-stack animations are left at 0.
         */
        fun replaceFragment(activity: UpiActivity, fragment: Fragment, tag: String?) {
            val fragmentManager = activity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            val existingFragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)

            if (existingFragment?.tag != tag && existingFragment?.tag != null) {
                transaction.setCustomAnimations(
                    R.anim.payments_slide_in_right,
                    R.anim.payments_slide_out_left,
                    0,
                    0
                )
            }
            transaction.replace(R.id.fragment_container, fragment, tag)
            transaction.commit()
        }
    }
}
