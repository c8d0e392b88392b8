/*
 * Sends a CallbackActivity's LiveData values to UI reactions, and kind decides how each value is
 * read. Kind 0 reads the value as an int and finishes the activity with it. Any other kind reads a
 * ChatCoreBaseResponse and drives the ChatSDKDialogFragment loading, success and error states. It
 * also shows a toast on error and finishes with 1 on a logout error.
 */
package com.zomato.chatsdk.activities

import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.login.v2.LoginHelper
import com.zomato.chatsdk.activities.fragments.base.ChatSDKDialogFragment
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatuikit.helpers.ActivityHelper

/**
 * The kind given here must match what the observed stream emits, because onChanged casts without
 * checking.
 */
class ApiStatusObserver(
    val activity: CallbackActivity,
    val kind: Int
) : Observer<Any?> {
    // kind selects which of the activity's LiveData streams this observer handles
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val resultCode = value as Int
                activity.finishWithResult(resultCode)
            }
            else -> {
                val response = value as ChatCoreBaseResponse<Boolean?>
                when (response.status) {
                    ChatCoreApiStatus.LOADING -> {
                        ChatSDKDialogFragment.onLoading(activity)
                    }
                    ChatCoreApiStatus.SUCCESS -> {
                        ChatSDKDialogFragment.onSuccess(activity)
                    }
                    ChatCoreApiStatus.ERROR -> {
                        val error = response.error
                        // The toast uses the backend product message and falls back to the SDK
                        // retry string when any link in that chain is null.
                        ActivityHelper.showToast(activity, error?.backendErrorResponse?.errorObject?.productMessage ?: LoginHelper.getChatSdkString(R.string.chat_sdk_retry_toast, "ChatSdk.getApplicationCo…).resources.getString(id)"))
                        ChatSDKDialogFragment.onError(activity)
                    }
                    ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                        activity.finishWithResult(1)
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
