/*
 * Routes clicks from many unrelated screens, views and fragments through one View.OnClickListener.
 * The constructor stores a screen object and an integer code. onClick switches on that code, casts
 * the stored object to the matching type and calls into it. Most branches forward to an
 * interaction callback, a view model or the host activity. Some first hide the keyboard, play
 * haptic feedback or log a ChatEventTracker event. The code and the object must be paired
 * correctly when the listener is built, because each cast is only checked when a click arrives.
 */
package com.library.zomato.ordering.watch.fullScreenVideoPlayer2

import android.view.View
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.utils.OrderingUtils2
import com.library.zomato.ordering.watch.WatchUtils
import com.library.zomato.ordering.zStories.ZStoriesParentFragment
import com.library.zomato.ordering.zStories.ZStoryFragmentType1
import com.library.zomato.ordering.zStories.ZStoryFragmentType2
import com.library.zomato.ordering.zomatoAwards.ZomatoAwardsActivity
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardsTransactionView
import com.zomato.android.zmediakit.photos.photos.view.CameraActivity
import com.zomato.android.zmediakit.photos.photos.view.CameraMode
import com.zomato.android.zmediakit.photos.photos.view.CameraPreviewItemView
import com.zomato.android.zmediakit.photos.photos.view.MediaPreviewFragment
import com.zomato.chatsdk.activities.AudioInputBottomSheetChatSDKFragment
import com.zomato.chatsdk.activities.ExpandedImageActivity
import com.zomato.chatsdk.activities.FeedbackActivity
import com.zomato.chatsdk.activities.NewTicketActivity
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.activities.fragments.ItemSelectionV2Fragment
import com.zomato.chatsdk.activities.fragments.VideoPreviewFragment
import com.zomato.chatsdk.chatcorekit.network.response.Questionnaire
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSAT
import com.zomato.chatsdk.chatuikit.data.ImageNetworkState
import com.zomato.chatsdk.chatuikit.data.MediaMetaData
import com.zomato.chatsdk.chatuikit.helpers.ActivityHelper
import com.zomato.chatsdk.chatuikit.molecules.AttachmentIconView
import com.zomato.chatsdk.chatuikit.snippets.BottomActionBannerSnippet
import com.zomato.chatsdk.chatuikit.snippets.QuickPillsItemView
import com.zomato.chatsdk.chatuikit.snippets.ZiaImageChatBubbleView
import com.zomato.chatsdk.views.FeedbackQuestionView
import com.zomato.crystal.view.CrystalMapView
import com.zomato.edition.kycwebview.EditionKYCWebViewActivity
import com.zomato.edition.onboarding.views.EditionOnboardingFragment
import com.zomato.gamification.trivia.views.TriviaToolbar
import com.zomato.library.editiontsp.cardsettings.EditionCardSettingsFragment
import com.zomato.library.editiontsp.dashboard.views.EditionDashboardActivity
import com.zomato.library.editiontsp.misc.helpers.SheetActionDelegate
import com.zomato.library.editiontsp.misc.views.EditionActionItemView
import com.zomato.library.editiontsp.misc.views.EditionToolbar
import com.zomato.library.editiontsp.redeem.EditionRedeemBottomSheet
import com.zomato.library.editiontsp.redeem.EditionRedeemFragment
import com.zomato.ui.atomiclib.utils.ViewUtils2
import payments.zomato.upibind.sushi.data.ChatEventTracker

