/*
 * Routes LiveData emissions from many unrelated screens and view models through one Observer. Each
 * instance pairs an owner object with an integer selector. onChanged picks the branch for that
 * selector, casts the owner and the emitted value to the types that branch expects, and updates
 * the owner's views or state. The dispatcher keeps no state beyond those two fields, so every
 * effect lands on the owner. Owner and selector must match when the instance is built, because a
 * wrong pairing fails only at the first emission, with a ClassCastException. Selectors 0 to 28
 * each have their own branch, and any other value falls through to the EditionKYCOptionsFragment
 * branch.
 */
package com.library.zomato.ordering.order.address.v2.rv

import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.room.c

import com.application.zomato.R
import com.application.zomato.activities.DispatchingClickListener
import com.application.zomato.login.v2.MultiTouchListener
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.library.zomato.ordering.menucart.rv.viewholders.ClickDispatcher
import com.library.zomato.ordering.menucart.rv.viewholders.cart.MultiTypeClickListener
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressViewModel
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.library.zomato.ordering.orderscheduling.data.ResponseData
import com.library.zomato.ordering.preferences.data.UserPrefButtonContainerUiData
import com.library.zomato.ordering.preferences.view.UserPreferenceBottomSheetFragment
import com.library.zomato.ordering.referralScratchCard.ReferralScratchCardFragment
import com.library.zomato.ordering.referralScratchCard.RefreshPageData
import com.library.zomato.ordering.referralScratchCard.view.DetailedScratchCardActivity
import com.library.zomato.ordering.referralScratchCard.view.ScratchCardLayoutRunnable
import com.library.zomato.ordering.referralScratchCard.view.ScratchCardTouchListener
import com.library.zomato.ordering.referralScratchCard.view.ShimmerStartRunnable
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheet
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailActivity
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardCustomisationFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardLandingPageFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardOrderHistoryFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardOrderSummaryFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel.GiftCartViewModelImpl
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.chatsdk.activities.CallbackActivity
import com.zomato.chatsdk.activities.FeedbackActivity
import com.zomato.chatsdk.activities.fragments.ItemSelectionV2Fragment
import com.zomato.chatsdk.activities.fragments.ReadReceiptsFragment
import com.zomato.chatsdk.chatcorekit.mqtt.MqttEvent
import com.zomato.chatsdk.chatcorekit.network.response.CallbackSession
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.QuestionsAndTags
import com.zomato.chatsdk.chatcorekit.network.response.ReadReceiptsResponse
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHolder
import com.zomato.chatsdk.chatuikit.data.OwnerData
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.data.ParticipantInfoItemData
import com.zomato.chatsdk.chatuikit.helpers.ChatTimeFormatter
import com.zomato.chatsdk.chatuikit.init.ChatSdkUiConfig
import com.zomato.chatsdk.chatuikit.molecules.data.AgentDetailsViewData
import com.zomato.chatsdk.chatuikit.molecules.data.CircularTimerViewData
import com.zomato.chatsdk.chatuikit.molecules.data.MessageCountData
import com.zomato.chatsdk.chatuikit.rv.viewholders.HeaderViewHolder
import com.zomato.chatsdk.chatuikit.snippets.TopInfoBannerData
import com.zomato.chatsdk.utils.ChatConfig
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.chatsdk.viewmodels.CallbackActivityVM
import com.zomato.chatsdk.viewmodels.ChatSDKMainActivityVM
import com.zomato.chatsdk.views.FeedbackQuestionView
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.crystal.data.toTagsData
import com.zomato.edition.address.views.EditionAddressFragment
import com.zomato.edition.cardsuccess.EditionCardSuccessFragment
import com.zomato.edition.confirmaddress.EditionConfirmAddressActivity
import com.zomato.edition.faq.views.EditionFaqFragment
import com.zomato.edition.form.additional.views.EditionFormAdditionalFragment
import com.zomato.edition.form.basic.views.EditionBasicFormFragment
import com.zomato.edition.form.schedule.views.EditionScheduleFormFragment
import com.zomato.edition.misc.helpers.EditionVerificationType
import com.zomato.edition.options.EditionKYCOptionsFragment
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.models.EditionGenericFormPostResponse
import com.zomato.library.editiontsp.misc.models.EditionPhoneVerificationModel
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.ZV2ImageTextSnippetType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.V2ImageTextSnippetDataType74
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.ZV2ImageTextSnippetType74
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchSnippetData
import payments.zomato.upibind.sushi.data.ChatEventTracker

