package com.zomato.commons.events

/** A listener that is known by a key: the [EventBus] channel or registry entry it answers to. */
interface KeyedListener : EventKeyProvider
