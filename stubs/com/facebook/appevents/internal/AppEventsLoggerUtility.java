// Stands in for com.facebook.appevents.internal.AppEventsLoggerUtility: the Facebook SDK's builder of app-event request parameters (nothing is sent here).
package com.facebook.appevents.internal;

import android.content.Context;
import org.json.JSONObject;

public final class AppEventsLoggerUtility {
    public enum GraphAPIActivityType {
        MOBILE_INSTALL_EVENT,
        CUSTOM_APP_EVENTS
    }

    public static JSONObject a(GraphAPIActivityType type, Object attributionIdentifiers, String anonymousAppDeviceGUID,
                               boolean limitEventUsage, Context context) {
        return new JSONObject();
    }
}
