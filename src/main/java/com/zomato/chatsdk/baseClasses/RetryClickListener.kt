/*
 * Handles the retry button of the no-content view in a fixed order. It logs the click, marks the
 * retry screen gone, puts the activity back into its loading state and then calls onRetry.
 */
package com.zomato.chatsdk.baseClasses

import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import payments.zomato.upibind.sushi.data.ChatEventTracker

class RetryClickListener(val activity: BaseChatSDKActivity) : ChatSDKNoContentView.NoContentListener {
    override fun onRetryClicked() {
        ChatEventTracker.trackEventWithMetadata(
            "RETRY_SCREEN_BUTTON_CLICKED",
            hashMapOf("screen_name" to activity.getScreenName())
        )
        activity.trackRetryScreen(false)
        activity.showNoContent()
        activity.onRetry()
    }

    override fun onSecondaryActionClicked() {}
}
