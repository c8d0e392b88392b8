/*
 * Function value for popup button clicks that maps the clicked button to one of the alert's
 * positive, neutral or negative chat actions and hands it to the fragment.
 */
package com.zomato.chatsdk.activities.fragments

import com.zomato.chatsdk.chatcorekit.network.response.AlertActionType
import com.zomato.chatsdk.chatcorekit.network.response.ChatAlertData
import com.zomato.ui.atomiclib.data.button.ButtonData

class PopupChatActionListener(
        private val alertData: ChatAlertData,
        private val fragment: ChatMainWindowFragment
      ) : (ButtonData?) -> Unit {
        override fun invoke(button: ButtonData?) {
          // A null button or missing identification data gives a null id, which matches no branch,
          // so nothing runs.
          val id = button?.identificationData?.id
          // The id is compared with enum constant names; if the matching action is null, the click
          // is dropped.
          if (id == AlertActionType.positive_action.name) alertData.positiveChatAction?.let {
            fragment.handleGenericActions(listOf(it))
          } else if (id == AlertActionType.neutral_action.name) alertData.neutralChatAction?.let {
            fragment.handleGenericActions(listOf(it))
          } else if (id == AlertActionType.negative_action.name) alertData.negativeChatAction?.let {
            fragment.handleGenericActions(listOf(it))
          }
        }
      }
