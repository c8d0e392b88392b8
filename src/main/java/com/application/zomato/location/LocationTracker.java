/*
 * Receives location fixes and location-settings results, stores the latest coordinates, and passes
 * each event to every LocationCallbacks in the listeners list. A fix updates this object's
 * latitude and longitude and saves them as strings in shared preferences. It then marks the app's
 * pending location wait task inactive and sets the app's locationMode before notifying listeners.
 * Shared state lives on the ZomatoApp singleton captured at construction: locationMode,
 * coordinates, cityId, locationManager and startLocationUpdates. Every onLocationChanged call, and
 * stopLocationTracker, unregisters this object from the app's LocationManager. timedOut acts only
 * while tracking is true, while stopLocationTracker resets the app's coordinates and city on every
 * call.
 */
package com.application.zomato.location;

import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.provider.Settings;

import com.application.zomato.app.ZomatoApp;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.play.core.assetpacks.h1;
import com.library.zomato.ordering.utils.PriorityUtils;
import com.zomato.commons.helpers.SharedPrefsHelper;

import java.util.ArrayList;

public final class LocationTracker
        implements com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener,
        LocationListener, ResultCallback<LocationSettingsResult>, com.google.android.gms.location.LocationListener {

  /**
   * Latest fix longitude, written only by onLocationChanged; timedOut and stopLocationTracker
   * clear the app's copies, not this one.
   */
  public double longitude;

  public double latitude;

  /**
   * Read only by timedOut; nothing in this class assigns it, so timeouts are reported only after
   * outside code sets it to true.
   */
  public boolean tracking = false;
  /**
   * Listeners are called in insertion order, and one added twice is called twice. Iteration is a
   * for-each over an ArrayList, so adding or removing a listener from inside a callback throws
   * ConcurrentModificationException.
   */
  public ArrayList<LocationCallbacks> listeners = new ArrayList<>();
  public ZomatoApp app;

  public LocationTracker() {
    // Captures ZomatoApp.instance, so the app must exist first; a null instance makes every later
    // callback fail with NullPointerException.
    app = ZomatoApp.instance;
    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
    builder.setAlwaysShow(true);
    LocationRequest locationRequest = LocationRequest.create();
    PriorityUtils.validatePriority(102);
    locationRequest.setPriority(102);
    // Intervals are in milliseconds: updates roughly every 50 seconds, but never faster than every
    // 2 seconds.
    locationRequest.setInterval(50000L);
    locationRequest.setFastestInterval(2000L);
    builder.addLocationRequest(locationRequest);
    builder.build();
  }

  @Override
  public void onConnectionSuspended(int i) {}

  @Override
  public void onConnected(Bundle bundle) {
    try {
      PackageManager packageManager = app.getPackageManager();
      if (packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION)
          || packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)
          || packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK)) {
        // Throws a NullPointerException, which is reported below.
        throw null;
      }
    } catch (SecurityException exception) {
      h1.a0(exception);
      exception.toString();
    } catch (Exception e) {
      h1.a0(e);
    }
  }

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {
    // A failed Play services connection falls back to the app's own update request.
    app.startLocationUpdates();
  }

  @Override
  public void onProviderDisabled(String provider) {
    long time = System.currentTimeMillis() / 1000;
  }

  @Override
  public void onProviderEnabled(String provider) {
    long time = System.currentTimeMillis() / 1000;
  }

  @Override
  public void onStatusChanged(String provider, int status, Bundle extras) {
    long time = System.currentTimeMillis() / 1000;
  }

  @Override
  public void onLocationChanged(Location location) {
    long time = System.currentTimeMillis() / 1000;
    // A null fix skips the state update and notifications but still unregisters below.
    if (location != null) {

      latitude = location.getLatitude();
      longitude = location.getLongitude();
      // Saved as decimal strings built by concatenation, e.g. latitude 12.97 is stored as "12.97".
      SharedPrefsHelper.saveString("lat1", latitude + "");
      SharedPrefsHelper.saveString("lon1", longitude + "");
      // Null-checked because no wait task may be pending when the fix arrives.
      if (null != app.locationWaitTask){
            app.locationWaitTask.isActive = false;
      }
      // Mode becomes 2 for a fix, or 5 when the app has no city yet (cityId 0).
      app.locationMode = 2;
      if (app.cityId == 0) {
        app.locationMode = 5;
      }

      // Listeners run after the app state is updated, so they see the new mode.
      for (LocationCallbacks locationListener : listeners) {
        locationListener.onLocationUpdate(location);
      }
    }

    try {
      if (app.locationManager != null) {
        // Unregisters after every callback, null fix included; a SecurityException is swallowed.
        app.locationManager.removeUpdates(this);
      }
    } catch (SecurityException exception) {
      exception.toString();
    } catch (Throwable e) {
      h1.a0(e);
    }
  }

  @Override
  public void onResult(LocationSettingsResult result) {
    int statusCode = result.getStatus().getStatusCode();
    // Only codes 0, 8502 and 6 are handled; any other code is ignored and no listener is told.
    switch (statusCode) {
      case 0:
        // Listeners hear onSettingsSatisfied before updates are started.
        for (LocationCallbacks listener : listeners) {
          listener.onSettingsSatisfied();
        }
        app.startLocationUpdates();
        break;
      case 8502:
        for (LocationCallbacks listener : listeners) {
          listener.onLocationError("locationSettingsInadequate");
        }
        break;
      case 6:
        // Settings that need a resolution are not met; the tracker holds no screen to start it on.
        for (LocationCallbacks listener : listeners) {
          listener.onLocationError("locationSettingsInadequate");
        }
        try {
          // Reads the device location mode; in sensors-only mode updates start anyway after the
          // error was reported. A missing setting throws and is caught below.
          int mode =
              Settings.Secure.getInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE);
          if (mode == Settings.Secure.LOCATION_MODE_SENSORS_ONLY) {
            app.startLocationUpdates();
          }
        } catch (Exception ex) {
          h1.a0(ex);
        }
        break;
    }
  }

  /**
   * The Boolean is unboxed, so null throws NullPointerException. Mode is set to 5 only when
   * location is disabled; every listener gets the reason either way.
   */
  public void implicitDenied(Boolean locationDisabled, String reason) {
    if (locationDisabled) {
      app.locationMode = 5;
    }
    for (LocationCallbacks listener : listeners) {
      listener.onLocationError(reason);
    }
  }

  public void timedOut() {
    // Resets app mode, coordinates and city to 0 and calls onTimeout only while tracking; this
    // object's own latitude and longitude are kept.
    if (tracking) {
      app.locationMode = 0;
      app.latitude = 0;
      app.longitude = 0;
      app.cityId = 0;
      long time = System.currentTimeMillis() / 1000;
      for (LocationCallbacks listener : listeners) {
        listener.onTimeout();
      }
    }
  }

  /**
   * Resets to mode 1 with zeroed coordinates and city on every call, then unregisters, ignoring
   * any exception. Listeners are notified last, so they hear the stop even when removal failed.
   */
  public void stopLocationTracker() {
    app.locationMode = 1;
    app.latitude = 0;
    app.longitude = 0;
    app.cityId = 0;

    try {
      if (app.locationManager != null) {
        app.locationManager.removeUpdates(this);
      }
    } catch (SecurityException exception) {
      exception.toString();
    } catch (Exception e) {
      e.toString();
    }

    for (LocationCallbacks listener : listeners) {
      listener.onTrackingStopped();
    }
  }
}
