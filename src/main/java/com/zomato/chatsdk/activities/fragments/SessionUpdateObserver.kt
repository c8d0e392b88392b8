/*
 * Drives the chat window fragment from three kinds of live data, picked by `kind`: 0 renders a
 * session pub-sub update, 1 hides the quick pills, and any other value handles a start-session API
 * response. For kind 0 each optional section of the update (blocker popup, restart banner, closing
 * banner, feedback, top banner, bottom banner, header) is shown when present and hidden when
 * absent. Then the chat list is cleared and the input box toggled. `onChanged` casts `p0`
 * directly, so each instance must be attached to live data of the matching type, or a
 * ClassCastException is thrown.
 */
package com.zomato.chatsdk.activities.fragments

import android.view.Gravity
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.menucart.views.ClickActionDispatcher
import com.library.zomato.ordering.newpromos.view.viewrender.ClickDispatchListener
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.chatsdk.chatcorekit.network.response.BottomActionableBanner
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ChatSessionPubSubChannel
import com.zomato.chatsdk.chatcorekit.network.response.CreateIssueStatusType
import com.zomato.chatsdk.chatcorekit.network.response.StartSessionResponse
import com.zomato.chatsdk.chatuikit.data.ActionableButton
import com.zomato.chatsdk.chatuikit.data.ChatSDKNoContentViewData
import com.zomato.chatsdk.chatuikit.data.ExpandableBannerViewData
import com.zomato.chatsdk.chatuikit.data.FeedbackRatingViewData
import com.zomato.chatsdk.chatuikit.helpers.ActivityHelper
import com.zomato.chatsdk.chatuikit.rv.viewholders.HeaderViewHolder
import com.zomato.chatsdk.chatuikit.snippets.BottomActionBannerData
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.notification.NotificationHelper
import com.zomato.chatsdk.repositories.data.ActionOrigin
import com.zomato.chatsdk.utils.helpers.BottomBannerInteraction
import com.zomato.crystal.data.DataUtils
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyMarkdownTextDefaults
import com.zomato.ui.atomiclib.utils.applyZTextDataDefaults
import payments.zomato.upibind.sushi.data.ChatEventTracker

/**
 * The observer keeps no state of its own and writes straight into the fragment's views and fields.
 */
