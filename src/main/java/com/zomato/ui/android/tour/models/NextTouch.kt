package com.zomato.ui.android.tour.models

/** What ended a tour step: the step's button, the highlighted view, or a tap elsewhere. */
enum class NextTouch {
    BUTTON,
    TARGET,
    OUTSIDE
}
