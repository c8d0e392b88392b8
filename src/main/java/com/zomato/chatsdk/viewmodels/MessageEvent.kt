package com.zomato.chatsdk.viewmodels

sealed class MessageEvent(val type: String) {
    companion object

    /**
     * type defaults to "read" unless key is given.
     */
    class ReadEvent2(val internalMessageId: String, key: String = "read") : MessageEvent(key)

    /** A message the user has seen on screen; sent in batches as "viewed" events. */
    class MessageViewed(val messageId: String?) : MessageEvent("viewed")

    /** The event name the server groups events by; same as [type]. */
    val eventName: String
        get() = type
}
