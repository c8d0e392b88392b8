package com.zomato.crystal.view

import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import okhttp3.Request

/**
 * Hears the API call of an action started from the order tracking bottom sheet: once it
 * succeeds, the page is reloaded (without the full-page loader) so that it shows what the action
 * changed.
 */
class ActionCallback(private val fragment: CrystalBottomSheetFragmentV2) :
    com.zomato.ui.atomiclib.data.action.ActionCallback {

    override fun onStarted() {}

    override fun onSuccess(response: APICallMultiActionResponse?) {
        if (fragment.isAdded) {
            fragment.viewActions?.refreshPage(false, null)
        }
    }

    override fun onFailure(response: APICallMultiActionResponse?, request: Request?) {}
}
