/*
 * Callbacks for a submitted search, with its text, result list and refId, and for a tapped action
 * item.
 */
package com.library.zomato.ordering.searchv14

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface SearchActionListener {
    fun onSearchSubmitted(currentString: String?, numberOfResults: List<*>?, refId: String?)
    fun onActionClicked(actionItemData: ActionItemData?)
}
