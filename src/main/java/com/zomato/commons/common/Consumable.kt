package com.zomato.commons.common

/** A value to be acted on once; see [ConsumableEvent]. */
open class Consumable<out T>(content: T) : ConsumableEvent<T>(content)
