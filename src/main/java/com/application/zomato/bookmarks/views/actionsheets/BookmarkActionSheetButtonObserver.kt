/*
 * Routes LiveData values to the bookmark collection action sheet, with the kind fixed when the
 * observer is built. Kind 0 treats each value as a navigation path and opens it from the sheet's
 * activity. Every other kind treats the value as button data and rebinds the sheet's action
 * button.
 */
package com.application.zomato.bookmarks.views.actionsheets

import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.activities.SnippetClickListener
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.zdatakit.utils.ActivityRouter

/**
 * BookmarkActionSheetButtonObserver - A LiveData observer for BottomSheetBookmarkCollectionAction.
 *
 * The [kind] selects which update the observer applies; any unknown kind binds the action button.
 */
class BookmarkActionSheetButtonObserver(
    val action: BottomSheetBookmarkCollectionAction,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (kind) {
            OBSERVER_KIND_NAVIGATION -> {
                val navigationPath = data as String?
                with(action) {
                    // Navigation is skipped while the sheet's activity is null.
                    activity?.let { ActivityRouter.navigate(it, navigationPath, null) }
                }
            }
            else -> {
                // A value that is not ButtonData throws a ClassCastException here.
                val buttonData = data as ButtonData?
                with(action) {
                    actionButton?.setButtonData(buttonData, R.dimen.dimen_0)
                    // The button is enabled only when isActionDisabled is exactly 0, so null
                    // button data or any other value leaves it disabled.
                    actionButton?.isEnabled = (buttonData?.isActionDisabled == 0)
                    if (buttonData != null) {
                        // A click listener is attached only when there is a click action;
                        // otherwise any listener set by an earlier emission stays on the button.
                        buttonData.clickAction?.let { ac ->
                            actionButton?.setOnClickListener(
                                SnippetClickListener(buttonData, 1, this@with, ac)
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val OBSERVER_KIND_NAVIGATION = 0
    }
}
