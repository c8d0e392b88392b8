package com.zomato.commons.events

/** A key of the [EventBus] that also observes its own events; see [EventKeyProvider]. */
interface EventObserver : EventKeyProvider
