/*
 * Handles the chat screen's no-content view. Retry hides the retry screen, hides banners when MQTT
 * is down, and restarts the start-up flow with all-null arguments. Close calls onPageSelected with
 * -1.
 */
package com.zomato.chatsdk.activities.fragments

import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import payments.zomato.upibind.sushi.data.ChatEventTracker

internal class NoContentRetryListener(val fragment: ChatMainWindowFragment): ChatSDKNoContentView.NoContentListener {

    override fun onRetryClicked() {
        ChatEventTracker.trackEventWithMetadata("RETRY_SCREEN_BUTTON_CLICKED", mapOf(Pair("screen_name", "chat_screen")))
        fragment.setRetryScreenVisibility(false, false)

        // A null view model counts as not connected, so banners are hidden in that case too.
        if(fragment.viewModel?.isMqttConnected() != true)
            fragment.hideAllBanners(true)

        fragment.viewModel?.let { viewModel ->
            viewModel.initiateStartUpFlow(null, null, null, null, null)
        }
    }

    override fun onCloseClicked() {
        fragment.listener?.onPageSelected(-1)
    }
}
