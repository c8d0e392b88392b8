/*
 * Applies chat-window LiveData results to a ChatMainWindowFragment. The constructor's type picks
 * one of four branches, and each branch casts the untyped value to the shape it expects. Branch 0
 * patches an image bubble with processed media metadata. Branch 1 turns a connection failure code
 * into a retry screen, and branch 2 tracks the CSAT submission states. Any other type merges a
 * message list into the adapter and then either scrolls or raises the unread counter. Every branch
 * reads and changes the fragment's chatWindow, viewModel or retry views directly, so it relies on
 * those views already existing.
 */
package com.zomato.chatsdk.activities.fragments

import android.net.ConnectivityManager
import android.view.View

import androidx.lifecycle.Observer

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSATResponse
import com.zomato.chatsdk.chatuikit.data.ImageBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.MediaMetaData
import com.zomato.chatsdk.chatuikit.helpers.ScrollType
import com.zomato.chatsdk.chatuikit.rv.renderers.ImageBubbleRenderer
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.utils.ChatConfig
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import payments.zomato.upibind.sushi.data.ChatEventTracker
import unnamed.forbiddenData
import unnamed.offlineData

/**
 * Observer for the chat window's live data; [type] selects which update it handles.
 */
class ChatWindowUpdateObserver(val fragment: ChatMainWindowFragment, val type: Int) : Observer<Any?> {
    /**
     * The value is an unchecked Any?, so a type that does not match the emitted payload fails here
     * with a ClassCastException.
     */
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // Expects Pair(messageId String, MediaMetaData); if no item matches the id,
                // nothing happens.
                val pair = value as Pair<*, *>
                val metaData = pair.second as MediaMetaData
                fragment.chatWindow.findItemByMessageId(pair.first as String)?.let { oldDatum ->
                    val mediaId = oldDatum.first
                    // Items whose data is not an image bubble are skipped by the safe cast.
                    val prevData = oldDatum.second as? ImageBubbleDataInterface
                    prevData?.let { lastData ->
                        val path = metaData.output_image_path ?: lastData.image.url
                        val width = metaData.width ?: lastData.image.width
                        val height = metaData.height ?: lastData.image.height
                        lastData.image = ImageData(height = height, width = width, url = path)
                        // The item is marked processed even when the metadata brought no new path.
                        lastData.processed = true
                        // The adapter is notified with a partial payload only when a new path
                        // exists, using the found pair's first value as the adapter position.
                        metaData.output_image_path?.let { path ->
                            fragment.chatWindow.chatAdapter?.notifyItemChanged(
                                mediaId,
                                ImageBubbleRenderer.Payload.ImageUpdateRv(url = path)
                            )
                        }
                    }
                }
            }
            1 -> {
                val code = value as Int
                // Once MQTT is connected, the whole error UI is skipped, including hiding the
                // loader.
                if (fragment.viewModel?.isMqttConnected() != true) {
                    fragment.setLoaderVisibility(View.GONE)
                    // Code -1 shows the offline layout only when the device also reports no
                    // network; with a network it falls to the generic path. That path increments
                    // attachmentCount before comparing, so with maxRetryCount 3 the fourth generic
                    // failure is the first that passes true.
                    if (code == -1 && !isNetworkConnected()) {
                        fragment.retryLayout.setData(offlineData())
                    } else if (code == 403) {
                        fragment.retryLayout.setData(forbiddenData())
                    } else {
                        // When app retried till the max count then show no campaign layout
                        fragment.setRetryScreen((++fragment.attachmentCount) > ChatConfig.maxRetryCount)
                    }
                    // All three error layouts end with the retry screen shown.
                    fragment.setRetryScreenVisibility(true, false)
                }
            }
            2 -> {
                val response = value as ChatCoreBaseResponse<SubmitCSATResponse>
                // LOADING sets the feedback-submitting state. SUCCESS and ERROR clear it, while
                // LOGOUT_USER_ERROR and other statuses leave it as it is.
                when (response.status) {
                    ChatCoreApiStatus.SUCCESS -> {
                        fragment.setFeedbackSubmitting(false)
                        // A success without sessionInfo only clears the submitting state.
                        response.data?.sessionInfo?.let { session ->
                            fragment.viewModel?.processSession(session)
                        }
                    }
                    ChatCoreApiStatus.ERROR -> {
                        fragment.setFeedbackSubmitting(false)
                        fragment.handleErrorResponse(response.error?.backendErrorResponse, shouldRetry = true)
                    }
                    ChatCoreApiStatus.LOADING -> {
                        fragment.setFeedbackSubmitting(true)
                    }
                    ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                        fragment.listener?.logoutUser()
                    }
                    else -> {}
                }
            }
            else -> {
                // Expects Pair(Number count, List<UniversalRvData>). The count only matters on the
                // scrolled-up new-message path.
                val pair = value as Pair<*, *>
                val window = fragment.chatWindow
                val count = (pair.first as Number).toInt()
                val items = pair.second as List<UniversalRvData>
                // Messages count as new when not connected over MQTT or when the latest fetch was not the initial load
                val isNewMessage = fragment.viewModel?.let { viewModel ->
                    !viewModel.isMqttConnected() ||
                        viewModel.repo.messagesResponse.value?.first == false
                } ?: false
                // An empty list clears the adapter. New messages at the bottom scroll smoothly,
                // and new messages elsewhere raise the badge. A null viewModel makes isNewMessage
                // false.
                if (items.isEmpty()) {
                    window.chatAdapter?.removeAllItems()
                } else if (isNewMessage && window.isScrolledToBottom()) {
                    window.chatAdapter?.updateItems(items, true)
                    window.scrollToBottom(ScrollType.SMOOTH)
                } else if (isNewMessage) {
                    window.chatAdapter?.updateItems(items, true)
                    // The counter accumulates across updates and is not reset here; e.g. 2 pending
                    // plus count 3 reports 5 to the listener.
                    window.newMessageCount += count
                    val newMessageCount = window.newMessageCount
                    window.interactionListener?.onNewMessageCountChanged(newMessageCount)
                } else {
                    window.chatAdapter?.updateItems(items, true)
                    if (window.isScrolledToBottom()) {
                        // When isNewMessage is false, a full rebind is forced only if the list is
                        // already at the bottom.
                        window.chatAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Any exception during the lookup is logged and reported as offline, which makes code -1 show
     * the offline layout.
     */
    private fun isNetworkConnected(): Boolean {
        return try {
            // A null manager or a null active network also yields false.
            val manager = ChatSdk.getAppContext().getSystemService("connectivity") as? ConnectivityManager
            val activeNetworkInfo = manager?.activeNetworkInfo
            activeNetworkInfo != null && activeNetworkInfo.isConnected
        } catch (e: Exception) {
            ChatEventTracker.logException(e, true)
            false
        }
    }
}
