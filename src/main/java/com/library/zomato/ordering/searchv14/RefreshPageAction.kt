/*
 * A deferred call that asks the view model to refresh the page, flagging whether a filter was just
 * applied.
 */
package com.library.zomato.ordering.searchv14

class RefreshPageAction(
    private val fragment: SearchV14Fragment,
    private val isAfterApplyingFilter: Boolean
): Function0<Unit>
{
    override fun invoke() {
        fragment.searchViewModel.refreshPageWithTabAndFilter(isAfterApplyingFilter)
    }
}
