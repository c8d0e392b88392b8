package com.library.zomato.ordering.home.repo

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** The action of an auth action to run once the user is logged in, on the page of [provider]. */
class PostLoginAction(
    private val successAction: ActionItemData?,
    private val provider: SnippetInteractionProvider
) : () -> Unit {
    override fun invoke() {
        provider.handleClickAction(successAction ?: return)
    }
}
