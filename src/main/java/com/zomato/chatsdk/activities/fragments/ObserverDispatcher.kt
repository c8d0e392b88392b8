/*
 * Routes observed LiveData values to screen-specific handlers. Each instance pairs a target object
 * with an integer switchId, and onChanged uses switchId to pick a branch. That branch casts both
 * the target and the emitted value to the types it expects, then updates views, view models or
 * activity state. The casts are unchecked, so the switchId chosen at construction must match the
 * target's class and the value type the LiveData emits; a mismatch throws ClassCastException on
 * the first emission. Any switchId outside 0 to 28 falls to the final branch, which treats the
 * target as a PaymentOptionsActivity.
 */
package com.zomato.chatsdk.activities.fragments

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.HandlerCompat
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.chatsdk.chatcorekit.mqtt.MqttClientManager
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ParticipantList
import com.zomato.chatsdk.chatcorekit.network.response.UploadedFileResponse
import com.zomato.chatsdk.chatuikit.data.ItemSelectionV2Data
import com.zomato.chatsdk.chatuikit.data.OwnerData
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.data.ParticipantInfoItemData
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.chatsdk.utils.helpers.MqttAuthData
import com.zomato.chatsdk.viewmodels.ChatSDKMainActivityVM
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.CrystalUtils
import com.zomato.crystal.data.PipCloseEventData
import com.zomato.crystal.view.CrystalActivityV2
import com.zomato.crystal.view.CrystalSupportPageFragment
import com.zomato.crystal.viewmodel.CrystalFragmentV2VMImpl
import com.zomato.edition.address.views.EditionAddressFragment
import com.zomato.edition.confirmaddress.EditionConfirmAddressActivity
import com.zomato.edition.faq.models.EditionFaqSnippetData
import com.zomato.edition.faq.views.EditionFaqFragment
import com.zomato.edition.form.additional.views.EditionFormAdditionalFragment
import com.zomato.edition.form.schedule.views.EditionScheduleFormFragment
import com.zomato.edition.options.EditionKYCOptionsFragment
import com.zomato.edition.poller.EditionPollerActivity
import com.zomato.gamification.trivia.cart.TriviaCartFragment
import com.zomato.gamification.trivia.quiz.TriviaQuizFragment
import com.zomato.library.editiontsp.cardactivation.EditionCardActivationFragment
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.helpers.EditionListHelper
import com.zomato.library.editiontsp.misc.models.EditionActionItemData
import com.zomato.library.editiontsp.misc.models.EditionBottomSectionData
import com.zomato.library.editiontsp.misc.views.EditionGenericBottomSheet
import com.zomato.library.editiontsp.redeem.EditionRedeemFragment
import com.zomato.library.editiontsp.reward.EditionRewardFragment
import com.zomato.library.editiontsp.transactiondetail.EditionTransactionDetailFragment
import com.zomato.library.editiontsp.upgrade.EditionCardUpgradeFragment
import com.zomato.library.mediakit.reviews.writereview.WriteReviewFragment
import com.zomato.mqtt.MqttConnectionOptions
import com.zomato.mqtt.MqttSubscription
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalRvAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.molecules.AudioFab
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.snippets.GenericCartButton
import java.util.ArrayList
import kotlin.math.roundToInt
import payments.zomato.paymentkit.autopay.AutoPayBottomSheetFragment
import payments.zomato.paymentkit.banksv2.BankOptionsActivity
import payments.zomato.paymentkit.banksv2.BankSelectionResult
import payments.zomato.paymentkit.cards.recachecard.CardCVVFragment
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentmethodsv2.response.Header

/**
 * Holds no state beyond the target and switchId passed in, so one instance serves exactly one
 * observer registration.
 */
