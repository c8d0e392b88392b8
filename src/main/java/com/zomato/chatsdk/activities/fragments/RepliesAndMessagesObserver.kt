/*
 * Observes three kinds of live data for the chat window fragment, chosen by the constructor's
 * kind, and turns each emitted value into fragment or view-model calls. Kind 0 receives action
 * lists, kind 1 receives a pair of a message key and a submit response, and any other kind
 * receives a fetch-messages response. Success paths run server actions and process session data.
 * Error paths route the backend error to handleErrorResponse. LOGOUT_USER_ERROR asks the listener
 * to log out, and other statuses are ignored.
 */
package com.zomato.chatsdk.activities.fragments

import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.GetMessageResponse
import com.zomato.chatsdk.chatcorekit.network.response.ZiaSubmitResponse
import com.zomato.chatsdk.chatuikit.data.ChatWindowPaginationLoaderData
import com.zomato.chatsdk.chatuikit.helpers.ActivityHelper
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.data.ActionOrigin

/**
 * Observer for the main chat window: [kind] 0 handles generic actions, 1 handles message
 * submission results and any other value handles fetched messages.
 */
internal class RepliesAndMessagesObserver(val fragment: ChatMainWindowFragment, val kind: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
		when (kind) {
            0 -> {
                fragment.performActions(t as List<ChatBaseAction>, ActionOrigin.GENERIC_ACTIONABLE)
            }
            1 -> {
                // The String in the pair identifies the sent message. It keys the status update on
                // success and the failure report on error.
                val pair: Pair<String, ChatCoreBaseResponse<*>> = t as Pair<String, ChatCoreBaseResponse<*>>
                when (pair.second.status) {
                    ChatCoreApiStatus.SUCCESS -> {
                        (pair.second.data as ZiaSubmitResponse?)?.actions?.let { fragment.performActions(it, ActionOrigin.GENERIC_ACTIONABLE) }
                        // Steps run in order: actions, then the sent message's status with the
                        // server's internal id and timestamp, then bot messages, then the session.
                        // With null data, only the status update runs, receiving nulls.
                        fragment.updateMessageStatus(
                            pair.first,
                            (pair.second.data as ZiaSubmitResponse?)?.internalMessageId,
                            (pair.second.data as ZiaSubmitResponse?)?.timestamp,
                            null)
                        (pair.second.data as ZiaSubmitResponse?)?.botConversationInfo?.messages?.forEach {
                            // Bot messages are added one at a time through addMessageWithDelay, in
                            // response order.
                            fragment.addMessageWithDelay(it)
                        }
                        (pair.second.data as ZiaSubmitResponse?)?.session?.let { fragment.viewModel?.processSession(it) }
                        // updateResendOption is called on both the success and the error branch.
                        fragment.updateResendOption()
                    }
                    ChatCoreApiStatus.ERROR -> {
                        fragment.reportSendFailure(pair.first)
                        fragment.handleErrorResponse(pair.second.error?.backendErrorResponse, false)
                        fragment.updateResendOption()
                    }
                    ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                        fragment.listener?.logoutUser()
                    }
                    else -> {}
                }
            }
            else -> {
                // Success here only runs returned actions and processes the session; no messages
                // are added in this branch.
                val response: ChatCoreBaseResponse<*> = t as ChatCoreBaseResponse<*>

                when (response.status) {
                    ChatCoreApiStatus.SUCCESS -> {
                        (response.data as GetMessageResponse?)?.actions?.let { fragment.performActions(it, ActionOrigin.GENERIC_ACTIONABLE) }
                        (response.data as GetMessageResponse?)?.session?.let { fragment.viewModel?.processSession(it) }
                    }

                    ChatCoreApiStatus.ERROR -> {
                        fragment.viewModel?.let {
                            // This cleanup runs only while MQTT is connected. A toast is shown if
                            // the pagination loader was visible, and a loader item at position 0
                            // is removed.
                            if (it.isMqttConnected()) {
                                with (fragment) {
                                    if (chatWindow.paginationLoaderVisibility) {
                                        val act = activity
                                        if (act != null) {
                                            // With no attached activity, the toast is skipped but
                                            // loader removal still happens.
                                            ActivityHelper.showToast(act, ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_get_message_failed))
                                        }
                                    }
                                    if (chatWindow.chatAdapter?.getItemAt(0) is ChatWindowPaginationLoaderData) {
                                        chatWindow.chatAdapter?.removeItemAt(0)
                                    }
                                }
                            }
                        }
                        // Runs whatever the MQTT state, after the connected-case cleanup.
                        fragment.handleErrorResponse(response.error?.backendErrorResponse, false)
                    }

                    ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                        fragment.listener?.logoutUser()
                    }

                    else -> {}
                }
            }
        }
	}
}
