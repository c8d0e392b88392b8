package com.zomato.commons.events

/**
 * Names a channel of the [EventBus]: events posted with a key reach the observers subscribed to the same key.
 */
interface EventKeyProvider {
    fun getKey(): String?
}
