package com.application.zomato.location

import android.location.Location
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationSettingsResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The tracker passes the location settings check's answer on to its listeners. */
@RunWith(RobolectricTestRunner::class)
class LocationTrackerTest {

    @Test
    fun settingsThatNeedAResolutionAreReportedAsInadequateNotSatisfied() {
        val heard = mutableListOf<String>()
        val tracker = LocationTracker()
        tracker.listeners.add(object : LocationCallbacks {
            override fun onLocationUpdate(location: Location?) {}
            override fun onTimeout() {}
            override fun onLocationError(actionName: String?) { heard.add("error $actionName") }
            override fun onLocationReset() {}
            override fun onLocationUnavailable() {}
            override fun onTrackingStopped() {}
            override fun onSettingsSatisfied() { heard.add("satisfied") }
        })
        tracker.onResult(LocationSettingsResult(Status(6), null))
        assertEquals(listOf("error locationSettingsInadequate"), heard)
    }
}
