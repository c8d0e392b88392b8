/*
 * Handles the result of a state button's API call in the sanitization sheet. Either a thrown
 * failure or a reply whose status is "failed" swaps the button to its failure-state data and shows
 * a short toast.
 */
package com.library.zomato.ordering.dine.welcome.view

import android.widget.Toast
import com.library.zomato.ordering.dine.welcome.data.DineTableStateButton
import com.zomato.android.zcommons.data.apiaction.ApiActionDataWithState
import com.zomato.ui.atomiclib.data.action.ApiActionCallback

internal class StateButtonCallback(
    private val stateButton: DineTableStateButton,
    private val apiAction: ApiActionDataWithState,
    private val sheet: DineTableSanitizationBottomSheet
) : ApiActionCallback {
    override fun onSuccess(result: Any?) {
        // Results that are not a LinkedHashMap, and map replies with any other status, leave the
        // button unchanged.
        val response = result as? LinkedHashMap<*, *> ?: return

        // A reply with status "failed" is handled as a failure. A missing message stays null,
        // so the toast shows its fallback text.
        if (response["status"] == "failed") {
            onFailure(Exception(response["message"] as String?))
        }
    }

    override fun onFailure(t: Throwable) {
        // When the action's failureState has no entry in the button's states, the button keeps its
        // current look, but the toast still shows.
        stateButton.states.get(apiAction.failureState)?.let { item ->
            sheet.updateButton(item.buttonData)
        }

        // The toast needs an attached sheet and an activity that is neither finishing nor
        // destroyed; otherwise the failure shows no message.
        if (sheet.isAdded) {
            val activity = sheet.activity
            if (activity?.isFinishing == false && activity.isDestroyed == false) {
                Toast.makeText(activity, t.message ?: "Api call failure", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
