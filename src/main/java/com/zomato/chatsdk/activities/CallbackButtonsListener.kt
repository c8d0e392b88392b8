/*
 * Handles the two buttons of the agent details view on the callback screen, logging a screen event
 * before each action. Chat opens the chat screen for the current conversation. Call shows a
 * confirmation dialog whose answers go to CallbackDialogListener.
 */
package com.zomato.chatsdk.activities

import com.zomato.chatsdk.activities.fragments.base.ChatSDKDialogFragment
import com.zomato.chatsdk.chatuikit.data.ChatSDKDialogViewData
import com.zomato.chatsdk.chatuikit.molecules.AgentDetailsView
import com.zomato.chatsdk.init.ChatSdk
import payments.zomato.upibind.sushi.data.ChatEventTracker

class CallbackButtonsListener(val callbackActivity: CallbackActivity) :
    AgentDetailsView.Listener {
    override fun onChatClicked() {
        ChatEventTracker.trackScreenEvent("CALLBACK_CHAT_BUTTON_CLICKED")
        // The conversation id is null when the view model or its session data is missing; only the
        // source is set, and every other routing field stays null.
        val intent = ChatSdk.chatIntent(
            callbackActivity,
            callbackActivity.viewModel?.sessionData?.getConversationId(),
            chatPreferredMessage = null,
            slug = null,
            bookingId = null,
            source = "callback",
            diningOrderId = null,
            activityDeeplinks = null
        )
        callbackActivity.startActivity(intent)
    }

    override fun onCallClicked() {
        ChatEventTracker.trackScreenEvent("CALLBACK_CALL_BUTTON_CLICKED")
        val builder = ChatSDKDialogFragment.Builder(callbackActivity)
        val alertData = callbackActivity.dialogAlertData
        // The dialog content comes from the activity's dialogAlertData, with the third slot left
        // null; the dialog is non-blocking unless the alert data says otherwise.
        builder.viewData = ChatSDKDialogViewData(
            alertData?.image,
            alertData?.title,
            null,
            alertData?.positiveAction,
            alertData?.neutralAction,
            alertData?.isBlocking ?: false
        )
        builder.listener = CallbackDialogListener(callbackActivity)
        builder.show()
    }
}
