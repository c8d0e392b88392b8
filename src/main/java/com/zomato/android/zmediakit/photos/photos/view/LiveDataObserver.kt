/*
 * Routes each LiveData emission seen by one shared Observer implementation to one of many
 * activities, fragments, views or view models. The branch is picked by the integer caseId given at
 * construction, and both target and value are cast to the types that branch expects. Each instance
 * is therefore bound to one pairing, and a target or value of the wrong type for its case fails at
 * the first cast with a ClassCastException. Most branches copy the emitted data into views or
 * forward it into another LiveData, action handler or navigation call. The chat message merge, the
 * rating snippet update and the trivia timeline sync hold real logic. Two response branches live
 * in private helpers, and any caseId outside 0 to 28 falls through to opening the payment web
 * view.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.library.zomato.ordering.utils.ResourceUtils
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zmediakit.photos.photos.MediaUtils
import com.zomato.android.zmediakit.photos.photos.model.MediaType
import com.zomato.chatsdk.activities.AudioInputBottomSheetChatSDKFragment
import com.zomato.chatsdk.activities.FeedbackActivity
import com.zomato.chatsdk.activities.NewTicketActivity
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.Feedback
import com.zomato.chatsdk.chatcorekit.network.response.GetMessageResponse
import com.zomato.chatsdk.chatuikit.molecules.data.ChatMediaInputFieldData
import com.zomato.chatsdk.chatuikit.rv.renderers.MediaInputFieldRenderer
import com.zomato.chatsdk.curator.ChatCurator
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.chatsdk.viewmodels.ChatActionViewModel
import com.zomato.chatsdk.viewmodels.ChatSDKMainActivityVM
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.events.BusEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.crystal.viewmodel.CrystalFragmentV2VMImpl
import com.zomato.edition.EditionKit
import com.zomato.edition.address.views.EditionAddressFragment
import com.zomato.edition.cardsuccess.EditionCardSuccessFragment
import com.zomato.edition.cardsuccess.EditionCardSuccessResponseModel
import com.zomato.edition.confirmaddress.EditionConfirmAddressActivity
import com.zomato.edition.faq.views.EditionFaqFragment
import com.zomato.edition.form.additional.views.EditionFormAdditionalFragment
import com.zomato.edition.form.basic.views.EditionBasicFormFragment
import com.zomato.edition.onboarding.models.EditionFloatingButtonModel
import com.zomato.edition.onboarding.views.EditionOnboardingFragment
import com.zomato.edition.poller.EditionPollerActivity
import com.zomato.edition.poller.legacy.EditionLegacyPollerActivity
import com.zomato.edition.poller.legacy.EditionLegacyPollerData
import com.zomato.edition.waitlist.EditionWaitlistFragment
import com.zomato.gamification.trivia.TriviaException
import com.zomato.gamification.trivia.generic.TriviaGenericFragment
import com.zomato.gamification.trivia.models.TriviaQuizActionData
import com.zomato.gamification.trivia.models.TriviaQuizActionDataSyncModel
import com.zomato.gamification.trivia.models.TriviaQuizPageType1
import com.zomato.gamification.trivia.models.TriviaToolbarData
import com.zomato.gamification.trivia.quiz.TimelineKeyComparator
import com.zomato.gamification.trivia.quiz.TriviaQuizFragment
import com.zomato.library.editiontsp.misc.EditionTSPHandler
import com.zomato.library.editiontsp.misc.models.EditionActionItemData
import com.zomato.library.editiontsp.misc.models.EditionFailureResponse
import com.zomato.library.editiontsp.misc.models.EditionPhoneVerificationModel
import com.zomato.library.editiontsp.misc.models.EditionScrollData
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel
import com.zomato.library.editiontsp.misc.views.EditionFailureFragment
import com.zomato.library.editiontsp.redeem.EditionRedeemFragment
import com.zomato.library.editiontsp.reward.EditionRewardFragment
import com.zomato.library.editiontsp.transactiondetail.EditionTransactionDetailFragment
import com.zomato.library.editiontsp.transactions.EditionTransactionsFragment
import com.zomato.library.editiontsp.upgrade.EditionCardUpgradeFragment
import com.zomato.library.editiontsp.upgrade.EditionCardUpgradePostResponse
import com.zomato.library.mediakit.reviews.api.model.ReviewToastSectionItemData
import com.zomato.library.mediakit.reviews.writereview.WriteReviewFragment
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RATING_SNIPPET_ITEM_TYPE
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.snippets.V2TagRatingData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.AdapterUtils
import com.zomato.ui.lib.organisms.snippets.crystal.data.RestaurantRatingSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.InstructionsV2SnippetView
import com.zomato.ui.lib.utils.RatingColorUtils
import payments.zomato.network.ApiResponse
import payments.zomato.network.Resource
import payments.zomato.paymentkit.autopay.AutoPayBottomSheetFragment
import payments.zomato.paymentkit.autopay.AutoPayViewModel
import payments.zomato.paymentkit.autopay.CancelAutoPayResponse
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity
import payments.zomato.paymentkit.webview.PaymentWebviewActivity
import unnamed.MessageUtils
import java.util.TreeMap
import java.util.concurrent.TimeUnit

/**
 * Shared observer that forwards a LiveData update to the screen or view model
 * selected by [caseId].
 */
