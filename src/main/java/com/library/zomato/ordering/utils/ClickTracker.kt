package com.library.zomato.ordering.utils

import com.library.zomato.jumbo2.JumboTracker

/**
 * Records taps on labelled items (drawer header, tags, listings, action bar items) as "click" events:
 * the label is the event's category, the two extra values its label and value columns.
 */
class ClickTracker {

    companion object {
        /** The shared tracker. */
        @JvmField
        val instance: ClickTracker = ClickTracker()

        /**
         * Records a tap on [label] with [tracker]. Missing extra values are recorded as empty strings.
         * [flags] carries which of the values were left out by the caller; it does not change what is recorded.
         */
        @JvmStatic
        fun trackClick(tracker: ClickTracker, label: String, var2: String?, var3: String?, flags: Int) {
            tracker.trackClick(label, var2 ?: "", var3 ?: "")
        }
    }

    /** Records one "click" event for [label]. */
    fun trackClick(label: String, var2: String = "", var3: String = "") {
        JumboTracker.trackEvent("click", label, var2, var3, null)
    }
}
