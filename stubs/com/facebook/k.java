// Stands in for com.facebook.k: the Facebook SDK settings holder under its shrunk name; a() gives the application context it was started with and b() the application id (neither exists here).
package com.facebook;

import android.content.Context;

public final class k {
    public static Context a() {
        throw new IllegalStateException("the Facebook SDK is not initialized on this build");
    }

    public static String b() {
        throw new IllegalStateException("the Facebook SDK is not initialized on this build");
    }
}
