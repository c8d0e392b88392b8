package com.library.zomato.ordering.popup

/**
 * One row of the timings popup, built from a timing object: the first value names the days
 * ("Mon - Fri"), the second the hours for them ("11am - 11pm").
 */
class TimingPopupItem(timing: Pair<String?, String?>?) {
    val days: String? = timing?.first
    val hours: String? = timing?.second
}
