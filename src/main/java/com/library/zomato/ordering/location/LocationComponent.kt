/*
 * Supplies the facade with a context and its location managers, and location search intents
 * through the inherited factory.
 */
package com.library.zomato.ordering.location

import android.content.Context
import com.application.zomato.location.AppLocationController
import com.library.zomato.ordering.location.search.LocationSearchIntentFactory

interface LocationComponent : LocationSearchIntentFactory {
    fun getContext(): Context
    fun createLocationManager(): AppLocationController
}
