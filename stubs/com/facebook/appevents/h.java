// Stands in for com.facebook.appevents.h: the Facebook SDK's app events logger implementation under its shrunk name; a holds the flush behaviour (b()), and d()/f() log an event with its parameters (written to the log only: nothing is sent here).
package com.facebook.appevents;

import android.os.Bundle;
import android.util.Log;

public class h {
    private static final String TAG = "AppEventsLogger";

    public static final Companion a = new Companion();

    public static final class Companion {
        private volatile AppEventsLogger.FlushBehavior flushBehavior = AppEventsLogger.FlushBehavior.AUTO;

        public AppEventsLogger.FlushBehavior b() {
            return flushBehavior;
        }
    }

    /** Logs [eventName] with [parameters], as an implicitly logged event. */
    public void d(Bundle parameters, String eventName) {
        Log.d(TAG, eventName + " " + parameters);
    }

    /** Logs [eventName] with [parameters]. */
    public void f(String eventName, Bundle parameters) {
        Log.d(TAG, eventName + " " + parameters);
    }
}
