/*
 * Resolves a tapped action item against the hosting activity, then dismisses the active snippet
 * dialog.
 */
package com.application.zomato.bookmarks.views.actionsheets

import androidx.fragment.app.FragmentActivity
import com.application.zomato.app.uikit.resolveActionItem
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.ButtonInteraction
import com.zomato.ui.atomiclib.snippets.SnippetDialog

class ActionItemClickHandler(val activity: FragmentActivity) :
    ButtonInteraction.Listener {
    override fun handleButtonClickInteraction(actionItemData: ActionItemData?) {
        actionItemData?.let { resolveActionItem(activity, it, null) }
        // This runs even when the item is null, so any tap closes the active dialog.
        SnippetDialog.dismissActive()
    }
}
