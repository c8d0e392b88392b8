/*
 * Implements the Google API client connection-failure callback by passing the failed connection's
 * integer error code to h1.b0.
 */
package com.application.zomato.login.v2

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.play.core.assetpacks.h1

class LoginConnectionFailedListener : GoogleApiClient.OnConnectionFailedListener {
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        h1.b0(connectionResult.errorCode)
    }

}
