package com.calvizo.calvizoCommonsKit.base.rv.interfaces

import com.calvizo.calvizoCommonsKit.models.RecyclerViewConfig

/**
 * A screen or sheet that owns a snippet list: the payload sent with its screen events and how its
 * list is set up.
 */
interface RecyclerViewOwner {

    /** Attributes sent with the screen's events (null: none). */
    fun getScreenPayload(): HashMap<String, Any?>?

    fun getRecyclerViewConfig(): RecyclerViewConfig
}
