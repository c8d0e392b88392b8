package com.zomato.chatsdk.curator

import com.zomato.chatsdk.chatcorekit.network.response.MessageBody
import com.zomato.chatsdk.chatuikit.data.ChatCollectionData

/**
 * Turns chat messages into the data the chat snippets bind. The read receipts screen hands a new
 * one to its view model, which keeps it for the screen's lifetime; it holds no state of its own.
 */
class ChatCurator {

    companion object {
        /**
         * The bubble of a server message, as the chat window shows it; null for kinds the window
         * does not show.
         */
        @JvmStatic
        fun curateMessage(messageBody: MessageBody): ChatCollectionData? = ChatDataCurator.curate(messageBody)
    }
}
