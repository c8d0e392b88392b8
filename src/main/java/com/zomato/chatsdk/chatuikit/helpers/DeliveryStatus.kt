package com.zomato.chatsdk.chatuikit.helpers

/**
 * Where a message the user sent is on its way: still sending, failed, accepted by the server,
 * delivered to the other side, or read there.
 */
enum class DeliveryStatus {
    SENDING,
    FAILED,
    SENT,
    DELIVERED,
    READ
}
