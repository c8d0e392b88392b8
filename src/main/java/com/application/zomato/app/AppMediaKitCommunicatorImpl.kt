package com.application.zomato.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.review.display.view.ReviewDisplayActivity
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.zomato.library.mediakit.initialise.MediaKitAppCommunicator
import com.zomato.zdatakit.restaurantModals.ReviewTag

/**
 * The app's media kit communicator (MediaKitInitializer.communicator), set at start: the screens
 * the kit and the feed ask the app for, the restaurant page and a restaurant's reviews by tag.
 */
class AppMediaKitCommunicatorImpl : MediaKitAppCommunicator, ReviewTagSearchIntentProvider {

    /** The restaurant page, opened as the router opens a restaurant link. */
    override fun createRestaurantIntent(context: Context, resId: Int, source: String?, extras: Bundle?): Intent {
        val bundle = Bundle()
        extras?.let { bundle.putAll(it) }
        bundle.putString("Source", source)
        bundle.putInt("res_id", resId)
        return ResMenuCartActivity.createIntent(context, bundle, resId, ResMenuInitModel.Flow.DINING, null)
            .putExtra("Init", bundle)
    }

    /** The reviews of [resId] filtered by [reviewTag], opened as the restaurant page opens a tag. */
    override fun getReviewTagSearchIntent(context: Context, resId: Int, interactionSource: String?, reviewTag: ReviewTag): Intent {
        val extras = ReviewDisplayActivity.getBundle(context, resId, interactionSource, reviewTag)
        return h1.R(resId, context, extras).putExtra("Init", extras)
    }
}
