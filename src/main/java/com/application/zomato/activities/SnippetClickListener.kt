package com.application.zomato.activities

import android.app.Dialog
import android.view.View
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.bookmarks.views.actionsheets.BottomSheetBookmarkCollectionAction
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type2.CrystalSnippetView

/**
 * Click listener shared by several screens; [kind] selects the behaviour and [first], [second] and
 * [third] hold the values captured for it.
 * 1: the save button of the save-collection sheet (button, sheet, the button's action): tracked, then
 *    the collection is saved.
 * 7: "delete" of the chat's resend dialog (message, chat window, dialog): the failed message is taken
 *    off the chat and the dialog closes.
 * 13: the middle button of a crystal snippet (snippet view, snippet data, button): tracked, then its
 *    action runs.
 */
class SnippetClickListener(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                val buttonData = first as ButtonData
                val sheet = second as BottomSheetBookmarkCollectionAction
                val clickAction = third as ActionItemData
                kotlin.jvm.internal.t.h?.getClickTracker()?.trackClick(buttonData)
                sheet.viewModel?.saveCollection(clickAction)
            }
            7 -> {
                val bubble = first as BaseBubbleData
                val fragment = second as ChatMainWindowFragment
                bubble.internalMessageId?.let { fragment.viewModel?.removeMessage(it, true) }
                (third as Dialog).dismiss()
            }
            13 -> {
                val view = first as CrystalSnippetView
                val buttonData = third as ButtonData
                kotlin.jvm.internal.t.h?.getClickTracker()?.trackClick(buttonData)
                buttonData.clickAction?.let { resolveActionItem(view.context, it, null) }
            }
        }
    }
}
