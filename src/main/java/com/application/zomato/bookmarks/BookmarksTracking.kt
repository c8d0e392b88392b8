package com.application.zomato.bookmarks

import com.application.zomato.user.bookmarks.BookmarksButtonData
import com.library.zomato.jumbo2.JumboTracker

/** Tracking of the bookmarks pages. */
object BookmarksTracking {

    /** A tap on a button row of the bookmarks page, with the button's text. */
    @JvmStatic
    fun trackButtonTap(data: BookmarksButtonData) {
        JumboTracker.trackEvent("bookmarks_button_tapped", "bookmarks", data.title?.text ?: "", "", "button_tap")
    }
}
