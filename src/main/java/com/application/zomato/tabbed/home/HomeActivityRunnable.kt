/*
 * Runs one of two tasks on the home activity, chosen by caseId. Case 0 releases both
 * picture-in-picture video view models, drops the container reference and tracks a buffering
 * event. Any other id checks the location prompt unless the unsupported-deeplink notice was shown.
 */
package com.application.zomato.tabbed.home

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent

class HomeActivityRunnable(val activity: HomeActivity, val caseId: Int): Runnable {
    override fun run() {
        when(caseId) {
            0 -> {
                activity.apply {
                    // Each model is released before its reference is nulled, because after that
                    // nothing here can reach it to release it.
                    collapsedVideoViewModel?.release()
                    expandedVideoViewModel?.release()
                    collapsedVideoViewModel = null
                    expandedVideoViewModel = null
                    pipContainerView = null
                    JumboTracker.track(
                        AnalyticsEvent.AnalyticsEventBuilder().apply {
                            eventName = "pip_buffer_not_completed"
                        }.build()
                    )
                }
            }
            else -> activity.apply {
                // Skipping the check while the unsupported-deeplink flag is set keeps the location
                // prompt from appearing alongside that notice.
                if (unsupportedDeeplinkShown.not()) {
                    checkLocationPrompt()
                }            }
        }
    }
}
