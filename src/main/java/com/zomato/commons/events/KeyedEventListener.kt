package com.zomato.commons.events

/** A listener of the [EventBus] that names the channel it listens on. */
interface KeyedEventListener : EventKeyProvider
