package com.zomato.chatsdk.chatuikit.rv.renderers

import com.zomato.chatsdk.chatuikit.data.BaseBubbleData

/**
 * What the chat screen is told about taps on a message bubble of the chat window; the screen
 * decides what a tap means (a failed message is sent again, others are passed to the host app).
 */
interface ChatBubbleInteraction {
    fun onBubbleClicked(data: BaseBubbleData)

    /** The icon beside a bubble (a failed message's mark) was tapped. */
    fun onBubbleLeftIconClicked(data: BaseBubbleData)
}
