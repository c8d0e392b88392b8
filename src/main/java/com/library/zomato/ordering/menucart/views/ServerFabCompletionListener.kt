package com.library.zomato.ordering.menucart.views

import com.zomato.android.zcommons.data.apiaction.ApiActionDataWithState
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiActionData

/**
 * Hears the call placed by the "call server" button ([serverFab], tapped with [clickData]). While
 * the call runs the button stays in its active state; when the call fails it goes back to the
 * action's failure state and can be tapped again.
 */
class ServerFabCompletionListener(
    private val clickData: ActionItemData,
    private val serverFab: ServerFab
) : ApiActionData.CompletionListener {

    override fun onSuccess(response: Any?) {
        serverFab.updateState(serverFab.currentState, true)
    }

    override fun onFailure(t: Throwable?) {
        serverFab.updateState((clickData.actionData as? ApiActionDataWithState)?.failureState, false)
    }
}
