/*
 * Handles two streams, chosen by mode. Mode 0 ignores the value and reloads the page with
 * page_visit set to REFRESH. Any other mode expects a pair of review action data and a tag, and
 * opens FeedbackActivity with an init model built from them.
 */
package com.application.zomato.zomatoPayV2.statusPage

import androidx.lifecycle.Observer
import com.application.zomato.zomatoPayV2.statusPage.domain.PageVisit
import com.library.zomato.ordering.feedback.FeedbackActivity
import com.library.zomato.ordering.feedback.helpers.FeedbackHelper
import com.zomato.crystal.data.FeedbackInitModel
import com.zomato.ui.lib.data.action.PostOrderReviewActionData

internal class StatusPageFeedbackObserver(
        val fragment: ZPayDiningStatusFragment,
        val mode: Int
    ) : Observer<Any> {
    override fun onChanged(value: Any) {
        when(mode) {
            0 -> {
                fragment.viewModel?.loadPage(mapOf("page_visit" to PageVisit.REFRESH.name))
            }
            else -> {
                // A value that is not a Pair throws here. A null action data skips the launch.
                val (pbData, tag) = value as Pair<*, *>
                (pbData as PostOrderReviewActionData?)?.apply {
                    val feedbackInitModel = FeedbackInitModel(
                        tag as? Int,
                        null,
                        FeedbackHelper.getPostbackMap(postbackParams)
                    )
                    // requireContext throws if the fragment is no longer attached.
                    fragment.startActivity(
                        FeedbackActivity.newIntent(
                        fragment.requireContext(),
                        feedbackInitModel
                    ))
                }
            }
        }
    }
}
