/*
 * Handles main-window LiveData for a ChatMainWindowFragment, with type choosing a branch and the
 * value cast unchecked within it. Types 0 to 2 forward small events: a child-visibility change
 * posted to the chat window, a page selection sent to the listener, and polling after an MQTT
 * disconnect. The remaining branch handles completion of the initial load. When true, it
 * configures the input snippet from ChatConfig, builds preview attachment icons and resets the
 * unified-chat unread count. It then replays every banner from the fragment's stored visibility
 * flags and may send or prefill a message. When false, it hides banners unless MQTT is connected.
 * The fragment's flags must already hold the intended state before true arrives, because this
 * branch only reapplies them.
 */
package com.zomato.chatsdk.activities.fragments

import android.content.Intent
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.application.zomato.R
import com.application.zomato.newRestaurant.view.MultiTaskRunnable
import com.library.zomato.chat.UnifiedChatHelper
import com.library.zomato.ordering.newpromos.view.viewrender.ClickDispatchListener
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.utils.ColorUtils
import com.library.zomato.ordering.utils.LifecycleScopeUtils
import com.zomato.chatsdk.chatcorekit.network.response.CreateIssueStatusType
import com.zomato.chatsdk.chatuikit.data.ZiaChildVisibility
import com.zomato.chatsdk.chatuikit.helpers.ScrollType
import com.zomato.chatsdk.chatuikit.init.ChatSdkUiConfig
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIcon
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIconData
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.utils.ChatConfig
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.crystal.data.ApiConfig
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.utils.IconViewUtils
import payments.zomato.upibind.sushi.data.ChatEventTracker

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Observer for the main window's live data; [type] selects which update it handles.
 */
