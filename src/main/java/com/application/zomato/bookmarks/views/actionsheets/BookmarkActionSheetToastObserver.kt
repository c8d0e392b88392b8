/*
 * Reports LiveData updates of the bookmark collection action sheet to the user. Kind 0 shows each
 * value as a short toast. Any other kind passes the value as overlay data to the sheet's overlay
 * view.
 */
package com.application.zomato.bookmarks.views.actionsheets

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zomato.android.zcommons.overlay.NitroOverlayData

/**
 * BookmarkActionSheetToastObserver - A LiveData observer for BottomSheetBookmarkCollectionAction.
 *
 * The [kind] selects which update the observer applies; any unknown kind updates the overlay.
 */
class BookmarkActionSheetToastObserver(
    val action: BottomSheetBookmarkCollectionAction,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (kind) {
            OBSERVER_KIND_ERROR_MESSAGE -> {
                val errorMessage = data as String?
                with(action) {
                    // The toast is shown only while the sheet is added and has an activity, so
                    // messages emitted outside that window are dropped.
                    activity?.takeIf { isAdded }?.let {
                        Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> {
                val overlayData = data as NitroOverlayData?
                with(action) {
                    // Nothing happens when the overlay view is null.
                    nitroOverlay?.setItem(overlayData)
                }
            }
        }
    }

    companion object {
        const val OBSERVER_KIND_ERROR_MESSAGE = 0
    }
}
