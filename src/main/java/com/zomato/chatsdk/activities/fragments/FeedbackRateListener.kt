/*
 * Handles submission of a feedback rating. A rating with no follow-up questions is tracked and
 * sent straight to the CSAT endpoint. A rating with questions opens FeedbackActivity for request
 * code 699 instead, so the fragment receives its result.
 */
package com.zomato.chatsdk.activities.fragments

import com.zomato.chatsdk.activities.FeedbackActivity
import com.zomato.chatsdk.chatcorekit.network.response.Feedback
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSAT
import com.zomato.chatsdk.chatuikit.data.FeedbackRatingViewData
import com.zomato.chatsdk.views.FeedbackRateView
import payments.zomato.upibind.sushi.data.ChatEventTracker

internal class FeedbackRateListener(val fragment: ChatMainWindowFragment, val feedback: Feedback?) : FeedbackRateView.RatingSubmitListener {

    override fun onRatingSubmitted(ratedData: FeedbackRatingViewData) {
        // Nothing happens when the fragment has no context.
        fragment.context?.let { context ->

            val feedbacks = ratedData.questions
            if (feedbacks == null || feedbacks.isEmpty()) {

                // trigger csat api call
                ChatEventTracker.trackEventWithMetadata("CLICKED_RATING_SUBMIT", mapOf(
                    Pair("var1", ratedData.ratingName),
                    Pair("var3", ratedData.selectedData.url)))
                // With a null view model, the click is still tracked but no CSAT is submitted.
                fragment.viewModel?.let { viewModel ->
                    viewModel.repo.submitCsat(SubmitCSAT(viewModel.initData?.getConversationId(), null, ratedData.id, ratedData.feedbackRatingId, null))
                }

            } else {
                // Open additional feedback screen
                fragment.startActivityForResult(FeedbackActivity.createIntent(context, feedback, ratedData, fragment.viewModel?.initData?.getConversationId(), null), 699)
            }
        }
    }
}
