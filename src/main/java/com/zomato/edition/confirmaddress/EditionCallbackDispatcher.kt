/*
 * Routes values emitted by LiveData to one of many screens, view models or view holders, using a
 * single Observer class instead of one lambda per call site. Each instance is built with a target
 * object and an integer type, and onChanged picks the branch for that type, casts the target to
 * the class that branch expects and casts the value to the payload that screen observes. The type
 * and the target's class must match, because every branch uses an unchecked `as` cast that throws
 * on the first emission if they do not. Any type outside 0 to 28 falls through to the
 * RetryFragment branch. No state is shared between branches; each one only reads or writes members
 * of its own target.
 */
package com.zomato.edition.confirmaddress

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import com.application.zomato.R
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.library.zomato.ordering.utils.EditionFormMapper
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.SDKCrystalHelper
import com.zomato.edition.faq.views.EditionFaqFragment
import com.zomato.edition.form.additional.views.EditionFormAdditionalFragment
import com.zomato.edition.form.basic.views.EditionBasicFormFragment
import com.zomato.edition.misc.helpers.EditionVerificationType
import com.zomato.edition.onboarding.models.EditionOnboardingAcceptResponse
import com.zomato.edition.onboarding.views.EditionOnboardingFragment
import com.zomato.edition.poller.EditionPollable
import com.zomato.edition.poller.EditionPollerActivity
import com.zomato.edition.waitlist.EditionWaitlistFragment
import com.zomato.gamification.trivia.generic.TriviaGenericFragment
import com.zomato.gamification.trivia.models.TriviaQuizQuestionCountResponseData
import com.zomato.gamification.trivia.models.TriviaTitleSubTitleBGColorData
import com.zomato.gamification.trivia.quiz.TriviaQuizFragment
import com.zomato.library.editiontsp.cardactivation.EditionCardActivationFragment
import com.zomato.library.editiontsp.cardactivation.EditionCardActivationSubmitResponse
import com.zomato.library.editiontsp.cardtracking.EditionCardTrackingFragment
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.error.EditionErrorCodes
import com.zomato.library.editiontsp.misc.helpers.EditionPageType
import com.zomato.library.editiontsp.misc.interfaces.EditionBaseResponse
import com.zomato.library.editiontsp.misc.models.EditionPhoneVerificationModel
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel
import com.zomato.library.editiontsp.misc.views.EditionFailureFragment
import com.zomato.library.editiontsp.redeem.EditionRedeemBottomSheet
import com.zomato.library.editiontsp.redeem.EditionRedeemFragment
import com.zomato.library.editiontsp.reward.EditionRewardFragment
import com.zomato.library.editiontsp.transactiondetail.EditionTransactionDetailFragment
import com.zomato.library.editiontsp.transactions.EditionTransactionsFragment
import com.zomato.library.editiontsp.upgrade.EditionCardUpgradeFragment
import com.zomato.library.editiontsp.upgrade.EditionCardUpgradeResponse
import com.zomato.library.mediakit.reviews.api.model.ReviewToastSectionItemData
import com.zomato.library.mediakit.reviews.writereview.WriteReviewFragment
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.timelineprogressstepper.ZTimelineProgressStepperData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.action.EditionRefreshPagesModel
import com.zomato.ui.lib.utils.ImageViewUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.TitleVH
import payments.zomato.network.ResponseWrapper
import payments.zomato.network.Resource as PaymentsResource
import payments.zomato.paymentkit.adcbtouchpoints.view.ADCBTouchPointsActivity
import payments.zomato.paymentkit.autopay.AutoPayBottomSheetFragment
import payments.zomato.paymentkit.autopay.AutoPayViewModel
import payments.zomato.paymentkit.cards.response.CardResponse
import payments.zomato.paymentkit.creditlinewallet.view.CreditLineWalletSignUpActivity
import payments.zomato.paymentkit.creditlinewallet.viewmodel.CreditLineWalletState
import payments.zomato.paymentkit.models.initializesdk.InitSdkData
import payments.zomato.paymentkit.nativeotp.view.NativeOTPActivity
import payments.zomato.paymentkit.nativeotp.viewmodel.NativeOtpViewModel
import payments.zomato.paymentkit.paymentmethodsv2.PaymentMethodsViewModel
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.PaymentMethodRvItem
import payments.zomato.paymentkit.paymentmethodsv2.response.PaymentMethodsResponse
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity
import payments.zomato.paymentkit.promoforward.viewmodels.PromoForwardViewModel
import payments.zomato.paymentkit.retry.RetryFragment

