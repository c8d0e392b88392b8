/*
 * Handles the cancel-callback confirmation dialog: the positive button asks the activity's view
 * model to cancel the callback, and the neutral button only dismisses the dialog.
 */
package com.zomato.chatsdk.activities

import com.zomato.chatsdk.activities.fragments.base.ChatSDKDialogFragment

class DialogCallbackListener(val activity: CallbackActivity) : ChatSDKDialogFragment.DialogListener {
    override fun onPositiveButtonClicked(fragment: ChatSDKDialogFragment) {
        activity.viewModel?.cancelCallback()
    }

    override fun onNeutralButtonClicked(fragment: ChatSDKDialogFragment) {
        fragment.dismiss()
    }
}
