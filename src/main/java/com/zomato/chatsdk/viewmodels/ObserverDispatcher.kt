/*
 * Routes each LiveData emission to the screen, view model, adapter or view held in `target`,
 * choosing the handling branch by the integer `kind` given at construction. Every branch first
 * casts `target` and the emitted value to the types that branch expects. Each pairing of kind,
 * target and value type must therefore match where the observer is registered, or the first cast
 * throws a ClassCastException. The dispatcher keeps no state of its own. All effects land on the
 * target, and each emission is handled on its own, with no required order between calls. Any kind
 * outside 0 to 28 falls to the final branch, which expects a MultipleEligibleAdapter.
 */
package com.zomato.chatsdk.viewmodels

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.MediaUrlResponse
import com.zomato.chatsdk.chatuikit.data.ImageBubbleCommonDataInterface
import com.zomato.chatsdk.chatuikit.data.MediaBubbleDataInterface
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.crystal.view.CrystalSupportPageFragment
import com.zomato.crystal.viewmodel.CrystalFragmentV2VMImpl
import com.zomato.edition.address.views.EditionAddressFragment
import com.zomato.edition.confirmaddress.EditionConfirmAddressActivity
import com.zomato.edition.faq.views.EditionFaqFragment
import com.zomato.edition.form.additional.views.EditionFormAdditionalFragment
import com.zomato.edition.form.schedule.views.EditionScheduleFormFragment
import com.zomato.edition.poller.EditionPollerActivity
import com.zomato.edition.poller.legacy.EditionLegacyPollerActivity
import com.zomato.edition.waitlist.EditionWaitlistFragment
import com.zomato.gamification.trivia.cart.TriviaCartFragment
import com.zomato.gamification.trivia.cart.TriviaCartPaymentCallback
import com.zomato.gamification.trivia.generic.TriviaGenericFragment
import com.zomato.gamification.trivia.lobby.AlertFactory
import com.zomato.gamification.trivia.lobby.TriviaBottomContainer
import com.zomato.gamification.trivia.quiz.TriviaQuizFragment
import com.zomato.library.editiontsp.cardactivation.EditionCardActivationFragment
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.interfaces.APIResponseInterface
import com.zomato.library.editiontsp.misc.models.EditionAlertDialogData
import com.zomato.library.editiontsp.misc.models.EditionBottomSectionData
import com.zomato.library.editiontsp.misc.models.EditionFormGetResponseModel
import com.zomato.library.editiontsp.misc.models.EditionImageTextSnippetType2Data
import com.zomato.library.editiontsp.misc.models.FormValidationData
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel
import com.zomato.library.editiontsp.misc.views.EditionGenericBottomSheet
import com.zomato.library.editiontsp.redeem.EditionRedeemFragment
import com.zomato.library.editiontsp.reward.EditionRewardFragment
import com.zomato.library.editiontsp.reward.EditionRewardRequestModel
import com.zomato.library.editiontsp.transactiondetail.EditionTransactionDetailFragment
import com.zomato.library.editiontsp.transactions.EditionTransactionsFragment
import com.zomato.library.editiontsp.upgrade.EditionCardUpgradeFragment
import com.zomato.library.mediakit.reviews.writereview.WriteReviewFragment
import com.zomato.library.paymentskit.PaymentKitHelper
import com.zomato.library.paymentskit.models.PaymentKitParams
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.timelineprogressstepper.ZTimelineProgressStepperData
import com.zomato.ui.atomiclib.utils.bindZTextData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getDimenFloat
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalRvAdapter
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setZTextData
import com.zomato.ui.lib.molecules.AudioFab
import payments.zomato.network.Resource
import payments.zomato.paymentkit.adcbtouchpoints.view.ADCBTouchPointsActivity
import payments.zomato.paymentkit.autopay.AutoPayBottomSheetFragment
import payments.zomato.paymentkit.banksv2.recyclerview.BankOptionsAdapter
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData
import payments.zomato.paymentkit.models.Response.Popup
import payments.zomato.paymentkit.models.initializesdk.CountryData
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.PaymentOptionsAdapter
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity
import payments.zomato.paymentkit.promoforward.recyclerview.multieligible.MultipleEligibleAdapter
import payments.zomato.paymentkit.promoforward.viewmodels.NoneEligibleViewModel
import payments.zomato.paymentkit.upicollect.dto.model.PollingData
import payments.zomato.paymentkit.upicollect.view.VPAVerificationActivity
import payments.zomato.paymentkit.verification.data.InitModel

