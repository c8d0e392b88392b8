package com.zomato.commons.common

/** A value to act on once; see [ConsumableEvent]. */
open class Event<out T>(content: T) : ConsumableEvent<T>(content)
