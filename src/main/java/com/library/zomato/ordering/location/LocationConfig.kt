package com.library.zomato.ordering.location

import com.zomato.commons.helpers.SharedPrefsHelper

/**
 * Settings of the home location flow, kept in preferences: whether home may start from the
 * location cached at the last launch, and how far (in metres) the live fix may drift from that
 * cached location before home is fetched again for the live one.
 */
object LocationConfig {

    const val KEY_CACHED_LOCATION_ENABLED = "is_cached_location_enabled"
    const val KEY_MAX_CACHED_LOCATION_DISTANCE = "max_cached_location_distance"
    private const val DEFAULT_MAX_CACHED_LOCATION_DISTANCE = 500

    @JvmStatic
    val isCachedLocationEnabled: Boolean
        get() = SharedPrefsHelper.getBoolean(KEY_CACHED_LOCATION_ENABLED, false)

    @JvmStatic
    val maxCachedLocationDistance: Float
        get() = SharedPrefsHelper.getInt(KEY_MAX_CACHED_LOCATION_DISTANCE, DEFAULT_MAX_CACHED_LOCATION_DISTANCE).toFloat()
}
