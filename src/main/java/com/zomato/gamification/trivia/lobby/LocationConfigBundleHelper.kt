package com.zomato.gamification.trivia.lobby

import android.os.Bundle
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig

/**
 * Carries the location search starter config in a Bundle, for the location search screen's intent
 * and its fragments' arguments.
 */
object LocationConfigBundleHelper {

    private const val KEY_STARTER_CONFIG = "location_search_starter_config"

    @JvmStatic
    fun toBundle(config: LocationSearchActivityStarterConfig?): Bundle =
        Bundle().apply { putSerializable(KEY_STARTER_CONFIG, config) }

    /** The config put in by [toBundle]; a bundle without one gives the default config. */
    @JvmStatic
    fun getStarterConfig(bundle: Bundle?): LocationSearchActivityStarterConfig =
        bundle?.getSerializable(KEY_STARTER_CONFIG) as? LocationSearchActivityStarterConfig
            ?: LocationSearchActivityStarterConfig()
}
