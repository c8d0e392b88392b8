// Stands in for com.google.firebase.crashlytics.internal.common.h0: Crashlytics' installation-id manager under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch. h is the pattern of characters removed from device strings; d() is the installer package name.
package com.google.firebase.crashlytics.internal.common;

import android.content.Context;

public class h0 {
    public static final String h = "[^\\p{Alnum}]";

    private final Context context;
    private final String packageName;

    public h0(Context context, String packageName, Object installationsApi, d0 arbiter) {
        this.context = context;
        this.packageName = packageName;
    }

    public String d() {
        String installer = context.getPackageManager().getInstallerPackageName(packageName);
        return installer == null ? "" : installer;
    }
}
