/*
 * Function value for a (ButtonData?) -> Unit callback that records a screen event when the
 * left-icon popup is dismissed.
 */
package com.zomato.chatsdk.activities.fragments

import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.ui.atomiclib.data.button.ButtonData
import payments.zomato.upibind.sushi.data.ChatEventTracker

class LeftIconPopupDismissedListener(
        private val chatBubble: BaseBubbleData
      ) : (ButtonData?) -> Unit {
        /**
         * The button argument is ignored; the event carries only the bubble's message id.
         */
        override fun invoke(btn: ButtonData?) {
          ChatEventTracker.trackScreenEvent("LEFT_ICON_POPUP_DISMISSED",
              chatBubble.messageId)
        }
      }
