/*
 * Suspends for the response's delay, or 2000 ms when none is given. Then, if the fragment's
 * activity still exists and is not finishing, it requests a Play review flow and hands the result
 * to CallbackDispatcher.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import com.calvizo.calvizoCommonsKit.utils.util.inappreview.CallbackDispatcher
import com.calvizo.calvizoCommonsKit.utils.util.inappreview.ReviewFlowHelper
import com.google.android.play.core.review.ReviewManagerFactory
import com.daldelia.quickdelivery.ui.screens.trackOrder.models.InAppReviewData
import kotlinx.coroutines.delay

internal suspend fun CrystalFragmentV2.showInAppReview(inAppReviewResponse: InAppReviewData) {
  val delayMillis = inAppReviewResponse.getDelayMillis() ?: 2000L 
  delay(delayMillis) 
  val reviewHelper = ReviewFlowHelper(InAppReviewListener()) 
  val activity = activity
  // The check comes after the delay because the activity may be gone or finishing by then.
  if (activity != null && !activity.isFinishing()) {
    val context = activity.getApplicationContext() ?: activity as android.content.Context
    val manager = ReviewManagerFactory.create(context)
    val request = manager.requestReviewFlow()
    request.addOnCompleteListener(CallbackDispatcher(reviewHelper, manager, activity))
  }
}