class ObserverDispatcher(val target: Any?, val switchId: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (switchId) {
            0 -> {
                val target = this.target as ItemSelectionV2Fragment
                // The pair is read as (item id, new stepper count); the count may be any Number
                // and is truncated by toInt, so 3.7 becomes 3.
                val pair = value as Pair<*, *>
                val adapter = target.adapter
                // Scans adapter items in order and compares the pair's first element with getId of
                // each ItemSelectionV2Data; other snippet types are skipped.
                adapter.items.forEachIndexed { index, snippet ->
                    if ((snippet is ItemSelectionV2Data) && snippet.getId() == pair.first) {
                        snippet.stepperCount = (pair.second as Number).toInt()
                        // Passes a StepperCountChanged payload so the renderer can update the item
                        // in place rather than rebinding it fully.
                        adapter.notifyItemChanged(index, com.zomato.chatsdk.chatuikit.rv.renderers.ItemSelectionV2Renderer.Payload.StepperCountChanged((pair.second as Number).toInt()))
                        // forEachIndexed is inline, so this return leaves onChanged entirely; only
                        // the first item with a matching id is updated, and later duplicates keep
                        // their old count.
                        return
                    }
                }
            }
            1 -> {
                val target = this.target as ParticipantInfoFragment
                val response = value as ChatCoreBaseResponse<*>

                // LOADING shows the progress bar, and SUCCESS and ERROR hide it. LOGOUT_USER_ERROR
                // only asks chatHelper to log out, and any other status is ignored.
                when (response.status) {
                    ChatCoreApiStatus.LOADING -> target.progressBar.visibility = View.VISIBLE
                    ChatCoreApiStatus.SUCCESS -> {
                        target.progressBar.visibility = View.GONE

                        // The list is rebuilt only when participantsData is set; the presence
                        // subscription further down runs on every SUCCESS either way.
                        if (target.participantsData != null) {
                            // participants is null only when response.data is null. A
                            // ParticipantList with no participants gives an empty list, which
                            // still clears the adapter and shows a zero member count.
                            val participants: ArrayList<UniversalRvData>? = (response.data as ParticipantList?)?.let {
                                ArrayList(it.getParticipants()?.map { participant ->
                                    val lastSeenTime = if (participant.getPresence()?.getCurrentStatus()?.getStatus()?.toInt() != 1 && participant.getPresence()?.getCurrentStatus()?.getLastSeenTime()?.toLong() != 0L) {
                                        participant.getPresence()?.getCurrentStatus()?.getLastSeenTime()?.let { time ->
                                            ListUtils.getLastSeenText(time.toLong())
                                        }
                                    } else {
                                        null
                                    }

                                    // Participants missing a user id, photo url, name or client id
                                    // map to null and are removed by filterNotNull below, so they
                                    // never appear in the list.
                                    if (participant.getUserId() != null && participant.getPhotoUrl() != null && participant.getName() != null && participant.getClientId() != null) {
                                        val userId = participant.getUserId()!!
                                        val photoUrl = participant.getPhotoUrl()!!
                                        val name = participant.getName()!!
                                        // The client id is stored as a string and converted here;
                                        // toInt throws NumberFormatException if it is not a whole
                                        // number.
                                        val clientId = participant.getClientId()!!.toInt()
                                        // Participants that ChatUtils.isCurrentUser matches are
                                        // shown as SENDER, and all others as RECEIVER.
                                        val isClient = ChatUtils.isCurrentUser(participant.getClientId(), participant.getUserId())
                                        ParticipantInfoItemData(
                                            OwnerData(
                                                if (isClient) {
                                                    OwnerType.SENDER
                                                } else {
                                                    OwnerType.RECEIVER
                                                },
                                                clientId,
                                                userId,
                                                TextData(name),
                                                ImageData(photoUrl)
                                            ),
                                            lastSeenTime ?: TextData(null),
                                            (participant.getPresence()?.getCurrentStatus()?.getStatus()?.toInt() == 1),
                                            participant.getPresence()?.getPresencePubsubInfo()?.getTopic()
                                        )
                                    } else { null }
                                }?.filterNotNull() ?: listOf())
                            }

                            if (participants != null) {
                                // Clearing first makes each SUCCESS replace the list rather than
                                // append to it.
                                target.adapter.clearItems()
                                UniversalRvAdapter.addItems(target.adapter, participants)
                                // The member count comes from the filtered list, so participants
                                // dropped for missing fields are not counted.
                                ViewUtils2.setTextData(target.numberOfParticipants, ZTextData.Companion.create(24, text = ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_members, participants.size), textColorRes = R.color.sushi_grey_800))
                                target.numberOfParticipants.visibility = View.VISIBLE
                            }
                        }

                        // Presence topics are collected from every participant in the response,
                        // including those dropped from the visible list.
                        val presenceTopics = (response.data as ParticipantList?)?.let { list ->
                            list.getParticipants()?.map { participant -> participant.getPresence()?.getPresencePubsubInfo() }?.let { ArrayList(it) }
                        }

                        // Subscribing needs MqttAuthData under the ARG_MQTT_AUTH_DATA argument;
                        // without it, no subscription is made.
                        target.arguments?.let {
                            (it.getSerializable("ARG_MQTT_AUTH_DATA") as? MqttAuthData)?.let { mqttAuthData ->
                                val subscriptions = ArrayList<MqttSubscription>()
                                presenceTopics?.let {
                                    it.forEach { pubsubInfo ->
                                        val topic = pubsubInfo?.getTopic()
                                        val qos = pubsubInfo?.getQos()
                                        // Entries with a missing topic or qos are skipped, so the
                                        // subscription list may be shorter than the participant
                                        // list or empty.
                                        if (topic != null && qos != null) subscriptions.add(MqttSubscription(topic, qos.toInt()))
                                    }
                                }
                                target.activity?.let { activity ->
                                    if (!activity.isFinishing && !activity.isDestroyed) {
                                        MqttClientManager.getClient(activity).subscribe(subscriptions, target, MqttConnectionOptions(mqttAuthData.getMqttUserName(), mqttAuthData.getMqttPassword(), mqttAuthData.getKeepAliveTime()), null, null)
                                    }
                                }
                            }
                        }
                    }
                    ChatCoreApiStatus.ERROR -> target.progressBar.visibility = View.GONE
                    ChatCoreApiStatus.LOGOUT_USER_ERROR -> target.chatHelper?.logoutUser()
                    else -> {
                    }
                }
            }
            2 -> {
                val target = this.target as ChatSDKMainActivityVM
                val response = value as UploadedFileResponse
                // The upload result is forwarded unchanged into the view model's own LiveData, so
                // its observers get it from there.
                target.uploadedFileLiveData.value = response
            }
            3 -> {
                val target = this.target as CrystalActivityV2
                val event = value as CommonsEvent
                // The payload is cast with as?, so a payload that is not PipCloseEventData reaches
                // handlePipClose as null.
                target.handlePipClose(event.payload as? PipCloseEventData)
            }
            4 -> {
                val target = this.target as CrystalSupportPageFragment
                val permissionsGranted = value as Boolean
                target.onPermissionResult(permissionsGranted)
            }
            5 -> {
                // Here the target is a lambda taking a nullable Int, and the emitted value is
                // handed straight to it.
                val callback = this.target as ((Int?) -> Unit)
                callback.invoke(value as Int?)
            }
            6 -> {
                val target = this.target as CrystalFragmentV2VMImpl
                // The observed value is not used; polling depends only on the view model's flag.
                if (target.shouldPoll) {
                    val pollingAction = target.pollingAction
                    // The target itself is the token for the posted runnable, so the
                    // removeCallbacksAndMessages(target) call in the other branch can cancel it.
                    // The action runs after pollingDelay milliseconds.
                    HandlerCompat.postDelayed(target.getPollingHandler(), { pollingAction.invoke() }, target, target.pollingDelay)
                } else {
                    val pollingAction = target.pollingAction
                    // Any poll still pending is cancelled before the action runs once more at
                    // once, so stopping polling does not leave a delayed run queued.
                    target.getPollingHandler().removeCallbacksAndMessages(target)
                    target.pollingAction.invoke()
                }
            }
            7 -> {
                val target = this.target as EditionAddressFragment
                val message = value as String?
                if (message != null) {
                    // A null message shows nothing; a non-null message shows a short toast on the
                    // fragment's activity.
                    Toast.makeText(target.activity, message, Toast.LENGTH_SHORT).show()
                }
            }
            8 -> {
                val target = this.target as EditionConfirmAddressActivity
                val bottomSectionData = value as EditionBottomSectionData?
                if (bottomSectionData != null) {
                    // The title is applied with text type 23; a missing titleData leaves the title
                    // text null.
                    ViewUtils2.setTextData(target.titleView, ZTextData.Companion.create(23, bottomSectionData.titleData?.title))

                    target.titleView.setBackgroundColor(
                        ViewUtils2.getColorFromData(target, bottomSectionData.titleData?.bgColor)
                            ?: ContextCompat.getColor(target, R.color.sushi_grey_200)
                    )

                    target.btnPositive.setButtonData(bottomSectionData.positiveButtonData, R.dimen.dimen_0)
                    target.btnNegative.setButtonData(bottomSectionData.negativeButtonData, R.dimen.dimen_0)

                    // The location request and both button models are also stored in the view
                    // model, so later clicks can read them there.
                    target.getViewModel().setMLocationRequestModel(bottomSectionData.locationRequestModel)
                    target.getViewModel().setMPositiveButtonData(bottomSectionData.positiveButtonData)
                    target.getViewModel().setMNegativeButtonData(bottomSectionData.negativeButtonData)
                }
            }
            9 -> {
                val target = this.target as EditionFaqFragment
                // Only SUCCESS triggers work; loading, error and null statuses are ignored.
                val status = value as Resource.Status?
                if (status == Resource.Status.SUCCESS) {
                    val viewModel = target.viewModel
                    (viewModel.resultsList.find { it is BaseTabSnippet } as? BaseTabSnippet)?.let { tabSnippet ->
                        tabSnippet.items?.forEach { snippetTab ->
                            if (snippetTab.isSelected == true) {
                                // When more than one tab is marked selected, the last one in the
                                // list wins.
                                viewModel.selectedTab = snippetTab
                            }
                            // Each FAQ snippet whose id equals the tab id fills that tab's entry
                            // in resultsMap. With tab id 5, the FAQ with id 5 has its results
                            // converted to rows and stored under key 5.
                            viewModel.faqsList.forEach { faqRvData ->
                                if ((snippetTab.id != null) &&
                                    ((faqRvData as? EditionFaqSnippetData)?.id != null) &&
                                    (snippetTab.id == (faqRvData as? EditionFaqSnippetData)?.id)
                                ) {
                                    viewModel.resultsMap[snippetTab.id ?: viewModel.defaultTabId] = EditionListHelper(com.zomato.edition.faq.views.EditionFaqListener()).getRvDataList((faqRvData as? EditionFaqSnippetData)?.results)
                                }
                            }
                        }
                    }

                    // The list is refreshed on every SUCCESS, even when no tab snippet was found
                    // and resultsMap was not changed.
                    target.updateList()
                }
            }
            10 -> {
                val target = this.target as EditionFormAdditionalFragment
                val actionItem = value as EditionActionItemData?
                if ((actionItem != null) && target.isAdded) {
                    target.activity?.let { activity ->
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            EditionTSPUtils.handleActionItem(activity, actionItem)
                        }
                    }
                }
            }
            11 -> {
                val target = this.target as EditionScheduleFormFragment
                val list = value as List<*>?
                if (list != null) {
                    // Items are added without clearing the adapter first, unlike the participant
                    // list, so each emission adds to the rows already shown.
                    UniversalRvAdapter.addItems(target.adapter, list)
                }
            }
            12 -> {
                val target = this.target as EditionKYCOptionsFragment
                val overlayItem = value as NitroOverlayData?
                EditionTSPUtils.setOverlayData(target.nitroOverlay, overlayItem)
            }
            13 -> {
                val target = this.target as EditionPollerActivity
                val overlayData = value as NitroOverlayData?
                target.nitroOverlay?.setItem(overlayData)
            }
            14 -> {
                val target = this.target as TriviaCartFragment
                val actionBarItemData = value as GenericCartButton.CartButtonData?
                actionBarItemData?.let {
                    // payableAmount is a local null here, so the comparison with 0f in the next
                    // line never holds.
                    val payableAmount: Float? = null
                    val paymentInstrument = target.viewModel.paymentHelper?.paymentData?.paymentInstrument
                    // With the local payableAmount above, this expression leaves showPaymentMethod
                    // true for every input.
                    it.showPaymentMethod = !(it.showPaymentMethod && payableAmount == 0f && paymentInstrument?.status != "0" && paymentInstrument != null)
                    // A payment method is required when there is no payment instrument or its
                    // status is the string "0".
                    it.isPaymentMethodRequired = paymentInstrument == null || paymentInstrument.status == "0"
                    target.cartButton?.setData(it)
                }
            }
            15 -> {
                val target = this.target as TriviaQuizFragment
                val isFetchSuccessful = value as Boolean?
                if (isFetchSuccessful == true) {
                    target.quizView?.setLowInternetConfigState(false)
                    target.getQuizViewModel().resumeQuiz()
                }
            }
            16 -> {
                val target = this.target as EditionCardActivationFragment
                val errorText = value as TextData?
                if (errorText != null) {
                    // Errors are shown only through the interaction listener; nothing happens if
                    // it is null.
                    target.interactionListener?.showError(errorText)
                }
            }
            17 -> {
                val target = this.target as EditionGenericBottomSheet
                val errorText = value as TextData?
                target.errorTextView?.let {
                    // A null error is still applied, with text type 13, so the error view is
                    // updated to that state.
                    ViewUtils2.setTextData(it, ZTextData.Companion.create(13, errorText))
                }
            }
            18 -> {
                val target = this.target as EditionRedeemFragment
                val overlayData = value as NitroOverlayData?
                target.showOverlay(overlayData)
            }
            19 -> {
                val target = this.target as EditionRewardFragment
                val list = value as List<*>?
                EditionRewardFragment.onRewardsChanged(target, list)
            }
            20 -> {
                val target = this.target as EditionTransactionDetailFragment
                val bottomData = value as EditionBottomSectionData?
                if (bottomData != null) {
                    target.titleView?.let {
                        // The title is set with text type 23, and extra padding is then applied on
                        // all four sides, but only when bottom data is present.
                        ViewUtils2.setTextData(it, ZTextData.Companion.create(23, bottomData.titleData?.title))
                    }
                    target.titleView?.let {
                        ViewUtils2.setPaddingRes(
                            it,
                            R.dimen.sushi_spacing_extra,
                            R.dimen.sushi_spacing_extra,
                            R.dimen.sushi_spacing_extra,
                            R.dimen.sushi_spacing_extra
                        )
                    }
                }
            }
            21 -> {
                val target = this.target as EditionCardUpgradeFragment
                val confirmationDialogCTA = value as String?
                if (confirmationDialogCTA != null) {
                    // A null CTA shows no confirmation.
                    target.showConfirmation(confirmationDialogCTA)
                }
            }
            22 -> {
                val target = this.target as WriteReviewFragment
                val list = value as ArrayList<*>?
                target.binding?.galleryPhotoRow?.let { zGalleryPhotoRow ->
                    if (list.isNullOrEmpty()) {
                        zGalleryPhotoRow.setGalleryContainerVisibility(8)
                    } else {
                        zGalleryPhotoRow.setGalleryContainerVisibility(0)
                    }
                    // The row data is still set for an empty list, but a null list leaves the
                    // previous data in place.
                    list?.let { zGalleryPhotoRow.setData(com.zomato.library.mediakit.photos.photos.view.ZGalleryPhotoRowData(it)) }
                }
            }
            23 -> {
                val target = this.target as AudioFab
                // A non-null String cast, so this branch expects the LiveData never to emit null.
                val remainingTime = value as String
                target.viewHolder?.timerText?.text = remainingTime
            }
            24 -> {
                val target = this.target as payments.zomato.paymentkit.adcbtouchpoints.viewmodel.TouchPointViewModel
                // The value is a progress percent, which getAmountForProgress turns into the
                // touchpoint amount.
                val percent = value as Int
                val touchPointPageData = target.touchPointPageData
                if (touchPointPageData != null) {
                    val touchpointAmount = target.getAmountForProgress(percent)
                    // The difference is scaled by 100, rounded to the nearest int and divided by
                    // 100f, which keeps two decimals: 12.345 becomes 1234.5, rounds to 1235, and
                    // gives 12.35.
                    val leftCredits = ((kotlinx.coroutines.flow.e.r(target.paymentRequest.amount) - kotlinx.coroutines.flow.e.r(target.paymentRequest.credits) - touchpointAmount) * 100.0)
                        .roundToInt() / 100f
                    // The amount is valid when it is zero or negative, meaning no touchpoints are
                    // used, or when it reaches the minimum limit. With a limit of 50, amounts of 0
                    // and 60 pass and 20 fails.
                    target.isAmountValid.value = touchpointAmount <= 0 || touchpointAmount >= kotlinx.coroutines.flow.e.r(touchPointPageData.getMinLimit())
                    // Both texts are formatted as the currency, a space, then the number.
                    target.amountText.setValue("${touchPointPageData.getCurrency()} $touchpointAmount")
                    target.remainingAmountText.setValue("${touchPointPageData.getCurrency()} $leftCredits")
                }
            }
            25 -> {
                val target = this.target as AutoPayBottomSheetFragment
                val message = value as String?
                if (message != null) {
                    target.activity?.let {
                        // A toast is shown only while the activity is alive, so messages emitted
                        // during teardown are dropped.
                        if (!it.isFinishing && !it.isDestroyed) {
                            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            26 -> {
                val target = this.target as BankOptionsActivity
                val event = value as BankSelectionResult
                val intent = Intent()
                // The selected bank is returned in the result intent under the key the event
                // carries, so the caller reads it with the same key.
                intent.putExtra(event.resultKey, event.bank)
                CrystalUtils.trackEvent("SDKBankOptionsBankSelected", event.bank.getId().toString(), event.resultKey)
                target.setResult(Activity.RESULT_OK, intent)
                // The event is tracked and the result set before finish, so the calling activity
                // receives RESULT_OK with the bank.
                target.finish()
            }
            27 -> {
                val target = this.target as CardCVVFragment
                val cardNumber = value as String?
                if (!TextUtils.isEmpty(cardNumber)) {
                    val activity = target.activity
                    // The card number becomes the title only when the host activity is a
                    // PaymentsBaseActivity; otherwise nothing changes.
                    val baseActivity = if (activity is payments.zomato.paymentkit.base.PaymentsBaseActivity) activity else null
                    baseActivity?.title = cardNumber
                }
            }
            28 -> {
                val target = this.target as payments.zomato.paymentkit.nativeotp.viewmodel.NativeOtpViewModel
                val otpResponse = value as payments.zomato.paymentkit.models.completePayment.CompletePaymentResponse?
                target.isLoading.setValue(false)
                otpResponse?.let {
                    when(it.getStatus()) {
                        // Status 0 publishes the payment data, status 1 publishes an error, and
                        // any other status only stops loading.
                        0 -> {
                            target.completePaymentData.setValue(it.getData())
                        }
                        1 -> {
                            // A server message becomes a Message error; without one, the error
                            // falls back to Failure(1).
                            val error = if (it.getMessage() != null) payments.zomato.paymentkit.nativeotp.viewmodel.NativeOtpError.Message(it.getMessage()) else payments.zomato.paymentkit.nativeotp.viewmodel.NativeOtpError.Failure(1)
                            target.errorState.setValue(error)
                        }
                        else -> {}
                    }
                }
            }
            else -> {
                val target = this.target as PaymentOptionsActivity
                val header = value as Header?
                when (target.pageType) {
                    PaymentOptionsPageType.SELECT -> {
                        if (header != null) {
                            target.pageTitle?.text = header.getTitle()
                            // isTitleColorSet is true when the header carries a title color, even
                            // if pageTitle is null, so the black default applies only when no
                            // color was sent.
                            val isTitleColorSet = header.getTitleColor()?.let {
                                target.pageTitle?.apply {
                                    setTextColor(payments.zomato.ui.android.utils.PaymentColorUtils.parseColor(it))
                                }
                                true
                            } ?: false

                            if (!isTitleColorSet) {
                                target.pageTitle?.setTextColor(target.resources.getColor(R.color.sushi_black))
                            }

                            // The subtitle view is shown only when the header has a subtitle, and
                            // then takes the header's color or sushi_blue_500 by default. A
                            // missing subtitle leaves the view as it was.
                            header.getSubtitle()?.let { headerSubtitle ->
                                target.pageSubtitle?.visibility = View.VISIBLE
                                target.pageSubtitle?.text = headerSubtitle

                                header.getSubtitleColor()?.let {
                                    target.pageSubtitle?.apply {
                                        setTextColor(payments.zomato.ui.android.utils.PaymentColorUtils.parseColor(it))
                                    }
                                } ?: run { target.pageSubtitle?.setTextColor(target.resources.getColor(R.color.sushi_blue_500)) }
                            }
                        } else target.pageTitle?.text = target.getString(R.string.payments_select_payment_method_title)
                    }
                    else -> {}
                }
            }
        }
    }

}
