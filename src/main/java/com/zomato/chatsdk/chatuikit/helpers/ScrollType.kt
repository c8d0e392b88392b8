package com.zomato.chatsdk.chatuikit.helpers

/** How the chat window moves to a position: with an animation, or by jumping there. */
enum class ScrollType {
    SMOOTH,
    NONE
}
