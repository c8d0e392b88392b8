// Stands in for com.facebook.k: the Facebook SDK settings holder under its shrunk name; a_5 is its single instance, f() whether event usage is limited, a() gives the application context it was started with and b() the application id (neither exists here).
package com.facebook;

import android.content.Context;

public final class k {
    public static final k a_5 = new k();

    /** Whether the app limits event and data usage (kept in the app event preferences; false when unset). */
    public static boolean f(Context context) {
        return context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).getBoolean("limitEventUsage", false);
    }

    public static Context a() {
        throw new IllegalStateException("the Facebook SDK is not initialized on this build");
    }

    public static String b() {
        throw new IllegalStateException("the Facebook SDK is not initialized on this build");
    }
}
