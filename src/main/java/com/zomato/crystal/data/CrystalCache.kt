package com.zomato.crystal.data

/**
 * Holds the last tracking page response for the app session, so a reopened page can show it before the
 * fresh one arrives. Cleared when another user logs in.
 */
object CrystalCache {
    @JvmStatic
    var cachedResponse: CrystalResponseV2? = null
}
