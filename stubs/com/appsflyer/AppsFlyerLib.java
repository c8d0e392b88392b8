// Stands in for com.appsflyer.AppsFlyerLib (AppsFlyer attribution SDK): a plain local stand-in, no network;
// attribution is off, so what the app hands it is dropped.
package com.appsflyer;

import android.content.Context;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setCustomerUserId(String id) {
    }

    public void updateServerUninstallToken(Context context, String token) {
    }
}