class LiveDataObserver(val target: Any, val caseId: Int) : Observer<Any?> {

    /**
     * Entry point called by LiveData on each emission. The casts inside the branches are
     * unchecked, hence the suppression. The body is one when over caseId with no shared state
     * between branches beyond the target and caseId fields.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // The case numbers are a contract with whoever builds the observer, so renumbering a
        // branch means changing every construction site that passes that number.
        when (caseId) {
            // Camera capture result. The value is a Pair whose first element is an outcome code
            // and whose second is the captured Uri.
            0 -> {
                val activity = target as CameraActivity
                val pair = value as Pair<*, *>
                // Outcome 0 carries a result and outcome 1 means failure. Any other code skips
                // both branches but still runs the video cleanup and the visibility refresh below.
                when ((pair.first as Number).toInt()) {
                    0 -> {
                        // A null Uri under outcome 0 is treated like an error and only shows the
                        // generic snackbar.
                        val uri = pair.second as Uri?
                        if (uri == null) {
                            MessageUtils.showSnackbar(activity, ResourceUtils.getString(R.string.err_occurred))
                        } else {
                            val viewModel = activity.viewModel
                            // Photo mode always accepts the capture. Video mode accepts it only
                            // when maxSelectedIndex is at least pageNumber, with fallbacks of -1
                            // and 1 when the view model is missing. For example, maxSelectedIndex
                            // 2 and pageNumber 3 rejects it, and the snackbar is formatted with 3.
                            val canAdd = if (viewModel?.cameraModeLiveData?.value == CameraMode.VIDEO) {
                                (activity.viewModel?.maxSelectedIndex ?: -1) >= (activity.viewModel?.pageNumber ?: 1)
                            } else {
                                true
                            }
                            if (canAdd) {
                                // Appends the Uri string and reposts the whole list so observers
                                // of selectedMediaLiveData redraw. postValue lets the update be
                                // delivered on the main thread.
                                activity.viewModel?.let {
                                    it.selectedMedia.add(uri.toString())
                                    it.selectedMediaLiveData.postValue(it.selectedMedia)
                                }
                                // Brings the newest thumbnail into view by scrolling to the
                                // adapter's last position.
                                activity.mediaRecyclerView?.scrollToPosition(activity.adapter.itemCount - 1)
                            } else {
                                // Rejected video: the snackbar text is the min_video_duration
                                // string filled in with pageNumber, and the Uri is not kept.
                                MessageUtils.showSnackbar(
                                    activity,
                                    ResourceUtils.getFormattedString(
                                        R.string.min_video_duration,
                                        activity.viewModel?.pageNumber ?: 1
                                    )
                                )
                            }
                        }
                        // Re-enables capture for every outcome-0 result, with or without a Uri.
                        // Outcome 1 leaves the button state unchanged.
                        activity.cameraButton?.isEnabled = true
                    }
                    1 -> {
                        MessageUtils.showSnackbar(activity, ResourceUtils.getString(R.string.err_occurred))
                    }
                }
                // Restore the idle camera UI once a video recording has ended
                if (activity.viewModel?.cameraModeLiveData?.value == CameraMode.VIDEO) {
                    // Stops the recording timer by removing every pending callback and message
                    // from the handler.
                    activity.timerHandler.removeCallbacksAndMessages(null)
                    activity.cameraButton?.background = ResourceUtils.getDrawable(R.drawable.button_camera_red)
                    // The media type switch comes back only when the screen was opened for both
                    // images and videos, read from the media_type intent extra.
                    val mediaType = MediaUtils.getMediaType(activity.intent.getStringExtra("media_type"))
                    if (mediaType == MediaType.IMAGES_AND_VIDEOS) {
                        activity.mediaTypeLayout?.visibility = View.VISIBLE
                    }
                    activity.viewModel?.hasMore = false
                    activity.backArrow?.isEnabled = true
                    activity.videoTime?.visibility = View.GONE
                    activity.mediaRecyclerView?.visibility = View.VISIBLE
                }
                // Runs after every camera result, whatever the mode or outcome.
                activity.updateActionVisibility()
            }
            // Mirrors the emitted String, which may be null, into the fragment's typing text view.
            1 -> {
                (target as AudioInputBottomSheetChatSDKFragment).mTypingText?.text = value as String?
            }
            // Feedback screen readiness flag. Only true loads content; false switches to the retry
            // state.
            2 -> {
                val activity = target as FeedbackActivity
                if (value as Boolean) {
                    // A Feedback passed in the intent is bound directly. Otherwise the repository
                    // is asked to fetch it by feedback id and conversation id, and the result
                    // arrives through another path.
                    val feedback = activity.intent.getSerializableExtra("feedback") as? Feedback
                    if (feedback != null) {
                        activity.bindFeedback(feedback)
                    } else {
                        activity.viewModel?.let {
                            val id_feedback = activity.feedbackId
                            val id_conversation = activity.conversationId
                            it.repository.fetchFeedback(id_feedback, id_conversation)
                        }
                    }
                } else {
                    activity.setRetryScreenState(true, false)
                }
            }
            // Media picked for a ticket form. The first element of the pair is the input field id
            // and the second is the picked file list.
            3 -> {
                val activity = target as NewTicketActivity
                val data = value as Pair<String, List<Nothing>>
                // Builds the field's media file data from the list, passing -1 as the second
                // argument.
                val mediaInputFieldData = ChatUtils.getMediaFileList(activity, -1, data.second)
                val formView = activity.formView
                formView?.let { form ->
                    form.findInputById(data.first)?.let { input ->
                        val field = input.second as? ChatMediaInputFieldData
                        // Only media input fields are updated; an id that resolves to another
                        // field type is ignored.
                        if (field != null) {
                            field.mediaFiles = mediaInputFieldData
                            // Notifies just the field's adapter position with the
                            // MediaFilesUpdated payload, so the renderer can refresh the files
                            // instead of rebinding the whole row.
                            form.adapter.notifyItemChanged(
                                input.first,
                                MediaInputFieldRenderer.Payload.MediaFilesUpdated
                            )
                        }
                    }
                }
            }
            // Chat message page response. The first element of the pair flags older messages and
            // the second is the raw API response.
            4 -> {
                val viewModel = target as ChatSDKMainActivityVM
                val pair = value as Pair<*, *>
                val response = pair.second as ChatCoreBaseResponse<*>
                // Messages are merged only on SUCCESS, but the raw response is forwarded below for
                // every status.
                if (response.status == ChatCoreApiStatus.SUCCESS) {
                    val curator = viewModel.curator
                    val isOlderMessages = pair.first as Boolean?
                    val messages = (response.data as GetMessageResponse?)?.messages
                    // Counts only messages actually inserted. An add that returns null is skipped
                    // and not counted. For example, five messages with one rejected add and one
                    // throwing curation give 3.
                    var addedCount = 0
                    if (messages != null) {
                        for (body in messages) {
                            // Each message is curated in its own try block, so one bad message is
                            // reported and the rest of the page still loads.
                            try {
                                val data = ChatCurator.curateMessage(body)
                                if (data != null) {
                                    // Older pages go to the top of the list and newer ones to the
                                    // bottom. A null flag counts as newer.
                                    if (isOlderMessages == true) {
                                        if (curator.chatData.messageList.addAtTop(data) == null) {
                                            continue
                                        }
                                    } else if (curator.chatData.messageList.addAtBottom(data) == null) {
                                        continue
                                    }
                                    addedCount++
                                }
                            } catch (e: Exception) {
                                ErrorReporter.logException(e, true)
                            }
                        }
                    }
                    // Publishes the insert count together with the full curated list, which is set
                    // before the raw response below.
                    viewModel.newMessagesLiveData.value = Pair(addedCount, curator.getCuratedItems())
                }

                (viewModel.messagesResponseLiveData as MutableLiveData<Any?>).value = pair.second
            }
            // Forwards the pair unchanged into the chat action view model's response LiveData.
            5 -> {
                val pair = value as Pair<Nothing, Nothing>
                (target as ChatActionViewModel).actionResponseLiveData.value = pair
            }
            // Rating event from the bus. The payload is read as an Int and may be null when it is
            // not one.
            6 -> {
                val viewModel = target as CrystalFragmentV2VMImpl
                val ratingEventButusNoteTitle = (value as BusEvent).data as? Int
                val data = viewModel.crystalResponseLiveData.value
                // For each item: a null or non-zero rating updates only the crystal snippet
                // matching crystalSnippetIdentifier with a rating tag, and a rating of exactly 0
                // updates only the rating snippets. For example, rating 4 tags the crystal snippet
                // with the text 4, while rating 0 sets the rating value 0 on both rating snippet
                // identifiers.
                data?.items?.forEach { item ->
                    if (ratingEventButusNoteTitle == null || ratingEventButusNoteTitle != 0) {
                        if (item.snippetConfig?.identifier == viewModel.crystalSnippetIdentifier) {
                            val snippetData = item.snippetData as? CrystalSnippetDataType2
                            if (snippetData != null) {
                                // The tag's background colour comes from the rating, with 0 used
                                // when the rating is null. Its title is the rating as text and its
                                // icon is white.
                                val tag = V2TagRatingData()
                                tag.bgColor = RatingColorUtils.getRatingBgColor(ratingEventButusNoteTitle ?: 0)
                                tag.titleData = TextData(ratingEventButusNoteTitle?.toString())
                                tag.iconData = IconData("e905", color = ColorData("white", "500"))
                                snippetData.ratingSnippet =
                                    RatingSnippetItemData(RATING_SNIPPET_ITEM_TYPE.tag_v2.name, tag)
                                // Wraps the changed snippet in a ConsumableEvent so each change is
                                // consumed once by the UI.
                                viewModel.snippetUpdateLiveData.value = ConsumableEvent(snippetData)
                            }
                            // Acts as continue, moving to the next item once the crystal snippet
                            // has been handled.
                            return@forEach
                        }
                    }

                    // The rating snippets are touched only for a rating of exactly 0; any other
                    // value moves on here.
                    if (ratingEventButusNoteTitle == null || ratingEventButusNoteTitle != 0) {
                        return@forEach
                    } else if (item.snippetConfig?.identifier == viewModel.ratingSnippetIdentifier ||
                        item.snippetConfig?.identifier == viewModel.ratingSnippetV2Identifier
                    ) {
                        (item.snippetData as? RestaurantRatingSnippetData)?.let { ratingSnippetType0Data ->
                            ratingSnippetType0Data.rating?.value = ratingEventButusNoteTitle
                            // Mutates the rating in place, then re-emits the same snippet object
                            // for a redraw.
                            viewModel.snippetUpdateLiveData.value = ConsumableEvent(ratingSnippetType0Data)
                        }
                    }
                }
            }
            // Runs the emitted action only while the fragment is attached and its activity is
            // neither finishing nor destroyed; a null action does nothing.
            7 -> {
                val fragment = target as EditionAddressFragment
                val actionItemData = value as EditionActionItemData?
                actionItemData?.let {
                    val activity = if (fragment.isAdded) fragment.activity else null
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        EditionTSPHandler.handleActionItem(activity, actionItemData)
                    }
                }
            }
            // Reads nextActionItem from the success response inside the resource and hands it to
            // the kit communicator with the same attached and alive activity checks.
            8 -> {
                val fragment = target as EditionCardSuccessFragment
                val resource = value as com.zomato.commons.network.Resource<*>?
                resource?.let {
                    val actionItemData = (resource.data as? EditionCardSuccessResponseModel)?.nextActionItem
                    actionItemData?.let {
                        val activity = if (fragment.isAdded) fragment.activity else null
                        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                            EditionKit.communicator?.handleClickAction(activity, actionItemData, true)
                        }
                    }
                }
            }
            // Shows the message as a short toast only when it is non-null.
            9 -> {
                val message = value as String?
                message?.let { Toast.makeText(target as EditionConfirmAddressActivity, it, Toast.LENGTH_SHORT).show() }
            }
            // Stores the emitted list on the FAQ view model; null is ignored.
            10 -> {
                val addressList = value as List<Nothing>?
                addressList?.let {
                    (target as EditionFaqFragment).viewModel.resultsList = addressList
                }
            }
            // Shows the emitted error message as a short toast, even when it is null.
            11 -> {
                val errorMessage = value as String?
                Toast.makeText((target as EditionFormAdditionalFragment).activity, errorMessage, Toast.LENGTH_SHORT).show()
            }
            // Scrolls the form to the reported field only when both a position and the recycler
            // view exist, passing the accompanying message along.
            12 -> {
                val fragment = target as EditionBasicFormFragment
                val data = value as EditionScrollData?
                data?.let {
                    val errorData = it.position
                    errorData?.let { position ->
                        fragment.recyclerView?.let { view ->
                            val message = it.message
                            fragment.formScrollHelper.scrollToPosition(position, view, message)
                        }
                    }
                }
            }
            // Fills and shows the floating button only for a non-null model while the fragment's
            // activity is alive.
            13 -> {
                val fragment = target as EditionOnboardingFragment
                val floatingButtonModel = value as EditionFloatingButtonModel?
                floatingButtonModel?.let {
                    val activity = if (fragment.isAdded) fragment.activity else null
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        fragment.floatingButtonContainer?.visibility = View.VISIBLE
                        // The icon text is built from the icon code when present and is null
                        // otherwise.
                        fragment.floatingButtonIcon?.text = it.iconCode?.let { code -> ViewUtils.getIconString(code) }
                        fragment.floatingButtonIcon?.setTextSize(
                            activity.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro).toFloat()
                        )
                        fragment.floatingButtonIcon?.setTextColor(ContextCompat.getColor(activity, R.color.sushi_red_500))
                        fragment.floatingButtonText?.text = it.text
                        fragment.floatingButtonText?.setTextColor(ContextCompat.getColor(activity, R.color.sushi_red_500))
                        // The model is kept on the onboarding view model so later code can read
                        // the shown button.
                        fragment.getOnboardingViewModel().floatingButtonModel = it
                        val layout = fragment.floatingButtonContainer
                        layout?.run {
                            // Uses half the container height for the corner radius once it is laid
                            // out. For example, height 96 gives 48. A zero height, before layout,
                            // falls back to the sushi_spacing_alone dimension.
                            val borderRadius = if (height != 0) (height / 2).toFloat()
                            else activity.resources.getDimensionPixelSize(R.dimen.sushi_spacing_alone).toFloat()
                            // Only the first two and the last two entries carry the radius; the
                            // middle four stay 0.
                            val cornerRadiusList = floatArrayOf(borderRadius, borderRadius, 0f, 0f, 0f, 0f, borderRadius, borderRadius)
                            val bgColor = ViewUtils.getColorFromData(activity, it.color)
                                ?: ContextCompat.getColor(activity, R.color.color_white)
                            // Only the first border colour is used. A missing list, entry or
                            // colour falls back to sushi_grey_300, and a missing fill colour falls
                            // back to white.
                            val firstBorderColor = it.borderList?.colors?.let { colors -> ListUtils.getItemSafely(0, colors) }
                            val borderColor = ViewUtils.getColorFromData(activity, firstBorderColor)
                                ?: ContextCompat.getColor(activity, R.color.sushi_grey_300)
                            val strokeColor = ContextCompat.getColor(activity, R.color.stepper_feedback)
                            val borderWidth = activity.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)

                            ViewUtils.setStrokeBorderedCornerBackground(this, bgColor, cornerRadiusList, borderColor, strokeColor, borderWidth)
                        }
                    }
                }
            }
            // Replaces the poller list and hides the loader. A null list keeps the loader showing.
            14 -> {
                val activity = target as EditionPollerActivity
                val list = value as List<Nothing>?
                list?.let {
                    activity.loaderView?.visibility = View.GONE
                    activity.adapter.setItems(it)
                }
            }
            // Binds every part of the legacy poller screen from one data object; null changes
            // nothing.
            15 -> {
                val activity = target as EditionLegacyPollerActivity
                val data = value as EditionLegacyPollerData?
                if (data != null) {
                    // The integer passed to each ZTextData.create picks the text style.
                    activity.toolbar?.setToolbarTitle(ZTextData.create(25, data.statusHeader))
                    ViewUtils.setTextData(activity.titleView, ZTextData.create(13, data.statusTitle))
                    ViewUtils.setTextData(activity.subtitleView, ZTextData.create(13, data.statusSubTitle))
                    // Click actions are stored on the view model before the buttons are bound.
                    activity.getPollerViewModel().buttonClickAction = data.buttonDescription?.clickAction
                    activity.descriptionButton?.setButtonData(data.buttonDescription, R.dimen.dimen_0)
                    if (data.snippetType45Data != null) {
                        activity.snippetView?.visibility = View.VISIBLE
                        val snippetdatav45 = data.snippetType45Data
                        // The corner radius is set on the snippet data object before it is handed
                        // to the view.
                        snippetdatav45?.cornerRadius = R.dimen.sushi_spacing_base
                        activity.snippetView?.setData(data.snippetType45Data)
                    } else {
                        activity.snippetView?.visibility = View.GONE
                    }

                    // An animation URL is loaded only when one is present. Visibility is decided
                    // separately, by showLottie.
                    data.loaderAnimation?.let {
                        it.animationData?.url?.let {
                            activity.lottieView?.setAnimationFromUrl(data.loaderAnimation?.animationData?.url)
                        }
                    }

                    // Only an explicit true shows the animation; null or false hides it.
                    if (data.showLottie == true) {
                        activity.lottieView?.visibility = View.VISIBLE
                    } else {
                        activity.lottieView?.visibility = View.GONE
                    }

                    val statusImage = data.statusImage
                    if (statusImage != null) {
                        activity.statusImageView?.visibility = View.VISIBLE
                        ViewUtils.setZImageData(
                            activity.statusImageView,
                            ZImageData.create(
                                statusImage,
                                placeholderColor = R.color.color_transparent,
                                scaleType = 5
                            )
                        )
                    } else {
                        activity.statusImageView?.visibility = View.GONE
                    }

                    // A next action runs at once, through the phone verification listener, while
                    // the screen is being bound.
                    data.nextActionItem?.let {
                        FeedActionHelper.phoneVerificationListener?.handleClickAction(activity, it, true)
                    }
                    activity.getPollerViewModel().bottomButtonClickAction = data.buttonBottom?.clickAction
                    activity.bottomButton?.setButtonData(data.buttonBottom, R.dimen.dimen_0)
                }
            }
            // Replaces the waitlist contents by clearing the adapter first and then adding the new
            // items; null keeps the old list.
            16 -> {
                val fragment = target as EditionWaitlistFragment
                val list = value as List<Nothing>?
                list?.let {
                    fragment.adapter.clearItems()
                    AdapterUtils.addItems(fragment.adapter, it)
                }
            }
            // Passes the toolbar data, null included, to the toolbar interaction when one is
            // attached.
            17 -> {
                val data = value as TriviaToolbarData?
                (target as TriviaGenericFragment).toolbarInteraction?.setToolbarData(data)
            }
            // Trivia clock sync. The value is the current event position in milliseconds.
            18 -> {
                val fragment = target as TriviaQuizFragment
                (value as Long?)?.let { currentTime ->
                    val triviaEventDuration = fragment.getQuizViewModel().configModel?.eventDuration
                    // Without an event duration the time sync and the late flag update are skipped
                    // and a TriviaException is passed to h1.a0, but the rest still runs.
                    if (triviaEventDuration != null) {
                        fragment.getQuizViewModel().syncEventTime(currentTime, triviaEventDuration)
                        fragment.getQuizViewModel().configModel?.isLateToGame = false
                    } else {
                        h1.a0(TriviaException("trivia duration unavailable"))
                    }
                    // Seeks the video to the same millisecond position and resumes it, unless the
                    // low internet config is being shown.
                    fragment.quizView?.let { helper ->
                        if (helper.progressData?.shouldShowLowInternetConfig != true) {
                            helper.videoViewModel?.playbackFocusListener?.player?.seekTo(currentTime)
                            helper.videoViewModel?.playbackFocusListener?.play()
                        }
                    }
                    // Timeline keys are whole seconds written as strings, so the position is
                    // truncated to seconds. For example, 12500 ms becomes 12.
                    val currentTimeline = TimeUnit.MILLISECONDS.toSeconds(currentTime)
                    val eventTimeLine = fragment.getQuizViewModel().configModel?.eventTimeline
                    var dataSyncModel: TriviaQuizActionDataSyncModel? = null
                    if (eventTimeLine != null) {
                        // Lookups in this TreeMap go through TimelineKeyComparator rather than
                        // plain string equality, so keys are matched the way that comparator
                        // orders them.
                        val reverseKeyTimeLine = TreeMap<String, TriviaQuizActionData>(TimelineKeyComparator<String>())

                        reverseKeyTimeLine.putAll(eventTimeLine)
                        var currentKey = currentTimeline

                        // Walk back from the current second to the latest event that has started
                        while (currentKey > -1) {
                            // Walks down from the current second to 0. With keys 0 and 10 and a
                            // current second of 12, it stops at key 10.
                            val triviaQuizActionData = reverseKeyTimeLine[currentKey.toString()]
                            if (triviaQuizActionData != null) {
                                // Events whose page has a progress duration carry the seconds
                                // already elapsed, 12 minus 10 equals 2 in the example, and other
                                // events carry 0.
                                val progressDuration =
                                    (triviaQuizActionData.data as? TriviaQuizPageType1)?.progressData?.duration
                                dataSyncModel =
                                    if (progressDuration != null) TriviaQuizActionDataSyncModel(
                                        triviaQuizActionData,
                                        currentTimeline - currentKey
                                    ) else TriviaQuizActionDataSyncModel(triviaQuizActionData, 0L)
                                break
                            }
                            currentKey--
                        }
                    } else {
                        h1.a0(TriviaException("trivia data unavailable"))
                    }
                    // If no key at or below the current second exists, no action data is replayed.
                    dataSyncModel?.let {
                        fragment.handleActionData(it.quizActionData, it.granularTimeDiff)
                    }
                }
            }
            // Binds the failure screen from the response; null changes nothing.
            19 -> {
                val fragment = target as EditionFailureFragment
                val data = value as EditionFailureResponse?
                data?.let {
                    data.toolbarModel?.let {
                        fragment.toolbarInteraction?.updateToolbar(ZEditionToolbarModel.toolbarModel(it))
                    }
                    fragment.titleView?.let {
                        ViewUtils.setTextData(it, ZTextData.create(47, data.titleData))
                    }
                    fragment.subtitleView?.let {
                        ViewUtils.setTextData(it, ZTextData.create(24, data.subtitleData))
                    }
                    // Width and height come in dp and are converted to pixels on the existing
                    // layout params before the image is bound; a missing size leaves that
                    // dimension as it was.
                    data.imageData?.let {
                        it.width?.let {
                            val width = ViewUtils.dpToPx(it)
                            val layoutParams = fragment.imageView?.layoutParams
                            layoutParams?.width = width
                        }
                    }
                    data.imageData?.let {
                        it.height?.let {
                            val height = ViewUtils.dpToPx(it)
                            val layoutParams = fragment.imageView?.layoutParams
                            layoutParams?.height = height
                        }
                    }
                    fragment.imageView?.let {
                        ViewUtils.setImageData(it, data.imageData, null)
                    }
                    // The submit click action is stored on the view model alongside binding the
                    // button.
                    fragment.submitButton?.setButtonData(data.btnSubmit, R.dimen.dimen_0)
                    fragment.viewModel.clickAction = data.btnSubmit?.clickAction
                }
            }
            // Same scroll-to-field handling as case 12, using the redeem fragment's scroll helper
            // and also requiring an attached, living activity.
            20 -> {
                val fragment = target as EditionRedeemFragment
                val data = value as EditionScrollData?
                data?.let {
                    val activity = if (fragment.isAdded) fragment.activity else null
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        val errorData = it.position
                        errorData?.let { position ->
                            fragment.recyclerView?.let { view ->
                                val message = it.message
                                fragment.scrollHelper.scrollToPosition(position, view, message)
                            }
                        }
                    }
                }
            }
            21 -> {
                // Delegates the loaded rewards list, possibly null, to the fragment's static
                // handler.
                EditionRewardFragment.onRewardsLoaded(target as EditionRewardFragment, value as List<Nothing>?)
            }
            // Binds overlay data, possibly null, to the transaction detail overlay view.
            22 -> {
                val data = value as NitroOverlayData?
                EditionTSPHandler.bindOverlay((target as EditionTransactionDetailFragment).overlayView, data)
            }
            // Notifies the toolbar listener only for a non-null toolbar model.
            23 -> {
                val data = value as ZEditionToolbarModel?
                data?.let {
                    (target as EditionTransactionsFragment).toolbarListener?.onToolbarModelChanged(data)
                }
            }
            // Card upgrade responses are handled in onCardUpgradeResponse.
            24 -> {
                onCardUpgradeResponse(value)
            }
            // Shows the photo toast snippet only while the fragment has a context and a binding.
            // The data must be non-null, because !! throws on null.
            25 -> {
                val fragment = target as WriteReviewFragment
                val data = value as ReviewToastSectionItemData?
                if (fragment.context != null) {
                    fragment.binding?.let {
                        fragment.showToastSnippet(it.photoToastSnippet, data!!)
                    }
                }
            }
            // Forwards the instruction text to the interaction; the value must be non-null because
            // of !!.
            26 -> {
                val it = value as String?
                (target as InstructionsV2SnippetView).interaction?.onInstructionTextChanged(it!!)
            }
            // The emitted Boolean toggles the submit button loader directly.
            27 -> {
                val it = value as Boolean
                (target as AutoPayBottomSheetFragment).submitButton.showLoader(it)
            }
            // Cancel autopay responses are handled in onCancelAutoPayResponse.
            28 -> onCancelAutoPayResponse(value)
            else -> {
                // Every other caseId, negatives included, lands here and opens the payment web
                // view for a result. The emitted Bundle becomes the intent extras and must be
                // non-null.
                val activity = target as PaymentsActivity
                val intent = Intent(activity, PaymentWebviewActivity::class.java)
                val bundle = value as Bundle?
                intent.putExtras(bundle!!)
                // The activity's webviewRequestCode identifies the result when it comes back.
                activity.startActivityForResult(intent, activity.webviewRequestCode)
            }
        }
    }

    /**
     * Maps a cancel autopay Resource onto the autopay view model's LiveData using postValue.
     */
    private fun onCancelAutoPayResponse(value: Any?) {
        val viewModel = target as AutoPayViewModel
        // The value must be a Resource; a null value fails this non-null cast.
        val resource = value as Resource<*>
        when (resource.status) {
            // LOADING only raises the loader; it stays raised until a later status lowers it.
            Resource.Status.LOADING -> viewModel.loadingLiveData.postValue(true)
            Resource.Status.SUCCESS -> {
                // The response body is cast to CancelAutoPayResponse and counts as success only
                // when its status string equals success exactly.
                val response = resource.data as ApiResponse<*>?
                val cancelAction = response?.getBody() as CancelAutoPayResponse?
                if (response == null || cancelAction == null || cancelAction.status != "success") {
                    // Failure path: lowers the loader and posts the body's message, which is null
                    // when there is no body.
                    val message = (response?.getBody() as CancelAutoPayResponse?)?.message
                    viewModel.loadingLiveData.postValue(false)
                    viewModel.errorMessage.postValue(message)
                } else {
                    // On success a popup is posted and the loader is left as it is. Without a
                    // popup the loader is lowered and the message is posted as an error.
                    val popup = (response.getBody() as CancelAutoPayResponse?)?.popup
                    if (popup != null) {
                        viewModel.popUpMessage.postValue(popup)
                    } else {
                        val message = (response.getBody() as CancelAutoPayResponse?)?.message
                        viewModel.loadingLiveData.postValue(false)
                        viewModel.errorMessage.postValue(message)
                    }
                }
            }
            // ERROR only lowers the loader and posts no message. Any other status is ignored.
            Resource.Status.ERROR -> {
                viewModel.loadingLiveData.postValue(false)
            }
            else -> Unit
        }
    }

