/*
 * Handles a CallbackActivity's restart streams. Kind 0 refreshes the activity's views on every
 * value. Other kinds read a pair of an API response and a restart type. The restart type picks how
 * loading, success and error appear: RETRY switches the footer loading state, while any other
 * type, null included, uses the ChatSDKDialogFragment states. Errors also show a toast, and a
 * logout error finishes the activity with 1.
 */
package com.zomato.chatsdk.activities

import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.login.v2.LoginHelper
import com.zomato.chatsdk.activities.fragments.base.ChatSDKDialogFragment
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatuikit.helpers.ActivityHelper
import com.zomato.chatsdk.viewmodels.CallbackActivityVM

class RestartResultObserver(
    val activity: CallbackActivity,
    val kind: Int
) : Observer<Any?> {
    // kind selects which of the activity's LiveData streams this observer handles
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val t = value as Boolean?
                CallbackActivity.refreshViews(activity)
            }
            else -> {
                val result = value as Pair<ChatCoreBaseResponse<Boolean?>?, CallbackActivityVM.RestartCallbackType?>
                val callbackType = result.second
                // A null response gives a null status, which falls to the empty else branch, so
                // nothing changes.
                val status = ((result.first as ChatCoreBaseResponse<Boolean>?))?.status
                when (status) {
                    ChatCoreApiStatus.LOADING -> {
                        // For example, LOADING with RETRY sets footer loading to true, while
                        // LOADING with a null type starts the dialog loading state.
                        if (callbackType == CallbackActivityVM.RestartCallbackType.RETRY) {
                            activity.setFooterLoading(true)
                        } else {
                            ChatSDKDialogFragment.onLoading(activity)
                        }
                    }
                    ChatCoreApiStatus.SUCCESS -> {
                        if (callbackType == CallbackActivityVM.RestartCallbackType.RETRY) {
                            activity.setFooterLoading(false)
                        } else {
                            ChatSDKDialogFragment.onSuccess(activity)
                        }
                    }
                    ChatCoreApiStatus.ERROR -> {
                        if (callbackType == CallbackActivityVM.RestartCallbackType.RETRY) {
                            activity.setFooterLoading(false)
                        } else {
                            ChatSDKDialogFragment.onError(activity)
                        }
                        // The toast shows for both restart types after the loading state is
                        // cleared. It uses the backend product message or else the SDK retry
                        // string.
                        val response = result.first as ChatCoreBaseResponse<Boolean>?
                        ActivityHelper.showToast(activity, response?.error?.backendErrorResponse?.errorObject?.productMessage ?: LoginHelper.getChatSdkString(R.string.chat_sdk_retry_toast, "ChatSdk.getApplicationCo…).resources.getString(id)"))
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
