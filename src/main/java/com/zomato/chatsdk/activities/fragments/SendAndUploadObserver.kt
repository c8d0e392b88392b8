/*
 * Routes each value pushed to this lifecycle Observer to a fragment update chosen by the fixed
 * observerType: an error banner, a finished audio upload, a send-message result, or a fresh media
 * URL for an image bubble. Each branch casts the untyped value to its expected shape and then acts
 * on the fragment's chat window, view model or listener. Both network branches also pass any
 * returned session to the view model and raise logout on LOGOUT_USER_ERROR.
 */
package com.zomato.chatsdk.activities.fragments

import androidx.lifecycle.Observer
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.MediaUrlResponse
import com.zomato.chatsdk.chatcorekit.network.response.SendMessageResponse
import com.zomato.chatsdk.chatcorekit.network.response.UploadedFileResponse
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHolder
import com.zomato.chatsdk.chatuikit.data.AudioBubbleData
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.ErrorStateBannerData
import com.zomato.chatsdk.chatuikit.data.ImageBubbleCommonDataInterface
import com.zomato.chatsdk.chatuikit.rv.renderers.ImageBubbleRenderer
import com.zomato.ui.atomiclib.data.image.ImageData

/**
 * observerType is set once, so an instance handles one payload shape; every value other than 0, 1
 * and 2 falls into the media-URL branch.
 */
class SendAndUploadObserver(
    val fragment: ChatMainWindowFragment,
    val observerType: Int,
) : Observer<Any?> {

    override fun onChanged(response: Any?) {
        when (observerType) {
            0 -> {
                // A null banner clears the data and hides the banner, while any non-null data is
                // set and shown.
                response as ErrorStateBannerData?
                with(ChatMainWindowFragment) {
                    fragment.errorStateBanner.setData(response)
                    fragment.setErrorBannerVisibility(response != null)
                }
            }

            1 -> {
                response as UploadedFileResponse
                with(ChatMainWindowFragment) {
                    val chatCoreHolder: ChatCoreHolder = ChatCoreHolder
                    val internalMessageId = response.internalMessageId
                    val url = response.url
                    val key = response.key
                    // If the id, url or key is missing, the response is dropped and nothing is
                    // downloaded.
                    if (internalMessageId != null && url != null && key != null) {
                        val bubble: Pair<Int, BaseBubbleData>? = fragment.chatWindow.findBubbleDataById(internalMessageId)
                        // Only audio bubbles are handled; a missing bubble or any other type does
                        // nothing. Key and path are set on a copy, so the list's own item is not
                        // changed by these assignments; only the copy goes to
                        // downloadMediaAndCache.
                        if (bubble?.second is AudioBubbleData) {
                            val audioData = (bubble.second as AudioBubbleData).copy()
                            audioData.key = key
                            audioData.path = url
                            fragment.viewModel?.downloadMediaAndCache(audioData, false)
                        }
                    }
                }
            }

            2 -> {
                // first is read as a nullable string identifying the sent message; second carries
                // the send call's status, data and error.
                response as Pair<*, ChatCoreBaseResponse<*>>
                with(ChatMainWindowFragment) {

                    when (response.second.status) {
                        // A failure is reported only when an id is present, but the resend option
                        // and the backend error handling run either way.
                        ChatCoreApiStatus.ERROR -> {
                            (response.first as String?)?.let { fragment.reportSendFailure(it) }
                            fragment.updateResendOption()
                            fragment.handleErrorResponse(response.second.error?.backendErrorResponse, false)
                        }

                        ChatCoreApiStatus.SUCCESS -> {
                            // A SUCCESS status alone is not enough: if data is null or its success
                            // flag is not true, for example data null giving null == true, the
                            // message is reported as failed.
                            val data = response.second.data as SendMessageResponse?
                            if (data?.success == true) {
                                (response.first as String?)?.let { uuid ->
                                    fragment.updateMessageStatus(uuid, data.internalMessageId, data.timestamp, data.message)
                                }
                            } else {
                                (response.first as String?)?.let { fragment.reportSendFailure(it) }
                            }
                            // The session is processed whenever the data holds one, whether the
                            // send succeeded or not.
                            data?.session?.let {
                                fragment.viewModel?.processSession(it)
                            }
                        }

                        ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                            // Both network branches react to LOGOUT_USER_ERROR only by calling the
                            // listener; other statuses are ignored.
                            fragment.listener?.onLogout()
                        }

                        else -> Unit
                    }
                }
            }

            else -> {
                // Here first is cast to a non-null String and used as the id of the bubble whose
                // image URL is refreshed.
                response as Pair<*, ChatCoreBaseResponse<*>>
                with(ChatMainWindowFragment) {

                    when (response.second.status) {
                        ChatCoreApiStatus.ERROR -> {
                            fragment.handleErrorResponse(response.second.error?.backendErrorResponse, false)
                        }

                        ChatCoreApiStatus.SUCCESS -> {
                            // The bubble is touched only when data, its url, the bubble and an
                            // ImageBubbleCommonDataInterface match are all present; otherwise only
                            // the session step below can still run.
                            val data = response.second.data as MediaUrlResponse?
                            if (data != null) {
                                val url = data.url
                                if (url != null) {
                                    with(fragment.chatWindow) {
                                        findBubbleDataById(response.first as String)?.let {
                                            (it.second as? ImageBubbleCommonDataInterface)?.let { bubbleData: ImageBubbleCommonDataInterface ->
                                                // Replace the image with the fresh url, keeping only its dimensions
                                                val width = bubbleData.image.width
                                                val height = bubbleData.image.height
                                                // This mutates the bubble in place, so the view will
                                                // not show the new URL until the adapter is notified
                                                // at the position held in it.first.
                                                bubbleData.image = ImageData(url = url, height = height, width = width)
                                                // The ImageUpdateRv payload lets the adapter
                                                // rebind only the image URL rather than the whole
                                                // item.
                                                adapter?.notifyItemChanged(it.first, ImageBubbleRenderer.Payload.ImageUpdateRv(url))
                                            }
                                        }
                                    }
                                }
                            }
                            // As in the send branch, any session in the response reaches the view
                            // model even when no image was updated.
                            data?.session?.let {
                                fragment.viewModel?.processSession(it)
                            }
                        }

                        ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                            fragment.listener?.onLogout()
                        }

                        else -> Unit
                    }
                }
            }
        }
    }
}
