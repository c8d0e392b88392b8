package com.zomato.commons.events

/** A key of the [EventBus]; see [EventKeyProvider]. */
interface EventKey : EventKeyProvider
