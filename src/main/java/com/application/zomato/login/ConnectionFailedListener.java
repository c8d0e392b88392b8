/*
 * Handles a failed connection of a Google API client by passing the result's error code to h1.b0.
 * Nothing else is done with the result.
 */
package com.application.zomato.login;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionFailedListener
      implements com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {
    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
      Long l = ZomatoActivity.sourceId;
      int i = connectionResult.getErrorCode();
      com.google.android.play.core.assetpacks.h1.b0(i);
    }
  }
