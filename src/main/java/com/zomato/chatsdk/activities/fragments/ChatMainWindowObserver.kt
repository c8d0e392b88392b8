/*
 * Turns each value emitted to a lifecycle observer into updates on the chat window fragment; the
 * kind fixed at construction decides how the untyped value is cast and handled. Kind 0 carries
 * network availability for the connectivity banner. Kind 1 carries a download result for an audio
 * or document bubble. Kind 2 carries a RequestAction whose origin and status decide progress,
 * error and message handling, and any other kind carries a flag plus chat items to add. Every
 * branch reads and changes state held by the fragment, such as chatWindow, viewModel and
 * pendingMessages.
 */
package com.zomato.chatsdk.activities.fragments

import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.chatsdk.chatcorekit.network.response.BaseErrorResponse
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.DynamicRequestResponse
import com.zomato.chatsdk.chatuikit.chatwindow.BubbleListUpdater
import com.zomato.chatsdk.chatuikit.data.AudioBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.ChatWindowData
import com.zomato.chatsdk.chatuikit.data.DocBubbleDataInterface
import com.zomato.chatsdk.chatuikit.helpers.ActivityHelper
import com.zomato.chatsdk.chatuikit.init.ChatSdkUiConfig
import com.zomato.chatsdk.chatuikit.rv.renderers.audio.AudioBubblePayload
import com.zomato.chatsdk.chatuikit.rv.renderers.document.DocBubblePayload
import com.zomato.chatsdk.repositories.data.ActionOrigin
import com.zomato.chatsdk.repositories.data.RequestAction

/**
 * One instance serves one stream: kind never changes, and it is compared only against 0, 1 and 2,
 * so any other value falls to the bubble-list branch.
 */
