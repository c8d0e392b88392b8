package com.application.zomato.bookmarks

import androidx.fragment.app.FragmentManager
import com.application.zomato.bookmarks.views.actionsheets.BookmarkActionSheet
import com.google.gson.Gson
import com.zomato.ui.lib.data.action.NextPageActionSheetData
import com.application.zomato.bookmarks.data.NextPageBookmarkCollectionData
import com.application.zomato.bookmarks.data.SaveBookmarkCollectionModalData
import com.application.zomato.bookmarks.views.actionsheets.BottomSheetBookmarkCollectionAction

/** Opens the collection sheets. */
object BookmarkUtilsProvider {

    /** Opens the save-collection sheet with its data, or with the request for its data. */
    @JvmStatic
    fun openBookmarkCollectionSheet(
        fragmentManager: FragmentManager,
        saveBookmarkCollectionModalData: SaveBookmarkCollectionModalData? = null,
        nextPageBookmarkCollectionData: NextPageBookmarkCollectionData? = null
    ) {
        if (fragmentManager.isStateSaved) return
        BottomSheetBookmarkCollectionAction.newInstance(
            BottomSheetBookmarkCollectionAction.InitModel(saveBookmarkCollectionModalData, nextPageBookmarkCollectionData)
        ).show(fragmentManager, "BottomSheetBookmarkCollectionAction")
    }

    /**
     * Opens the "save to collection" sheet of [data]: its extra data (the postback params, as
     * sent, or as JSON when the server sent an object) asks for the sheet's page.
     */
    @JvmStatic
    fun openNextPageActionSheet(fragmentManager: FragmentManager, data: NextPageActionSheetData) {
        if (fragmentManager.isStateSaved) return
        val extra = data.extraData
        val postbackParams = extra as? String ?: extra?.let { Gson().toJson(it) }
        BookmarkActionSheet.newInstance(postbackParams).show(fragmentManager, "BookmarkActionSheet")
    }
}
