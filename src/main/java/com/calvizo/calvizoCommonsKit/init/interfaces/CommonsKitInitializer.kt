package com.calvizo.calvizoCommonsKit.init.interfaces

import com.zomato.commons.common.AppEvent

/**
 * Implemented by the host Application, which sets up the commons kit when a kit screen first
 * needs it, and records the kits' app events.
 */
interface CommonsKitInitializer {
    fun initCommonsKit()

    /**
     * Records [event] with the host's tracker.
     */
    fun track(event: AppEvent)
}
