/*
 * Observes new ticket screen values, with branch choosing how the value is read. Branch 0 passes
 * an Int load error to the activity. Any other branch reads the value as a ChatCoreBaseResponse
 * from raising a ticket and drives the screen from its status.
 */
package com.zomato.chatsdk.activities

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.RaiseTicketResponse
import com.zomato.chatsdk.init.ChatSdk
import payments.zomato.upibind.sushi.data.ChatEventTracker
import payments.zomato.upibind.sushi.data.ChatTicketDialogHelper

class NewTicketStateObserver(val branch: Int, val ticketActivity: NewTicketActivity) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (branch) {
            0 -> {
                // In this branch the value must be a non-null Int, or the cast throws.
                ticketActivity.onLoadError(value as Int)
            }
            else -> {
                val response: ChatCoreBaseResponse<*> = value as ChatCoreBaseResponse<*>
                when (response.status) {
                    ChatCoreApiStatus.SUCCESS -> {
                        ChatEventTracker.trackScreenEvent("TICKET_RAISED_SUCCESSFULLY")
                        (response.data as RaiseTicketResponse?)?.getConversationId()?.let {
                            ChatSdk.clearSession()
                            ticketActivity.finish()
                        }
                    }
                    ChatCoreApiStatus.ERROR -> {
                        // Error and loading both show the submit popup built from
                        // submitPopupConfig; they differ only in the isProgress flag.
                        ticketActivity.showSubmitPopup(
                            ChatTicketDialogHelper.buildTicketPopupData(
                                isProgress = false,
                                submitPopupConfig = ticketActivity.submitPopupConfig
                            )
                        )
                    }
                    ChatCoreApiStatus.LOADING -> {
                        ticketActivity.showSubmitPopup(
                            ChatTicketDialogHelper.buildTicketPopupData(
                                isProgress = true,
                                submitPopupConfig = ticketActivity.submitPopupConfig
                            )
                        )
                    }
                    ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                        // The caller receives RESULT_FIRST_USER with an empty intent. Any status
                        // not listed here is ignored.
                        ticketActivity.setResult(Activity.RESULT_FIRST_USER, Intent())
                        ticketActivity.finish()
                    }
                    else -> {}
                }
            }
        }
    }
}
