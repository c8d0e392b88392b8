/*
 * Callback contract through which the location tracker reports fixes, timeouts, errors, resets,
 * stops and satisfied location settings to its listeners.
 */
package com.application.zomato.location;

import android.location.Location;

public interface LocationCallbacks {

    void onLocationUpdate(Location location);

    void onTimeout();

    void onLocationError(String actionName);

    void onLocationReset();

    void onLocationUnavailable();

    void onTrackingStopped();

    void onSettingsSatisfied();
}
