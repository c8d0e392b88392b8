/*
 * Answers the callback call confirmation dialog: confirming ends the callback through the view
 * model, and cancelling only dismisses the dialog.
 */
package com.zomato.chatsdk.activities

import com.zomato.chatsdk.activities.fragments.base.ChatSDKDialogFragment

class CallbackDialogListener(val callbackActivity: CallbackActivity) : ChatSDKDialogFragment.Listener {
    override fun onConfirm(dialog: ChatSDKDialogFragment) {
        callbackActivity.viewModel?.endCallback()
    }

    override fun onCancel(dialog: ChatSDKDialogFragment) {
        dialog.dismiss()
    }
}
