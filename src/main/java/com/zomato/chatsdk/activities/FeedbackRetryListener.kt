/*
 * Handles a retry from the feedback screen's no-content state: it logs a retry event tagged with
 * the screen name and the feedback id as text, then asks the view model to reload the feedback.
 * Dismissal is ignored.
 */
package com.zomato.chatsdk.activities

import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import payments.zomato.upibind.sushi.data.ChatEventTracker

class FeedbackRetryListener(val feedbackActivity: FeedbackActivity) :
    ChatSDKNoContentView.NoContentListener {
    override fun onRetryClicked() {
        ChatEventTracker.trackEventWithMetadata(
            "RETRY_SCREEN_BUTTON_CLICKED",
            hashMapOf(
                "screen_name" to "feedback_screen",
                "feedback_id" to feedbackActivity.feedbackId.toString()
            )
        )
        feedbackActivity.viewModel?.retryFeedback()
    }

    override fun onNoContentDismissed() {}
}
