/*
 * Answers the restart dialog: confirming asks the view model to restart the callback with the
 * RESOLVED type, and cancelling only dismisses the dialog.
 */
package com.zomato.chatsdk.activities

import com.zomato.chatsdk.activities.fragments.base.ChatSDKDialogFragment
import com.zomato.chatsdk.viewmodels.CallbackActivityVM

class CallbackRestartDialogListener(val callbackActivity: CallbackActivity) :
    ChatSDKDialogFragment.Listener {
    override fun onConfirm(dialog: ChatSDKDialogFragment) {
        callbackActivity.viewModel?.restartCallback(CallbackActivityVM.RestartCallbackType.RESOLVED)
    }

    override fun onCancel(dialog: ChatSDKDialogFragment) {
        dialog.dismiss()
    }
}
