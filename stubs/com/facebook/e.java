// Stands in for com.facebook.e: the Facebook SDK's access-token manager under its shrunk name (the SDK is not served); a(callback) refreshes the current token, and with no Facebook login here there is none to refresh.
package com.facebook;

import androidx.annotation.Nullable;

public class e {
    public void a(@Nullable AccessToken.a callback) {
    }
}
