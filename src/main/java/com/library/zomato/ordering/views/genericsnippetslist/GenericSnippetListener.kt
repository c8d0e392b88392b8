package com.library.zomato.ordering.views.genericsnippetslist

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * The page behind a [GenericSnippetDialogFragment] (its parent fragment or, failing that, its
 * activity): hears the click actions of the dialog's snippets and footer buttons. A page that
 * leaves it out ignores them.
 */
interface GenericSnippetListener {
    fun onActionItemClicked(actionItemData: ActionItemData) {}

    /** A footer button's action other than dismiss (null when the button has none); runs like a tap. */
    fun onSnippetAction(actionItemData: ActionItemData?) {
        actionItemData?.let { onActionItemClicked(it) }
    }
}
