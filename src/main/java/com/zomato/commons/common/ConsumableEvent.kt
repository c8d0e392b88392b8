package com.zomato.commons.common

/**
 * Wraps a value that should be acted on once (a navigation, a toast): [getContentIfNotHandled] gives it the
 * first time only, [content] and [peek] always.
 */
open class ConsumableEvent<out T>(val content: T) {

    private var hasBeenHandled: Boolean = false

    /** The content, or null if it was already handled. */
    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }

    /** The content, whether handled or not. */
    fun peek(): T = content

    val value: T
        get() = content

    /** The content, whether handled or not. */
    val data: T
        get() = content
}
