package com.application.zomato.user.contactPermissions.view

import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ActionItemCallback
import okhttp3.Request

/**
 * Follows the action of a tab's button: the button shows progress while the call runs, and a
 * successful call reloads the page so the tab shows the new permission.
 */
class ContactPermissionsActionCallback(private val fragment: ContactPermissionsTabFragment) : ActionItemCallback {

    override fun onStarted() {
        fragment.bottomButton?.isEnabled = false
    }

    override fun onSuccess(response: APICallMultiActionResponse?) {
        fragment.bottomButton?.isEnabled = true
        fragment.interaction.onActionCompleted()
    }

    override fun onFailure(response: APICallMultiActionResponse?, request: Request?) {
        fragment.bottomButton?.isEnabled = true
    }
}
