package com.zomato.commons.events

/** An observer of the [EventBus] that names the channel it listens on. */
interface KeyedObserver : EventKeyProvider
