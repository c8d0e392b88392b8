package com.zomato.chatsdk.activities.fragments

import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import kotlin.jvm.internal.Ref

suspend fun retryBotAssociatedMessages(
    primaryMessage: Ref.ObjectRef<BaseBubbleData>,
    dependentMessages: List<BaseBubbleData>,
    fragment: ChatMainWindowFragment
  ) {
    // The primary resends first; a null element skips it but dependents still resend.
    primaryMessage.element?.let { fragment.resendMessage(it) }
    dependentMessages.forEach { baseBubbleData ->
      kotlinx.coroutines.delay(100)
      fragment.resendMessage(baseBubbleData)
    }
  }
