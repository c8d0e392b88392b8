// Stands in for com.google.android.gms.measurement.internal.e2, an internal of the analytics (measurement) SDK
// under its shrunk name: names the package whose resources hold the app's Google ids.
package com.google.android.gms.measurement.internal;

import android.content.Context;

public final class e2 {
    private e2() {
    }

    public static String a(Context context) {
        return context.getPackageName();
    }
}