class ChatMainWindowObserver(val fragment: ChatMainWindowFragment, val kind: Int) :
    Observer<Any?> {

    /**
     * The value is cast according to kind without any prior check, so a value of the wrong shape
     * for this kind makes the cast throw; for the Pair casts only the outer Pair type is checked
     * at runtime, and wrong element types fail later where they are used.
     */
    override fun onChanged(t: Any?) {
        if (kind == 0) {
            // A null value also fails here, because the target type Boolean is non-nullable.
            val networkAvailable = t as Boolean
            fragment.updateConnectivityBanner(networkAvailable)
        } else if (kind == 1) {
            // ((messageId, downloaded file), flag passed on to the audio payload)
            val triple =
                t as Pair<Pair<String?, String?>, Boolean>
            // A missing message id or a missing file both count as a failure. The toast is shown
            // in either case, but the bubble can be reset only when the id is present. For
            // example, (("m1", null), true) resets bubble m1, while ((null, "f"), true) only shows
            // the toast.
            if (triple.first.first == null || triple.first.second == null) {
                ActivityHelper.showToast(
                    fragment,
                    ChatSdkUiConfig.getString(R.string.chat_sdk_retry_toast)
                )
                if (triple.first.first != null) {
                    val messageIndexPair =
                        fragment.chatWindow.findBubbleWithIndex(
                            triple.first.first as String
                        )
                    if (messageIndexPair != null) {
                        // The bubble is tested against the audio and document interfaces
                        // separately, so data implementing both gets both resets and both payload
                        // notifications.
                        val bubbleData =
                            messageIndexPair.second as? AudioBubbleDataInterface
                        if (bubbleData != null) {
                            // The flag is cleared even when no adapter is attached, because only
                            // the adapter call is skipped when adapter is null.
                            bubbleData.isDownloading = false
                            fragment.chatWindow.adapter
                                ?.notifyItemChanged(
                                    messageIndexPair.first,
                                    AudioBubblePayload.DownloadFailed
                                )
                        }

                        val docBubbleData =
                            messageIndexPair.second as? DocBubbleDataInterface
                        if (docBubbleData != null) {
                            docBubbleData.isDownloading = false
                            fragment.chatWindow.adapter
                                ?.notifyItemChanged(
                                    messageIndexPair.first,
                                    DocBubblePayload.DownloadFailed
                                )
                        }
                    }
                }
            } else {
                // Both parts are non-null in this branch, so the cast to String cannot fail; only
                // the id is used for the lookup, and the file value itself is not passed on.
                val messageIndexPair = fragment.chatWindow.findBubbleWithIndex(
                    triple.first.first as String
                )
                if (messageIndexPair != null) {
                    val bubbleData =
                        messageIndexPair.second as? AudioBubbleDataInterface
                    if (bubbleData != null) {
                        bubbleData.isDownloading = false
                        // triple.second goes only into the audio payload; the document payload
                        // receives just the bubble data.
                        fragment.chatWindow.adapter
                            ?.notifyItemChanged(
                                messageIndexPair.first,
                                AudioBubblePayload.DownloadFinished(
                                    bubbleData,
                                    triple.second
                                )
                            )
                    }

                    val docBubbleData =
                        messageIndexPair.second as? DocBubbleDataInterface
                    if (docBubbleData != null) {
                        docBubbleData.isDownloading = false
                        fragment.chatWindow.adapter
                            ?.notifyItemChanged(
                                messageIndexPair.first,
                                DocBubblePayload.DownloadFinished(
                                    docBubbleData
                                )
                            )
                    }
                }
            }
        } else if (kind == 2) {
            val requestAction = t as RequestAction
            // Origins fall into three groups that differ in whether progress is shown, whether the
            // request is tracked in pendingMessages, and what happens on error; any other origin
            // is ignored.
            when (requestAction.actionOrigin) {
                ActionOrigin.ZIA_OPTION,
                ActionOrigin.TOAST_ACTION,
                ActionOrigin.ERROR_STATE_BANNER,
                ActionOrigin.GENERIC_ACTIONABLE -> {
                    when (requestAction.actionResponse.status) {
                        ChatCoreApiStatus.LOADING -> {
                            // LOADING shows progress, calls showErrorView with false and records
                            // the action content in pendingMessages, so a later SUCCESS or a
                            // non-retryable ERROR with the same content can remove it.
                            fragment.setErrorProgressVisibility(true)
                            fragment.viewModel?.showErrorView(400, false)
                            fragment.pendingMessages.add(requestAction.actionContent)
                        }

                        ChatCoreApiStatus.SUCCESS -> {
                            fragment.pendingMessages.remove(requestAction.actionContent)
                            fragment.setErrorProgressVisibility(false)
                            // A SUCCESS with null data only clears progress and the pending entry.
                            val response =
                                requestAction.actionResponse.data as DynamicRequestResponse?
                            if (response != null) {
                                response.messages?.let { messages ->
                                    // Only hand over messages that are neither shown nor already known
                                    for (body in messages) {
                                        // A null messageId is replaced by an empty string for both
                                        // this lookup and the curator check.
                                        if (fragment.chatWindow.findBubble(
                                                body.messageId ?: ""
                                            ) == null
                                        ) {
                                            // If viewModel or curator is null, the elvis yields
                                            // true, so the negation is false and the message is
                                            // skipped rather than added.
                                            if (!(fragment.viewModel?.curator?.containsMessage(
                                                    body.messageId
                                                        ?: ""
                                                )
                                                    ?: true)
                                            ) {
                                                fragment.viewModel?.addReceivedMessage(
                                                    body
                                                )
                                            }
                                        }
                                    }
                                }

                                // In this group messages are handled before actions and session,
                                // whereas the NO_PROGRESS group below runs actions and session
                                // before messages.
                                response.actions?.let {
                                    fragment.performActions(
                                        it,
                                        ActionOrigin.GENERIC_ACTIONABLE
                                    )
                                }
                                response.session?.let { session ->
                                    fragment.viewModel?.processSession(session)
                                }
                            }
                        }

                        ChatCoreApiStatus.ERROR -> {
                            fragment.setErrorProgressVisibility(false)
                            val errorResponse: BaseErrorResponse? =
                                requestAction.actionResponse
                                    .error
                                    ?.backendErrorResponse
                            fragment.handleErrorResponse(errorResponse, false)
                            // Only an error code of exactly 400 drops the pending entry. Any other
                            // code, or an error without a code, keeps the entry and calls
                            // showErrorView with true instead.
                            val isNonRetryable: Boolean =
                                requestAction.actionResponse
                                    .error
                                    ?.code
                                    ?.let { it == 400 } ?: false
                            if (isNonRetryable) {
                                fragment.pendingMessages.remove(requestAction.actionContent)
                            } else {
                                fragment.viewModel?.showErrorView(400, true)
                            }
                        }

                        // A logout error is handed to the listener if one is set, with no change
                        // to progress or pending entries.
                        ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                            fragment.listener?.onLogoutUserError()
                        }

                        else -> {}
                    }
                }

                ActionOrigin.CLOSING_CTA_BANNER,
                ActionOrigin.BOTTOM_SHEET_TYPE_1,
                ActionOrigin.BOTTOM_ACTIONABLE_BANNER -> {
                    // This group never touches pendingMessages or calls showErrorView, and on
                    // SUCCESS it processes only the session, ignoring any messages or actions in
                    // the response.
                    when (requestAction.actionResponse.status) {
                        ChatCoreApiStatus.LOADING -> {
                            fragment.setErrorProgressVisibility(true)
                        }

                        ChatCoreApiStatus.SUCCESS -> {
                            fragment.setErrorProgressVisibility(false)
                            val response =
                                requestAction.actionResponse.data as DynamicRequestResponse?
                            response?.session?.let { session ->
                                fragment.viewModel?.processSession(session)
                            }
                        }

                        ChatCoreApiStatus.ERROR -> {
                            fragment.setErrorProgressVisibility(false)
                            val error = requestAction.actionResponse.error
                            // handleErrorResponse receives true here, whereas the first group
                            // passes false.
                            fragment.handleErrorResponse(
                                error?.backendErrorResponse, true
                            )
                            val errSession = error?.backendErrorResponse?.data?.session
                            // When the backend error carries no session, the banner visibility is
                            // re-applied with its current value and true as the second argument;
                            // when a session is present, this call is skipped.
                            if (errSession == null) {
                                fragment.setActionableBannerVisibility(
                                    fragment.actionableBannerVisible,
                                    true
                                )
                            }
                        }

                        ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                            fragment.listener?.onLogoutUserError()
                        }

                        else -> {}
                    }
                }

                ActionOrigin.NO_PROGRESS -> {
                    // Progress is never shown or cleared for this origin, and LOADING and ERROR
                    // both fall to the empty else.
                    when (requestAction.actionResponse.status) {
                        ChatCoreApiStatus.SUCCESS -> {
                            val response =
                                requestAction.actionResponse.data as DynamicRequestResponse?
                            response?.let { res ->
                                res.actions?.let { actions ->
                                    fragment.performActions(
                                        actions,
                                        ActionOrigin.GENERIC_ACTIONABLE
                                    )
                                }
                                res.session?.let { session ->
                                    fragment.viewModel?.processSession(session)
                                }
                                res.messages?.let { bubbles ->
                                    for (body in bubbles) {
                                        if (fragment.chatWindow.findBubble(
                                                body.messageId ?: ""
                                            ) == null
                                        ) {
                                            if (!(fragment.viewModel?.curator?.containsMessage(
                                                    body.messageId
                                                        ?: ""
                                                )
                                                    ?: true)
                                            ) {
                                                fragment.viewModel?.addReceivedMessage(
                                                    body
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                            fragment.listener?.onLogoutUserError()
                        }

                        else -> {}
                    }
                }

                else -> {}
            }
        } else {
            // The first element is a flag handed unchanged to BubbleListUpdater, and the second is
            // the items to add.
            val pair =
                t as Pair<Boolean, Iterable<ChatWindowData>>
            val newDataList = ArrayList<ChatWindowData>()
            for (chatWindowData in pair.second) {
                // Bubbles are filtered by messageId against the window, while items that are not
                // BaseBubbleData are always kept. For example, [bubble a already shown, bubble b,
                // a non-bubble item] becomes [b, item].
                if (chatWindowData is BaseBubbleData) {
                    // Bubbles already present in the window are skipped
                    if (fragment.chatWindow
                            .findBubble(chatWindowData.messageId) == null
                    ) {
                        newDataList.add(chatWindowData)
                    }
                } else {
                    newDataList.add(chatWindowData)
                }
            }
            // The update is handed to chatWindow.post instead of being applied here, and it is
            // posted even when the filtered list is empty.
            fragment.chatWindow.post(
                BubbleListUpdater(
                    fragment.chatWindow, newDataList, pair.first
                )
            )
        }
    }
}