class SessionUpdateObserver(val fragment: ChatMainWindowFragment, val kind: Int) : Observer<Any?> {
	override fun onChanged(p0: Any?) {
		when (kind) {
			0 -> {
				val issue = p0 as ChatSessionPubSubChannel
				// `takeIf { it }` lets only an explicit true through, so null and false both skip
				// the popup. The other sections below are still processed either way.
				issue.shouldShowBlockerPopup?.takeIf { it }?.let {
					fragment.retryLayout.setData(
						ChatSDKNoContentViewData(
							issue.blockerPopup?.title,
							issue.blockerPopup?.message, neutralAction =
							issue.blockerPopup?.neutralAction,
							image = issue.blockerPopup?.image
						)
					)
					fragment.hideAllBanners(false)
					fragment.setRetryScreenVisibility(true, true)
				}

				fragment.issueStatus = issue.status
				// The banner is shown if either text is non-empty. When both texts are null or
				// empty, or when the CTA is absent, it is hidden.
				issue.issueResolvedCta?.let { it1 ->
					if (!it1.contentData?.text.isNullOrEmpty() || !it1.ctaTextData?.text.isNullOrEmpty()) {
						fragment.restartChatText.applyMarkdownTextDefaults(
							ZTextData.create(
								23,
								it1.contentData,
								color = R.color.sushi_grey_800
							),
							isMarkdown = true
						)
						fragment.restartChatLink.applyMarkdownTextDefaults(
							ZTextData.create(23, it1.ctaTextData, color = R.color.sushi_red_400),
							isMarkdown = true
						)
						fragment.restartChatContainer.setGravity(Gravity.CENTER_HORIZONTAL)
						fragment.setRestartChatBannerVisibility(true)
					} else {
						fragment.setRestartChatBannerVisibility(false)
					}
				} ?: fragment.setRestartChatBannerVisibility(false)

				issue.closingCta?.let {
					fragment.closingText.applyZTextDataDefaults(
						it.title?.let { title -> ZTextData.create(23, title, color = R.color.sushi_grey_900) }
					)

					// `apply` changes the response's own button objects in place. `type` and
					// `size` are filled only when null, so a value the server sent is kept.
					fragment.closingPrimaryButton.setButton(it.primaryButton?.apply {
						button?.apply {
							type = type ?: "outline"
							size = size ?: "medium"
						}
					}?.button, R.dimen.dimen_0)
					fragment.closingSecondaryButton.setButton(it.secondaryButton?.apply {
						button?.apply {
							type = type ?: "outline"
							size = size ?: "medium"
						}
					}?.button, R.dimen.dimen_0)

					// A listener is set only when an action exists, so a button whose action is
					// missing keeps whatever listener it had before.
					it.primaryButton?.buttonAction?.let { primaryAction ->
						fragment.closingPrimaryButton.setOnClickListener(
							ClickActionDispatcher(
								primaryAction,
								14,
								fragment
							)
						)
					}
					// The secondary button is wired through `ClickDispatchListener`, while the
					// primary one uses `ClickActionDispatcher`.
					it.secondaryButton?.buttonAction?.let { secondaryAction ->
						fragment.closingSecondaryButton.setOnClickListener(
							ClickDispatchListener(
								secondaryAction,
								11,
								fragment
							)
						)
					}

					// Both closing buttons get the same shared padding value.
					val drawablePadding = ActivityHelper.compoundDrawablePadding
					fragment.closingSecondaryButton.compoundDrawablePadding = drawablePadding
					fragment.closingPrimaryButton.compoundDrawablePadding = drawablePadding
					fragment.setClosingBannerVisibility(true)
				} ?: fragment.setClosingBannerVisibility(false)

				issue.feedback?.let {
					fragment.questionView.applyZTextDataDefaults(
						ZTextData.create(23, text = it.ratingTitle, color = R.color.sushi_grey_900)
					)
					// Ratings missing any of their required values are skipped
					val ratings = ArrayList<FeedbackRatingViewData>()
					it.questionnaire?.forEach { rating ->
						val ratingValue = rating.rating
						val ratingName = rating.ratingName
						val selectedData = rating.selectedData
						val unSelectedData = rating.unSelectedData
						if (ratingValue != null && ratingName != null && selectedData != null && unSelectedData != null) {
							// The rating value is truncated with `toInt()`, and both icons are
							// sized 60 by 60.
							ratings.add(
								FeedbackRatingViewData(
									rating.id,
									rating.feedbackRatingId,
									ratingValue.toInt(),
									ratingName,
									ImageData(unSelectedData, width = 60, height = 60),
									ImageData(selectedData, width = 60, height = 60),
									DataUtils.toQuestionList(rating.questions),
									false
								)
							)
						}
					}
					// If every rating was skipped, the list is empty but the CSAT banner is still
					// made visible.
					fragment.feedbackRateView.setData(ratings)

					// The listener is built with this feedback object, so interactions refer to
					// this update's feedback data.
					fragment.feedbackRateView.setInteraction(FeedbackRateListener(fragment, it))

					fragment.setCsatBannerVisibility(true)
				} ?: fragment.setCsatBannerVisibility(false)

				issue.topExpandableBanner?.let { topBanner ->
					fragment.expandableBanner?.setData(
						ExpandableBannerViewData(
							topBanner.headerData?.title, topBanner.headerData?.subtitle,
							topBanner.body, topBanner.isExpandable, topBanner.bgColor, topBanner.borderColor
						)
					)
					// Visibility is set to true even when `expandableBanner` is null and received
					// no data.
					fragment.setExpandableBannerVisibility(true)
				} ?: fragment.setExpandableBannerVisibility(false)

				// Only element 0 of the list is used. If reading it yields null, the banner is
				// hidden.
				issue.bottomActionableBanners?.let { bottomBanners ->
					(ListUtils.getSafely(0, bottomBanners) as BottomActionableBanner?)?.let { bottomBanner ->
						fragment.bottomActionBanner.apply {
							val clickHandler = fragment.bannerClickHandler
							bottomBanner.title?.let { title ->
								setData(
									BottomActionBannerData(
										listOf(title),
										ActionableButton(
											bottomBanner.actionButton?.button,
											bottomBanner.actionButton?.buttonAction
										),
										bottomBanner.backgroundColor
									)
								)
								// The banner type is stored as the view's tag.
								setTag(bottomBanner.bannerType)
								setInteraction(
									BottomBannerInteraction(
										clickHandler
									)
								)
							}
						}
						fragment.setActionableBannerVisibility(true, true)
					} ?: fragment.setActionableBannerVisibility(false, true)
				} ?: fragment.setActionableBannerVisibility(false, true)

				// The chat list is cleared on every kind-0 update, after the banners are set up.
				fragment.chatWindow.clearData()

				// A missing header is not rendered. Instead a MISSING_ESSENTIAL_DATA event is
				// tracked with type session_header.
				issue.headerData?.let {
					(fragment.headerHolderLazy.value as HeaderViewHolder).setData(kotlin.jvm.internal.n.headerData(it))
				} ?: ChatEventTracker.trackEventWithMetadata(
					"MISSING_ESSENTIAL_DATA",
					mapOf("type" to "session_header")
				)

				// The input box is shown only while the status equals
				// `CreateIssueStatusType.chat`. Any other status, or null, hides it.
				fragment.setInputBoxVisibility(issue.status == CreateIssueStatusType.chat)
				// The conversation id is stored globally in `ChatSdk`, and any notification for it
				// is dismissed.
				issue.conversationId?.let {
					ChatSdk.conversationId = it
					NotificationHelper.removeNotificationIfExists(it)
				}
			}

			1 -> {
				// The emitted value is ignored apart from the cast, which allows null. Any
				// emission hides the quick pills.
				p0 as Int?
				fragment.setQuickPillsVisibility(false)
			}

			else -> {
				// Here the response's status chooses among loading, success, error and logout.
				p0 as ChatCoreBaseResponse<*>
				when (p0.status) {
					ChatCoreApiStatus.LOADING -> {
						// The feedback layout is hidden while the restart request runs. The ERROR
						// branch may show it again.
						fragment.feedbackLayout.isVisible = false
						fragment.setRestartChatProgress(true)
					}

					ChatCoreApiStatus.SUCCESS -> {
						fragment.setRestartChatProgress(false)
						// Both banner flags are cleared directly on success, before the new
						// session is processed.
						fragment.restartChatBannerVisible = false
						fragment.csatBannerVisible = false
						(p0.data as StartSessionResponse?)?.session?.let {
							// The session is handed to the view model before the response's
							// actions run.
							fragment.viewModel?.processSession(it)
						}
						(p0.data as StartSessionResponse?)?.actions?.let {
							fragment.performActions(it, ActionOrigin.GENERIC_ACTIONABLE)
						}
					}

					ChatCoreApiStatus.ERROR -> {
						fragment.handleErrorResponse(p0.error?.backendErrorResponse, false)
						// The toast is shown only while the fragment is attached to an activity.
						fragment.activity?.let {
							ActivityHelper.showToast(
								it,
								ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_retry_toast)
							)
						}
						// This restores the feedback layout hidden during LOADING, but only if the
						// CSAT banner flag is still set.
						if (fragment.csatBannerVisible) fragment.feedbackLayout.isVisible = true
						fragment.setRestartChatProgress(false)
					}

					ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
						// Logout errors are passed to the fragment's listener, if there is one.
						fragment.listener?.onLogoutUserError()
					}

					else -> {}
				}
			}
		}
	}

}