    /**
     * Handles a card upgrade response. The return statements sit inside inline run and let
     * lambdas, so they exit this whole function, and a null response does nothing.
     */
    private fun onCardUpgradeResponse(value: Any?) {
        (target as EditionCardUpgradeFragment).run {
            (value as EditionCardUpgradePostResponse?)?.let { response ->
                if (!isAdded) {
                    // Stops when the fragment is detached.
                    return
                }
                // Stops when there is no activity or it is finishing or destroyed.
                val currentActivity = activity
                if (currentActivity == null || currentActivity.isFinishing || currentActivity.isDestroyed) {
                    return
                }
                // An OTP model takes precedence over any next actions and sends the user to phone
                // verification instead.
                val otpModel = response.otpModel
                if (otpModel != null) {
                    // The attached and alive checks are repeated on a fresh activity read before
                    // verification opens.
                    val verificationActivity = if (isAdded) activity else null
                    if (verificationActivity != null && !verificationActivity.isFinishing && !verificationActivity.isDestroyed) {
                        // Nothing opens when fromOnboardingModel returns null.
                        val model = EditionPhoneVerificationModel.fromOnboardingModel(otpModel)
                        model?.let {
                            if (!verificationActivity.isFinishing && !verificationActivity.isDestroyed) {
                                val phoneVerificationListener = FeedActionHelper.phoneVerificationListener
                                // Missing request and country ids fall back to 0 and a missing ISD
                                // code to an empty string. The titles come from the model's text
                                // data, and the remaining literal arguments are passed unchanged.
                                phoneVerificationListener?.openPhoneVerification(
                                    verificationActivity,
                                    1941,
                                    "",
                                    it.requestID ?: 0,
                                    it.countryID?.toIntOrNull() ?: 0,
                                    it.countryISDCode ?: "",
                                    10,
                                    null,
                                    it.titleData?.text,
                                    it.pageTitle?.text,
                                    null
                                )
                            }
                        }
                    }
                } else {
                    // Without an OTP model, a non-null multiNextAction list wins and each item is
                    // handled in order. nextAction is used only when that list is null, so an
                    // empty list runs nothing.
                    if (!currentActivity.isFinishing && !currentActivity.isDestroyed) {
                        val actionItemData = response.multiNextAction
                        val nextActionItem = response.nextAction
                        if (actionItemData != null) {
                            for (item in actionItemData) {
                                EditionTSPHandler.handleActionItem(currentActivity, item)
                            }
                        } else if (nextActionItem != null) {
                            EditionTSPHandler.handleActionItem(currentActivity, nextActionItem)
                        }
                    }
                }
            }
        }
    }

}
