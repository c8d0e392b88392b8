// Stands in for com.facebook.login.CustomTabLoginMethodHandler: the Facebook SDK's Custom Tabs login step (no Facebook login here),
// with the SDK's shrunk steps i (reads the tab's result values for the request) and n (completes the request with values or an error); both do nothing.
package com.facebook.login;

import android.os.Bundle;
import com.facebook.FacebookException;

public class CustomTabLoginMethodHandler {
    public void i(Bundle values, LoginClient.Request request) {
    }

    public void n(LoginClient.Request request, Bundle values, FacebookException error) {
    }
}