class MainWindowUpdateObserver(val fragment: ChatMainWindowFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val pair = value as Pair<*, *>
                fragment.apply {
                    // Expects Pair(String, ZiaChildVisibility). View.post queues the work on the
                    // chat window's UI message queue instead of running it inline.
                    chatWindow.post(MultiTaskRunnable(chatWindow, 9, pair.first as String, pair.second as ZiaChildVisibility))
                }
            }
            1 -> {
                fragment.listener?.onPageSelected(value as Int)
            }
            2 -> {
                // The emitted value is ignored, so any emission on this type enables polling with
                // the "mqttDisconnected" tag.
                fragment.viewModel?.enableMessagePolling("mqttDisconnected", fragment.viewLifecycleOwner)
            }
            else -> {
                val isDone = value as Boolean
                if (isDone) {
                    // Polling is requested on every true emission, but the snippet's polling flag
                    // and views change only when pollingConfig reports it enabled.
                    fragment.viewModel?.enableMessagePolling("initialStartup", fragment.viewLifecycleOwner)
                    if (ChatConfig.pollingConfig?.isEnabled() == true) {
                        fragment.inputSnippet.isPollingEnabled = true
                        fragment.inputSnippet.updateViews()
                    }
                    fragment.inputSnippet.setLeftButtonVisibility(AddAttachmentFragment.getAttachmentButtonVisibility())
                    val inputSnippet = fragment.inputSnippet
                    // Media limits are copied from ChatConfig on each true emission, so config
                    // changes take effect on the next one.
                    inputSnippet.isMediaEnabled = ChatConfig.isMediaEnabled
                    inputSnippet.maxMediaSize = ChatConfig.maxMediaSize
                    inputSnippet.maxMediaDuration = ChatConfig.maxMediaDuration

                    // Preview icons shown beside the input box; unsupported types are only reported
                    val previewIcons = ArrayList<AttachmentIconData>()
                    // Config order is kept and a null list gives no icons. Unknown types are
                    // tracked with their type string and dropped, e.g. [camera, video, audio]
                    // yields two icons.
                    ChatConfig.previewIconConfigs?.forEach { config ->
                        when (config.type) {
                            "camera" -> previewIcons.add(AttachmentIconData(AttachmentIcon.CAMERA, config.icon, null))
                            "gallery" -> previewIcons.add(AttachmentIconData(AttachmentIcon.LIBRARY, config.icon, null))
                            "audio" -> previewIcons.add(AttachmentIconData(AttachmentIcon.AUDIO, config.icon, null))
                            "location" -> previewIcons.add(AttachmentIconData(AttachmentIcon.LOCATION, config.icon, null))
                            else -> ChatEventTracker.trackEvent("UNKNOWN_PREVIEW_ATTACHMENT_ICON", config.type, null, null)
                        }
                    }
                    // The container is made visible even with no icons. Clearing it first keeps
                    // repeated true emissions from duplicating icons.
                    inputSnippet.previewIconsContainer?.visibility = View.VISIBLE
                    inputSnippet.previewIconsContainer?.removeAllViews()
                    previewIcons.forEach { data ->
                        inputSnippet.previewIconsContainer?.let { container ->
                            val iconView = ZIconFontTextView(inputSnippet.context)
                            // Each icon is a centered square sized by size_32 in both directions.
                            val width = iconView.resources.getDimensionPixelSize(R.dimen.size_32)
                            val height = iconView.resources.getDimensionPixelSize(R.dimen.size_32)
                            iconView.layoutParams = LinearLayout.LayoutParams(width, height)
                            iconView.gravity = Gravity.CENTER
                            IconViewUtils.setIconData(iconView, ZIconData.fromIconData(data.icon))
                            // The snippet config's color wins, and defaultPreviewIconColor is used
                            // when getColor returns null.
                            val iconColor = ChatSdkUiConfig.getColor(inputSnippet.snippetConfig?.previewIconColor)
                            iconView.setTextColor(iconColor ?: ColorUtils.resolveColor(inputSnippet.defaultPreviewIconColor))
                            // COMPLEX_UNIT_PX is used because getDimension's result is applied as
                            // pixels.
                            iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ChatSdkUiConfig.getDimension(R.dimen.size18))
                            iconView.setOnClickListener(ClickDispatchListener(inputSnippet, 13, data))
                            container.addView(iconView)
                        }
                    }

                    fragment.inputSnippet.setCharLimit(charLimit = ChatConfig.charLimit)
                    fragment.inputSnippet.setColorConfig(
                        kotlin.jvm.internal.n.inputBoxConfig(ChatConfig.colorConfig?.windowComponents?.messageInputBox)
                    )
                    ChatSdk.getListener()
                    // Saves the current time under "last_chat_timestamp" and broadcasts a count of
                    // 0 locally. If appContext is null, the timestamp is still saved but no
                    // broadcast is sent.
                    if (AppUtils.isUnifiedChatEnabled(ApiConfig.appSource)) {
                        SharedPrefsHelper.saveLong("last_chat_timestamp", System.currentTimeMillis())
                        // Reset the unread chat count to 0
                        val intent = Intent("zomato_chat_broadcast_count")
                        intent.putExtra("chat_count", 0)
                        UnifiedChatHelper.appContext?.let {
                            LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
                        }
                    }
                    // ScrollType.NONE moves to the bottom without animation before the views are
                    // revealed.
                    fragment.chatWindow.scrollToBottom(ScrollType.NONE)
                    fragment.updateResendOption()
                    fragment.appBarLayout.visibility = View.VISIBLE
                    fragment.chatWindow.visibility = View.VISIBLE
                    // Each setter replays a flag the fragment kept while loading, so state
                    // gathered before completion appears only now.
                    fragment.setCsatBannerVisibility(fragment.csatBannerVisible)
                    fragment.setRestartChatBannerVisibility(fragment.restartChatBannerVisible)
                    fragment.setInputBoxVisibility(fragment.inputBoxVisible)
                    // The loader is hidden after the banners are restored, and the retry screen is
                    // hidden last.
                    fragment.setLoaderVisibility(View.GONE)
                    fragment.setErrorProgressVisibility(fragment.errorProgressVisible)
                    fragment.setErrorBannerVisibility(fragment.errorBannerVisible)
                    fragment.setActionableBannerVisibility(
                        fragment.actionableBannerVisible,
                        true
                    )
                    fragment.setTopInfoBannerVisibility(fragment.topInfoBannerVisible)
                    fragment.setClosingBannerVisibility(fragment.closingBannerVisible)
                    fragment.setQuickPillsVisibility(fragment.quickPillsVisible)
                    fragment.setExpandableBannerVisibility(fragment.expandableBannerVisible)
                    fragment.setRetryScreenVisibility(false, false)

                    // Launch arguments are read only for a chat-status issue, and blank strings
                    // count as absent.
                    if (fragment.issueStatus == CreateIssueStatusType.chat) {
                        val sendInitialText = fragment.arguments?.getString("ARG_SEND_MESSAGE_TEXT")
                            ?.takeIf { it.isNotBlank() }
                        sendInitialText?.let {
                            // The empty exception handler discards any failure from
                            // sendInitialTextMessage. The coroutine lives in the fragment's
                            // lifecycle scope.
                            LifecycleScopeUtils.getLifecycleScope(fragment).launch(CoroutineExceptionHandler { _, _ -> }) {
                                sendInitialTextMessage(fragment, it)
                            }
                        }
                        val inputText = fragment.arguments?.getString("ARG_INPUT_MESSAGE_TEXT")
                            ?.takeIf { it.isNotBlank() }
                        inputText?.let {
                            // This text only prefills the input box and is not sent.
                            fragment.inputSnippet.setText(it)
                        }
                    }
                } else {
                    // Hide all data banners
                    if (fragment.viewModel?.isMqttConnected() != true) {
                        // With MQTT connected, a false value leaves the banners untouched.
                        fragment.hideAllBanners(true)
                    }
                }
            }
        }
    }
}
