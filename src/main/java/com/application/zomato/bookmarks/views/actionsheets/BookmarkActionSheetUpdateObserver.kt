/*
 * Pushes LiveData updates into the bookmark collection action sheet. Kind 0 replaces the adapter's
 * items with the emitted list. Kind 1 reports the success action from the sheet's init data to its
 * listener. Any other kind shows and binds the text input snippet, or hides it when the value is
 * null.
 */
package com.application.zomato.bookmarks.views.actionsheets

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionTextInputSnippetData

/**
 * BookmarkActionSheetUpdateObserver - A LiveData observer for BottomSheetBookmarkCollectionAction.
 *
 * The [kind] selects which update the observer applies; any unknown kind binds the text input snippet.
 */
class BookmarkActionSheetUpdateObserver(
    val action: BottomSheetBookmarkCollectionAction,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (kind) {
            OBSERVER_KIND_ADAPTER_UPDATE -> {
                @Suppress("UNCHECKED_CAST")
                val bottomSnippets = data as List<Nothing>
                with(action) {
                    adapter.setItems(bottomSnippets)
                }
            }
            OBSERVER_KIND_SUCCESS_ACTION -> {
                with(action) {
                    // The emitted value is ignored, and the listener receives null when initData
                    // or its response data is absent.
                    listener?.onSuccess(initData?.resData?.successAction)
                }
            }
            else -> {
                val inputData = data as BookmarkCollectionTextInputSnippetData?
                with(action) {
                    if (inputData != null) {
                        textInputSnippetViewHolder?.vgSnippet?.visibility = View.VISIBLE
                        textInputSnippetViewHolder?.bindData(inputData)
                    } else {
                        // Hiding leaves the holder's previously bound input data in place.
                        textInputSnippetViewHolder?.vgSnippet?.visibility = View.GONE
                    }
                }
            }
        }
    }

    companion object {
        const val OBSERVER_KIND_ADAPTER_UPDATE = 0
        const val OBSERVER_KIND_SUCCESS_ACTION = 1
    }
}
