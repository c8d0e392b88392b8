/*
 * Resends a failed primary message, then its dependent messages one after another.
 */
package com.zomato.chatsdk.activities.fragments

import com.zomato.chatsdk.chatuikit.data.BaseBubbleData

suspend fun retryBotAssociatedMessages(
    primaryMessage: BaseBubbleData?,
    dependentMessages: List<BaseBubbleData>,
    fragment: ChatMainWindowFragment
  ) {
    primaryMessage?.let { fragment.resendMessage(it) }
    dependentMessages.forEach { baseBubbleData ->
      kotlinx.coroutines.delay(100)
      fragment.resendMessage(baseBubbleData)
    }
  }
