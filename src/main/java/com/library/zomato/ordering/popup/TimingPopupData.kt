package com.library.zomato.ordering.popup

import com.zomato.ui.atomiclib.data.text.TextData

/**
 * What the restaurant timings popup shows: the opening hours rows, the happy hours rows and a
 * disclaimer line under them. It is the view model of the item_res_timing_popup binding.
 */
class TimingPopupData(
    val openingHours: List<TimingPopupItem>?,
    val happyHours: List<TimingPopupItem>?,
    val disclaimer: TextData?
) {
    val hasOpeningHours: Boolean
        get() = !openingHours.isNullOrEmpty()

    val hasHappyHours: Boolean
        get() = !happyHours.isNullOrEmpty()

    val disclaimerText: String?
        get() = disclaimer?.text
}
