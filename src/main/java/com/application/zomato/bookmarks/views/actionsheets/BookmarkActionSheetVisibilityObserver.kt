/*
 * Applies LiveData updates to the bookmark collection action sheet. Kind 0 hands each emitted
 * action item to the sheet's handler while the sheet is added and has an activity. Any other kind
 * shows or hides the progress view from a Boolean.
 */
package com.application.zomato.bookmarks.views.actionsheets

import android.view.View
import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * BookmarkActionSheetVisibilityObserver - A LiveData observer for BottomSheetBookmarkCollectionAction.
 *
 * The [kind] selects which update the observer applies; any unknown kind toggles the view's visibility.
 */
class BookmarkActionSheetVisibilityObserver(
    val action: BottomSheetBookmarkCollectionAction,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (kind) {
            OBSERVER_KIND_EVENT_USER_ACTION -> {
                val actionData = data as ActionItemData?
                with(action) {
                    activity?.takeIf { isAdded }?.let {
                        // A null action item throws here once the sheet is attached; while it is
                        // detached, the item is dropped unchecked.
                        handleActionItem(actionData!!)
                    }
                }
            }
            else -> {
                val isVisible = data as Boolean?
                with(action) {
                    // A null value throws; true shows the progress view, and false removes it from
                    // layout.
                    progressView?.visibility = if (isVisible!!) View.VISIBLE else View.GONE
                }
            }
        }
    }

    companion object {
        const val OBSERVER_KIND_EVENT_USER_ACTION = 0
    }
}
