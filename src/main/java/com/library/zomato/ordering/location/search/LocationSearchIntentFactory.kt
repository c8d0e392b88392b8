package com.library.zomato.ordering.location.search

import android.app.Activity

/** Opens the location search page set up by a [LocationSearchActivityStarterConfig]. */
interface LocationSearchIntentFactory {
    fun openLocationSearch(activity: Activity, config: LocationSearchActivityStarterConfig)

    /** Opens it so that the chosen location comes back to [activity] under [requestCode]. */
    fun openLocationSearchForResult(activity: Activity, config: LocationSearchActivityStarterConfig, requestCode: Int)
}
