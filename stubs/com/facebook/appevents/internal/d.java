// Stands in for com.facebook.appevents.internal.d: the Facebook SDK's app event utility under its shrunk name; c() tells whether the app runs on an emulator.
package com.facebook.appevents.internal;

import android.os.Build;

public final class d {
    public static boolean c() {
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        return fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || model.contains("google_sdk") || model.contains("Emulator")
                || model.contains("Android SDK built for x86");
    }
}
