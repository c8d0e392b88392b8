// Stands in for com.google.firebase.crashlytics.internal.d: Crashlytics' development-platform provider under its
// shrunk name (which cross-platform framework built the app; none here).
package com.google.firebase.crashlytics.internal;

import android.content.Context;

public class d {
    public final Context a;

    public d(Context context) {
        a = context;
    }
}
