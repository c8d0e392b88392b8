/*
 * Callback for a clicked action item, with whether to wait for an API response.
 */
package com.zomato.ui.atomiclib.utils.rv

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface ActionItemClickListener {
    fun onActionItemClicked(actionData: ActionItemData?, shouldWaitForApiResponse: Boolean)
}
