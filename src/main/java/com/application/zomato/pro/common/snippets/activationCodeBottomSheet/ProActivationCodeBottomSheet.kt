/*
 * Shows a bottom sheet where the user types an activation code, then applies it through one of two
 * paths, picked by the server-sent action data. If the button's click action carries
 * ApiCallActionData, the code goes with that action through ActionExecutor. If the button has no
 * click action, the sheet itself calls ProApi on an IO coroutine. A successful answer either opens
 * the Gold cart or goes on to a purchase request whose result opens a success action or a
 * thank-you page. The fragment is its own CoroutineScope, and onDestroyView cancels it, which
 * stops any request still in flight.
 */
package com.application.zomato.pro.common.snippets.activationCodeBottomSheet

import android.os.AsyncTask
import android.os.Bundle
import android.text.InputType
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ProgressBar

import com.application.zomato.R
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.gold.newgold.cart.views.GoldCartActivity
import com.application.zomato.login.v2.MultiEditorActionListener
import com.application.zomato.pro.common.ProApi
import com.application.zomato.pro.common.ProTrackingHelper
import com.application.zomato.red.data.ProPurchaseResponse
import com.application.zomato.red.data.PurchaseOrder
import com.application.zomato.red.thankyoupage.GoldThankYouActivity
import com.library.zomato.ordering.data.pro.ProApplyActivationCodeActionData
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.utils.ActionExecutor
import com.library.zomato.ordering.utils.BottomSheetHelper
import com.library.zomato.ordering.utils.FormBodyUtils
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.ProPurchaseFailureEventKey
import com.zomato.crystal.data.ProPurchaseSuccessEventKey
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.setPaddingDimens
import com.zomato.ui.atomiclib.utils.setTextData

import java.util.HashMap

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Bottom sheet fragment that is also the coroutine scope for its own network calls, so work
 * launched here is tied to the view's life.
 */
class ProActivationCodeBottomSheet : BaseBottomSheetProviderFragment(), CoroutineScope {

    private var titleView: ZTextView? = null
    var inputField: ZTextInputField? = null
    var submitButton: ZButton? = null
    private var loader: ProgressBar? = null
    private var messageView: ZTextView? = null
    /**
     * Wraps the Retrofit ProApi service; this class only reads its proApi property.
     */
    private val apiService = EditionKycEventObserver(
        RetrofitHelper.createService(ProApi::class.java, "Zomato")
    )