// Shared click listener; actionType selects which screen's handler runs on target.
class MultiScreenClickDispatcher(val target: Any, val actionType: Int) : View.OnClickListener {
    /**
     * A mismatched target and actionType is not detected at construction; it throws
     * ClassCastException here on the first click. Any code outside 0 to 28, including negatives,
     * reaches the final else branch and is cast to EditionRedeemFragment.
     */
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                val target = this.target as FullScreenVideoPlayer2Activity
                // The shared text is null whenever the view model or its share data is null; it is
                // passed on to WatchUtils.shareText as is.
                WatchUtils.shareText(
                    target,
                    target.viewModel?.getShareData()?.sharableText,
                    SetupViewShareListener(target)
                )
            }

            1 -> {
                val target = this.target as ZStoriesParentFragment
                target.onCloseClicked()
            }

            2 -> {
                // Both story types stop the same way: they set the flags that mark the story
                // stopped and not playing, then cancel any running progress animation.
                val target = this.target as ZStoryFragmentType1
                target.isStopped = true
                target.isPlaying = false
                target.progressAnimator?.cancel()
            }

            3 -> {
                val target = this.target as ZStoryFragmentType2
                target.isStopped = true
                target.isPlaying = false
                target.progressAnimator?.cancel()
            }

            4 -> {
                val target = this.target as ZomatoAwardsActivity
                (ViewUtils2.getActivity(target) as? ZomatoAwardsActivity)?.let {
                    // The activity is finished only while it is neither already finishing nor
                    // destroyed, so a repeated click does not finish it twice.
                    if (!it.isFinishing and !it.isDestroyed) {
                        ViewUtils2.getActivity(it)?.finish()
                    }
                }
            }

            5 -> {
                val target = this.target as GiftCardsTransactionView
                val it = target.interaction
                // With no interaction attached, the click is ignored.
                if (it != null) {
                    it.onGiftCardsTransactionClicked(target.data)
                }
            }

            6 -> {
                val target = this.target as CameraActivity
                target.viewModel?.setCameraMode(CameraMode.PHOTO)
            }

            7 -> {
                val target = this.target as CameraPreviewItemView
                // The click is forwarded only when preview data is present; a null previewItemData
                // does nothing.
                target.previewItemData?.let { target.interaction.onItemClick(it) }
            }

            8 -> {
                val target = this.target as MediaPreviewFragment
                target.activity?.onBackPressed()
            }

            9 -> {
                val target = this.target as AudioInputBottomSheetChatSDKFragment
                // This is null when no recording interaction or duration value exists. It fills
                // only the last MediaMetaData slot; all other slots stay null.
                val recordingDuration = target.audioRecordingInteraction?.getRecordingDuration()?.value
                val metaData = MediaMetaData(
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    recordingDuration
                )
                // The submission callback runs only when the subtitle has a value. The tracking
                // event and the dismiss below still run when it is null.
                target.audioViewModel?.subtitle?.value?.let { subtitleValue ->
                    target.interaction?.onAudioRecordingSubmitted(
                        AudioInputBottomSheetChatSDKFragment.AudioBottomSheetFragmentSubmitData(
                            target.fragmentData?.parentMessageId,
                            subtitleValue,
                            metaData
                        ), target.messageId, target.replyData,
                        // -1 marks a missing pill id
                        target.arguments?.getInt("QUICK_REPLY_PILL_ID", -1)
                            ?.takeIf { it != -1 }
                    )
                }
                // If audioViewModel is null, toString on the null result sends the literal text
                // "null" as the recording time.
                ChatEventTracker.trackEventWithMetadata(
                    "audio_recording_submit_clicked",
                    mapOf(
                        Pair(
                            "recording_time_seconds",
                            target.audioViewModel?.let { it.audioRecorder.recordingTimeSeconds }.toString()
                        )
                    )
                )
                target.dismiss()
            }

            10 -> ExpandedImageActivity.navigateBack(target as ExpandedImageActivity)
            11 -> {
                val target = this.target as FeedbackActivity
                target.tagsLayout?.apply {
                    // Every child of tagsLayout that is a FeedbackQuestionView has its text field
                    // unfocused and the keyboard hidden before the submission is logged.
                    for (i in 0 until childCount) {
                        (getChildAt(i) as? FeedbackQuestionView)?.editText?.let {
                            ActivityHelper.clearFocusAndHideKeyboard(
                                target,
                                it
                            )
                        }
                    }
                }
                // Each value is built by string interpolation, so a null view model or rating is
                // logged as the text "null" rather than being left out.
                ChatEventTracker.trackEventWithMetadata(
                    "CLICKED_FEEDBACK_SUBMIT",
                    mapOf(
                        Pair(
                            "var1",
                            "${target.viewModel?.getSelectedRating()?.ratingName}"
                        ),
                        Pair(
                            "var2",
                            "${
                                target.viewModel?.let { feedbackViewModel ->
                                    val answers = HashMap<String, String?>()
                                    feedbackViewModel.repo.feedback?.selectedFeedbackRating?.questions?.forEach {
                                        answers["${it.questionID}"] = when (it.questionType) {
                                            "singleSelect", "multiselect" -> it.options?.filter { it.selected }
                                                ?.map { "${it.tag}" }
                                                ?.let { OrderingUtils2.toJson(it) }
                                            "text" -> it.textAnswer
                                            else -> ""
                                        }
                                    }
                                    OrderingUtils2.toJson(answers)
                                }
                            }"
                        ),
                        Pair(
                            "var3",
                            "${target.viewModel?.getSelectedRating()?.selectedData}"
                        ),
                        Pair("feedback_id", "${target.feedbackId}")
                    )
                )
                // Submission runs only when a view model exists. Each question of the selected
                // rating becomes one Questionnaire.
                target.viewModel?.let { feedbackViewModel ->
                    val feedbackAnswers = arrayListOf<Questionnaire>().apply {
                        feedbackViewModel.repo.feedback?.selectedFeedbackRating?.questions?.forEach {
                            add(
                                Questionnaire(
                                    it.questionID,
                                    it.options?.filter { it.selected }?.mapNotNullTo(ArrayList()) { it.id },
                                    it.textAnswer
                                )
                            )
                        }
                    }
                    // The rating id and feedbackRatingId both come from the selected rating and
                    // are null if no rating is selected.
                    feedbackViewModel.repo.submitCsat(
                        SubmitCSAT(
                            target.conversationId,
                            target.feedbackId,
                            feedbackViewModel.repo.feedback?.selectedFeedbackRating?.id,
                            feedbackViewModel.repo.feedback?.selectedFeedbackRating?.feedbackRatingId,
                            feedbackAnswers
                        )
                    )
                }
            }
            12 -> {
                val target = this.target as NewTicketActivity
                ChatEventTracker.trackScreenEvent("TICKET_PAGE_RIGHT_BUTTON_CLICKED")
                // The keyboard is hidden before the view model handles the button, so it is
                // dismissed whatever the view model does next.
                ActivityHelper.hideKeyboard(
                    target,
                    target
                )
                target.viewModel?.onRightButtonClicked()
            }

            13 -> {
                val target = this.target as ChatMainWindowFragment
                ChatEventTracker.trackScreenEvent("CONVERSATION_SESSION_RESTART_INITIATED")
                target.viewModel?.restartIssue()
            }

            14 -> {
                val target = this.target as ItemSelectionV2Fragment
                ChatEventTracker.trackScreenEvent("ITEM_SELECTION_V2_ON_BACK_PRESSED")
                ActivityHelper.popBackStack(target)
            }

            15 -> {
                val target = this.target as VideoPreviewFragment
                ActivityHelper.popBackStack(target)
            }

            16 -> {
                val target = this.target as AttachmentIconView
                // The click is forwarded only when both data and its iconType are non-null.
                target.data?.iconType?.let {
                    target.interaction?.onAttachmentIconClicked(it)
                }
            }

            17 -> {
                val target = this.target as BottomActionBannerSnippet
                // Haptic feedback needs the clicked view and is skipped for a null view. The
                // action, which may itself be null, is forwarded in either case.
                view?.let {
                    ActivityHelper.performHapticFeedback(
                        it
                    )
                }
                target.interaction?.onActionClicked(target.data?.actionableButton?.action)
            }

            18 -> {
                val target = this.target as QuickPillsItemView
                target.data?.let {
                    target.interaction.onQuickPillClicked(
                        it
                    )
                }
            }

            19 -> {
                val target = this.target as ZiaImageChatBubbleView
                val state = target.data?.imageNetworkState
                // Only images still loading or whose load failed forward the click. Any other
                // state, or null data, ignores it.
                if (state == ImageNetworkState.LOADING ||
                    state == ImageNetworkState.FAILED
                ) {
                    target.data?.let { bubbleData ->
                        target.interaction?.onImageClicked(bubbleData)
                    }
                }
            }

            20 -> {
                val target = this.target as CrystalMapView
                // Order: the map fragment is told first, then any external listener gets the same
                // clicked view, and only then is the action button hidden.
                target.mapFragment?.onActionButtonClicked()
                target.actionButtonClickListener?.onClick(view)
                target.actionButton.visibility = View.GONE
            }

            21 -> {
                val target = this.target as EditionKYCWebViewActivity
                target.finish()
            }

            22 -> {
                val target = this.target as EditionOnboardingFragment
                target.viewModel.onPrimaryButtonClicked()
                target.hideBannerIfEdition(true)
            }

            23 -> {
                val target = this.target as TriviaToolbar
                target.interaction?.let {
                    // The non-null assertion throws NullPointerException if onClick is called with
                    // a null view while an interaction is set.
                    it.onRightIconClicked(
                        view!!,
                        target.toolbarData?.rightIconArray?.let { icons -> ListUtils.getOrNull(0, icons) }
                    )
                }
            }

            24 -> {
                val target = this.target as EditionCardSettingsFragment
                // The form is rebuilt from the adapter's current items. Its hashmap is stored on
                // the view model before validity is checked, so even a null map is saved.
                val itemFormData =
                    target.viewModel.getUIFormData(target.getFormAdapter().items)
                target.viewModel.setHashmapForm(itemFormData.formHashMap)
                val invalidField = itemFormData.invalidField
                // An invalid field is shown only when the map is null, an invalid field is
                // reported and a bottom sheet presenter exists. In every other case, including a
                // null map with no invalid field, the OTP request is triggered.
                if (itemFormData.formHashMap == null && invalidField != null) {
                    target.bottomSheetPresenterView?.let {
                        SheetActionDelegate().showInvalidField(
                            invalidField,
                            it,
                            itemFormData.invalidFieldPosition
                        )
                    }
                } else {
                    target.viewModel.triggerOTPRequest()
                }
            }

            25 -> {
                val target = this.target as EditionDashboardActivity
                target.finish()
            }

            26 -> {
                val target = this.target as EditionActionItemView
                // The data is forwarded as is, even when null; only a missing interaction skips
                // the call.
                target.interaction?.onItemClicked(target.data)
            }

            27 -> {
                val target = this.target as EditionToolbar
                target.interaction?.let {
                    target.mData?.leftAction
                    // Only onBack is called on the interaction; nothing from leftAction is passed
                    // to it.
                    it.onBack()
                }
            }

            28 -> {
                val target = this.target as EditionRedeemBottomSheet
                target.dismiss()
            }

            else -> {
                val target = this.target as EditionRedeemFragment
                // Finishing the host activity also closes this fragment. If the fragment is
                // detached, activity is null and nothing happens.
                target.activity?.finish()
            }
        }
    }
}
