package com.daldelia.blinkitanalytics.screen.entrysource

/**
 * Remembers where the user came from: the entry-source params of the last tracked click, sent with
 * the events of the screen it opens. lastEntrySource keeps the previous value when a flow
 * overwrites it.
 */
object EntrySourceHelper {

    @get:JvmName("currentEntrySource")
    @JvmStatic
    var entrySource: HashMap<String, Any?>? = null

    @JvmStatic
    var lastEntrySource: HashMap<String, Any?>? = null

    @JvmStatic
    fun getEntrySource(): HashMap<String, Any?>? = entrySource
}
