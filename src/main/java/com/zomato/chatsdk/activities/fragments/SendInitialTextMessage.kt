/*
 * Waits the configured send delay, then sends the text as a new message.
 */
package com.zomato.chatsdk.activities.fragments

import com.zomato.chatsdk.utils.ChatConfig
import com.zomato.chatsdk.utils.ChatUtils
import kotlinx.coroutines.delay

suspend fun sendInitialTextMessage(fragment: ChatMainWindowFragment, text: String) {
    delay(ChatConfig.sendDelayMillis)
    // A fresh message id is made per call; with no view model, nothing is sent.
    fragment.viewModel?.sendTextMessage(text, ChatUtils.generateMessageId(), null, null)
  }
