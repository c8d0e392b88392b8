/*
 * Applies one of three LiveData-driven updates to the bookmark collection action sheet, chosen
 * once by the kind given at construction. Kind 0 styles the top subtitle from text data. Kind 1
 * dismisses the sheet whatever value arrives. Any other kind shows and binds the
 * private-collection snippet, or hides it when the value is null.
 */
package com.application.zomato.bookmarks.views.actionsheets

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionPrivateSnippetData
import com.application.zomato.bookmarks.views.snippets.viewholders.HomeSnippetSwitchClickListener
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils

/**
 * BookmarkActionSheetObserver - A LiveData observer for BottomSheetBookmarkCollectionAction.
 *
 * The [kind] selects which update the observer applies; any unknown kind binds the private snippet.
 */
class BookmarkActionSheetObserver(
    val action: BottomSheetBookmarkCollectionAction,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (kind) {
            OBSERVER_KIND_TOP_SUBTITLE -> {
                val topSubtitleData = data as ZTextData?
                with(action) {
                    ViewUtils.applyZTextDataDefaults(subtitleTextView, topSubtitleData)
                }
            }
            OBSERVER_KIND_DISMISS -> {
                // The emitted value is ignored, so any emission closes the sheet.
                action.dismiss()
            }
            else -> {
                val privateSnippetData = data as BookmarkCollectionPrivateSnippetData?
                with(action) {
                    if (privateSnippetData != null) {
                        // If the private snippet holder is null, a non-null value is dropped
                        // without any change to the view.
                        privateSnippetViewHolder?.apply viewHolder@{
                            vgSnippet?.visibility = View.VISIBLE
                            ViewUtils.applyZTextDataDefaults(snippetTitle, privateSnippetData.title)
                            ViewUtils.applyZTextDataDefaults(snippetSubtitle, privateSnippetData.subtitle)
                            snippetSwitch?.apply {
                                // The checked state is set before the new listener is attached, so
                                // the new listener does not see this programmatic change.
                                isChecked = privateSnippetData.isSelected
                                setOnCheckedChangeListener(HomeSnippetSwitchClickListener(privateSnippetData, 0, this@viewHolder))
                            }
                        }
                    } else {
                        // A null value only hides the snippet; its earlier title, subtitle and
                        // switch bindings are not cleared.
                        privateSnippetViewHolder?.vgSnippet?.visibility = View.GONE
                    }
                }
            }
        }
    }

    companion object {
        const val OBSERVER_KIND_TOP_SUBTITLE = 0
        const val OBSERVER_KIND_DISMISS = 1
    }
}
