package com.daldelia.blinkitanalytics.screen.pageEntry

/**
 * Entry attributes per live page, keyed by page id. A screen adds its entry when it is shown and
 * removes it when it is destroyed.
 */
object PageEntryRegistry {
    @JvmStatic
    val pageEntries: HashMap<String, HashMap<String, Any?>> = HashMap()
}
