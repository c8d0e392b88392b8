/*
 * Handles a failed Google API client connection by passing only the result's error code to h1.b0;
 * the rest of the ConnectionResult is dropped.
 */
package com.application.zomato.login.v2

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.play.core.assetpacks.h1

class EmailLoginConnectionFailedListener : GoogleApiClient.OnConnectionFailedListener {
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        h1.b0(connectionResult.errorCode)
    }
}
