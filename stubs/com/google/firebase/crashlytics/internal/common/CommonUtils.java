// Stands in for com.google.firebase.crashlytics.internal.common.CommonUtils: Crashlytics' common helpers (internal; no Crashlytics here).
package com.google.firebase.crashlytics.internal.common;

import android.content.Context;

public final class CommonUtils {
    public static String e(Context context) {
        return null;
    }

    public static int f(Context context, String name, String type) {
        return 0;
    }

    public static String k(String... parts) {
        return null;
    }
}
