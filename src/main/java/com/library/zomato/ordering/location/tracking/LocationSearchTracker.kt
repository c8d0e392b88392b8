package com.library.zomato.ordering.location.tracking

import com.library.zomato.ordering.location.search.LocationSearchSource

/** Tracks a location search session; the search screen's subclasses supply one (the base screen tracks nothing). */
interface LocationSearchTracker {

    /** A search session [sessionId] started for restaurant [resId] ("" for none), opened from [source]. */
    fun trackSessionStart(sessionId: String, resId: String, source: LocationSearchSource?)
}