import unnamed.CrashReporter

class ObserverDispatcher(
    @JvmField val owner: Any,
    @JvmField val selector: Int
) : Observer<Any?> {
    /**
     * LiveData calls this with each new value, on the main thread. Branches that cast with a
     * nullable type accept null, usually by doing nothing or by hiding a view. Branches that cast
     * to a non-null type (5, 6 and 15 to 20) throw on a null value.
     */
    override fun onChanged(value: Any?) {
        when (selector) {
            // Selector 0: an Int state styles the record button. 0 gives a red fill with a red
            // stroke, and 1 gives a red fill alone. Null or any other value leaves the button as
            // it was.
            0 -> {
                val target = owner as LocationAudioViewHolder
                when (value as Int?) {
                    0 -> {
                        ViewUtils.applyRoundedColorWithStroke(
                            ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_10),
                            ResourceHelper.getColor(R.color.sushi_red_500),
                            ResourceHelper.getColor(R.color.sushi_red_500),
                            target.recordButton
                        )
                    }
                    1 -> {
                        ViewUtils.applyRoundedColor(
                            ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_10),
                            ResourceHelper.getColor(R.color.sushi_red_500),
                            target.recordButton
                        )
                    }
                }
            }
            // Selector 1: shows the hint view for true and hides it for false or null. Nothing
            // happens when the binding or its root layout is null.
            1 -> {
                val target = owner as AddressFieldViewHolder
                val showHint = value as Boolean?
                val binding = target.binding
                if (binding != null) {
                    binding.rootLayout?.let {
                        val transition: Transition = Fade()
                        transition.setDuration(200L)
                        transition.addTarget(com.appsflyer.R.id.image)
                        // beginDelayedTransition records the current layout first, so the
                        // visibility change made right after it fades over 200 ms instead of
                        // snapping.
                        TransitionManager.beginDelayedTransition(it, transition)
                        binding.hintView.visibility = if (showHint == true) View.VISIBLE else View.GONE
                    }
                }
            }
            // Selector 2: copies a non-null Boolean into isFormValid. A null emission leaves the
            // previous validity untouched.
            2 -> (owner as AddressViewModel).apply {
                (value as Boolean?)?.let { v -> isFormValid.value = v }
            }
            // Selector 3: hands the schedule response, which may be null, to the fragment's static
            // handler along with the fragment itself.
            3 -> {
                OrderScheduleSelectorFragment.handleResponseData(
                    owner as OrderScheduleSelectorFragment,
                    value as ResponseData?
                )
            }
            // Selector 4: applies button data to the bottom button and toggles the loader. A null
            // emission changes nothing.
            4 -> (owner as UserPreferenceBottomSheetFragment).apply {
                (value as UserPrefButtonContainerUiData?)?.let { data ->
                    bottomButton.setButtonData(data.buttonData, R.dimen.dimen_0)
                    bottomButton.isEnabled = data.isEnabled
                    if (data.showLoader) {
                        progressBar.visibility = View.VISIBLE
                        // While loading, the button text is cleared so that only the progress bar
                        // shows. The else branch only hides the progress bar and leaves the text
                        // as setButtonData set it above.
                        bottomButton.text = ""
                    } else {
                        progressBar.visibility = View.GONE
                    }
                }
            }
            // Selector 5: the event must be non-null. The page is reloaded only for a
            // RefreshPageData payload whose page equals the given event name, compared
            // case-sensitively.
            5 -> (owner as ReferralScratchCardFragment).apply {

                val actionItemData = (value as CommonsEvent).payload

                // A payload of another type, or one with a null page, gives a null receiver.
                // String?.equals with a null receiver is true only for a null argument, so the
                // result is false and no reload happens.
                if ((actionItemData as? RefreshPageData)?.page.equals("refresh_event_card_scratched", false)) {
                    vm?.hitInitialData()
                }

            }
            // Selector 6: builds the scratch card view for the emitted snippet and the action to
            // run with it. The view class is chosen by the snippet data's type.
            6 -> (owner as DetailedScratchCardActivity).apply {
                // The cast does not check the pair's element types, so a wrong element type fails
                // only where that element is used.
                val pair = value as Pair<ScratchSnippetData?, ActionItemData?>
                val actionItemData = pair.second

                // The snippet data is stored on the activity for every snippet type. For a type
                // the when below has no branch for, it is still stored, but no view is added.
                pair.first?.snippetData?.let {
                    scratchSnippetData = it
                }

                when (pair.first?.snippetData) {
                    is V2ImageTextSnippetDataType40 -> {
                        val scratchCard = ZV2ImageTextSnippetType40(this)
                        val scratchCardData = pair.first?.snippetData as? V2ImageTextSnippetDataType40

                        // The overlay parts are read here, before the overlay container is cleared
                        // below; reading them afterwards would give null.
                        val overlayImageData = scratchCardData?.overlayContainer?.imageData
                        val textData = ZTextData.create(
                            21,
                            textData1 = scratchCardData?.overlayContainer?.bottomContainer?.titleData,
                            color = R.color.sushi_white
                        )
                        val bottomContainer = scratchCardData?.overlayContainer?.bottomContainer
                        val showShimmer = scratchCardData?.overlayContainer?.showShimmer


                        // The overlay is set up from the overlay image, the bottom title styled
                        // white, the bottom container's background colour, the shimmer flag and
                        // the pair's action.
                        setScratchOverlayData(
                            overlayImageData,
                            textData,
                            bottomContainer?.bgColor,
                            showShimmer,
                            actionItemData
                        )

                        // apply clears overlayContainer on the same object that was stored in
                        // scratchSnippetData. The card is therefore bound without its overlay, and
                        // the stored data loses the overlay too.
                        val newData = scratchCardData?.apply { overlayContainer = null }
                        scratchCard.setData(newData)

                        val bottomContainerData =
                            scratchCardData?.overlayContainer?.imageData

                        // The card sits at the sushi_spacing_femto elevation and is sized to fill
                        // the snippet container.
                        scratchCard.cardElevation = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_femto).toFloat()
                        scratchCard.layoutParams =
                            FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT
                            )
                        // Type 40 cards get a MultiTouchListener built with 2 and a posted
                        // ScratchCardLayoutRunnable. Type 74 cards below use a
                        // ScratchCardTouchListener and a ShimmerStartRunnable instead.
                        scratchCard.setOnTouchListener(MultiTouchListener(this, 2))
                        binding.scratchCardSnippet.addView(scratchCard)
                        // post runs the runnable later on the UI thread, after addView has
                        // returned and the card is part of the container.
                        binding.scratchCardSnippet.post(ScratchCardLayoutRunnable(this, 0))
                        // The impression is tracked with the data after its overlay has been
                        // cleared.
                        UiKitTracker.trackEvent(scratchCardData, "impression", null, null, null)

                    }

                    is V2ImageTextSnippetDataType74 -> {
                        // Same flow as the type 40 branch. It differs only in the touch listener
                        // and the runnable posted after the card is added.
                        val scratchCard = ZV2ImageTextSnippetType74(this)

                        val scratchCardData = pair.first?.snippetData as? V2ImageTextSnippetDataType74

                        val overlayImageData = scratchCardData?.overlayContainer?.imageData
                        val textData = ZTextData.create(
                            21,
                            textData1 = scratchCardData?.overlayContainer?.bottomContainer?.titleData,
                            color = R.color.sushi_white
                        )
                        val bottomContainer = scratchCardData?.overlayContainer?.bottomContainer
                        val showShimmer = scratchCardData?.overlayContainer?.showShimmer


                        setScratchOverlayData(
                            overlayImageData,
                            textData,
                            bottomContainer?.bgColor,
                            showShimmer,
                            actionItemData
                        )

                        val newData =
                            scratchCardData?.apply { overlayContainer = null }
                        scratchCard.setData(newData)

                        val bottomContainerData =
                            scratchCardData?.overlayContainer?.imageData

                        scratchCard.cardElevation = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_femto).toFloat()
                        scratchCard.layoutParams =
                            FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT
                            )

                        scratchCard.setOnTouchListener(ScratchCardTouchListener(this))



                        binding.scratchCardSnippet.addView(scratchCard)
                        binding.scratchCardSnippet.post(ShimmerStartRunnable(this, 0))
                        UiKitTracker.trackEvent(scratchCardData, "impression", null, null, null)

                    }

                }

            }
            // Selector 7: null hides the second bottom button. Otherwise the button is configured
            // and the bottom buttons are refreshed.
            7 -> (owner as GenericBottomSheet).apply {
                val data = value as ButtonData?
                if (data == null) bottomButton2.visibility = View.GONE
                else {
                    // Missing type and size are filled with solid and large. The defaults are
                    // written into the emitted ButtonData itself, so later readers of the same
                    // object see them.
                    data.type = data.type ?: "solid"
                    data.size = data.size ?: "large"
                    // A click listener is attached only when the button has a click action.
                    // Without one, setOnClickListener is not called, so the button keeps whatever
                    // listener it already had.
                    data.clickAction?.let {
                        bottomButton2.setOnClickListener(
                            DispatchingClickListener(data, 5, this, it)
                        )
                    }
                    // The as? cast passes null when bottomButton2 is not a ViewGroup.
                    CrashReporter.setupButton(bottomButton2 as? ViewGroup, data)
                    refreshBottomButtons()
                }
            }

            // Selector 8: the owner is itself a callback that takes an Int?, and the emitted
            // value, null included, goes straight to it.
            8 -> (owner as (Int?) -> Unit).invoke(value as Int?)

            // Selector 9: binds the subtitle text and replays the fall-down animation on every
            // emission, even when the text is null.
            9 -> (owner as TvShowDetailActivity).apply {
                ViewUtils2.applyZTextDataDefaults(bottomSheetSubtitle1, value as ZTextData?)
                val anim = AnimationUtils.loadAnimation(
                    this,
                    R.anim.item_animation_fall_down
                )
                bottomSheetSubtitle1.startAnimation(anim)
            }

            // Selector 10: wires the back button to ClickDispatcher with 24 and sets the toolbar
            // title from HeaderData. The title is set even for a null emission, which passes a
            // null title into ZTextData.create.
            10 -> (owner as GiftCardCustomisationFragment).apply {
                val headerData = value as HeaderData?
                backButton?.setOnClickListener(ClickDispatcher(this, 24))
                toolbarTitle?.run {
                    ViewUtils2.applyZTextDataDefaults(
                        this,
                        ZTextData.create(35, headerData?.title)
                    )
                }
                // The save button is configured only when ListUtils.findType, given 0 and the
                // header's button list, returns something. A non-null result that is not a
                // ButtonData makes this cast throw.
                val buttonData = headerData?.buttonList?.let { ListUtils.findType(0, it) as ButtonData? }
                if (buttonData != null) {
                    // The font defaults to semibold at 400 only when the data has none, and this
                    // default is written into the emitted object.
                    buttonData.font = buttonData.font ?: TextSizeData("semibold", "400")
                    saveButton?.setButtonData(buttonData, R.dimen.sushi_spacing_micro)
                    saveButton?.setOnClickListener(MultiTypeClickListener(this, 11, buttonData))
                }
            }

            // Selector 11: a non-null content type shows the no-content view with that type. Null
            // hides the view and sets its type to -1.
            11 -> (owner as GiftCardLandingPageFragment).apply {
                val contentType = value as Int?
                noContentView?.visibility = if (contentType != null) View.VISIBLE else View.GONE
                noContentView?.run {
                    setNoContentViewType(contentType ?: -1)
                    // The retry action button is set on every emission, whether the view ends up
                    // shown or hidden.
                    setActionButton(getString(R.string.retry_generic), c(this@apply, 12))
                }
            }

            // Selector 12: the progress view is visible only for true; false and null both hide
            // it.
            12 -> (owner as GiftCardOrderHistoryFragment).apply {
                progressView?.visibility = if (value as Boolean? == true) View.VISIBLE else View.GONE
            }

            // Selector 13: the same true-only rule, applied to the order summary's progress bar.
            13 -> (owner as GiftCardOrderSummaryFragment).apply {
                progressBar?.visibility = if (value as Boolean? == true) View.VISIBLE else View.GONE
            }

            // Selector 14: passes the string, which may be null, to the view model's static
            // handler, with the view model as the first argument.
            14 -> GiftCartViewModelImpl.handleStringUpdate(owner as GiftCartViewModelImpl, value as String?)

            // Selector 15: lays out the callback screen from a CallbackSession. Each optional part
            // follows one pattern: when its field is present the view is filled and shown, and
            // when it is null the view is hidden. A later session without a part therefore removes
            // what an earlier one showed.
            15 -> (owner as CallbackActivity).apply {
                val data = value as CallbackSession
                // The callback status is tracked as a screen event on every emission, before any
                // view is touched.
                ChatEventTracker.trackScreenEvent("CALLBACK_STATUS", data.callbackStatus)

                // The holder is read through headerViewHolder.value, cast to HeaderViewHolder and
                // bound with a one-item list.
                data.headerData?.let { header ->
                    (headerViewHolder.value as HeaderViewHolder).bindHeaders(listOf(header))
                    setHeaderVisible(true)
                } ?: setHeaderVisible(false)

                // A banner without a title still makes the section visible, but setData then
                // receives null.
                data.topBanner?.let { banner ->
                    topDetailsBanner?.setData(
                        banner.title?.let { title ->
                            TopInfoBannerData(
                                banner.id,
                                title,
                                banner.image,
                                banner.icon,
                                banner.backgroundColor
                            )
                        }
                    )
                    setTopDetailsVisible(true)
                } ?: setTopDetailsVisible(false)

                // A missing total or remaining time is passed as 0.
                data.timerData?.let { timerData ->
                    circularTimer?.setData(
                        CircularTimerViewData(
                            timerData.middleHeaderText,
                            timerData.middleTimeText,
                            timerData.totalTime ?: 0,
                            timerData.remainingTime ?: 0,
                            timerData.trackColor,
                            timerData.indicatorColor,
                            timerData.bgColor,
                            timerData.endTrackColor,
                            timerData.endBgColor
                        )
                    )
                    setTimerVisible(true)
                } ?: setTimerVisible(false)

                // bannerText is overwritten on every emission, null included. The status text view
                // is updated only when callbackStatusText is present.
                bannerText = data.callbackStatusEndText
                data.callbackStatusText?.let {
                    setStatusText(it)
                    setStatusMessageVisible(true)
                } ?: setStatusMessageVisible(false)

                data.agentDetailsData?.let { agentDetailsData ->
                    agentDetails?.setData(
                        AgentDetailsViewData(
                            agentDetailsData.agentImage,
                            agentDetailsData.agentName,
                            agentDetailsData.subtitle,
                            agentDetailsData.leftActionButton,
                            agentDetailsData.rightActionButton,
                            agentDetailsData.subtitleLottieUrl,
                            agentDetailsData.messageCount?.count?.let {
                                // The message count is converted with toInt and built only when a
                                // count exists. Its colours may still be null.
                                MessageCountData(
                                    it.toInt(),
                                    agentDetailsData.messageCount?.color,
                                    agentDetailsData.messageCount?.bgColor
                                )
                            }
                        )
                    )
                    setAgentDetailsVisible(true)
                } ?: setAgentDetailsVisible(false)

                // The message and the link use the same markdown style and differ only in colour:
                // grey for the message and green for the link.
                data.callbackResolvedCta?.let { ctaData ->
                    restartCallbackText?.run {
                        ViewUtils2.applyMarkdownTextDefaults(
                            this,
                            ZTextData.create(
                                23,
                                textData1 = ctaData.message,
                                color = R.color.sushi_grey_800
                            ),
                            0,
                            true
                        )
                    }
                    restartCallbackLink?.run {
                        ViewUtils2.applyMarkdownTextDefaults(
                            this,
                            ZTextData.create(
                                23,
                                textData1 = ctaData.link,
                                color = R.color.sushi_green_500
                            ),
                            0,
                            true
                        )
                    }
                    setRestartCtaVisible(true)
                } ?: setRestartCtaVisible(false)

                data.footerButton?.let { footer ->

                    footerActionButton?.let {
                        // A missing type and size default to outline and large, and are written
                        // into the session's own button object.
                        val button = footer.button?.apply {
                            type = type ?: "outline"
                            size = size ?: "large"
                        }
                        it.setup(button)
                    }
                    // When ChatSdkUiConfig.getColor returns null for the button's colour, the
                    // sushi_green_500 resource is used instead.
                    footerActionButton?.setButtonColor(
                        ChatSdkUiConfig.getColor(
                            footer.button?.color
                        ) ?: ChatSdkUiConfig.getColorFromRes(
                            R.color.sushi_green_500
                        )
                    )
                    footerButtonData = footer
                    // var1 is the action type's toString. A missing action or type therefore gives
                    // the string null, and the key is still present.
                    setFooterButtonVisible(
                        hashMapOf("var1" to footer.buttonAction?.type.toString()),
                        true
                    )
                } ?: setFooterButtonVisible(null, false)

                data.topImage?.let { image ->
                    topImage?.run {
                        ViewUtils2.loadImageDefaults(this, image)
                    }
                    setTopImageVisible(true)
                } ?: setTopImageVisible(false)

                // Both popup fields are replaced on every emission, so a session without them
                // clears what an earlier one set.
                dialogAlertData = data.cancelPopup
                secondaryAlertData = data.callbackResolvedPopup
            }

            // Selector 16: updates the tag states of the feedback question whose id matches the
            // emitted question id.
            16 -> {
                val activity = owner as FeedbackActivity
                val data = value as QuestionsAndTags
                // Without a container layout, the whole update is skipped.
                val container = activity.containerLayout ?: return
                // Children are scanned in order and the method returns at the first match. Only
                // one question view is updated, even if several share the id.
                for (index in 0 until container.childCount) {
                    val questionView = container.getChildAt(index) as? FeedbackQuestionView
                    if (questionView?.questionId == data.questionID) {
                        // When toTagsData returns null, the view is left as it was, but the scan
                        // still stops at this match.
                        val tagsData = data.toTagsData()
                        if (tagsData != null && questionView != null) {
                            questionView.questionsAndTagsData = tagsData
                            // Tags are matched to options by position: option i updates child i of
                            // the tags container, and positions without a ZTag child are skipped.
                            // For example, three options over two ZTag children update only the
                            // first two.
                            tagsData.options?.forEachIndexed { position, tagData ->
                                val tag = questionView.tagsContainer?.getChildAt(position) as? ZTag
                                if (tag != null) {
                                    FeedbackQuestionView.setTagState(tagData.tag, tagData.selected, tag)
                                }
                            }
                        }
                        return
                    }
                }
            }

            // Selector 17: the value must be a non-null Boolean and submitButton must not be null,
            // because both are forced. The button's visibility is then animated to match the
            // value.
            17 -> (owner as ItemSelectionV2Fragment).apply {
                ViewUtils2.animateButtonVisibility(
                    submitButton!!,
                    value as Boolean
                )
            }

            // Selector 18: follows a read-receipts request, keyed by message id, through its
            // loading, success, error and logout states.
            18 -> (owner as ReadReceiptsFragment).apply {
                val data = value as Pair<Any?, ChatCoreBaseResponse<*>>

                when (data.second.status) {
                    ChatCoreApiStatus.LOADING -> {
                        progressBar?.visibility = View.VISIBLE
                    }
                    ChatCoreApiStatus.SUCCESS -> {
                        // A success response whose own success flag is not true adds nothing, but
                        // the progress bar is still hidden below.
                        if ((data.second.data as ReadReceiptsResponse?)?.success == true) {
                            var participants: ArrayList<ParticipantInfoItemData>? = null
                            // Participants are built only when the view model has a curator.
                            // Without one, the list stays null and the adapter keeps its current
                            // items.
                            if (vm?.curator != null) {
                                val readEvents = (data.second.data as ReadReceiptsResponse?)?.events?.readEvents
                                participants = ArrayList()
                                if (readEvents != null) {
                                    for (event in readEvents) {
                                        val userId = event.userId
                                        val clientId = event.clientId
                                        val userName = event.userName
                                        val photoUrl = event.photoUrl
                                        val timestamp = event.timestamp
                                        // Events missing any participant detail are skipped
                                        if (userId != null && clientId != null && userName != null &&
                                            photoUrl != null && timestamp != null
                                        ) {
                                            // Time and client id are converted before use. The
                                            // client id and user id decide whether the reader is
                                            // shown as SENDER, meaning the current user, or as
                                            // RECEIVER.
                                            val time = timestamp.toLong()
                                            val clientIdValue = clientId.toInt()
                                            val ownerType = if (ChatUtils.isCurrentUser(clientIdValue, userId)) {
                                                OwnerType.SENDER
                                            } else {
                                                OwnerType.RECEIVER
                                            }
                                            val ownerData = OwnerData(
                                                ownerType,
                                                clientIdValue,
                                                userId,
                                                TextData(userName),
                                                ImageData(photoUrl)
                                            )
                                            // The subtitle is the formatted date, a spaced bullet,
                                            // then the formatted time, both taken from the same
                                            // timestamp.
                                            val subtitle = TextData(
                                                ChatTimeFormatter.formatDate(time) + " \u2022 " +
                                                    ChatTimeFormatter.formatTime(time)
                                            )
                                            participants.add(ParticipantInfoItemData(ownerData, subtitle, null, null))
                                        }
                                    }
                                }
                            }
                            // The adapter is replaced only when the response belongs to the
                            // message this fragment shows, so a response for another message id is
                            // ignored.
                            if (data.first == messageId && participants != null) {
                                participantsAdapter.clearItems()
                                participantsAdapter.addItems(participants)
                            }
                        }
                        // The progress bar is hidden after any success, whether or not the list
                        // was replaced.
                        progressBar?.visibility = View.GONE
                    }
                    ChatCoreApiStatus.ERROR -> {
                        progressBar?.visibility = View.GONE
                    }
                    // A logged-out user is reported to the listener, and the progress bar is not
                    // touched in this case.
                    ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                        listener?.onUserLoggedOut()
                    }
                    else -> {
                    }
                }
            }

            // Selector 19: reacts to MQTT connection events carried as the payload of a non-null
            // CommonsEvent.
            19 -> (owner as CallbackActivityVM).apply {
                val data = (value as CommonsEvent).payload
                when (data) {
                    is MqttEvent.Connected -> {
                        // A successful connection resets the failure counter and marks MQTT as
                        // connected in ChatCoreHolder.
                        refreshPageApiHitCount = 0
                        ChatCoreHolder.setMqttConnected(true)
                    }
                    is MqttEvent.ConnectFailed -> {
                        // Each failure increments the counter, and the page is refreshed once the
                        // count exceeds the configured maximum. With a maximum of 3, the fourth
                        // failure since the last connect is the first to refresh, and every later
                        // failure refreshes again.
                        refreshPageApiHitCount++
                        if (refreshPageApiHitCount > ChatConfig.maxRefreshPageApiHits) {
                            refreshPage()
                        }
                    }
                    is MqttEvent.ConnectionStatusChanged -> {
                        // The connected state changes only when the first flag is set, and then
                        // takes the second flag's value.
                        if (data.firstFlag) {
                            ChatCoreHolder.setMqttConnected(data.secondFlag)
                        }
                    }
                    is MqttEvent.DisconnectRequested -> {
                        // The view model is marked disconnected first. It then refreshes the page
                        // when canReconnect is false and reconnects otherwise.
                        isConnected = false
                        if (!canReconnect()) {
                            refreshPage()
                        } else {
                            reconnectMqtt()
                        }
                    }
                    else -> {
                    }
                }
            }

            // Selector 20: republishes the submit result on ziaSubmitLiveData. Whenever the status
            // is anything other than LOADING, it also processes the send queue.
            20 -> (owner as ChatSDKMainActivityVM).apply {
                val data = value as Pair<Any?, ChatCoreBaseResponse<*>>
                ziaSubmitLiveData.value = data
                if (data.second.status != ChatCoreApiStatus.LOADING) processSendQueue()
            }
            // Selectors 21 and 22: show the emitted overlay data, which may be null, full size on
            // the fragment's overlay.
            21 -> (owner as EditionAddressFragment).apply {
                EditionTSPUtils.showOverlayFullSize(overlay, value as NitroOverlayData?)
            }
            22 -> (owner as EditionCardSuccessFragment).apply {
                EditionTSPUtils.showOverlayFullSize(overlay, value as NitroOverlayData?)
            }
            // Selector 23: sets the toolbar title from non-null text. Null leaves the title
            // unchanged.
            23 -> (owner as EditionConfirmAddressActivity).apply {
                (value as TextData?)?.run {
                    titleToolBar.value.setToolbarTitle(ZTextData.create(25, this))
                }
            }
            // Selector 24: resolves the colour against the fragment's context and paints the root
            // layout with it. Nothing happens without a context or when the colour cannot be
            // resolved.
            24 -> (owner as EditionFaqFragment).apply {
                (value as ColorData?)?.let {
                    context?.run {
                        ViewUtils2.getColorFromData(this, it)?.let { color ->
                            rootLayout?.setBackgroundColor(color.toInt())
                        }
                    }
                }
            }
            // Selector 25: through the form interaction listener, if one is set, starts phone
            // verification of type FORM with the emitted model.
            25 -> (owner as EditionFormAdditionalFragment).apply {
                (value as EditionPhoneVerificationModel?)?.run {
                    formInteractionListener?.startPhoneVerification(EditionVerificationType.FORM, this)
                }
            }
            // Selector 26: any Fragment owner shows the string as a short toast, but only while
            // the fragment is added, so emissions after it is detached are dropped.
            26 -> (owner as Fragment).apply {
                (value as String?)?.let {
                    if (isAdded)
                        Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
                }
            }
            // Selector 27: sends the action to the feed action handler and then to the form
            // helper, but only while the fragment has an activity.
            27 -> (owner as EditionBasicFormFragment).apply {
                (value as ActionItemData?)?.let { actionItemData ->
                    activity?.let {
                        FeedActionHelper.actionHandler?.handleAction(it, actionItemData, true)
                        formHelper.handleEditionFormCompletion(actionItemData, activity)
                    }
                }

            }
            // Selector 28: sends the action to the feed action handler, then finishes the host
            // activity. Both steps happen only while the fragment has an activity.
            28 -> (owner as EditionScheduleFormFragment).apply {
                (value as ActionItemData?)?.let {
                    activity?.apply {
                        FeedActionHelper.actionHandler?.handleAction(this, it, true)
                        finish()
                    }
                }
            }
            else -> (owner as EditionKYCOptionsFragment).handlePostResponse(
                value as EditionGenericFormPostResponse?
            )
        }
    }
}
