package com.zomato.chatsdk.chatuikit.snippets

/** The user's picture bubble, under the name the list's click handling uses for it. */
typealias ImageChatBubble = ImageBubbleSnippet
