package com.calvizo.calvizoCommonsKit.base.rv.interfaces

import com.calvizo.calvizoCommonsKit.models.ScreenEventData

/**
 * A screen or sheet that hosts a list set up by BaseRecyclerViewInitializerImpl (it passes itself
 * as the list's lifecycle owner), and what it adds to the events sent from that list.
 */
interface RecyclerViewHost {

    /** Data sent with the screen's visit event (null: none). */
    fun getScreenEventData(): ScreenEventData? = null

    /** Extra properties added to the list's tracking events (null: none). */
    fun getTrackingExtras(): HashMap<String, Any>? = null
}
