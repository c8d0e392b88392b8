// Stands in for com.google.firebase.crashlytics.internal.common.e: Crashlytics' session UUID under its shrunk name;
// making one sets b, the id of the session that starts.
package com.google.firebase.crashlytics.internal.common;

import java.util.UUID;

public class e {
    public static String b;

    public e(h0 idManager) {
        b = UUID.randomUUID().toString().replace("-", "").toUpperCase(java.util.Locale.US);
    }
}
