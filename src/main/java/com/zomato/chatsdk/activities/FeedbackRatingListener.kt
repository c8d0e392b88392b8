/*
 * Reacts to a rating chosen on the feedback screen. It first records the rating's id pair in the
 * view model. It then reads the view model's rating state to rebuild the question list. Last, it
 * writes the chosen rating's name into the rating label at text size 15.
 */
package com.zomato.chatsdk.activities

import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.FeedbackRatingViewData
import com.zomato.chatsdk.views.FeedbackRateView
import com.zomato.crystal.data.CrystalDataUtils
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class FeedbackRatingListener(val feedbackActivity: FeedbackActivity) :
    FeedbackRateView.Listener {
    override fun onRatingSelected(rating: FeedbackRatingViewData) {
        feedbackActivity.viewModel?.selectRating(Pair(rating.id, rating.feedbackRatingId))
        val ratingData = CrystalDataUtils.getFeedbackRatingViewData(feedbackActivity.viewModel?.ratingState)
        // The questions are left as they were when the rating state yields no view data.
        if (ratingData != null) {
            feedbackActivity.populateQuestions(ratingData)
        }
        ViewUtils2.setTextData(
            feedbackActivity.ratingText,
            ZTextData.create(
                textSize = 15,
                text = rating.ratingName,
                color = R.color.sushi_grey_800
            )
        )
    }
}
