package com.daldelia.blinkitanalytics.screen

/**
 * Whether a screen instance has already sent its page visit.
 */
class ScreenVisitState {
    var isTracked: Boolean = false
}
