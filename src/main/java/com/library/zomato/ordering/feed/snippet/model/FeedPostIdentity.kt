/*
 * Identifiers shared by feed post models, plus a helper that treats an id as matching when it
 * equals either the post id or the review id.
 */
package com.library.zomato.ordering.feed.snippet.model

import com.zomato.ui.atomiclib.uitracking.TrackingData

interface FeedPostIdentity {
    var postId: String?
    var reviewId: String?
    var resId: String?
    var experienceId: String?
    var feedPostTrackingDataList: List<TrackingData>?

    object PostIdentityHelper {
        fun arePostsSame(data: FeedPostIdentity, id: String): Boolean =
                data.postId == id || data.reviewId == id
    }
}
