/*
 * Adapts the fragment's handleChatActions into a plain two-argument function value, passing the
 * action list and its origin through unchanged.
 */
package com.zomato.chatsdk.activities.fragments

import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.repositories.data.ActionOrigin

class PerformActionsListener(
        private val receiver: ChatMainWindowFragment
      ): (List<ChatBaseAction>, ActionOrigin) -> Unit {
        override fun invoke(actionsList: List<ChatBaseAction>, actionOrigin: ActionOrigin) {
          receiver.handleChatActions(actionsList, actionOrigin)
        }
      }
