package com.zomato.ui.android.tour.models

/** How a tour behaves: [dismissOnOutsideTouch] lets a tap outside the highlighted view end a step. */
class TourConfig(val dismissOnOutsideTouch: Boolean)
