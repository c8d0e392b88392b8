package com.zomato.chatsdk.chatuikit.snippets

/** The bot's picture bubble, under the name the list's click handling uses for it. */
typealias ZiaImageChatBubble = ZiaImageChatBubbleView