    /**
     * SupervisorJob keeps one failed launch from cancelling the others, and Dispatchers.IO means a
     * launch without its own dispatcher runs off the main thread, so all view changes below go
     * through withContext(Dispatchers.Main).
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    /**
     * Holds the last non-blank code submitted; the purchase request takes its values from the
     * server response, not from this field.
     */
    private var promoCode: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built, or it has no effect.
        setStyle(STYLE_NO_TITLE, R.style.ProActivationBottomSheet)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with AppTheme wrapped over the context, so the views get that theme rather than
        // the sheet's dialog style.
        val themedInflater = inflater.cloneInContext(ContextThemeWrapper(context, R.style.AppTheme))
        val view = themedInflater.inflate(R.layout.fragment_pro_activation_code_bottom_sheet, container, false)
        // ADJUST_RESIZE lets the keyboard shrink the dialog window so the field and button stay in
        // view; the safe call skips this when no dialog is attached.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the SupervisorJob, which ends any running apply or purchase coroutine and
        // interrupts its AsyncTask through invokeOnCancellation.
        cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView = view.findViewById(R.id.title)
        inputField = view.findViewById(R.id.inputLayout)
        inputField?.editText?.imeOptions = EditorInfo.IME_ACTION_DONE
        // Asks the keyboard for capital letters; typed lowercase text still reaches the field as
        // typed.
        inputField?.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)
        inputField?.editText?.setPaddingDimens(top = R.dimen.sushi_spacing_macro)
        inputField?.editText?.setOnEditorActionListener(MultiEditorActionListener(this, 1))
        inputField?.editText?.maxLines = 1
        submitButton = view.findViewById(R.id.button)
        loader = view.findViewById(R.id.loader)
        messageView = view.findViewById(R.id.message)
        val closeButtonContainer: FrameLayout = view.findViewById(R.id.closeButtonContainer)
        val closeButton: ZIconFontTextView = closeButtonContainer.findViewById(R.id.closeButton)
        BottomSheetHelper.setupBottomSheetHeader(dialog, view.findViewById(R.id.container), closeButtonContainer, closeButton) {
            // Dismissing only while the fragment is added and the activity is alive, and allowing
            // state loss, stops the close tap from throwing after the state is saved.
            if (isAdded && activity?.isFinishing == false && activity?.isDestroyed == false) {
                dismissAllowingStateLoss()
            }
        }
        // A missing argument, or one of another type, dismisses the sheet before the submit
        // listener is set, so the button never acts.
        val data = arguments?.getSerializable("data") as? ProApplyActivationCodeActionData
        if (data == null) {
            dismiss()
            return
        }
        titleView?.setTextData(
            ZTextData.Companion.create(25, data.title)
        )
        inputField?.editText?.requestFocus()
        inputField?.hint = data.textField?.placeholder?.text
        submitButton?.setButtonData(data.button, R.dimen.dimen_0)
        submitButton?.setOnClickListener { onApplyClick(this, data, it) }
    }

    companion object {
        fun onApplyClick(
            sheet: ProActivationCodeBottomSheet,
            data: ProApplyActivationCodeActionData,
            it: View?
        ) {
            // Blocks further taps while the input is checked; both branches below make the button
            // clickable again.
            it?.setClickable(false)
            val promoCodeTemp = sheet.inputField?.editText?.text.toString()
            // Whitespace-only input such as "   " counts as blank, so it just makes the button
            // clickable again and sends nothing.
            if (!promoCodeTemp.isNullOrBlank() && !promoCodeTemp.isNullOrEmpty()) {
                // On this path the button becomes clickable again before any request starts.
                it?.setClickable(true)
                sheet.promoCode = promoCodeTemp
                ProTrackingHelper.trackActivationCodeApplied(data, sheet.promoCode)
                val clickAction = data.button?.clickAction
                // A click action whose data is not ApiCallActionData does nothing beyond the
                // tracking call above.
                if (clickAction != null) {
                    val actionData = clickAction.actionData
                    if (actionData is ApiCallActionData) {
                        sheet.loader?.setVisibility(View.VISIBLE)
                        // For code ABC12 in city 4 the payload becomes {service_type=gold,
                        // promo_name=ABC12, city_id="4"}, and it replaces any payload the action
                        // already had.
                        val singletonMap: HashMap<String, Any> = hashMapOf("service_type" to "gold")
                        singletonMap["promo_name"] = sheet.promoCode
                        singletonMap["city_id"] = LocationFacade.LocationHelpers.getCityId().toString()
                        actionData.additionalPayload = singletonMap
                        ActionExecutor.executeApiCall(actionData, ApplyActivationCodeCallback(sheet), true)
                    }
                } else {
                    // Any exception thrown in the launched request, such as a network or parse
                    // failure, lands here and shows the generic error through a new Main launch;
                    // after cancel() that launch does not run.
                    val exceptionHandler = CoroutineExceptionHandler { _, _ ->
                        sheet.launch(Dispatchers.Main) {
                            sheet.showError(null)
                        }
                    }
                    // The launch returns at once, and the two visibility lines after this block
                    // run on the calling thread while the request runs on IO.
                    sheet.launch(exceptionHandler) {
                        val proResponse = sheet.apiService.proApi.applyActivationCode(
                            LocationFacade.LocationHelpers.getCityId(), promoCodeTemp, NetworkUtils.getNetworkId()).response
                        // Only the exact status "success" counts; a null response or any other
                        // status hides the loader and shows the server message, or the generic
                        // text if that is null.
                        if (proResponse != null && proResponse.status == "success") {
                            val details = proResponse.details
                            // Only redirectToCart == 1 opens the cart; null details or any other
                            // value go on to the purchase request.
                            if (details != null && details.redirectToCart == 1) {
                                withContext(Dispatchers.Main) {
                                    val activity = sheet.activity
                                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                                        GoldCartActivity.Companion.launch(
                                            activity, details.planId, details.amount,
                                            details.isActivationCodeApplied ?: 0, null, true, null, null)
                                    }
                                    // The sheet is dismissed even when the activity was not alive
                                    // to open the cart.
                                    sheet.dismissAllowingStateLoss()
                                }
                            } else {
                                sheet.makeProPurchaseCall(proResponse)
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                sheet.loader?.setVisibility(View.GONE)
                                sheet.showError(proResponse?.message)
                            }
                        }
                    }
                    // Show the loader and hide any earlier message while the code is checked
                    sheet.loader?.setVisibility(View.VISIBLE)
                    sheet.messageView?.setVisibility(View.INVISIBLE)
                }
            } else {
                it?.setClickable(true)
            }
        }
    }

    /**
     * A null message falls back to the generic error string, so the message view is never shown
     * empty from here.
     */
    fun showError(message: String?) {
        messageView?.setText(message ?: ResourceHelper.getString(R.string.something_went_wrong_generic))
        messageView?.setVisibility(View.VISIBLE)
    }

    /**
     * Suspends on the calling IO coroutine until the purchase task returns a PurchaseOrder, then
     * decides on the main thread between success navigation and an error. If the task resumes with
     * an exception, it is thrown at the suspension point and reaches the launch's exception
     * handler.
     */
    private suspend fun makeProPurchaseCall(response: ProPurchaseResponse) {
        val purchaseOrder = suspendCancellableCoroutine<PurchaseOrder> { continuation ->
            val params = HashMap<String, String>()
            val details = response.details
            // When details are null the form body is sent with no parameters at all; when user is
            // null only plan, amount and activation flag are sent.
            if (details != null) {
                val user = details.user
                if (user != null) {
                    params["phone"] = user.phone
                    params["name"] = user._name
                    params["email"] = user.email
                    params["vat_number"] = user.vatNumber
                }
                params["plan_id"] = details.planId.toString()
                params["amount"] = details.amount.toString()
                params["is_activation_code_applied"] = details.isActivationCodeApplied.toString()
            }
            // The task is handed the continuation; the coroutine stays suspended until the task
            // resumes it.
            val task = EditionKycListObserver(continuation)
            task.requestBody = FormBodyUtils.buildFormBody(params)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            // If the scope is cancelled while waiting, the AsyncTask is cancelled with
            // interruption.
            continuation.invokeOnCancellation { task.cancel(true) }
        }
        val planId = response.details?.planId
        withContext(Dispatchers.Main) {
            // Success needs both code 0 and a plan id; code 0 with no plan id goes to the failure
            // branch.
            if (purchaseOrder.code == 0 && planId != null) {
                val bundle = Bundle()
                bundle.putInt("Plan_Id", planId)
                bundle.putString("Transaction_ID", purchaseOrder.transactionID)
                bundle.putString("Subscription_ID", purchaseOrder.subscriptionId)
                val hostActivity = activity
                // The success event is posted and navigation happens only while the activity is
                // alive, but the sheet is dismissed either way.
                if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                    EventBus.post(CommonsEvent(ProPurchaseSuccessEventKey))
                    val successAction = purchaseOrder.successAction
                    if (successAction != null) {
                        // A server success action takes priority over the thank-you page, and the
                        // bundle is used only for the thank-you page.
                        resolveActionItem(hostActivity, successAction, null)
                    } else {
                        GoldThankYouActivity.Companion.start(hostActivity, purchaseOrder.thankYouPage, null, bundle)
                    }
                }
                dismiss()
            } else {
                // The failure event is posted whether or not the activity is still alive.
                EventBus.post(CommonsEvent(ProPurchaseFailureEventKey))
                loader?.setVisibility(View.GONE)
                showError(purchaseOrder.message)
            }
        }
    }
}
