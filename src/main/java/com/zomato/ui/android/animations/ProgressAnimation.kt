package com.zomato.ui.android.animations

/** The progress bar's fill animation under the name the menu's gold popup uses; the runnable that starts it takes a [ProgressBarAnimation]. */
typealias ProgressAnimation = ProgressBarAnimation
