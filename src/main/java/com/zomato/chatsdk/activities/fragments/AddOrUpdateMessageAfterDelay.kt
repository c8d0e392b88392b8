/*
 * Suspends the calling coroutine for delayMillis, then asks the fragment to add or update the
 * given message body.
 */
package com.zomato.chatsdk.activities.fragments

import com.zomato.chatsdk.chatcorekit.network.response.MessageBody

suspend fun addOrUpdateMessageAfterDelay(
        delayMillis: Long,
        fragment: ChatMainWindowFragment,
        body: MessageBody
      ) {
        kotlinx.coroutines.delay(delayMillis)
        fragment.addOrUpdateMessage(body)
      }
