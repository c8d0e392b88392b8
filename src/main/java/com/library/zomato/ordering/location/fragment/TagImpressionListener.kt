/*
 * Reports each snippet tag impression to the tracking provider with location state attached. When
 * no tracking provider is available, nothing is sent.
 */
package com.library.zomato.ordering.location.fragment

import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.location.SessionIdStore
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.utils.LocationAnalytics
import com.zomato.ui.android.snippets.LocationSnippetTagListener
import com.zomato.ui.atomiclib.data.TagData

class TagImpressionListener(val fragment: LocationFragment) : LocationSnippetTagListener {
    override fun onTagImpression(tagData: TagData) {
        // var1 and var2 are "1" or "0" for location enabled and location permission granted. var3
        // is the latitude/longitude string and var4 the session id.
        AppUtils.atomicUiProvider?.getTrackingProvider()?.let { trackingProvider ->
            trackingProvider.trackTagEvent(
                tagData, "impression",
                mapOf(
                    "var1" to (if (LocationFacade.helpers.isLocationEnabled()) 1 else 0).toString(),
                    "var2" to (if (LocationFacade.helpers.hasLocationPermission()) 1 else 0).toString(),
                    "var3" to LocationAnalytics.getLatLonString(),
                    "var4" to SessionIdStore.getSessionId()
                )
            )
        }
    }
}
