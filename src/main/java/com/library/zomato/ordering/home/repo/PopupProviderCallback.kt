package com.library.zomato.ordering.home.repo

import com.zomato.ui.lib.data.action.PopupMenuItemData

/** A popup menu item was picked: its action runs on the page of [provider]. */
class PopupProviderCallback(private val provider: SnippetInteractionProvider) : (PopupMenuItemData?) -> Unit {
    override fun invoke(item: PopupMenuItemData?) {
        provider.handleClickAction(item?.actionItemData ?: return)
    }
}
