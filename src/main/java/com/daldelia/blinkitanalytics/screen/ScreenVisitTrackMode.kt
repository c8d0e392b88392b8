package com.daldelia.blinkitanalytics.screen

/**
 * How a screen reports its visit: AUTO when it is shown, MANUAL once its page meta has arrived,
 * NONE never.
 */
enum class ScreenVisitTrackMode {
    AUTO,
    MANUAL,
    NONE
}
