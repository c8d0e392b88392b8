// Stands in for com.facebook.appevents.AppEventsLogger (Facebook SDK app events): a plain local stand-in, no
// network; events are only written to the log.
package com.facebook.appevents;

import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    public static final Companion a = new Companion();

    public static final class Companion {
        /** This install's anonymous app device id ("XZ" and a random UUID), made once and kept in the preferences. */
        public String a(android.content.Context context) {
            android.content.SharedPreferences preferences =
                    context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
            String id = preferences.getString("anonymousAppDeviceGUID", null);
            if (id == null) {
                id = "XZ" + java.util.UUID.randomUUID();
                preferences.edit().putString("anonymousAppDeviceGUID", id).apply();
            }
            return id;
        }
    }

    /** The logger's implementation (h), made for the context it was created with. */
    public final h a_5;

    public AppEventsLogger() {
        this(null, null, null, null);
    }

    public AppEventsLogger(android.content.Context context, String applicationId, Object accessToken, Object marker) {
        this.a_5 = new h();
    }

    public enum FlushBehavior {
        AUTO,
        EXPLICIT_ONLY
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        Log.d(TAG, eventName + " " + valueToSum + " " + parameters);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Log.d(TAG, "purchase " + purchaseAmount + " " + currency + " " + parameters);
    }
}
