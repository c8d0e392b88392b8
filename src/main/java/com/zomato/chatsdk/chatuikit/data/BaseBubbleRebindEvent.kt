package com.zomato.chatsdk.chatuikit.data

/**
 * Change payloads for a bubble already on screen, so the bubble rebinds only what changed instead
 * of being drawn again.
 */
enum class BaseBubbleRebindEvent {
    /** The message body, time, server id or delivery state of the bubble changed. */
    UPDATE_MESSAGE_BODY
}
