package com.zomato.chatsdk.chatuikit.snippets

/** The user's picture bubble, under the name the snippets' click handling uses for it. */
typealias ImageBubbleSnippetView = ImageBubbleSnippet