/**
 * Shared LiveData observer; [type] selects which handler runs against [target].
 */
class EditionCallbackDispatcher(val target: Any, val type: Int) : Observer<Any?> {

    /**
     * Runs on every emission for the observed LiveData. The value may be null for most branches,
     * but branches 18 to 22 and 26 to 28 cast it to a non-null type and throw if null arrives.
     */
    override fun onChanged(value: Any?) {
        // The type is fixed at construction, so one dispatcher always runs the same branch. For
        // example, type 29 or -1 reaches the else branch and treats the target as a RetryFragment.
        when (type) {
            0 -> with(target as EditionConfirmAddressActivity) {
                // Reading overlayLazy.value creates the overlay on first use if it does not exist
                // yet, so this branch never sees an uncreated overlay.
                EditionTSPUtils.showOverlayFullSize(overlayLazy.value as NitroOverlay<NitroOverlayData>, value as NitroOverlayData?)
            }
            1 -> with(target as EditionFaqFragment) {
                EditionTSPUtils.showOverlayFullSize(
                    overlay,
                    value as NitroOverlayData?
                )
            }
            2 -> with(target as EditionFormAdditionalFragment) {
                (value as EditionPhoneVerificationModel?)?.let {
                    // Phone verification is delegated to the form's listener with the FORM
                    // verification type. Nothing happens when the listener or the model is null.
                    formInteractionListener?.startPhoneVerification(
                        EditionVerificationType.FORM,
                        it
                    )
                }
            }
            3 -> with(target as EditionBasicFormFragment) {
                // A null message is still passed to makeText.
                Toast.makeText(activity, value as String?, Toast.LENGTH_SHORT).show()
            }
            4 -> with(target as EditionOnboardingFragment) {
                (value as Resource<*>?)?.let { resource ->
                    when (resource.status) {
                        // The card button is disabled while the accept request is in flight, so it
                        // cannot be tapped again until SUCCESS or ERROR re-enables it.
                        Resource.Status.LOADING -> {
                            updateOverlayState(true)
                            findEditionCardButton()?.isEnabled =
                                false
                        }
                        Resource.Status.SUCCESS -> {
                            updateOverlayState(false)
                            findEditionCardButton()?.isEnabled =
                                true
                            // The next action runs only when all three are present: the shared
                            // action handler, an attached activity and a nextAction in the
                            // response. Otherwise the overlay is still hidden but the screen stays
                            // where it is.
                            FeedActionHelper.actionHandler?.let { actionHandler ->
                                activity?.let { activityObj ->
                                    (resource.data as EditionOnboardingAcceptResponse?)?.nextAction?.let { nextAction ->
                                        actionHandler.handleAction(
                                            activityObj, nextAction, true
                                        )
                                    }
                                }
                            }
                        }
                        Resource.Status.ERROR -> {
                            updateOverlayState(false)
                            findEditionCardButton()?.isEnabled = true
                            // A null server error message is replaced by the generic string
                            // resource, so the toast never shows an empty message.
                            Toast.makeText(
                                activity, resource.errorMessage ?: getString(
                                    R.string.something_went_wrong_generic
                                ), Toast.LENGTH_SHORT
                            ).show()
                        }
                        else -> Unit
                    }
                }
            }
            // Each pollable emission rebinds the toolbar from its toolbar model and this activity,
            // so the latest poll result always replaces the earlier header.
            5 -> with(target as EditionPollerActivity) {
                (value as EditionPollable?)?.let { pollable ->
                    toolbar?.bind(
                        ZEditionToolbarModel.from(pollable.toolbarModel),
                        this
                    )
                    // The progress stepper is updated only when the pollable carries stepper data.
                    // Otherwise the previous stepper stays on screen.
                    pollable.timelineProgressStepperData?.let { timelineProgressStepperData ->
                        toolbar?.setProgressStepperData(
                            ZTimelineProgressStepperData.from(timelineProgressStepperData)
                        )
                    }
                    // A non-null next action is handed to the shared action handler with this
                    // activity, which lets polling move the user on to the next page.
                    pollable.nextActionItem?.let {
                        FeedActionHelper.actionHandler?.handleAction(
                            this, it, true
                        )
                    }
                }
            }
            6 -> with(target as EditionWaitlistFragment) {
                EditionTSPUtils.showOverlayFullSize(
                    overlay,
                    value as NitroOverlayData?
                )
            }
            7 -> with(target as TriviaGenericFragment) {
                (value as List<Nothing>?)?.let { items ->
                    adapter?.setData(items)
                    // Replays the RecyclerView's layout animation so the new question items
                    // animate in after setData.
                    questionsRv?.scheduleLayoutAnimation()
                }
            }
            8 -> with(target as TriviaQuizFragment) {
                (value as TriviaQuizQuestionCountResponseData?)?.let {
                    // Rebuilds the view model's handlePairData from the count response's title,
                    // subtitle, background colour and question ID every time new count data
                    // arrives.
                    viewModel.handlePairData =
                        TriviaTitleSubTitleBGColorData(
                            it.getTitleData(),
                            it.getSubTitleData(),
                            it.getBgColor(),
                            it.getQuestionID()
                        )
                }
            }
            9 -> with(target as EditionCardActivationFragment) {
                (value as EditionCardActivationSubmitResponse?)?.let { response ->
                    if (isAdded) {
                        val activityObj = activity
                        // Phone verification is opened only if the fragment is added and its
                        // activity is neither finishing nor destroyed. This avoids starting UI
                        // from a detached screen.
                        if (activityObj != null && !activityObj.isFinishing && !activityObj.isDestroyed && response.getVerificationModel() != null) {
                            response.getVerificationModel()?.let { verificationModel ->
                                val orn = verificationModel.getOtpReferenceNumber()
                                // Without an OTP reference number the flow cannot continue, so a
                                // toast with the message for the CUSTARD error code is shown
                                // instead.
                                if (orn == null) {
                                    Toast.makeText(
                                        activityObj,
                                        EditionErrorCodes.getErrorMessage(
                                            EditionErrorCodes.CUSTARD
                                        ),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else {
                                    // Missing fields get defaults before the call. A null request
                                    // ID becomes 0, and a country ID that is null or not numeric,
                                    // such as "IN", becomes 0 through toIntOrNull. A null ISD code
                                    // becomes an empty string.
                                    FeedActionHelper.actionHandler?.openPhoneVerification(
                                        activityObj,
                                        9779,
                                        "",
                                        verificationModel.getRequestID() ?: run { 0 },
                                        verificationModel.getCountryID()?.toIntOrNull() ?: run { 0 },
                                        verificationModel.getCountryISDCode() ?: run { "" },
                                        5,
                                        orn,
                                        verificationModel.getTitleData()?.text,
                                        verificationModel.getPageTitle()?.text,
                                        null
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Forwards the activation-flow flag to the view model. A null value leaves the current
            // flag unchanged.
            10 -> with(target as EditionCardTrackingFragment) {
                (value as Boolean?)?.let { isActivationFlow ->
                    viewModel.setCardActivationFlow(isActivationFlow)
                }
            }
            11 -> with(target as EditionFailureFragment) {
                EditionTSPUtils.showOverlayFullSize(
                    overlay,
                    value as NitroOverlayData?
                )
            }
            12 -> with(target as EditionRedeemBottomSheet) {
                // Only an explicit true triggers the refresh; false and null both do nothing.
                if (value as Boolean? == true) {
                    if (isAdded) {
                        val activityObj = activity
                        // The same attached-and-alive check as the activation branch guards the
                        // page refresh and the dismiss.
                        if (activityObj != null && !activityObj.isFinishing && !activityObj.isDestroyed) {
                            // The refresh model targets the DASHBOARD page type and has no second
                            // argument.
                            val refreshPagesModel = EditionRefreshPagesModel(EditionPageType.DASHBOARD.value, null)
                            // The action handler first gets onRefreshPages(), and the result of
                            // getEditionFormMapper() then becomes the event key. If the handler is
                            // null, no event is posted, but the sheet is still dismissed.
                            FeedActionHelper.actionHandler?.let {
                                it.onRefreshPages()
                                it.getEditionFormMapper()
                            }?.let { eventKey ->
                                EventBus.post(
                                    CommonsEvent(
                                        eventKey,
                                        refreshPagesModel
                                    )
                                )
                            }
                            // Dismissal happens after the refresh event is posted, so listeners
                            // receive the event while this sheet is still open.
                            dismiss()
                        }
                    }
                }
            }
            13 -> with(target as EditionRedeemFragment) {
                // The button data may be null, and it is still passed to setButtonData as it is.
                val buttonData = value as ButtonData?
                if (isAdded) {
                    activity?.let { activityObj ->
                        if (!activityObj.isFinishing && !activityObj.isDestroyed) {
                            // The button data is applied only while the fragment is added and its
                            // activity is alive. Emissions that arrive during teardown are
                            // dropped.
                            submitButton?.setButtonData(
                                buttonData,
                                R.dimen.dimen_0
                            )
                        }
                    }
                }
            }
            14 -> with(target as EditionRewardFragment) {
                EditionTSPUtils.showOverlayFullSize(
                    overlay,
                    value as NitroOverlayData?
                )
            }
            15 -> with(target as EditionTransactionDetailFragment) {
                // The adapter is cleared before the null check, so a null emission leaves the list
                // empty instead of showing stale rows.
                adapter.clearData()
                (value as List<Nothing>?)?.let { data ->
                    adapter.addData(data)
                }
            }
            16 -> with(target as EditionTransactionsFragment) {
                (value as TextData?)?.let { textData ->
                    interactionListener?.onTextDataChanged(
                        textData
                    )
                }
            }
            // A Resource in any status updates the submit button and the footer. Data that is not
            // an EditionCardUpgradeResponse yields null button and footer data.
            17 -> with(target as EditionCardUpgradeFragment) {
                (value as Resource<*>?)?.let { resource ->
                    val data = resource.data as EditionBaseResponse?
                    submitButton?.setButtonData(
                        (data as? EditionCardUpgradeResponse)?.getSubmitButtonData(),
                        R.dimen.dimen_0
                    )
                    // The view model keeps the same submit button data that was just applied to
                    // the view, so both hold matching values.
                    viewModel.setSubmitButtonData((data as? EditionCardUpgradeResponse)?.getSubmitButtonData())
                    (data as? EditionCardUpgradeResponse)?.getSubmitFooterData()
                        .let { submitFooterZTextData ->
                            submitFooterText?.let {
                                // The footer uses a plain let instead of ?.let, so this block also
                                // runs with null footer data. Markdown rendering is on only when
                                // isMarkdown equals 1, and the markdown version defaults to 1.
                                ViewUtils2.setTextDataWithMarkdown(
                                    it, ZTextData.create(23, submitFooterZTextData),
                                    isMarkdown = submitFooterZTextData?.isMarkdown == 1,
                                    markdownVersion = submitFooterZTextData?.markDownVersion ?: 1
                                )
                            }
                            // Links in the footer are clickable only for markdown text. Otherwise
                            // the movement method is reset to null.
                            submitFooterText?.movementMethod = if (submitFooterZTextData?.isMarkdown == 1
                            ) LinkMovementMethod.getInstance() else null
                        }
                }
            }
            18 -> with(target as WriteReviewFragment) {
                // The toast is shown only while the fragment has a context and its binding has a
                // toast snippet view. The value must be non-null here.
                if (context != null) {
                    binding?.toastSnippet?.let {
                        showReviewToast(
                            it,
                            value as ReviewToastSectionItemData
                        )
                    }
                }
            }
            19 -> with(target as TitleVH) {
                // The framework transition is started on root before the visibility change, so the
                // hide or show of "see all" is animated.
                android.transition.TransitionManager.beginDelayedTransition(root, transition)
                // true hides the "see all" text and false shows it. A null value throws.
                seeAllTV.visibility = if (value as Boolean) View.GONE else View.VISIBLE
            }
            20 -> with(target as ADCBTouchPointsActivity) {
                setToolbarTitle(value as String)
            }
            21 -> with(target as AutoPayBottomSheetFragment) {
                // The payments view is shown for true and hidden for false.
                paymentsNcv.visibility = if (!(value as Boolean)) View.GONE else View.VISIBLE
            }
            22 -> with(target as AutoPayViewModel) {
                // The value must be a non-null payments Resource. The branch reacts to loading,
                // success and error statuses and ignores any others.
                val resource = value as PaymentsResource<*>

                when (resource.status) {
                    // setValue is used for the loader, so this call must happen on the main
                    // thread, while the list and header below are posted with postValue.
                    PaymentsResource.Status.LOADING -> _showLoader.setValue(true)
                    PaymentsResource.Status.SUCCESS -> {
                        (resource.data as ResponseWrapper<*>?)?.let { response ->
                            _showError.postValue(false)
                            // Server payment methods are converted into recycler items and copied
                            // into a mutable list, so the trailing divider can be removed.
                            val list = paymentMethodsInteractionDataConverter.convertToRvItems(
                                response
                            ).toMutableList()
                            // For an empty list lastIndex is -1, which skips the divider check.
                            // For a list of 4 items whose last item is a Divider, index 3 is
                            // removed and 3 items are posted.
                            val lastIndex = list.lastIndex

                            // A trailing divider is not shown at the bottom of the list
                            if (lastIndex != -1 && list[lastIndex] is PaymentMethodRvItem.Divider) {
                                list.removeAt(lastIndex)
                            }

                            _data.postValue(list)
                            (response.response as PaymentMethodsResponse?)?.header?.let { header ->
                                _header.postValue(header)
                            }

                            // Records that the payment methods sheet loaded. This fires only when
                            // the success data is non-null.
                            SDKCrystalHelper.trackEvent("SDKPaymentMethodsBottomSheetScreenLoaded")
                            // The lambda ends in Unit so the let result is non-null, which means
                            // the fallback below runs only when the success data is null.
                            Unit
                        } ?: kotlin.run {
                            // A success with no data hides the loader and posts nothing else.
                            _showLoader.setValue(false)
                        }
                    }
                    PaymentsResource.Status.ERROR -> _showLoader.setValue(false)
                    else -> Unit
                }
            }
            23 -> with(target as CreditLineWalletSignUpActivity) {
                // A null state or any other subtype matches no case and is ignored.
                when (val state = value as CreditLineWalletState?) {
                    is CreditLineWalletState.CreditLineWalletSuccess -> {
                        // The button is stopped from loading and re-enabled before the screen
                        // closes, so it is never left spinning.
                        signUpButton.setButtonLoading(false)
                        signUpButton.isEnabled = true

                        // The success toast is skipped when the message is null or blank.
                        if (!state.message.isNullOrBlank()) {
                            Toast.makeText(this, state.message, Toast.LENGTH_SHORT).show()
                        }

                        Intent().apply {
                            // The linked wallet goes back to the caller under "linked_wallet",
                            // with RESULT_OK, and then the activity finishes.
                            putExtra("linked_wallet", state.linkedWallet)
                        }.also {
                            setResult(Activity.RESULT_OK, it)
                            finish()
                        }
                    }

                    is CreditLineWalletState.CreditLineWalletError -> {
                        signUpButton.setButtonLoading(false)
                        signUpButton.isEnabled = true

                        // On error the button is usable again and the error message is shown as a
                        // toast.
                        Toast.makeText(this, state.message, Toast.LENGTH_SHORT).show()
                    }

                    CreditLineWalletState.CreditLineWalletLoading -> {
                        // The button is disabled before the loader starts, so it cannot be tapped
                        // a second time during sign-up.
                        signUpButton.isEnabled = false
                        signUpButton.setButtonLoading(true)
                    }

                    else -> Unit
                }
            }
            24 -> with(target as NativeOtpViewModel) {
                // Any emission here is treated as a failed resend, so the verified flag is always
                // cleared first.
                isVerified.value = false
                val message = value as String?
                if (message != null) {
                    errorMessage.value = message
                } else {
                    // When no message is supplied, the fixed "Resend Failed" text is used, so the
                    // error is never empty.
                    errorMessage.value = "Resend Failed"
                }
            }
            25 -> with(target as PaymentOptionsActivity) {
                (value as String?)?.let {
                    // Only non-null messages are shown as a toast.
                    Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
                }
            }
            26 -> with(target as PaymentMethodsViewModel) {
                // The value must be a non-null payments Resource describing the result of a card
                // removal.
                val resource = value as PaymentsResource<*>

                when (resource.status) {
                    PaymentsResource.Status.LOADING -> showProgressBar()
                    PaymentsResource.Status.SUCCESS -> {
                        hideProgressBar()
                        // The message and status are read from the same CardResponse. Both are
                        // null when the data or its response is missing.
                        val message = ((resource.data as ResponseWrapper<*>?)?.response as CardResponse?)?.getMessage()
                        val status = ((resource.data as ResponseWrapper<*>?)?.response as CardResponse?)?.getStatus()

                        // Only the exact strings "success" and "failed" are handled as such. Any
                        // other status, including null, falls through to the generic failure
                        // message.
                        if (status == "success") {
                            SDKCrystalHelper.trackEvent("SDKRemoveCardSuccess")

                            message?.let {
                                toastMessage.setValue(it)
                            }

                            // After a successful removal the payment methods are fetched again so
                            // the removed card disappears from the list.
                            fetchData()
                        } else if (status == "failed") {
                            // Records the failure event with the server message. The toast is
                            // shown only when that message is non-null.
                            SDKCrystalHelper.trackEvent("SDKRemoveCardFailure", message)

                            message?.let {
                                toastMessage.setValue(it)
                            }
                        } else {
                            // Uses the string resource because the status could not be read.
                            toastMessage.setValue(resourceProvider.getString(R.string.payments_failed_to_remove_card))
                        }
                    }
                    PaymentsResource.Status.ERROR -> {
                        // A request-level error records the failure without a message and always
                        // shows the generic failure string.
                        SDKCrystalHelper.trackEvent("SDKRemoveCardFailure")
                        hideProgressBar()

                        toastMessage.setValue(resourceProvider.getString(R.string.payments_failed_to_remove_card))
                    }
                    else -> Unit
                }
            }
            27 -> with(target as PaymentsActivity) {
                // The request code comes from the activity, so its onActivityResult can recognise
                // the OTP result.
                val requestCode = requestCodeOtpVerification
                val bundle = value as Bundle

                startActivityForResult(
                    Intent(this, NativeOTPActivity::class.java).apply {
                        // The bundle received from the LiveData is passed on unchanged to
                        // NativeOTPActivity under "init_bundle".
                        putExtra("init_bundle", bundle)
                    },
                    requestCode
                )
            }
            // The value must be a non-null payments Resource. Missing data, or missing sdkData,
            // leaves the state untouched.
            28 -> with(target as PromoForwardViewModel) {
                ((value as PaymentsResource<*>).data as InitSdkData.Container?)?.sdkData?.let {
                    // forwardState and forwardText are copied into the mutable state first, so the
                    // view data built next reflects both.
                    state.forwardState = it.forwardState
                    state.forwardText = it.forwardText
                    // Emits a new view data snapshot built from the updated state.
                    _data.setValue(
                        state.toViewData()
                    )
                }
            }
            else -> with(target as RetryFragment) {
                (value as ImageData?)?.let { imageData ->
                    bgImageView?.visibility = View.GONE
                    // This is the RetryFragment fallback for every type outside 0 to 28. With
                    // image data, the background view is hidden and the image is loaded at the
                    // size_74 dimension for both width and height.
                    bgImage?.let {
                        ImageViewUtils.loadImage(
                            it,
                            imageData,
                            ResourceHelper.getDimensionPixelSize(R.dimen.size_74),
                            ResourceHelper.getDimensionPixelSize(R.dimen.size_74)
                        )
                        // If bgImage is null, this inner let gives null, so the outer let's result
                        // is null and the fallback below also runs.
                        Unit
                    }
                } ?: kotlin.run {
                    // With no image data, the background view is shown and the image view is
                    // hidden.
                    bgImageView?.visibility = View.VISIBLE

                    bgImage?.visibility = View.GONE
                }
            }
        }
    }
}
