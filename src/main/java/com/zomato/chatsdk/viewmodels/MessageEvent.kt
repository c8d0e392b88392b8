package com.zomato.chatsdk.viewmodels

sealed class MessageEvent(val type: String) {
    companion object

    /**
     * type defaults to "read" unless key is given.
     */
    class ReadEvent2(val internalMessageId: String, key: String = "read") : MessageEvent(key)
}
