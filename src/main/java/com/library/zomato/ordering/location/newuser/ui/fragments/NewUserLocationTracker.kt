/*
 * Sends one analytics event per tap. Both public methods pass an event name to track, which fills
 * a base location event and sends it at once.
 */
package com.library.zomato.ordering.location.newuser.ui.fragments

import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.library.zomato.ordering.utils.LocationAnalytics
import com.library.zomato.jumbo2.JumboTracker
import com.zomato.ui.atomiclib.data.button.ButtonData

/** Taps on the new-user location page: the map card's end button and the loader state's button. */
class NewUserLocationTracker {

    /**
     * The source argument goes into extraInfo, separate from the config's own source in the fifth
     * value.
     */
    fun trackForEndButtonClick(button: ButtonData?, initConfig: NewUserLocationInitConfig?, source: String?) =
        track("LocationNewUserEndButtonTapped", button, initConfig, source)

    fun trackLoaderButtonClick(button: ButtonData?, initConfig: NewUserLocationInitConfig?, trackingInfo: String?) =
        track("LocationNewUserLoaderButtonTapped", button, initConfig, trackingInfo)

    /**
     * Null inputs become empty strings, so every slot is filled. With a null config the fifth and
     * sixth values are "", and a resId of 0 becomes "0".
     */
    private fun track(name: String, button: ButtonData?, initConfig: NewUserLocationInitConfig?, extra: String?) {
        LocationAnalytics.createBaseEvent().apply {
            eventName = name
            fourthValue = button?.text.orEmpty()
            fifthValue = initConfig?.source?.source.orEmpty()
            sixthValue = initConfig?.resId?.toString().orEmpty()
            extraInfo = extra.orEmpty()
            JumboTracker.trackEvent(build())
        }
    }
}
