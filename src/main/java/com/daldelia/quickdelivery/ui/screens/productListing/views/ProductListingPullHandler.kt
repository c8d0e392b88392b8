/*
 * Turns pull gestures on the product listing into animations and category switches. Each accepted
 * callback cancels the fragment's running animations, builds fresh overlay and list animations
 * from PlpAnimationFactory, adds them to the fragment's animations list, and then passes the
 * gesture to the two pull switches. A downward drag past a negative offset reveals the sticky
 * bottom bar. A swipe up or down logs an analytics event and asks the view model to switch to the
 * first or second entry of categoryPair.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import android.view.View
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.animation.common.DragAndPullHandler
import com.calvizo.calvizoCommonsKit.ui.animation.plp.PlpAnimationFactory
import com.calvizo.calvizoCommonsKit.ui.snippets.autoSwitchCategoryCard.PullDirection
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitializer
import com.daldelia.blinkitanalytics.events.core.AnalyticsEvent
import com.zomato.commons.helpers.ResourceHelper

class ProductListingPullHandler(private val fragment: ProductListingFragment) :
    DragAndPullHandler.PullListener {
    override fun onPullAction(
        action: DragAndPullHandler.Actions,
        direction: PullDirection,
        pullFactor: Float,
        dx: Int,
    ) {
        // Does nothing, not even cancel animations, when the fragment has pulling turned off.
        if (!fragment.isPullEnabled()) return
        fragment.binding.apply {
            val overlayViews = listOf(previousOverlay, nextOverlay, loadingErrorOverlay)
            fragment.cancelAnimations()
            val overlayAnimations =
                PlpAnimationFactory.createOverlayAnimations(
                    overlayViews,
                    action,
                    direction,
                    pullFactor,
                    dx,
                    fragment.alphaProvider,
                )
            val rvAnimation =
                PlpAnimationFactory.createRecyclerViewAnimation(
                    productsRv,
                    action = action,
                    direction = direction,
                    pullFactor = pullFactor,
                    dx = dx,
                    updateFunc = fragment.rvAnimationUpdate(),
                )
            fragment.animations.apply {
                addAll(overlayAnimations)
                add(rvAnimation)
            }

            previousPullSwitch.reactToRecyclerViewScroll(action, direction, pullFactor, dx)
            // Only the next switch gets a bottom offset, taken from alphaProvider truncated to an
            // Int; for example, 37.8 becomes 37.
            nextPullSwitch.reactToRecyclerViewScroll(
                action,
                direction,
                pullFactor,
                dx,
                getBottomOffset = { fragment.alphaProvider().toInt() },
            )

            // All three must hold: alphaProvider at or under the negative offset dimension, a
            // DRAG, and direction DOWN. With a limit of -40, a reading of -52 shows the bar and
            // -30 doesn't. Nothing here hides it again.
            if (fragment.alphaProvider() <=
                ResourceHelper.getDimension(R.dimen.qd_bottom_cart_plp_negative_offset) &&
                action == DragAndPullHandler.Actions.DRAG &&
                direction == PullDirection.DOWN
            ) {
                stickyBottom.visibility = View.VISIBLE
            }

            if (action == DragAndPullHandler.Actions.SWIPE) {
                val eventMap =
                    hashMapOf<String, Any?>(
                        "event_name" to "Pull Action Category Switch",
                        "current_object_id" to fragment.productListingViewModel.objectId,
                    )

                val widgetModel =
                    when (direction) {
                        PullDirection.UP -> {
                            eventMap["swipe_direction"] = "up"
                            fragment.productListingViewModel.categoryPair.first
                        }

                        PullDirection.DOWN -> {
                            eventMap["swipe_direction"] = "down"
                            fragment.productListingViewModel.categoryPair.second
                        }

                        // NONE picks no target, so no event is sent and the category stays.
                        PullDirection.NONE -> null
                    }

                // Without data on the chosen widget, the swipe neither logs nor switches.
                widgetModel?.data?.let {
                    eventMap["next_object_id"] = it.id
                    // Tracking errors are logged and swallowed, so the category switch below still
                    // happens.
                    try {
                        val eventName = eventMap["event_name"]
                        if (eventName != null) {
                            AnalyticsManager.track(AnalyticsEvent(eventName as String, eventMap))
                        }
                    } catch (e: Exception) {
                        AnalyticsInitializer.exceptionLogger?.logAndPrintException(e)
                    }
                    fragment.productListingViewModel.switchCategory(it.id!!)
                }
            }
        }
    }
}
