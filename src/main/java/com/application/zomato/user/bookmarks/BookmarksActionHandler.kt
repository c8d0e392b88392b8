package com.application.zomato.user.bookmarks

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Runs the actions of the bookmarks page's rows (its host resolves them). */
interface BookmarksActionHandler {
    fun handleAction(actionItemData: ActionItemData)
}