/**
 * Observer that forwards a LiveData value to the screen, view model or adapter held in [target];
 * [kind] selects which one.
 */
class ObserverDispatcher(val target: Any, val kind: Int) : Observer<Any?> {
    /**
     * Called once per emission. The `when` produces no value, so each branch acts only through
     * side effects on the cast target.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
    // The pair holds an internal message id first and the upload response second. Every bubble
    // found under that id gets the returned URL.
    0 -> {
        val vm = target as ChatSDKMainActivityVM
        @Suppress("UNCHECKED_CAST")
        val pair = value as Pair<String, ChatCoreBaseResponse<MediaUrlResponse>>
        val url = pair.second.data?.url
        if (url != null) {
            // Every day group is searched, so a message id found in more than one group is updated
            // in each of them.
            vm.repo.getMessageGroups().forEach { dayMessageGroup ->
                val data = dayMessageGroup.findByInternalMessageId(pair.first)
                if (data != null) {
                    if (data is ImageBubbleCommonDataInterface) {
                        // A new ImageData is built that carries over the old width and height, so
                        // only the URL changes.
                        data.image =
                            ImageData(url, width = data.image.width, height = data.image.height)
                    }
                    // This is a separate `if`, not an `else`, so a bubble implementing both
                    // interfaces gets both the image update and the path update with a download.
                    if (data is MediaBubbleDataInterface) {
                        data.path = url
                        vm.downloadMediaAndCache(data)
                    }
                }
            }
        }
        // The pair is republished after the loop, so observers see bubbles that are already
        // updated. This happens even when the response carried no URL.
        vm.mediaUploadLiveData.value = pair
    }

    1 -> {
        // The adapter is nullable, so an emission that arrives before it exists is dropped without
        // error.
        val fragment = target as CrystalSupportPageFragment
        @Suppress("UNCHECKED_CAST")
        val it = value as List<Nothing>
        fragment.adapter?.setItems(it)
    }

    2 -> {
        val vm = target as CrystalFragmentV2VMImpl
        val it = value as CommonsEvent
        // Event data that is not a String matches no case, and the event is ignored.
        when (it.data as? String) {
            "connected" -> {
                // Once connected, any pending fallback work on the handler is cancelled and the
                // failure count starts over from zero.
                vm.fallbackHandler.removeCallbacksAndMessages(null)
                vm.fallbackHandler.removeCallbacks(vm.fallbackAction)
                vm.fallbackCounter = 0
            }
            
            "connect_fail" -> {
                // Counts connection failures since the last "connected" event.
                vm.fallbackCounter += 1
                val configuredCount =
                    FirebaseRemoteConfig.getInstance().getLong("fallback_on_mqtt_fail_count").toInt()
                // A configured count of 0 means "not set"
                val triggerCount = if (configuredCount != 0) configuredCount else 2
                // The counter must equal the trigger exactly and is reset when it fires. With a
                // trigger of 2, the fallback therefore fires on the 2nd, 4th and later
                // even-numbered failures until a "connected" event arrives.
                if (vm.fallbackCounter == triggerCount && !FirebaseRemoteConfig.getInstance().getBoolean("disable_fallback_on_mqtt_fail")) {
                    vm.fallbackCounter = 0
                    vm.stopFallbackTimer()
                    // The fallback is handled at once, and `fallbackAction` is then scheduled to
                    // run again 4000 ms later on the same handler.
                    vm.handleFallback(0L, false)
                    vm.fallbackHandler.postDelayed(vm.fallbackAction, 4000L)
                }
            }
            
            "disconnected" -> {
                // A disconnect only refreshes feature state and leaves the failure counter
                // untouched.
                vm.updateFeatureEnabled()
            }
        }
    }

    3 -> {
        // A null value hides the banner. A non-null value shows it and binds the data.
        val fragment = target as EditionAddressFragment
        val it = value as EditionImageTextSnippetType2Data?
        if (it != null) {
            fragment.addressBanner?.visibility = View.VISIBLE
            fragment.addressBanner?.setData(it)
        } else {
            fragment.addressBanner?.visibility = View.GONE
        }
    }

    4 -> {
        // A null list leaves the current rows as they are. A non-null list replaces all rows
        // through clear followed by addAll.
        val activity = target as EditionConfirmAddressActivity
        @Suppress("UNCHECKED_CAST")
        val it = value as List<Nothing>?
        if (it != null) {
            activity.adapter.clear()
            UniversalRvAdapter.addAll(activity.adapter, it)
        }
    }

    5 -> {
        // The list is only stored on the view model, and null is ignored.
        val fragment = target as EditionFaqFragment
        @Suppress("UNCHECKED_CAST")
        val it = value as List<Nothing>?
        if (it != null) {
            fragment.viewModel.faqsList = it
        }
    }

    6 -> {
        // An error is shown only when the data, its position and the recycler view are all
        // present. Otherwise the emission has no effect.
        val fragment = target as EditionFormAdditionalFragment
        val it = value as FormValidationData?
        if (it != null) {
            val position = it.position
            if (position != null) {
                fragment.recyclerView?.let { recyclerView ->
                    fragment.formHelper.showValidationError(position, recyclerView, it.message)
                }
            }
        }
    }

    7 -> {
        // Only EditionFormGetResponseModel instances are handled. Null and other
        // APIResponseInterface types are ignored.
        val fragment = target as EditionScheduleFormFragment
        val it = value as APIResponseInterface?
        if (it is EditionFormGetResponseModel) {
            it.toolbarModel?.let { model ->
                fragment.listener?.showToolbar(ZEditionToolbarModel.Companion.from(model))
            }
            it.timelineStepperModel?.let { model ->
                fragment.listener?.showTimeline(ZTimelineProgressStepperData.Companion.from(model))
            }
            fragment.footerText?.let { textView ->
                textView.setZTextData(
                    ZTextData.Companion.create(13, it.footerText)
                )
            }
            fragment.submitButton?.let { zButton ->
                zButton.setButtonData(it.submitButton)
            }
        }
    }

    8 -> {
        // Binding is skipped while the activity is finishing or destroyed, because the colour
        // lookups below need a live context.
        val activity = target as EditionPollerActivity
        val it = value as EditionBottomSectionData?
        if (it != null) {
            val safeActivity = activity.takeIf { pollerActivity -> !pollerActivity.isFinishing && !pollerActivity.isDestroyed }
            if (safeActivity != null) {
                activity.submitButton?.bindButtonData(it.buttonData, R.dimen.dimen_0)
                activity.titleView?.bindZTextData(
                    ZTextData.Companion.create(23, it.titleBgModel?.title)
                )
                // When the model's background colour resolves to null, the title falls back to the
                // transparent colour resource.
                activity.titleView?.setBackgroundColor(
                    getColorFromData(
                        safeActivity,
                        it.titleBgModel?.bgColor
                    ) ?: ContextCompat.getColor(safeActivity, R.color.color_transparent)
                )
                // The edition-specific action takes precedence, and the generic click action is
                // used only when it is null.
                activity.pollerViewModel.clickAction =
                    it.buttonData?.editionActionItemData ?: it.buttonData?.clickAction
            }
        }
    }

    9 -> {
        // The nullable overlay data goes straight to the helper, which decides what null means.
        val activity = target as EditionLegacyPollerActivity
        val data = value as NitroOverlayData?
        EditionTSPUtils.showOverlayFullSize(activity.overlay, data)
    }

    10 -> {
        // The static helper receives both the fragment and possibly null dialog data.
        val fragment = target as EditionWaitlistFragment
        val it = value as EditionAlertDialogData?
        EditionWaitlistFragment.showAlertDialog(fragment, it)
    }

    11 -> {
        // Payment setup needs the fragment to be attached and its activity to be alive. If either
        // condition fails, the emission is dropped.
        val fragment = target as TriviaCartFragment
        val paymentSdkData = value as GenericPaymentSdkData?
        if (paymentSdkData != null) {
            val ctx = fragment.takeIf { it.isAdded }?.activity
            if (ctx != null && ctx.takeIf { !it.isFinishing && !it.isDestroyed } != null) {
                val cartViewModel = fragment.viewModel
                // "GAMIFICATION_SERVICE" is the service type when the data supplies none.
                val serviceType = paymentSdkData.serviceType ?: "GAMIFICATION_SERVICE"
                val countryId = paymentSdkData.countryID?.toString()
                // Without a country id, no helper is created and no payment method is fetched.
                if (countryId != null) {
                    // A new PaymentKitHelper replaces the view model's helper on each qualifying
                    // emission.
                    cartViewModel.paymentHelper = PaymentKitHelper(ctx, PaymentKitParams(serviceType, countryId))
                    val vm = fragment.viewModel
                    // The request is built from the view model's current `paymentSdkData` value
                    // rather than the emitted value. If that LiveData holds nothing, the helper is
                    // created but no fetch runs.
                    vm.paymentSdkData.value?.let { data ->
                        vm.paymentHelper?.fetchDefaultPaymentMethod(
                            TriviaCartPaymentCallback(vm),
                            DefaultPaymentMethodRequest(
                                data.amount,
                                data.onlinePaymentFlag,
                                data.paymentMethodId,
                                data.paymentMethodType,
                                data.criteria,
                                data.userDetails?.phoneNumber,
                                null,
                                data.zcredits,
                                null,
                                data.additionalParams,
                                data.businessFeatures
                            )
                        )
                    }
                }
            }
        }
    }

    12 -> {
        // Null is passed through, so setupBottomContainer handles the missing case.
        val fragment = target as TriviaGenericFragment
        val it = value as TriviaBottomContainer?
        fragment.setupBottomContainer(it)
    }

    13 -> {
        // Only `true` acts on the event; `false` and null are ignored.
        val fragment = target as TriviaQuizFragment
        val it = value as Boolean?
        if (it == true) {
            // The event is posted before the host activity finishes. If the fragment is detached,
            // `activity` is null and only the event is posted.
            EventBus.post(CommonsEvent(AlertFactory))
            fragment.activity?.finish()
        }
    }

    14 -> {
        // Like the address list, a non-null list fully replaces the adapter contents and null
        // keeps them.
        val fragment = target as EditionCardActivationFragment
        @Suppress("UNCHECKED_CAST")
        val it = value as List<Nothing>?
        if (it != null) {
            fragment.adapter.clear()
            UniversalRvAdapter.addAll(fragment.adapter, it)
        }
    }

    15 -> {
        // A null button hides the container, and the null is still stored on the view model and
        // bound to the button.
        val fragment = target as EditionGenericBottomSheet
        val it = value as ButtonData?
        fragment.submitContainer?.visibility = if (it == null) View.GONE else View.VISIBLE
        fragment.getViewModel().submitButtonData = it
        fragment.submitButton?.bindButtonData(it, R.dimen.dimen_0)
    }

    16 -> {
        // Nullable dialog data goes straight to the fragment.
        val fragment = target as EditionRedeemFragment
        val it = value as EditionAlertDialogData?
        fragment.showAlertDialog(it)
    }

    17 -> {
        // A null model keeps the previously stored request model.
        val fragment = target as EditionRewardFragment
        val it = value as EditionRewardRequestModel?
        it?.let {
            fragment.viewModel.requestModel = it
        }
    }

    18 -> {
        val fragment = target as EditionTransactionDetailFragment
        // The toolbar updates only when both the model and the listener are present.
        val it = value as ZEditionToolbarModel?
        it?.let { model ->
            fragment.listener?.updateToolbar(model)
        }
    }

    19 -> {
        // This branch appends rather than replaces. Each non-null page is added after load-more is
        // marked FINISHED, and a null page leaves the load-more state unchanged.
        val fragment = target as EditionTransactionsFragment
        @Suppress("UNCHECKED_CAST")
        val it = value as List<Nothing>?
        it?.let { items ->
            fragment.adapter.updateLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)
            UniversalRvAdapter.addAll(fragment.adapter, items)
        }
    }

    20 -> {
        // Same overlay handling as the legacy poller, applied to this fragment's overlay.
        val fragment = target as EditionCardUpgradeFragment
        val it = value as NitroOverlayData?
        EditionTSPUtils.showOverlayFullSize(fragment.overlay, it)
    }

    21 -> {
        val fragment = target as WriteReviewFragment
        // The nullable action goes straight to handleClickAction.
        val it = value as ActionItemData?
        fragment.handleClickAction(it)
    }

    22 -> {
        // The value is cast to a non-null Int, so a null emission throws. The click listener is
        // set again on each emission.
        val fab = target as AudioFab
        val num = value as Int
        fab.state = num
        fab.binding?.container?.setOnClickListener { fab.handleClick(it) }
        fab.binding?.icon?.let {
            it.visibility = View.VISIBLE
            // State 1 shows the pause glyph, and every other state shows the play glyph.
            it.text = it.context.getString(if (num == 1) R.string.icon_font_mer_pause else R.string.icon_font_play)
            it.textSize = getDimenFloat(R.dimen.sushi_spacing_micro, it.context)
            it.setTextColor(it.context.resources.getColor(R.color.sushi_blue_500))
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, fab.iconTextSize)
        }
        fab.binding?.label?.setTextSize(TypedValue.COMPLEX_UNIT_SP, fab.labelTextSize)
        // The label is hidden for the -1 and 99 states
        if (num == -1 || num == 99) {
            fab.binding?.label?.visibility = View.GONE
        } else {
            fab.binding?.label?.visibility = View.VISIBLE
        }
        // The capsule gets a white fill with a blue stroke. The stroke width falls back to 0 if
        // the container has no context.
        fab.binding?.container?.let { root: View ->
            fab.setRoundedBackground(
                root.context.resources.getColor(R.color.sushi_white),
                getDimenFloat(R.dimen.sushi_large_capsule_tag_corner_radius, fab.context),
                root.context.resources.getColor(R.color.sushi_blue_500),
                root.context?.let { getDimenFloat(R.dimen.dimen_point_five, it) } ?: 0f,
                null
            )
        }
    }

    23 -> {
        // Returns the touchpoint to the caller and closes the screen with RESULT_OK.
        val activity = target as ADCBTouchPointsActivity
        val touchpoint = value as Float?
        val map = HashMap<String, String>()
        // Kotlin's nullable toString turns a null touchpoint into the text "null" rather than
        // failing.
        map["touchpoint"] = touchpoint.toString()
        val returnIntent = Intent().apply {
            putExtra("extra_eligibility_info", map)
        }
        activity.setResult(Activity.RESULT_OK, returnIntent)
        activity.finish()
    }

    24 -> {
        // The flag is cleared before dismiss() runs, so the dismissal is handled with the flag
        // already false. The popup is then shown through the listener.
        val fragment = target as AutoPayBottomSheetFragment
        val it = value as Popup
        fragment.shouldFinishOnDismiss = false
        fragment.dismiss()
        fragment.listener?.showPopup(it)
    }

    25 -> {
        val adapter = target as BankOptionsAdapter
        // A null list is ignored, and a non-null one is handed to the adapter's list diffing.
        @Suppress("UNCHECKED_CAST")
        val it = value as List<Nothing>?
        it?.let { adapter.submitList(it) }
    }

    26 -> {
        val adapter = target as PaymentOptionsAdapter
        // Same behaviour as the bank options branch: only a non-null list is submitted.
        @Suppress("UNCHECKED_CAST")
        val it = value as List<Nothing>?
        it?.let { adapter.submitList(it) }
    }

    27 -> {
        val activity = target as PaymentsActivity
        // The bundle must hold both serialized extras. A missing one yields null, which fails the
        // non-null cast and throws.
        val bundle = value as Bundle
        val model = bundle.getSerializable("init_model") as InitModel
        val pollingData = bundle.getSerializable("polling_data") as PollingData
        val requestCode = PaymentsActivity.defaultFlag
        val intent = Intent(activity, VPAVerificationActivity::class.java)
        intent.putExtra("init_model", model)
        intent.putExtra("polling_data", pollingData)
        // The result comes back to PaymentsActivity's onActivityResult under the `defaultFlag`
        // request code.
        activity.startActivityForResult(intent, requestCode)
    }

    28 -> {
        // When the resource data is not a CountryData.Container, the cast throws. A null container
        // or null country data leaves the items unchanged.
        val viewModel = target as NoneEligibleViewModel
        val it = value as Resource<*>
        (it.data as CountryData.Container?)
            ?.countryData?.let { data ->
                viewModel.adapter.countryCode = data.countryCode
                // The country code and id are set before buildItems runs, so the rebuilt rows use
                // the new country.
                viewModel.adapter.countryId = data.countryId
                viewModel.mutableItems.value = viewModel.adapter.buildItems()
            }
    }

    else -> {
        // This branch catches every kind not listed above, including negative ones. Unlike the
        // other adapter branches, it submits the list even when the list is null.
        val adapter = target as MultipleEligibleAdapter
        @Suppress("UNCHECKED_CAST")
        val it = value as List<Nothing>?
        adapter.submitList(it)
    }
        }
    }
}
