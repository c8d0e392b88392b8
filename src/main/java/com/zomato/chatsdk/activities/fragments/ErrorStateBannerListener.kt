/*
 * Routes error-banner button clicks by integer state to the fragment's view model. State 100
 * reconnects only after a connectivity check passes, and 200 reconnects unconditionally. State 400
 * resends the fragment's pending request actions, and 500 retries the failed bubbles of the last
 * question. Any other state, including null, does nothing. The listener keeps no state of its own;
 * it reads and changes the fragment's pendingMessages list and chat window.
 */
package com.zomato.chatsdk.activities.fragments

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.lifecycleScope
import com.zomato.chatsdk.chatcorekit.network.response.RequestActionContent
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.data.ActionOrigin
import com.zomato.chatsdk.views.ErrorStateBannerView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import payments.zomato.upibind.sushi.data.ChatEventTracker

internal class ErrorStateBannerListener(val fragment: ChatMainWindowFragment): ErrorStateBannerView.BannerActionListener {
    override fun onBannerActionClicked(state: Int?) {
        when (state) {
            // Reconnect only when the device is online
            100 -> {
                // The value is overwritten only inside the try. If the lookup throws, the
                // exception is logged and the device is treated as offline, so reconnection is
                // skipped.
                var hasInternet = true
                try {
                    val connectivityManager =
                        ChatSdk.getApplicationContext().getSystemService(
                            Context.CONNECTIVITY_SERVICE
                        ) as? ConnectivityManager
                    val activeNetworkInfo = connectivityManager?.activeNetworkInfo
                    // If the service cast yields null, activeNetworkInfo is also null, so
                    // hasInternet becomes false.
                    hasInternet = activeNetworkInfo != null && activeNetworkInfo.isConnected
                } catch (ex: Exception) {
                    ChatEventTracker.logException(ex, true)
                    hasInternet = false
                }
                if (hasInternet) {
                    fragment.viewModel?.runMqttReconnection()
                    fragment.updateConnectivityBanner(false)
                }
            }
            200 -> {
                fragment.viewModel?.runMqttReconnection()
            }
            // Resend the queued messages
            400 -> {
                // The loop walks a copy, and the fragment's list is emptied before the loop.
                // Anything added to pendingMessages while resending is therefore kept for a later
                // click rather than cleared.
                val pendingMessagesCopy = ArrayList<RequestActionContent>().apply {
                    addAll(fragment.pendingMessages)
                }

                fragment.pendingMessages.clear()

                pendingMessagesCopy.forEach { requestActionContent ->
                    fragment.viewModel?.callDynamicChatRequest(requestActionContent, ActionOrigin.ERROR_STATE_BANNER)
                }
            }
            // Retry the failed messages of the last bot question
            500 -> {
                fragment.viewModel?.showRetryBanner(false)

                // Without a question id, the click only hides the retry banner.
                val lastUserQuestionId = fragment.chatWindow.lastZiaMessageQuestionId

                lastUserQuestionId?.let { userQuestionId ->

                    val failedMessages = ArrayList<BaseBubbleData>()
                    var primaryMessage: BaseBubbleData? = null

                    fragment.chatWindow.getBubblesForQuestionId(userQuestionId)?.let { messages ->
                        messages.forEach { bubbleData ->
                            if (bubbleData.deliveryStatus == DeliveryStatus.FAILED) {
                                // Only FAILED bubbles are collected. A failed bubble flagged
                                // primary becomes primaryMessage, and if several are flagged, the
                                // last one wins. Every other failed bubble goes into
                                // failedMessages in list order.
                                if (bubbleData.ziaBaseMetaData?.isPrimaryZiaMessage == true) {
                                    primaryMessage = bubbleData
                                } else {
                                    failedMessages.add(bubbleData)
                                }
                            }
                        }
                    }

                    // The retry runs on Main in the fragment's lifecycle scope. Its uncaught
                    // exceptions go to BotMessageRetryExceptionHandler, which ignores
                    // cancellations.
                    fragment.lifecycleScope.launch(Dispatchers.Main + BotMessageRetryExceptionHandler(CoroutineExceptionHandler)) {
                        retryBotAssociatedMessages(
                            primaryMessage,
                            failedMessages,
                            fragment
                        )
                    }
                }
            }
        }
    }
}
