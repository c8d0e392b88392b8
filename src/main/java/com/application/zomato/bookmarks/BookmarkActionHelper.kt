package com.application.zomato.bookmarks

import com.application.zomato.bookmarks.data.SaveBookmarkCollectionModalData
import com.library.zomato.jumbo2.JumboTracker

/** Tracks what is done on the collection sheets. */
object BookmarkActionHelper {

    /** The save-collection sheet was closed without saving; [modalData] is what it showed. */
    @JvmStatic
    fun handleModalData(modalData: SaveBookmarkCollectionModalData?) {
        JumboTracker.trackEvent("collection_sheet_closed", "bookmarks", modalData?.title?.text ?: "", modalData?.postbackParams ?: "", "button_tap")
    }

    /** An action row of a collection sheet was tapped; [actionData] is the row's action. */
    @JvmStatic
    fun handleActionData(actionData: Any?) {
        JumboTracker.trackEvent("collection_action_tapped", "bookmarks", actionData?.javaClass?.simpleName ?: "", "", "button_tap")
    }
}
