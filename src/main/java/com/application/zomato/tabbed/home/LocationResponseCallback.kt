package com.application.zomato.tabbed.home

import com.application.zomato.tabbed.data.HomeData
import com.zomato.commons.network.Resource

/** Told how a home fetch for a location or for coordinates went. */
interface LocationResponseCallback {
    /** The home response as a success, or an error with the failure's message. */
    fun onHomeResponse(resource: Resource<HomeData>)
}
