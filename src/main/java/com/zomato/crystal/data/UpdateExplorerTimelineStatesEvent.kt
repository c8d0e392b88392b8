package com.zomato.crystal.data

import com.zomato.commons.events.EventKeyProvider

/**
 * The event key under which an [UpdateExplorerTimelineStatesActionData] is posted, so that the
 * tracking page updates its timeline states. Keyed by its own class name.
 */
object UpdateExplorerTimelineStatesEvent : EventKeyProvider {
    override fun getKey(): String = UpdateExplorerTimelineStatesEvent::class.java.canonicalName.toString()
}
