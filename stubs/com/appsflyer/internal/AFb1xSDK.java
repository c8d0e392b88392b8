// Stands in for com.appsflyer.internal.AFb1xSDK: an AppsFlyer SDK internal under its shrunk name (no AppsFlyer here: nothing is sent).
package com.appsflyer.internal;

import android.content.Context;
import android.content.Intent;

public class AFb1xSDK {
    public static void a(AFb1xSDK sdk, Context context, Intent intent) {
    }
}
