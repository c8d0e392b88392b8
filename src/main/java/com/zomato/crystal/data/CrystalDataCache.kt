package com.zomato.crystal.data

/**
 * The tracking page data kept for the app session, under the name the logout flow clears it by. It
 * is the same value as [CrystalCache.cachedResponse], so clearing either clears both.
 */
object CrystalDataCache {
    @JvmStatic
    var cachedData: CrystalResponseV2?
        get() = CrystalCache.cachedResponse
        set(value) {
            CrystalCache.cachedResponse = value
        }
}
