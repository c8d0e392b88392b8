package com.application.zomato.app

import android.content.Context
import android.content.Intent
import com.zomato.zdatakit.restaurantModals.ReviewTag

/**
 * What the feed and review screens ask of the app through the media kit's communicator: screens
 * that only the app can build. Callers cast the communicator they hold to this type.
 */
interface ReviewTagSearchIntentProvider {

    /**
     * The screen that lists the reviews carrying [reviewTag] for restaurant [resId] (-1 when the
     * post names none); [interactionSource] names the page the tap came from.
     */
    fun getReviewTagSearchIntent(
        context: Context,
        resId: Int,
        interactionSource: String?,
        reviewTag: ReviewTag
    ): Intent
}
