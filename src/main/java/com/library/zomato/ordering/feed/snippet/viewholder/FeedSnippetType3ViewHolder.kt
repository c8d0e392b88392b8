package com.library.zomato.ordering.feed.snippet.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.snippets.ActionCompletionListener
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.TrackingData

/**
 * The review post header of the feed (reviewer, rating and the review's translation controls).
 * What the row asks of its screen is [Interaction].
 */
class FeedSnippetType3ViewHolder(itemView: View, val interaction: Interaction?) : RecyclerView.ViewHolder(itemView) {

    interface Interaction {
        fun onFeedSnippetType3ItemClicked(postId: String, trackingDataList: List<TrackingData?>?)

        /** The reviewer was tapped; [extraData] goes with the person sheet. */
        fun onFeedSnippetType3PersonDetailsClicked(actionData: ActionItemData?, extraData: Any?)

        fun onFeedSnippetType3RightButtonClicked(rightIconActionData: ActionItemData?, anchorView: View)

        /** The user rated the translation of a review. */
        fun onTranslationFeedbackButtonClick(
            providerReviewId: String,
            overallRating: Int,
            languageShown: String,
            languageToShow: String,
            selectedFeedback: String,
            actionCompletionListener: ActionCompletionListener
        )

        fun translateReview(providerReviewId: String, actionCompletionListener: ActionCompletionListener)

        fun showMessage(msgResId: Int)
    }
}
